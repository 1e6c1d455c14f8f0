/*
 * Keeps the fields every download log shares. Each subclass's mergeInvokeStatus fills app id and
 * version from its own request through mergeAppVersion. mergeNetworkInfo fills the client address
 * from the SapRequest separately, so the two merges may run in either order.
 */
package com.mellario.market.servicelogic.plugin.app.bean;

import com.mellario.market.commons.sap.SapRequest;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * What every download log records: the requested app version and the client's network
 * information.
 */
public abstract class DownloadLog {

    private int appId;

    private int appVer;

    private String clientIp;

    /**
     * Protected so that only subclass merges, with their typed requests, set these fields.
     */
    protected void mergeAppVersion(int appId, int appVer) {
        this.appId = appId;
        this.appVer = appVer;
    }

    public void mergeNetworkInfo(SapRequest sapRequest) {
        this.clientIp = sapRequest.getClientIp();
    }

    public int getAppId() {
        return appId;
    }

    public int getAppVer() {
        return appVer;
    }

    public String getClientIp() {
        return clientIp;
    }

    @Override
    public String toString() {
        // Reflects on the runtime class, so subclass fields such as offsets and eof are printed
        // too.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.DEFAULT_STYLE);
    }
}
