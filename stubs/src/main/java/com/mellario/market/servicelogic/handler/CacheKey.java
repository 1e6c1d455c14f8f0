/*
 * Stand-in for the host server's base of the classes that hold cache key prefixes.
 */
package com.mellario.market.servicelogic.handler;

public abstract class CacheKey {
}
