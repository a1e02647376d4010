/*
 * Reads the app's own versionName through the package manager, and never lets the lookup failure
 * escape.
 */
package cn.bd.magicbox.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class VersionUtils {

    /** The manifest's versionName, or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks only for the basic PackageInfo, and the lookup is for this app's own
            // package, so NameNotFoundException is the only case caught.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
