/*
 * Holds the app id, app version and inclusive byte range of one APK range request; each field is
 * read from the TLV tag on its annotation, and ApkDownloadLog.mergeInvokeStatus copies all four
 * into the log.
 */
package com.mellario.market.servicelogic.plugin.app.bean;

import com.channel.codec.tlv.annotation.TLVAttribute;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Request of one byte range of an APK; both offsets are inclusive and count from the start of the
 * file.
 */
public class ApkDownloadRequest {

    /**
     * Tags 2000 and 2001 are the same ones DetailsDownloadRequest uses for app id and version.
     */
    @TLVAttribute(tag = 2000)
    private int appId;

    @TLVAttribute(tag = 2001)
    private int appVer;

    /**
     * Example: 150 to 248 asks for 248 - 150 + 1 = 99 bytes.
     */
    @TLVAttribute(tag = 2010)
    private int beginOffset;

    @TLVAttribute(tag = 2011)
    private int endOffset;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getAppVer() {
        return appVer;
    }

    public void setAppVer(int appVer) {
        this.appVer = appVer;
    }

    public int getBeginOffset() {
        return beginOffset;
    }

    public void setBeginOffset(int beginOffset) {
        this.beginOffset = beginOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    @Override
    public String toString() {
        // Built by reflection, so a new field is printed without any change here.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.DEFAULT_STYLE);
    }
}
