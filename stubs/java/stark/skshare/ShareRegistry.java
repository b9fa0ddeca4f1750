package stark.skshare;

import android.app.Activity;

/**
 * Stand-in for the stark.skshare share library (no coordinates to ask a registry for): the share
 * SDKs it would set up for a platform are not rebuilt, so registering sets nothing up.
 */
public final class ShareRegistry {
    private ShareRegistry() {
    }

    public static void register(Class<?> platform, Activity activity) {
    }
}
