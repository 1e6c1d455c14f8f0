/*
 * Resolves a requested byte range of an APK into the storage blocks that cover it, and records
 * that range as an extended item instead of writing file bytes into the response. handle looks up
 * storage metadata by app id and version, checks the range, turns the offsets into block indices,
 * fetches the MD5s of those blocks and feeds them, with the offset inside the first block and the
 * range length, into a builder that getExtendedItems later builds from. The response carries only
 * the total APK size. The log fields (eof flag, request status and network info from whatever
 * sapRequest holds) are exposed through getInvokeStatus after handle.
 */
package com.mellario.market.servicelogic.plugin.app;

import com.google.common.collect.Lists;
import com.mellario.market.commons.dpl.event.listener.LoggingPlugInListener;
import com.mellario.market.commons.dpl.event.listener.LoggingServiceListener;
import com.mellario.market.commons.dpl.factory.annotation.PlugIn;
import com.mellario.market.commons.dpl.factory.annotation.ThreadModel;
import com.mellario.market.commons.dpl.status.PlugInStatusListener;
import com.mellario.market.commons.dpl.status.ServiceStatusListener;
import com.mellario.market.commons.sap.ContentRange;
import com.mellario.market.commons.sap.ExtendedItem;
import com.mellario.market.commons.sap.ExtendedItemType;
import com.mellario.market.commons.sap.SapRequest;
import com.mellario.market.servicelogic.factory.annotation.TransactionService;
import com.mellario.market.servicelogic.handler.ResourceNotFoundException;
import com.mellario.market.servicelogic.handler.TransactionException;
import com.mellario.market.servicelogic.handler.TransactionHandler;
import com.mellario.market.servicelogic.interceptor.Extendable;
import com.mellario.market.servicelogic.interceptor.SapRequestAware;
import com.mellario.market.servicelogic.log.Recordable;
import com.mellario.market.servicelogic.plugin.app.bean.ApkDownloadLog;
import com.mellario.market.servicelogic.plugin.app.bean.ApkDownloadRequest;
import com.mellario.market.servicelogic.plugin.app.bean.ApkDownloadResponse;
import com.mellario.market.servicelogic.plugin.app.bean.ApkStorageMetadata;
import com.mellario.market.servicelogic.plugin.app.dao.apk.ApkDao;
import com.mellario.market.servicelogic.plugin.app.dao.block.BlockDao;

import java.util.List;

