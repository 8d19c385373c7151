package com.e1c.langtool.v8.dt.translator;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.annotation.NonNull;

/**
 * Delegate of a name provider, selected by the EClass of the object, its order and the classes
 * that must be tried before it.
 */
public interface INamedEObjectNameProviderDelegate extends INamedEObjectNameProvider
{
    /**
     * Сервис поддерживает указанные ключи классов, которые должны соответствовать EClass у EObject.
     * Основная задача данного сервиса отправлять запрос вышестоящему сервису
     * {@link INamedEObjectNameProvider#getTranslatedName(EObject, IProjectTranslationProvider)} только для тех
     * простых объектов, имя которых может быть использовано в качестве перевода.
     * 
     * @return список {@link EClass}, которые данный сервис поддерживает.
     */
    @NonNull
    Collection<EClass> getSupportEClass();

    /**
     * Порядковый номер сервиса, который используется при вызове каждого отдельного сервиса для получения перевода.
     * 
     * @return приоритет делегирования для данного подсервиса.
     */
    default int order()
    {
        // Default priority; a delegate returns a different number to change its place among the
        // other delegates.
        return 100;
    }

    /**
     * Предоставляет список {@link EClass}, классы которых, должны быть вызваны перед текущим.
     * 
     * @return список {@link EClass} для данного сервиса.
     */
    default @NonNull Collection<EClass> orderBeforeEClass()
    {
        // Empty by default, so no other EClass has to be tried before this one.
        return Collections.emptyList();
    }

}
