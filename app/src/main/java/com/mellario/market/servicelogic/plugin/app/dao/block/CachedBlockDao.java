/*
 * Serves a range of one APK's block MD5s from a cached copy of that APK's full block list.
 * fetchService gets the list under a key built from the APK MD5, with the DataExtractor loading
 * all blocks from DefaultBlockDao when it needs the data. The requested range is then cut from
 * that list in memory.
 */
package com.mellario.market.servicelogic.plugin.app.dao.block;

import com.channel.cache.DataExtractor;
import com.channel.cache.FetchService;
import com.channel.cache.KeyGenerator;
import com.mellario.market.servicelogic.plugin.app.AppCacheKey;

import java.util.List;

/**
 * 
 * Apk分块Cached数据库Dao
 *
 */
public class CachedBlockDao implements BlockDao {
    
    private final DefaultBlockDao impl;
    
    private final FetchService fetchService;
    
    /**
     * Default Constructor
     * 
     * @param impl Apk分块DefaultBlockDao对象
     * @param fetchService 缓存管理
     */
    public CachedBlockDao(final DefaultBlockDao impl, final FetchService fetchService) {
        this.impl = impl;
        this.fetchService = fetchService;
    }
    
    /**
     * 
     * @param apkMD5 Apk的MD5值
     * @param beginOffset 从BlockSeq开始获取
     * @param endOffset 到BlockSeq结束获取
     * @return List<String> 某Apk分块,从offset为beginOffset开始返回endOffset的MD5值
     */
    public List<String> getBlockMD5List(final String apkMD5, int beginOffset, int endOffset) {
        
        List<String> list = (List) fetchService.fetch(new KeyGenerator(){
            public String generateKey(){
                // Appending the APK MD5 to the constant prefix gives each APK its own cache entry.
                return AppCacheKey.CACHE_KEY_APP_APK_BLOCK_LIST+apkMD5;
            }
        }
        ,
        new DataExtractor(){
            public Object extract(){
             // Loads the whole list rather than the range, so one cached entry serves every range
             // of that APK.
             return impl.getBlockMD5FullList(apkMD5);
            }
         }
            , List.class);
          // endOffset is inclusive, so 1 is added for subList's exclusive end: begin 2 and end 4
          // give elements 2, 3 and 4. An offset outside the list makes subList throw
          // IndexOutOfBoundsException.
          return list.subList(beginOffset, endOffset+1);
    }
}
