/*
 * Records one details lookup: app id and version through the shared base, plus the requested
 * package name, which is null when the request carried none.
 */
package com.mellario.market.servicelogic.plugin.app.bean;

/**
 * Log of one details request.
 */
public class DetailsDownloadLog extends DownloadLog {

    private String appPkg;

    public void mergeInvokeStatus(DetailsDownloadRequest request) {
        mergeAppVersion(request.getAppId(), request.getAppVer());
        this.appPkg = request.getAppPkg();
    }
}
