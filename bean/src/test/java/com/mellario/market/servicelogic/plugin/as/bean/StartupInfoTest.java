/*
 * Checks StartupInfo's icon version lookup order: the exact dpi, then its neighbour from
 * IconDpi.getNeighbor, then any other set dpi in declaration order. It also checks that a blank
 * version leaves the stored one in place and that a null dpi throws.
 */
package com.mellario.market.servicelogic.plugin.as.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class StartupInfoTest {

    @Test
    void picksExactThenNeighbourThenAnyOther() {
        StartupInfo info = new StartupInfo();
        assertNull(info.getIconVer(IconDpi.MDPI));

        // Any other dpi, in declaration order.
        info.setIconVer(IconDpi.LDPI, "1");
        info.setIconVer(IconDpi.MDPI, "2");
        // XHDPI is unset and its neighbour HDPI is too, so the first set dpi in declaration order,
        // LDPI, wins.
        assertEquals("1", info.getIconVer(IconDpi.XHDPI));
        // The neighbour of the largest dpi is the one below it.
        info.setIconVer(IconDpi.HDPI, "3");
        // Now the neighbour HDPI is set and comes before LDPI.
        assertEquals("3", info.getIconVer(IconDpi.XHDPI));
        info.setIconVer(IconDpi.XHDPI, "4");
        assertEquals("4", info.getIconVer(IconDpi.XHDPI));

        // The neighbour is the next dpi up, before any other.
        info = new StartupInfo();
        info.setIconVer(IconDpi.LDPI, "1");
        info.setIconVer(IconDpi.HDPI, "3");
        // MDPI's neighbour is HDPI, the one above, so "3" wins over LDPI's "1".
        assertEquals("3", info.getIconVer(IconDpi.MDPI));
    }

    @Test
    void blankVersionDoesNotOverwriteAndNullDpiThrows() {
        StartupInfo info = new StartupInfo();
        info.setIconVer(IconDpi.HDPI, "3");
        // A blank version is ignored, so "3" remains.
        info.setIconVer(IconDpi.HDPI, " ");
        assertEquals("3", info.getIconVer(IconDpi.HDPI));
        assertThrows(NullPointerException.class, () -> info.setIconVer(null, "1"));
        assertThrows(NullPointerException.class, () -> info.getIconVer(null));
    }
}
