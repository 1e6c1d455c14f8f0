/*
 * Lookups of APK storage metadata and details by app id or package plus version. DefaultApkDao
 * reads them from the database, and CachedApkDao wraps another ApkDao.
 */
package com.mellario.market.servicelogic.plugin.app.dao.apk;

import com.mellario.market.servicelogic.plugin.app.bean.ApkDetails;
import com.mellario.market.servicelogic.plugin.app.bean.ApkStorageMetadata;

public interface ApkDao {

    ApkStorageMetadata getApkStorageMetadata(int appId, int appVer);

    ApkDetails getApkDetails(int appId, int appVer);
    
    ApkDetails getApkDetailsByPkg(String appPkg, int appVer);
}
