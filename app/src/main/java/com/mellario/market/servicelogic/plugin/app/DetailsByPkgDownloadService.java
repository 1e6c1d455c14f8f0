/*
 * Serves app details for a package name and version, copying the APK details and the comment and
 * download counters from ExtItemDao into the response. A missing app is reported through a
 * business code on the response rather than by throwing. Both DAOs come in through setters and
 * must be set before handle runs.
 */
package com.mellario.market.servicelogic.plugin.app;

import com.mellario.market.commons.dpl.event.listener.LoggingServiceListener;
import com.mellario.market.commons.dpl.factory.annotation.ThreadModel;
import com.mellario.market.commons.dpl.status.ServiceStatusListener;
import com.mellario.market.servicelogic.factory.annotation.TransactionService;
import com.mellario.market.servicelogic.handler.ResourceNotFoundException;
import com.mellario.market.servicelogic.handler.TransactionException;
import com.mellario.market.servicelogic.handler.TransactionHandler;
import com.mellario.market.servicelogic.handler.applist.ExtItemDao;
import com.mellario.market.servicelogic.handler.applist.ResExtItem;
import com.mellario.market.servicelogic.plugin.app.bean.ApkDetails;
import com.mellario.market.servicelogic.plugin.app.bean.DetailsDownloadRequest;
import com.mellario.market.servicelogic.plugin.app.bean.DetailsDownloadResponse;
import com.mellario.market.servicelogic.plugin.app.dao.apk.ApkDao;

/**
 * 根据包名 ，提供 详细描述
 */
@TransactionService(
        code = "detailsByPkg",
        name = "detailsByPkg",
        listeners = {
                LoggingServiceListener.class,
                ServiceStatusListener.class
        },
        threadModel = @ThreadModel(
                type = "fixed",
                threadCount = 3
        )
)
public final class DetailsByPkgDownloadService
        implements TransactionHandler<DetailsDownloadRequest, DetailsDownloadResponse> {

    private ApkDao apkDao;

    private ExtItemDao extItemDao;

    public void handle(DetailsDownloadRequest requestModel, DetailsDownloadResponse responseModel) throws
            ResourceNotFoundException, TransactionException {
        final String appPkg = requestModel.getAppPkg();
        final int appVer = requestModel.getAppVer();

        final ApkDetails apkDetails = getApkDetails(appPkg, appVer);

        // Unknown package or version: sets business code 5001 and returns, leaving every detail
        // field of the response unset.
        if (null == apkDetails) {
            responseModel.setBizCode(5001);
            return;
        }

        // The request carries no app id, so the counters are fetched with the id taken from the
        // found details.
        final ResExtItem resExtItem = extItemDao.getResExtItem(
                apkDetails.getAppId());

        responseModel.setApkSize(apkDetails.getApkSize());
        responseModel.setAppName(apkDetails.getCnName());
        responseModel.setAppPackage(apkDetails.getAppPackage());
        responseModel.setAppShowVer(apkDetails.getAppShowVer());
        responseModel.setAuthentic(apkDetails.getAuthentic());
        responseModel.setCreateDate(apkDetails.getCreateDate());
        responseModel.setDescription(apkDetails.getDescription());
        responseModel.setDeveloperId(apkDetails.getDeveloperId());
        responseModel.setDeveloperName(apkDetails.getDeveloperName());
        // The picture versions sent back are the details' picture MD5 values.
        responseModel.setPicVers(apkDetails.getPicsMd5());

        // Comment score, comment count and download count all come from the counters record, not
        // from the APK details.
        responseModel.setCommentScore(resExtItem.getCommentScore());
        responseModel.setCurrentCc(resExtItem.getCommentCount());
        responseModel.setCurrentDc(resExtItem.getDownloadCount());
    }

    private ApkDetails getApkDetails(String appPkg, int appVer) {
        // The DAO resolves details by package name plus version.
        return apkDao.getApkDetailsByPkg(appPkg, appVer);
    }

    public void setApkDao(ApkDao apkDao) {
        this.apkDao = apkDao;
    }

    public void setExtItemDao(ExtItemDao extItemDao) {
        this.extItemDao = extItemDao;
    }
}
