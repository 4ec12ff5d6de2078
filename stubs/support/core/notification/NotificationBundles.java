package support.core.notification;

import android.os.Bundle;

/**
 * Stand-in for the support library's notification bundle helper: a Bundle of what the action holds.
 */
public class NotificationBundles {
    public static Bundle toBundle(NotificationAction action) {
        Bundle bundle = new Bundle();
        bundle.putBundle("icon", action.icon == null ? null : action.icon.toBundle());
        return bundle;
    }
}
