// Stand-in for the translation core's error of an unknown storage (the core cannot be had here).
package com.e1c.langtool.generatestring;

/**
 * The storage id names no storage of the project.
 */
public class InvalidStorageIdException
    extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message the message
     */
    public InvalidStorageIdException(String message)
    {
        super(message);
    }
}
