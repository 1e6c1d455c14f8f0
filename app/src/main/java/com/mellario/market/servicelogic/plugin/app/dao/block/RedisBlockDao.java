package com.mellario.market.servicelogic.plugin.app.dao.block;

import com.channel.contentstore.redis.RedisContentStore;
import com.google.common.collect.Lists;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 
 * Apk分块Redis数据库Dao
 *
 */
public class RedisBlockDao implements BlockDao {
    
    private static final String DEFAULT_CHARSET = "UTF-8";
    
    private final RedisContentStore contentStore;
    
    private final DefaultBlockDao impl;
    
    /**
     * Default Constructor
     * 
     * @param impl Apk分块DefaultBlockDao对象
     * @param contentStore Apk分块RedisContentStore对象
     */
    public RedisBlockDao(final DefaultBlockDao impl, final RedisContentStore contentStore) {
        this.impl = impl;
        this.contentStore = contentStore;
    }

    /**
     * 
     * @param apkMD5 Apk的MD5值
     * @param beginOffset 从BlockSeq开始获取
     * @param endOffset 到BlockSeq结束获取
     * @return List<String> 某Apk分块,从offset为beginOffset开始返回endOffset的MD5值
     */
    public List<String> getBlockMD5List(final String apkMD5, int beginOffset, int endOffset) {
        // Offsets are passed through unchanged as the Redis list range.
        List<byte[]> byteList =  contentStore.listRange(apkMD5, beginOffset, endOffset);
        
        List<String> ret = Lists.newArrayList();
        for (byte[] bs : byteList) {
       
            try {
                ret.add(new String(bs, DEFAULT_CHARSET));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("getBlockMD5List:", e);
            }
        }
        
        // An empty Redis range is answered from the database's full list. Only a list that Redis
        // does not hold yet is appended to Redis in block order: a range beyond the end of an
        // existing list also comes back empty and must not append it a second time.
        if (ret.size() == 0) {
            
            List<String> allBlocks = impl.getBlockMD5FullList(apkMD5);
            
            if (contentStore.listRange(apkMD5, 0, 0).isEmpty()) {
                for (String blockMd5: allBlocks) {
                    try {
                        contentStore.appendListTail(apkMD5, blockMd5.getBytes(DEFAULT_CHARSET));
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException("charset error:", e);
                    }
                }
            }
            
            // Answered from the database list as Redis would answer the same range: a negative
            // offset counts from the end, an end past the list is cut at it, and a range that holds
            // no block gives an empty list.
            int from = Math.max(beginOffset < 0 ? allBlocks.size() + beginOffset : beginOffset, 0);
            int to = Math.min(endOffset < 0 ? allBlocks.size() + endOffset : endOffset, allBlocks.size() - 1) + 1;
            ret = from < to ? allBlocks.subList(from, to) : ret;
            
            return ret;
        }

        return ret;
        
        
    }
}
