/*
 * Holds a startup screen's description, four image MD5 strings that are set and read
 * independently, and a map of image versions keyed by IconDpi. Versions go in through setIconVer
 * and come out through getIconVer, which falls back to other densities when the requested one has
 * no entry.
 */
package com.mellario.market.servicelogic.plugin.as.bean;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class StartupInfo {
    /** 介绍信息 */
    private String description;
    /** 小启动图片Md5 */
    private String sMd5;
    /** 中启动图片Md5 */
    private String mMd5;
    /** 大启动图片Md5 */
    private String lMd5;
    /** 特大启动图片Md5 */
    private String xMd5;
    /** 启动图片版本号 */
    private final Map<IconDpi, String> data = Maps.newHashMap();

    public StartupInfo() {
    }

    public StartupInfo(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getsMd5() {
        return sMd5;
    }

    public void setsMd5(String sMd5) {
        this.sMd5 = sMd5;
    }

    public String getmMd5() {
        return mMd5;
    }

    public void setmMd5(String mMd5) {
        this.mMd5 = mMd5;
    }

    public String getlMd5() {
        return lMd5;
    }

    public void setlMd5(String lMd5) {
        this.lMd5 = lMd5;
    }

    public String getxMd5() {
        return xMd5;
    }

    public void setxMd5(String xMd5) {
        this.xMd5 = xMd5;
    }

    public void setIconVer(IconDpi dpi, String iconVer) {
        // A null density fails fast here, because the HashMap from Maps.newHashMap would otherwise
        // accept a null key.
        if (null == dpi) {
            throw new NullPointerException("dpi");
        }
        // Blank versions are ignored rather than stored, so an earlier value for that density
        // stays.
        if (StringUtils.isBlank(iconVer)) {
            return;
        }
        data.put(dpi, iconVer);
    }

    public String getIconVer(IconDpi dpi) {
        if (null == dpi) {
            throw new NullPointerException("dpi");
        }
        String ret = data.get(dpi);
        if (null != ret) {
            return ret;
        }

        // Lookup order is the requested density, then its neighbor, then each density
        // IconDpi.negate returns for those two; the first non-null value wins.
        IconDpi neighbor = dpi.getNeighbor();
        ret = data.get(neighbor);
        if (null != ret) {
            return ret;
        }

        List<IconDpi> otherDpis = IconDpi.negate(new IconDpi[]{dpi, neighbor});
        for (IconDpi d : otherDpis) {
            ret = data.get(d);
            if (null != ret) {
                return ret;
            }
        }

        // This is reached only when none of those lookups finds a version, for example when
        // nothing was ever set.
        return null;
    }
}
