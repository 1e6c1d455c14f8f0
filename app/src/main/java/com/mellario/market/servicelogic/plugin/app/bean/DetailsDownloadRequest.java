/*
 * Holds the fields of one details lookup, with each field read from the TLV tag on its annotation.
 */
package com.mellario.market.servicelogic.plugin.app.bean;

import com.channel.codec.tlv.annotation.TLVAttribute;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Request of app details: by app id, or by package name, and version.
 */
public class DetailsDownloadRequest {

    @TLVAttribute(tag = 2000)
    private int appId;

    @TLVAttribute(tag = 2001)
    private int appVer;

    /**
     * Tag 2003; ExampleHost sets it only for detailsByPkg, so on a lookup by id it is null and
     * appId carries the key.
     */
    @TLVAttribute(tag = 2003)
    private String appPkg;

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

    public String getAppPkg() {
        return appPkg;
    }

    public void setAppPkg(String appPkg) {
        this.appPkg = appPkg;
    }

    @Override
    public String toString() {
        // Built by reflection, so an unset package prints as null.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.DEFAULT_STYLE);
    }
}
