/*
 * Stand-in for the cache library's data extractor: loads the value on a cache miss.
 */
package com.channel.cache;

public interface DataExtractor {

    Object extract();
}
