/*
 * Name provider delegate for DuallyNamedElement objects, which carry a default name and a Russian
 * name. getName picks the Russian name when the object's V8 project uses the Russian script
 * variant. getTranslatedName pairs that name with the name for the translation project's script
 * variant, but only when the two names differ ignoring case. It declares support for
 * DUALLY_NAMED_ELEMENT, orders itself before NAMED_ELEMENT and reports order 5000.
 */
package com.e1c.langtool.v8.dt.translator;

import com._1c.g5.v8.dt.core.platform.IV8Project;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.mcore.DuallyNamedElement;
import com._1c.g5.v8.dt.mcore.McorePackage;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com.e1c.langtool.common.Pair;
import com.google.inject.Inject;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

/**
 * 
 * Получение имени для объекта маппирования. Объекты этого типа имеют два представления - russian и иное.
 * Соответственно если для языка 1С задано русское представление, возвращаем его, а иначе имя по умолчанию.
 * 
 */
// переведенное имя возвращается только когда имя по умолчанию и имя ru отличаются
public class DuallyNamedElementNameProvider implements INamedEObjectNameProviderDelegate
{
    protected final IV8ProjectManager v8ProjectManager;

    @Inject
    public DuallyNamedElementNameProvider(IV8ProjectManager v8ProjectManager)
    {
        this.v8ProjectManager = v8ProjectManager;
    }

    @Override
    public @Nullable Pair<String, String> getTranslatedName(@Nullable EObject object,
            @NonNull IProjectTranslationProvider translationProvider)
    {
        if (!(object instanceof DuallyNamedElement))
            return null;

        DuallyNamedElement namedElement = (DuallyNamedElement)object;
        // No pair when the default name is null or matches the Russian one ignoring case; "Goods"
        // and "goods" give null.
        if (namedElement.getName() == null || namedElement.getName().equalsIgnoreCase(namedElement.getNameRu()))
            return null;

        // The first element follows the object's own project variant and the second follows the
        // translation project's. With a Russian source and a non-Russian translation project, the
        // pair is (Russian name, default name).
        String objectName = getName(object);
        if (translationProvider.getProject().getScriptVariant() == ScriptVariant.RUSSIAN)
            return new Pair<>(objectName, namedElement.getNameRu());
        else
            return new Pair<>(objectName, namedElement.getName());
    }

    @Override
    public @Nullable String getName(EObject object)
    {
        if (!(object instanceof DuallyNamedElement))
            return null;

        DuallyNamedElement namedElement = (DuallyNamedElement)object;
        IV8Project v8Project = v8ProjectManager.getProject(object);
        // An object outside any V8 project, or in a non-Russian one, gets the default name.
        if (v8Project != null && v8Project.getScriptVariant().equals(ScriptVariant.RUSSIAN))
            return namedElement.getNameRu();

        return namedElement.getName();
    }

    @Override
    public int order()
    {
        return 5000;
    }

    /**
     * Limits this delegate to DUALLY_NAMED_ELEMENT objects; orderBeforeEClass below asks for it to
     * come before NAMED_ELEMENT handlers.
     */
    @Override
    public Collection<EClass> getSupportEClass()
    {
        return List.of(McorePackage.Literals.DUALLY_NAMED_ELEMENT);
    }

    @Override
    public Collection<EClass> orderBeforeEClass()
    {
        return List.of(McorePackage.Literals.NAMED_ELEMENT);
    }

}
