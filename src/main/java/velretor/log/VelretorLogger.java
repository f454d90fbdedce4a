/*
 * Static logging helper that prefixes every tag with "VelreTor." and flattens extra arguments into
 * the message. A class lookup at load time decides whether the TLog adapter exists. Each call goes
 * to that adapter when it exists and logging is enabled, and to android.util.Log otherwise, so
 * disabling logging reroutes output rather than silencing it.
 */
package velretor.log;

import android.util.Log;

import com.taobao.tlog.adapter.AdapterForTLog;

public final class VelretorLogger {

    private static volatile boolean enabled = true;
    private static boolean tlogAvailable = false;
    static {
        try {
            Class.forName("com.taobao.tlog.adapter.AdapterForTLog");
            tlogAvailable = true;
        } catch (Exception e) {
            tlogAvailable = false;
        }
    }

    private static String prefixTag(String tag) {
        return "VelreTor." + tag;
    }

    private static String formatMessage(String message, Object... args) {
        if (message == null && args == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(64);
        if (message != null) {
            builder.append(message);
        }
        if (args != null) {
            int i = 0;
            // Arguments are taken as key:value pairs; for example, message "m" with args "a", 1,
            // "b" gives "m a:1 b". A null key or value prints as empty, while a trailing unpaired
            // null prints as "null".
            while (i + 1 < args.length) {
                builder.append(" ");
                builder.append(args[i] != null ? args[i] : "");
                builder.append(":");
                builder.append(args[i + 1] != null ? args[i + 1] : "");
                i += 2;
            }
            if (i < args.length) {
                builder.append(" ");
                builder.append(args[i]);
            }
        }
        return builder.toString();
    }

    public static void logError(String tag, String message, Throwable t, Object... args) {
        if (tlogAvailable && enabled) {
            AdapterForTLog.loge(prefixTag(tag), formatMessage(message, args), t);
        }else{
            Log.e(prefixTag(tag),formatMessage(message, args),t);
        }
    }

    public static void logInfo(String tag, String message, Object... args) {
        if (tlogAvailable && enabled) {
            AdapterForTLog.logi(prefixTag(tag), formatMessage(message, args));
        }else{
            Log.i(prefixTag(tag), formatMessage(message, args));
        }
    }

    public static void setEnabled(boolean enabled){
        VelretorLogger.enabled = enabled;
    }
}
