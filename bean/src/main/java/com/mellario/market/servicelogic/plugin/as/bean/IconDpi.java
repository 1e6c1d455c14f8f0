package com.mellario.market.servicelogic.plugin.as.bean;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

/**
 * 启动图片的屏幕密度, from the smallest to the largest; one constant per startup image of
 * StartupInfo.
 */
public enum IconDpi {
    /** 小启动图片 */
    LDPI,
    /** 中启动图片 */
    MDPI,
    /** 大启动图片 */
    HDPI,
    /** 特大启动图片 */
    XHDPI;

    /**
     * @return the next dpi up; the largest one's neighbour is the one below it
     */
    public IconDpi getNeighbor() {
        IconDpi[] all = values();
        // E.g. MDPI gives HDPI; XHDPI has none above it and gives HDPI.
        return ordinal() + 1 < all.length ? all[ordinal() + 1] : all[ordinal() - 1];
    }

    /**
     * @return every dpi not in the given array, in declaration order
     */
    public static List<IconDpi> negate(IconDpi[] dpis) {
        List<IconDpi> ret = Lists.newArrayList(values());
        // removeAll drops every match, so a repeated dpi in the argument changes nothing, and an
        // empty array gives all four.
        ret.removeAll(Arrays.asList(dpis));
        return ret;
    }
}
