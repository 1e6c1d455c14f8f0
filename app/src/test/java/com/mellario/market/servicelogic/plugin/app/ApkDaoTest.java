/*
 * Checks the APK DAOs against the app that TestHost rebuilds before each test. The first test
 * marks rows deleted and expects the default DAO to skip them. The second shows that the cached
 * DAO keeps its first answers after the table changes, and checks the lifetimes of the Redis keys.
 */
package com.mellario.market.servicelogic.plugin.app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mellario.market.servicelogic.plugin.app.dao.apk.ApkDao;
import com.mellario.market.servicelogic.plugin.app.dao.apk.CachedApkDao;
import com.mellario.market.servicelogic.plugin.app.dao.apk.DefaultApkDao;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ApkDaoTest {

    @BeforeEach
    void setUp() throws Exception {
        TestHost.reset();
    }

    @Test
    void deletedRowsAreNeverSeen() {
        ApkDao dao = new DefaultApkDao(TestHost.JT);
        // A deleted developer only blanks the developer name; the APK details are still found.
        TestHost.JT.update("UPDATE tbl_developer SET deleted = 1");
        TestHost.JT.update("UPDATE tbl_app_apk_pic_ref SET deleted = 1 WHERE prev_pic_md5 = 'pic1'");
        assertNull(dao.getApkDetails(1, 1).getDeveloperName());
        // With pic1 marked deleted, only pic2 is left of the two pictures.
        assertArrayEquals(new String[] { "pic2" }, dao.getApkDetails(1, 1).getPicsMd5());

        // Once the APK row itself is deleted, all three lookups return null rather than partial
        // data.
        TestHost.JT.update("UPDATE tbl_app_apk SET deleted = 1");
        assertNull(dao.getApkStorageMetadata(1, 1));
        assertNull(dao.getApkDetails(1, 1));
        assertNull(dao.getApkDetailsByPkg("com.example.notes", 1));
    }

    @Test
    void secondLookupIsAnsweredFromTheCache() {
        ApkDao dao = new CachedApkDao(new DefaultApkDao(TestHost.JT), TestHost.FETCH_SERVICE);
        assertEquals("apkmd5", dao.getApkStorageMetadata(1, 1).getApkMD5());
        assertEquals("Notes", dao.getApkDetails(1, 1).getCnName());
        assertEquals("Notes", dao.getApkDetailsByPkg("com.example.notes", 1).getCnName());

        // Changes the table after the first reads, so equal values below can only come from the
        // cache.
        TestHost.JT.update("UPDATE tbl_app_apk SET cn_name = 'Changed', apk_md5 = 'changed'");
        assertEquals("apkmd5", dao.getApkStorageMetadata(1, 1).getApkMD5());
        assertEquals("Notes", dao.getApkDetails(1, 1).getCnName());
        assertEquals("Notes", dao.getApkDetailsByPkg("com.example.notes", 1).getCnName());
        long thirtyDays = 60 * 60 * 24 * 30;
        // The id key's lifetime must lie within 60 seconds below thirty days, and the package
        // key's may not exceed thirty days.
        assertTrue(TestHost.JEDIS.ttl("app#details#1#1") > thirtyDays - 60);
        assertTrue(TestHost.JEDIS.ttl("app#details#com.example.notes#1") <= thirtyDays);
    }
}
