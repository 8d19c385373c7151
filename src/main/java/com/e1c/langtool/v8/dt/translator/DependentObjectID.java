package com.e1c.langtool.v8.dt.translator;

import java.util.Collection;

/**
 * 
 * Интерфейс для описания ссылки на объект: uuid родительского объекта + список фич до дочернего элемента.
 *
 */
public interface DependentObjectID extends V8ObjectID
{
    /**
     * Features in order, leading from the parent object given by the uuid down to the child
     * element.
     */
    Collection<ObjectFeature> getChildFeatures();
}
