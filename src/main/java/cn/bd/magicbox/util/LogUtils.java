package cn.bd.magicbox.util;

import android.util.Log;

/**
 * Logs at error level, passing a null message on as the text "null".
 */
public final class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
