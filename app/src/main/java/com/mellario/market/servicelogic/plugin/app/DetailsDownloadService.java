/*
 * Serves app details for an app id and version, copying the APK details and the counters from
 * ExtItemDao into the response and then filling a per-instance log. A missing app raises
 * ResourceNotFoundException, so nothing is written to the response or the log in that case. The
 * log merges the request status and the network info of whatever SapRequest was passed to
 * setSapRequest, and getInvokeStatus hands that same log object out. The DAOs are injected through
 * setters and must be set before handle.
 */
package com.mellario.market.servicelogic.plugin.app;

import com.mellario.market.commons.dpl.event.listener.LoggingServiceListener;
import com.mellario.market.commons.dpl.factory.annotation.ThreadModel;
import com.mellario.market.commons.dpl.status.ServiceStatusListener;
import com.mellario.market.commons.sap.SapRequest;
import com.mellario.market.servicelogic.factory.annotation.TransactionService;
import com.mellario.market.servicelogic.handler.ResourceNotFoundException;
import com.mellario.market.servicelogic.handler.TransactionException;
import com.mellario.market.servicelogic.handler.TransactionHandler;
import com.mellario.market.servicelogic.handler.applist.ExtItemDao;
import com.mellario.market.servicelogic.handler.applist.ResExtItem;
import com.mellario.market.servicelogic.interceptor.SapRequestAware;
import com.mellario.market.servicelogic.log.Recordable;
import com.mellario.market.servicelogic.plugin.app.bean.ApkDetails;
import com.mellario.market.servicelogic.plugin.app.bean.DetailsDownloadLog;
import com.mellario.market.servicelogic.plugin.app.bean.DetailsDownloadRequest;
import com.mellario.market.servicelogic.plugin.app.bean.DetailsDownloadResponse;
import com.mellario.market.servicelogic.plugin.app.dao.apk.ApkDao;

@TransactionService(
        code = "details",
        name = "details",
        listeners = {
                LoggingServiceListener.class,
                ServiceStatusListener.class
        },
        threadModel = @ThreadModel(
                type = "fixed",
                threadCount = 3
        )
)
public final class DetailsDownloadService implements TransactionHandler<DetailsDownloadRequest, DetailsDownloadResponse>,
        Recordable, SapRequestAware {

    private ApkDao apkDao;

    private ExtItemDao extItemDao;

    // One log object per service instance; handle merges into it and getInvokeStatus returns it.
    private final DetailsDownloadLog detailsDownloadLog = new DetailsDownloadLog();

    private SapRequest sapRequest;

    public void handle(DetailsDownloadRequest requestModel, DetailsDownloadResponse responseModel) throws
            ResourceNotFoundException, TransactionException {
        // 取得应用ID和版本
        final int appId = requestModel.getAppId();
        final int appVer = requestModel.getAppVer();

        // #0 取得Apk详细信息
        final ApkDetails apkDetails = getApkDetails(appId, appVer);
        if (null == apkDetails) {
            // Missing details end the call here with an exception, before the counters lookup and
            // before any logging.
            throw new ResourceNotFoundException("Can not get apkDetails for " + requestModel);
        }

        // Counters are keyed on the app id straight from the request.
        final ResExtItem resExtItem = extItemDao.getResExtItem(
                appId);

        responseModel.setApkSize(apkDetails.getApkSize());
        responseModel.setAppName(apkDetails.getCnName());
        responseModel.setAppPackage(apkDetails.getAppPackage());
        responseModel.setAppShowVer(apkDetails.getAppShowVer());
        responseModel.setAuthentic(apkDetails.getAuthentic());
        responseModel.setCreateDate(apkDetails.getCreateDate());
        responseModel.setDescription(apkDetails.getDescription());
        responseModel.setDeveloperId(apkDetails.getDeveloperId());
        responseModel.setDeveloperName(apkDetails.getDeveloperName());
        responseModel.setPicVers(apkDetails.getPicsMd5());

        // Comment score and the current comment and download counts come from the counters record.
        responseModel.setCommentScore(resExtItem.getCommentScore());
        responseModel.setCurrentCc(resExtItem.getCommentCount());
        responseModel.setCurrentDc(resExtItem.getDownloadCount());

        //----------------------------------
        // 生成日志
        //----------------------------------
        detailsDownloadLog.mergeInvokeStatus(requestModel);
        // Network info comes from the request held in sapRequest at this point, so setSapRequest
        // must run first for it to be included.
        detailsDownloadLog.mergeNetworkInfo(sapRequest);
    }

    //----------------------------------
    // Helper Methods
    //----------------------------------

    private ApkDetails getApkDetails(int appId, int appVer) {
        return apkDao.getApkDetails(appId, appVer);
    }

    //----------------------------------
    // setter
    //----------------------------------

    public void setApkDao(ApkDao apkDao) {
        this.apkDao = apkDao;
    }

    public void setExtItemDao(ExtItemDao extItemDao) {
        this.extItemDao = extItemDao;
    }

    public void setSapRequest(SapRequest request) {
        this.sapRequest = request;
    }

    public Object getInvokeStatus() {
        return detailsDownloadLog;
    }
}
