/*
 * Reports whether a package name resolves through the PackageManager with flags 0; found starts
 * true and becomes false when the lookup returns null or throws NameNotFoundException, while any
 * other exception propagates to the caller.
 */
package com.sytetor.snapcheats.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageChecker {

    public static boolean isPackageInstalled(Context context, String pckg) {
        boolean found = true;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(pckg, 0);
            if (applicationInfo==null) {
                found = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }
}
