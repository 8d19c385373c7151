/*
 * Serializable identifier of a V8 object, exposed as a UUID.
 */
package com.e1c.langtool.v8.dt.translator;

import java.io.Serializable;
import java.util.UUID;

public interface V8ObjectID
		extends Serializable
{
	public UUID getUuid();
}
