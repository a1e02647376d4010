package cn.bd.magicbox.util;

import android.content.Context;

/**
 * Resolves a resource id from its type and name at run time, searching only this app's own
 * package.
 */
public final class ResUtil {

    /** The id of the named resource of this type, or 0 when there is none. */
    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
