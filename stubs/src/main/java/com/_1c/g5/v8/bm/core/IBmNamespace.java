// Stand-in for the IDE model engine's namespace (the engine cannot be had here).
package com._1c.g5.v8.bm.core;

/**
 * The namespace that holds one project's model objects.
 */
public interface IBmNamespace
{
    // no members are called
}
