/*
 * Stand-in for the cache library's key generator: gives the key of one cached value.
 */
package com.channel.cache;

public interface KeyGenerator {

    String generateKey();
}
