package support.core.notification;

import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

/**
 * Stand-in for the support library's notification bundle helper, which androidx keeps out of
 * reach: a Bundle of the action's icon.
 */
public class NotificationBundles {
    public static Bundle toBundle(NotificationCompat.Action action) {
        Bundle bundle = new Bundle();
        IconCompat icon = action.getIconCompat();
        bundle.putBundle("icon", icon == null ? null : icon.toBundle());
        return bundle;
    }
}
