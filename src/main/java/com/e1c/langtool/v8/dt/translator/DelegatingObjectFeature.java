package com.e1c.langtool.v8.dt.translator;

import java.io.Serializable;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * Фича объекта с дополнительно указанным классом объекта.
 *
 */
public interface DelegatingObjectFeature extends Serializable, ObjectFeature
{
    /**
    * возвращает класс объекта
    */
    EClass getEClass();
}
