package com.mellario.market.example;

import com.mellario.market.servicelogic.plugin.as.bean.IconDpi;
import com.mellario.market.servicelogic.plugin.as.bean.StartupInfo;

/**
 * Short example of the bean library: fills a StartupInfo from DPI=version arguments and prints
 * the icon version it gives for the dpi named by the first argument.
 */
public final class StartupInfoExample {

    public static void main(String[] args) {
        StartupInfo startupInfo = new StartupInfo();
        // Starts at 1 because args[0] names the dpi to print, not a DPI=version pair.
        for (int i = 1; i < args.length; i++) {
            // Limit 2 keeps any later '=' inside the version; an argument without '=' has no
            // dpiVersion[1] and throws on the next line.
            String[] dpiVersion = args[i].split("=", 2);
            startupInfo.setIconVer(IconDpi.valueOf(dpiVersion[0]), dpiVersion[1]);
        }
        System.out.println(startupInfo.getIconVer(IconDpi.valueOf(args[0])));
    }
}
