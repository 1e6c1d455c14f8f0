/*
 * Decorator that puts a FetchService in front of another ApkDao. Each method builds a cache key
 * from an AppCacheKey prefix plus its arguments joined by "#". It hands FetchService that key
 * together with an extractor that calls the wrapped DAO with the same arguments. The wrapped DAO
 * is reached only through these extractors.
 */
package com.mellario.market.servicelogic.plugin.app.dao.apk;

import com.channel.cache.DataExtractor;
import com.channel.cache.FetchService;
import com.channel.cache.KeyGenerator;
import com.mellario.market.servicelogic.plugin.app.AppCacheKey;
import com.mellario.market.servicelogic.plugin.app.bean.ApkDetails;
import com.mellario.market.servicelogic.plugin.app.bean.ApkStorageMetadata;

public class CachedApkDao implements ApkDao {

    private final ApkDao impl;
    private final FetchService fetchService;

    public CachedApkDao(ApkDao impl, FetchService fetchService) {
        this.impl = impl;
        this.fetchService = fetchService;
    }

    @Override
    public ApkStorageMetadata getApkStorageMetadata(final int appId, final int appVer) {
        // Unlike the details lookups, this call passes no fourth argument, so whatever
        // FetchService does by default applies. The key for app 12, version 3 is the prefix
        // followed by "12#3".
        return (ApkStorageMetadata) fetchService.fetch(new KeyGenerator() {

            @Override
            public String generateKey() {
                return AppCacheKey.CACHE_KEY_APP_APK_STORAGE_METADATA + appId + "#" + appVer;
            }
        }, new DataExtractor() {

            @Override
            public Object extract() {
                // The parameters are final so the anonymous classes can capture them. The
                // extractor repeats the exact arguments used in the key.
                return impl.getApkStorageMetadata(appId, appVer);
            }
        }, ApkStorageMetadata.class);
    }

    @Override
    public ApkDetails getApkDetails(final int appId, final int appVer) {
        return (ApkDetails) fetchService.fetch(new KeyGenerator() {

            @Override
            public String generateKey() {
                return AppCacheKey.CACHE_KEY_APP_DETAILS + appId + "#" + appVer;
            }
        }, new DataExtractor() {

            @Override
            public Object extract() {
                return impl.getApkDetails(appId, appVer);
            }
        }, ApkDetails.class, 60 * 60 * 24 * 30);
    }
    
    /* (non-Javadoc)
     * @see com.mellario.market.servicelogic.plugin.app.dao.apk.ApkDao#getApkDetailsByPkg(java.lang.String, int)
     */
    @Override
    public ApkDetails getApkDetailsByPkg(final String appPkg, final int appVer) {
        return (ApkDetails) fetchService.fetch(new KeyGenerator() {

            @Override
            public String generateKey() {
                // Uses the same CACHE_KEY_APP_DETAILS prefix as the lookup by id, so package "p"
                // at version 3 gives the prefix plus "p#3", in the same key space as the id-based
                // keys.
                return AppCacheKey.CACHE_KEY_APP_DETAILS + appPkg + "#" + appVer;
            }
        }, new DataExtractor() {

            @Override
            public Object extract() {
                return impl.getApkDetailsByPkg(appPkg, appVer);
            }
        }, ApkDetails.class, 60 * 60 * 24 * 30);
    }
}
