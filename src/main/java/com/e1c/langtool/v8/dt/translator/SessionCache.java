/*
 * Provider-owned cache: init receives the provider, and clear empties it on dispose.
 */
package com.e1c.langtool.v8.dt.translator;

public interface SessionCache
{
    void clear();

    default void init(IProjectTranslationProvider storage)
    {
    }
}
