/*
 * Immutable, serializable record of an APK's stored size, block size and MD5, built by
 * DefaultApkDao from one tbl_app_apk row. All three fields are final and set only by the
 * constructor, so an instance can be shared freely.
 */
package com.mellario.market.servicelogic.plugin.app.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public final class ApkStorageMetadata implements Serializable {

    private static final long serialVersionUID = 2126898997547118335L;
    private final int apkSize;
    private final int blockSize;
    private final String apkMD5;

    public ApkStorageMetadata(int apkSize, int blockSize, String apkMD5) {
        super();
        this.apkSize = apkSize;
        this.blockSize = blockSize;
        this.apkMD5 = apkMD5;
    }

    /**
     * @return the apkSize
     */
    public int getApkSize() {
        return apkSize;
    }

    /**
     * @return the blockSize
     */
    public int getBlockSize() {
        return blockSize;
    }

    /**
     * @return the apkMD5
     */
    public String getApkMD5() {
        return apkMD5;
    }

    @Override
    public String toString() {
        // Prints the three fields through reflection, so fields added later appear without edits.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.DEFAULT_STYLE);
    }
}
