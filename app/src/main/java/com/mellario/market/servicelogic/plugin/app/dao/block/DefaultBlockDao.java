/*
 * Reads APK block MD5s from tbl_app_apk_block through a JdbcTemplate, always ordered by block_seq.
 * One method returns every block of an APK. The other selects a block_seq range and throws unless
 * exactly the requested number of rows comes back.
 */
package com.mellario.market.servicelogic.plugin.app.dao.block;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 
 * Apk数据库Dao
 *
 */
public class DefaultBlockDao implements BlockDao {
    
    private final JdbcTemplate jt;
    
    private static final String SQL_GET_APK_BLOCK_MD5_LIST = 
        "select block_md5 from tbl_app_apk_block where app_md5 = ? order by block_seq";
    
    /**
     * Both bounds are inclusive and compare block_seq values, not positions in the result.
     */
    private static final String SQL_GET_APK_BLOCK_MD5_LIST_RANGE = 
        "select block_md5 from tbl_app_apk_block where app_md5 = ? and block_seq >= ? and block_seq <= ? order by block_seq";

    /**
     * Default Constructor
     * 
     * @param jt JdbcTemplate属性
     */
    public DefaultBlockDao(JdbcTemplate jt) {
        this.jt = jt;
    }
    
    /**
     * 
     * @param apkMD5 Apk的MD5值
     * @return List<String> 某Apk所有分块MD5
     */
    public List<String> getBlockMD5FullList(final String apkMD5) {
        // Returns the full list in block_seq order; CachedBlockDao caches this list and cuts
        // ranges from it.
        return jt.queryForList(SQL_GET_APK_BLOCK_MD5_LIST, new Object[]{apkMD5} ,String.class);
    }
    
    /**
     * 
     * @param apkMD5 Apk的MD5值
     * @param beginOffset 从BlockSeq开始获取
     * @param endOffset 到BlockSeq结束获取
     * @return List<String> 某Apk分块,从offset为beginOffset开始返回endOffset的分块MD5值
     */
    public List<String> getBlockMD5List(final String apkMD5, int beginOffset, int endOffset) {
        List<String> list =  jt.queryForList(SQL_GET_APK_BLOCK_MD5_LIST_RANGE
                , new Object[]{apkMD5, beginOffset, endOffset}, String.class);
        
        // The expected count is end − begin + 1: 3 to 7 expects 5 rows. A gap in block_seq or a
        // range past the last block gives fewer rows and throws. Begin 5 with end 4 expects 0 rows
        // and returns the empty list, while begin 5 with end 2 expects −2 and always throws.
        if (list.size() == (endOffset - beginOffset + 1)) {
            return list;
        }
        
        throw new RuntimeException("Block MD5 count mismatch,request count:" 
                + (endOffset - beginOffset + 1) + ",result count:" + list.size() + ".");
        
    }

}
