/*
 * Answers name queries for EMF objects by trying, in turn, the delegates that the registry returns
 * for the object's EClass. That list is already filtered to delegates supporting the class and
 * sorted by their ordering constraints. The first non-null answer wins, and a null object or a
 * list with no answering delegate gives null.
 */
package com.e1c.langtool.v8.dt.internal.translator;

import com.e1c.langtool.common.Pair;
import com.e1c.langtool.v8.dt.translator.INamedEObjectNameProvider;
import com.e1c.langtool.v8.dt.translator.INamedEObjectNameProviderDelegate;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import org.eclipse.emf.ecore.EObject;

/**
 * INamedEObjectNameProvider implementation
 *
 */
@Singleton
public class DelegatingNamedEObjectNameProvider implements INamedEObjectNameProvider
{
    @Inject
    private NamedEObjectNameProviderDelegateRegistry registry;

    @Override
    public Pair<String, String> getTranslatedName(EObject object, IProjectTranslationProvider translationProvider)
    {
        if (object == null) return null;

        // The registry filters and sorts the delegates again for each call, so the order here
        // always reflects the object's EClass.
        for (INamedEObjectNameProviderDelegate delegate : this.registry.getDelegates(object.eClass()))
        {
            Pair<String, String> name = delegate.getTranslatedName(object, translationProvider);

            // A null pair means this delegate declined, and the next one is tried.
            if (name != null) return name;
        }

        return null;
    }

    @Override
    public String getName(EObject object)
    {
        if (object == null) return null;

        for (INamedEObjectNameProviderDelegate delegate : this.registry.getDelegates(object.eClass()))
        {
            String name = delegate.getName(object);

            if (name != null) return name;
        }

        return null;
    }
}
