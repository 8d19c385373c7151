package com.e1c.langtool.v8.dt.translator;

/**
 * Идентификатор объекта метаданных в проекте
 */
public interface MdObjectID extends V8ObjectID
{
	// no methods
}
