/*
 * Holds the string prefixes for this plugin's cache keys; the private constructor keeps the class
 * from being instantiated.
 */
package com.mellario.market.servicelogic.plugin.app;

import com.mellario.market.servicelogic.handler.CacheKey;

public final class AppCacheKey extends CacheKey {

    public final static String CACHE_KEY_APP_APK_BLOCK_LIST = "app#apk#block_list#";

    public final static String CACHE_KEY_APP_APK_STORAGE_METADATA = "app#apk_sm#";

    public final static String CACHE_KEY_APP_DETAILS = "app#details#";

    private AppCacheKey() {
    }
}
