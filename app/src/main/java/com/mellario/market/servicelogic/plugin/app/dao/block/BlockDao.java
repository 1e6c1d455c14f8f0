package com.mellario.market.servicelogic.plugin.app.dao.block;

import java.util.List;

/**
 * Apk分块dao
 *
 */
public interface BlockDao {
    
    /**
     * 
     * @param apkMD5 Apk的MD5值
     * @param beginOffset 从BlockSeq开始获取
     * @param endOffset 到BlockSeq结束获取
     * @return List<String> 某Apk分块,从offset为beginOffset开始返回endOffset的分块MD5
     */
    List<String> getBlockMD5List(String apkMD5, int beginOffset, int endOffset);
    
}
