/*
 * Stand-in for the content store library's Redis store: binary lists kept in Redis through Jedis.
 */
package com.channel.contentstore.redis;

import java.nio.charset.StandardCharsets;
import java.util.List;

import redis.clients.jedis.UnifiedJedis;

public class RedisContentStore {

    private final UnifiedJedis jedis;

    public RedisContentStore(UnifiedJedis jedis) {
        this.jedis = jedis;
    }

    /**
     * @return the elements from begin to end, both inclusive, as Redis ranges are
     */
    public List<byte[]> listRange(String key, int begin, int end) {
        return jedis.lrange(key.getBytes(StandardCharsets.UTF_8), begin, end);
    }

    public void appendListTail(String key, byte[] value) {
        jedis.rpush(key.getBytes(StandardCharsets.UTF_8), value);
    }
}
