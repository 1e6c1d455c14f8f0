/*
 * Stand-in for the cache library's read-through cache, kept in Redis through Jedis. Values are
 * stored in Java serialized form, so they must be Serializable.
 */
package com.channel.cache;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang.SerializationUtils;

import redis.clients.jedis.UnifiedJedis;

public class FetchService {

    private final UnifiedJedis jedis;

    public FetchService(UnifiedJedis jedis) {
        this.jedis = jedis;
    }

    /**
     * Reads the value of the key; on a miss extracts it and keeps a non-null result with no
     * lifetime.
     */
    public Object fetch(KeyGenerator keyGenerator, DataExtractor dataExtractor, Class<?> type) {
        return fetch(keyGenerator, dataExtractor, type, 0);
    }

    /**
     * Reads the value of the key; on a miss extracts it and keeps a non-null result for the given
     * seconds, or with no lifetime when seconds is 0.
     */
    public Object fetch(KeyGenerator keyGenerator, DataExtractor dataExtractor, Class<?> type, int seconds) {
        byte[] key = keyGenerator.generateKey().getBytes(StandardCharsets.UTF_8);
        byte[] cached = jedis.get(key);
        if (null != cached) {
            return type.cast(SerializationUtils.deserialize(cached));
        }
        Object value = dataExtractor.extract();
        if (null != value) {
            byte[] data = SerializationUtils.serialize((Serializable) value);
            if (seconds > 0) {
                jedis.setex(key, seconds, data);
            } else {
                jedis.set(key, data);
            }
        }
        return value;
    }
}