@PlugIn(
        code = "app",
        name = "app",
        listeners = {
                LoggingPlugInListener.class,
                PlugInStatusListener.class
        }
)
@TransactionService(
        code = "apk",
        name = "apk",
        listeners = {
                LoggingServiceListener.class,
                ServiceStatusListener.class
        },
        threadModel = @ThreadModel(
                type = "cached"
        )
)
public final class ApkDownloadService implements TransactionHandler<ApkDownloadRequest, ApkDownloadResponse>,
        Extendable, Recordable, SapRequestAware {

    // Format mark stamped on the APK extended item in handle.
    private static final int TAG_APK_DATA = 2012;

    // Injected through setApkDao; handle calls it to resolve storage metadata.
    private ApkDao apkDao;

    // Injected through setBlockDao; handle calls it for the block MD5s.
    private BlockDao blockDao;

    // Per-instance builder shared between handle, which fills it, and getExtendedItems, which
    // builds from it afterwards.
    private final ExtendedItem.Builder apkExtendedItemBuilder =
            new ExtendedItem.Builder(ExtendedItemType.APK);

    // Filled during handle and returned as-is by getInvokeStatus.
    private final ApkDownloadLog apkDownloadLog = new ApkDownloadLog();

    private SapRequest sapRequest;

    public void handle(ApkDownloadRequest requestModel, ApkDownloadResponse responseModel) throws
            ResourceNotFoundException, TransactionException {

        //----------------------------------
        // 数据准备和检查
        //----------------------------------

        // 直接取得开始结束位置
        final int beginOffset = requestModel.getBeginOffset();
        final int endOffset = requestModel.getEndOffset();

        final int appId = requestModel.getAppId();
        final int appVer = requestModel.getAppVer();

        // #0 取得Apk分块信息
        final ApkStorageMetadata apkStorageMetadata = getApkStorageMetadata(appId, appVer);
        if (null == apkStorageMetadata) {
            throw new ResourceNotFoundException("Can not get apkStorageMetadata for " + requestModel);
        }

        // 检查偏移量范围
        if (beginOffset < 0 || endOffset < beginOffset || endOffset >= apkStorageMetadata.getApkSize()) {
            // The range is inclusive and must lie within 0 to apkSize - 1; with apkSize 10000,
            // endOffset 9999 passes and 10000 is rejected.
            throw new ResourceNotFoundException("Invalid offset range for " + requestModel);
        }

        // 按分块大小算出 根据偏移量开始和结束的 分块序号
        final int beginBlockIdx = beginOffset / apkStorageMetadata.getBlockSize();
        final int endBlockIdx = endOffset / apkStorageMetadata.getBlockSize();

        // 开始块内偏移量
        final int relativeBeginOffset = beginOffset % apkStorageMetadata.getBlockSize();

        // 本次下载长度
        final int length = endOffset - beginOffset + 1;

        // #1 取得分块MD5列表
        final List<String> blockMD5List = getBlockMD5List(apkStorageMetadata, beginBlockIdx, endBlockIdx);
        // A null list and an empty list are both rejected the same way.
        if (null == blockMD5List || 0 == blockMD5List.size()) {
            throw new ResourceNotFoundException("Can not get blockMD5List for " + requestModel);
        }

        //----------------------------------
        // 数据处理
        //----------------------------------
        // 记录信息
        apkExtendedItemBuilder
                .setFormatMark(TAG_APK_DATA)
                .setRequiredWrap(true);

        // Each block MD5 becomes a content flag, in the order the DAO returned them.
        for (String blockMD5 : blockMD5List) {
            apkExtendedItemBuilder.addContentFlag(blockMD5);
        }

        // The range is relative to the first listed block: it starts relativeBeginOffset bytes
        // into it and runs length bytes, possibly into the following blocks.
        apkExtendedItemBuilder.setContentRange(ContentRange.createOnlyRelativeRange(relativeBeginOffset, length));

        //----------------------------------
        // 设置返回值
        //----------------------------------
        final int apkSize = apkStorageMetadata.getApkSize();
        // Reports the whole APK size, not the length of this range.
        responseModel.setLength(apkSize);


        // Marks end of file only when the range reaches the last byte, e.g. endOffset 9999 for
        // apkSize 10000; otherwise the eof flag is not touched here.
        if (endOffset == apkSize - 1) {
            apkDownloadLog.setEof((byte) 1);
        }

        //----------------------------------
        // 生成日志
        //----------------------------------
        apkDownloadLog.mergeInvokeStatus(requestModel);
        apkDownloadLog.mergeNetworkInfo(sapRequest);
    }

    //----------------------------------
    // Helper Methods
    //----------------------------------
    private List<String> getBlockMD5List(ApkStorageMetadata apkStorageMetadata, int beginBlockIdx, int endBlockIdx) {
        // Blocks are looked up by the APK's MD5 from the metadata, not by app id.
        return blockDao.getBlockMD5List(apkStorageMetadata.getApkMD5(), beginBlockIdx, endBlockIdx);
    }

    private ApkStorageMetadata getApkStorageMetadata(int appId, int appVer) {
        return apkDao.getApkStorageMetadata(appId, appVer);
    }

    //----------------------------------
    // Override
    //----------------------------------
    public List<ExtendedItem> getExtendedItems() {
        // Builds one item from the builder's current state and wraps it in a new list.
        return Lists.newArrayList(apkExtendedItemBuilder.build());
    }

    //----------------------------------
    // setter
    //----------------------------------
    public void setBlockDao(BlockDao blockDao) {
        this.blockDao = blockDao;
    }

    public void setApkDao(ApkDao apkDao) {
        this.apkDao = apkDao;
    }

    public Object getInvokeStatus() {
        return apkDownloadLog;
    }

    public void setSapRequest(SapRequest request) {
        this.sapRequest = request;
    }
}
