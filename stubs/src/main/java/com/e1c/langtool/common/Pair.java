// Stand-in for the translation core's pair (the core cannot be had here).
package com.e1c.langtool.common;

/**
 * Two values, equal when both are equal.
 *
 * @param first the first value
 * @param second the second value
 */
public record Pair<F, S>(F first, S second)
{
}
