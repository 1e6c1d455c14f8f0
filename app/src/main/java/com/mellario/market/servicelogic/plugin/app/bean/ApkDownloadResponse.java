package com.mellario.market.servicelogic.plugin.app.bean;

import com.channel.codec.tlv.annotation.TLVAttribute;
import com.mellario.market.servicelogic.handler.BaseResponse;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Reply to an APK range request; the range itself travels in the APK extended item.
 */
public class ApkDownloadResponse extends BaseResponse {

    /**
     * The full APK size, under the size tag of the other beans.
     */
    @TLVAttribute(tag = 2004)
    private int length;

    public int getLength() {
        return length;
    }

    /**
     * Set to the full APK size, not to the chunk length. For a 100-byte range of a 5000-byte file
     * this is 5000.
     */
    public void setLength(int length) {
        this.length = length;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.DEFAULT_STYLE);
    }
}
