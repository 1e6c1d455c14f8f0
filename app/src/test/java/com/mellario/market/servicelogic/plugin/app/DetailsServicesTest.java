/*
 * Checks that both details services fill every response field from TestHost's app: the APK row,
 * developer, pictures and extension values. The lookup by id also checks its log and throws for an
 * unknown app. The lookup by package instead answers an unknown package with business code 5001
 * and leaves the other fields at their defaults. The DAOs are built once per test instance, and
 * reset clears the Redis keys the cached DAO uses.
 */
package com.mellario.market.servicelogic.plugin.app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mellario.market.commons.sap.SapRequest;
import com.mellario.market.servicelogic.handler.ResourceNotFoundException;
import com.mellario.market.servicelogic.handler.applist.ExtItemDao;
import com.mellario.market.servicelogic.plugin.app.bean.DetailsDownloadLog;
import com.mellario.market.servicelogic.plugin.app.bean.DetailsDownloadRequest;
import com.mellario.market.servicelogic.plugin.app.bean.DetailsDownloadResponse;
import com.mellario.market.servicelogic.plugin.app.dao.apk.ApkDao;
import com.mellario.market.servicelogic.plugin.app.dao.apk.CachedApkDao;
import com.mellario.market.servicelogic.plugin.app.dao.apk.DefaultApkDao;

import java.sql.Timestamp;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DetailsServicesTest {

    /**
     * The cached APK DAO is used here, as a deployed host would wire it.
     */
    private final ApkDao apkDao = new CachedApkDao(new DefaultApkDao(TestHost.JT), TestHost.FETCH_SERVICE);

    private final ExtItemDao extItemDao = new ExtItemDao(TestHost.JT);

    @BeforeEach
    void setUp() throws Exception {
        TestHost.reset();
    }

    @Test
    void detailsByIdFillEveryFieldAndLog() throws Exception {
        DetailsDownloadService service = new DetailsDownloadService();
        service.setApkDao(apkDao);
        service.setExtItemDao(extItemDao);
        service.setSapRequest(new SapRequest("127.0.0.1"));
        DetailsDownloadResponse response = new DetailsDownloadResponse();
        // appPkg is null, so the app id is the key.
        service.handle(request(1, null), response);

        assertDetails(response);
        DetailsDownloadLog log = (DetailsDownloadLog) service.getInvokeStatus();
        assertEquals(1, log.getAppId());
        assertEquals(1, log.getAppVer());
        assertEquals("127.0.0.1", log.getClientIp());

        // An unknown id throws instead of returning a business code.
        assertThrows(ResourceNotFoundException.class, () -> service.handle(request(2, null), new DetailsDownloadResponse()));
    }

    @Test
    void detailsByPkgFillEveryFieldOrOnlyBizCode() throws Exception {
        DetailsByPkgDownloadService service = new DetailsByPkgDownloadService();
        service.setApkDao(apkDao);
        service.setExtItemDao(extItemDao);
        DetailsDownloadResponse response = new DetailsDownloadResponse();
        // appId is 0, so the package name is the key.
        service.handle(request(0, "com.example.notes"), response);
        assertDetails(response);

        response = new DetailsDownloadResponse();
        service.handle(request(0, "com.example.none"), response);
        // An unknown package returns 5001 in the response and throws nothing; every other field
        // keeps its default of null or 0.
        assertEquals(5001, response.getBizCode());
        assertNull(response.getAppName());
        assertNull(response.getPicVers());
        assertEquals(0, response.getApkSize());
        assertEquals(0, response.getCurrentDc());
    }

    private static void assertDetails(DetailsDownloadResponse response) {
        assertEquals(0, response.getBizCode());
        assertEquals("Notes", response.getAppName());
        assertEquals("1.0", response.getAppShowVer());
        assertEquals("com.example.notes", response.getAppPackage());
        assertEquals(250, response.getApkSize());
        assertEquals(7, response.getDeveloperId());
        assertEquals("Example Dev", response.getDeveloperName());
        assertEquals("A notebook", response.getDescription());
        // The create time comes back as epoch milliseconds of the stored timestamp.
        assertEquals(Timestamp.valueOf("2026-01-02 03:04:05").getTime(), response.getCreateDate());
        assertEquals(1, response.getAuthentic());
        // Picture digests come from the two picture reference rows.
        assertArrayEquals(new String[] { "pic1", "pic2" }, response.getPicVers());
        // Score, comment count and download count come from the extension row of app 1.
        assertEquals(4, response.getCommentScore());
        assertEquals(12, response.getCurrentCc());
        assertEquals(345, response.getCurrentDc());
    }

    /**
     * Pass 0 or null for the key that is not used.
     */
    private static DetailsDownloadRequest request(int appId, String appPkg) {
        DetailsDownloadRequest request = new DetailsDownloadRequest();
        request.setAppId(appId);
        request.setAppPkg(appPkg);
        request.setAppVer(1);
        return request;
    }
}
