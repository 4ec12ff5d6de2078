package support.core.notification;

import androidx.core.graphics.drawable.IconCompat;

/**
 * Stand-in for the support library's notification action: only the member that the app reads.
 */
public class NotificationAction {
    public IconCompat icon;
}
