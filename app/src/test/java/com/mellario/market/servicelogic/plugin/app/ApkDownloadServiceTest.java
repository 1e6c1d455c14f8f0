/*
 * Drives ApkDownloadService over TestHost's 250-byte app, which is stored as blocks of 100 bytes.
 * One test maps a byte range onto block digests, the offset inside the first block and the length,
 * and sets eof only when the last byte is requested. The other lists each request that must end in
 * ResourceNotFoundException. A new service is built for each request, since the extended items and
 * the log belong to the service that handled it.
 */
package com.mellario.market.servicelogic.plugin.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mellario.market.commons.sap.ExtendedItem;
import com.mellario.market.commons.sap.SapRequest;
import com.mellario.market.servicelogic.handler.ResourceNotFoundException;
import com.mellario.market.servicelogic.plugin.app.bean.ApkDownloadLog;
import com.mellario.market.servicelogic.plugin.app.bean.ApkDownloadRequest;
import com.mellario.market.servicelogic.plugin.app.bean.ApkDownloadResponse;
import com.mellario.market.servicelogic.plugin.app.dao.apk.CachedApkDao;
import com.mellario.market.servicelogic.plugin.app.dao.apk.DefaultApkDao;
import com.mellario.market.servicelogic.plugin.app.dao.block.BlockDao;
import com.mellario.market.servicelogic.plugin.app.dao.block.DefaultBlockDao;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ApkDownloadServiceTest {

    @BeforeEach
    void setUp() throws Exception {
        TestHost.reset();
    }

    @Test
    void servesRangeAcrossBlocksWithEofOnlyOnLastByte() throws Exception {
        ApkDownloadService service = service(new DefaultBlockDao(TestHost.JT));
        ApkDownloadResponse response = new ApkDownloadResponse();
        // Bytes 150 to 248 fall in block 150 / 100 = 1 through block 248 / 100 = 2, hence b1 and
        // b2.
        service.handle(request(1, 150, 248), response);

        ExtendedItem item = service.getExtendedItems().get(0);
        assertEquals(List.of("b1", "b2"), item.getContentFlags());
        // Offset inside the first block sent: 150 - 1 * 100 = 50.
        assertEquals(50, item.getContentRange().getBegin());
        // Length 248 - 150 + 1 = 99 bytes.
        assertEquals(99, item.getContentRange().getLength());
        assertEquals(2012, item.getFormatMark());
        assertTrue(item.isRequiredWrap());
        // The response carries the whole APK size, not the size of the range.
        assertEquals(250, response.getLength());
        ApkDownloadLog log = (ApkDownloadLog) service.getInvokeStatus();
        // The last byte is 249 (size 250 minus one); the range ends at 248, so eof stays 0.
        assertEquals(0, log.getEof());
        assertEquals(1, log.getAppId());
        assertEquals(150, log.getBeginOffset());
        assertEquals(248, log.getEndOffset());
        assertEquals("127.0.0.1", log.getClientIp());

        service = service(new DefaultBlockDao(TestHost.JT));
        // A one-byte range at 249 includes the last byte, so eof becomes 1.
        service.handle(request(1, 249, 249), new ApkDownloadResponse());
        assertEquals(1, ((ApkDownloadLog) service.getInvokeStatus()).getEof());
    }

    @Test
    void unknownAppBadRangeAndNoBlocksAreNotFound() {
        BlockDao blockDao = new DefaultBlockDao(TestHost.JT);
        // In order, the cases are: app 2 does not exist, end 250 passes the last byte 249, begin 9
        // is greater than end 8, begin is negative, and a block DAO returns no digests.
        assertThrows(ResourceNotFoundException.class, () -> service(blockDao).handle(request(2, 0, 9), new ApkDownloadResponse()));
        assertThrows(ResourceNotFoundException.class, () -> service(blockDao).handle(request(1, 0, 250), new ApkDownloadResponse()));
        assertThrows(ResourceNotFoundException.class, () -> service(blockDao).handle(request(1, 9, 8), new ApkDownloadResponse()));
        assertThrows(ResourceNotFoundException.class, () -> service(blockDao).handle(request(1, -1, 8), new ApkDownloadResponse()));
        assertThrows(ResourceNotFoundException.class, () -> service((md5, begin, end) -> Collections.emptyList())
                .handle(request(1, 0, 9), new ApkDownloadResponse()));
    }

    /**
     * Uses the cached APK DAO and a fixed client address, so the log's clientIp can be checked.
     */
    private static ApkDownloadService service(BlockDao blockDao) {
        ApkDownloadService service = new ApkDownloadService();
        service.setApkDao(new CachedApkDao(new DefaultApkDao(TestHost.JT), TestHost.FETCH_SERVICE));
        service.setBlockDao(blockDao);
        service.setSapRequest(new SapRequest("127.0.0.1"));
        return service;
    }

    /**
     * The version is always 1, the only version TestHost adds.
     */
    private static ApkDownloadRequest request(int appId, int beginOffset, int endOffset) {
        ApkDownloadRequest request = new ApkDownloadRequest();
        request.setAppId(appId);
        request.setAppVer(1);
        request.setBeginOffset(beginOffset);
        request.setEndOffset(endOffset);
        return request;
    }
}
