/*
 * Runs as a foreground service that watches camera availability and opens CameraBlockAlertActivity
 * when a camera becomes unavailable during the configured work slots. onCreate registers a
 * high-importance channel on API 26 and later, then builds a call-category notification by hand
 * with a full-screen intent to that activity. It starts the service in the foreground with that
 * notification. onStartCommand reloads the four slot times on every start but registers the
 * availability callback only once, on a background HandlerThread. The callback reads the fields
 * when each event fires, so a later start changes the times it checks.
 */
package com.elvato.cameramanager;

import support.core.notification.NotificationBundles;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.preference.PreferenceManager;

import app.schedule.TimeSlotUtils;

import java.util.ArrayList;

public class CameraListenerService extends Service
{
    public final String TAG = CameraListenerService.class.getSimpleName();
    /**
     * Holds the notification built in onCreate, which is the one passed to startForeground and
     * notify.
     */
    public Notification notification = null;

    /**
     * Minutes after midnight, loaded in onStartCommand with the same keys and defaults as
     * AlarmReceiver and read later by the camera callback on the background thread.
     */
    public int amStartWork;
    public int amStopWork;
    public int pmStartWork;
    public int pmStopWork;

    /**
     * Becomes non-null when the callback is registered and serves as the guard against registering
     * a second one.
     */
    private HandlerThread handlerThread;

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Channels exist only from API 26; older versions rely on the builder priority set further
        // down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "camera_unavailable_name";
            String description = "camera_unavailable";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("camera_unavailable", name, importance);
            channel.setDescription(description);
            // 注册通道
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(this, CameraBlockAlertActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // FLAG_UPDATE_CURRENT lets a repeated create reuse the PendingIntent with request code 0
        // and replace its contents.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
        ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<>();
        // This bare Notification only supplies field values (time, icon, flags and defaults) that
        // are copied into the builder below.
        Notification baseNotification = new Notification();

        baseNotification.when = System.currentTimeMillis();
        baseNotification.audioStreamType = Notification.STREAM_DEFAULT;
        ArrayList<String> people = new ArrayList<>();

        baseNotification.icon = R.drawable.ic_launcher_background;
        // This flag is what makes the later setFullScreenIntent call pass true for high priority.
        baseNotification.flags |= Notification.FLAG_HIGH_PRIORITY;

        Bundle publicExtras = new Bundle();

        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            b = new Notification.Builder(this, "camera_unavailable");
        } else {
            b = new Notification.Builder(this);
        }

        b.setWhen(baseNotification.when)
                .setSmallIcon(baseNotification.icon, baseNotification.iconLevel)
                .setContent(baseNotification.contentView)
                .setTicker(baseNotification.tickerText, null)
                .setVibrate(baseNotification.vibrate)
                .setLights(baseNotification.ledARGB, baseNotification.ledOnMS, baseNotification.ledOffMS)
                .setOngoing((baseNotification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((baseNotification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((baseNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(baseNotification.defaults)
                .setContentTitle("Incoming call")
                .setContentText("(919) 555-1234")
                .setContentInfo(null)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(baseNotification.deleteIntent)
                .setFullScreenIntent(pendingIntent, (baseNotification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon((Bitmap) null)
                .setNumber(0)
                .setProgress(0, 0, false);

        // PRIORITY_MAX governs how prominently the notification shows before channels exist; from
        // API 26 the channel's IMPORTANCE_HIGH takes that role.
        b.setSubText(null).setUsesChronometer(false).setPriority(Notification.PRIORITY_MAX);


        for (NotificationCompat.Action action : actions) {
            IconCompat icon = action.getIconCompat();
            Notification.Action.Builder actionBuilder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                actionBuilder = new Notification.Action.Builder(icon != null ? icon.toIcon() : null, null, null);
            } else {
                actionBuilder = new Notification.Action.Builder(icon != null ? icon.getResId() : 0, null, null);
            }
            Bundle actionExtras = new Bundle();
            actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                actionBuilder.setAllowGeneratedReplies(false);
            }
            actionExtras.putInt("android.support.action.semanticAction", Notification.Action.SEMANTIC_ACTION_NONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                actionBuilder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                actionBuilder.setContextual(false);
            }
            actionExtras.putBoolean("android.support.action.showsUserInterface", false);
            actionBuilder.addExtras(actionExtras);
            b.addAction(actionBuilder.build());
        }

        b.setShowWhen(true);

        b.setLocalOnly(false)
                .setGroup(null).setGroupSummary(false)
                .setSortKey(null);
        b.setCategory(Notification.CATEGORY_CALL)
                .setColor(Notification.COLOR_DEFAULT)
                .setVisibility(Notification.VISIBILITY_PRIVATE)
                .setPublicVersion(null)
                .setSound(baseNotification.sound, baseNotification.audioAttributes);

        for (String person : people) {
            b.addPerson(person);
        }

        Bundle extraData = null;

        if (invisibleActions.size() > 0) {
            extraData = new Bundle();
            Bundle bundle = extraData.getBundle("android.car.EXTENSIONS");

            if (bundle == null) {
                bundle = new Bundle();
            }
            Bundle invisibleActionsBundle = new Bundle();
            for (int i = 0; i < invisibleActions.size(); i++) {
                invisibleActionsBundle.putBundle(Integer.toString(i), NotificationBundles.toBundle(invisibleActions.get(i)));
            }
            bundle.putBundle("invisible_actions", invisibleActionsBundle);
            extraData.putBundle("android.car.EXTENSIONS", bundle);
            publicExtras.putBundle("android.car.EXTENSIONS", bundle);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            b.setExtras(extraData).setRemoteInputHistory((CharSequence[]) null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            b.setBadgeIconType(Notification.BADGE_ICON_NONE)
                    .setShortcutId(null)
                    .setTimeoutAfter(0)
                    .setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
            // The literal is never empty, so on API 26 and later the sound, defaults, lights and
            // vibration are always cleared here, leaving alerting to the channel.
            if (!TextUtils.isEmpty("camera_unavailable")) {
                b.setSound(null)
                        .setDefaults(0)
                        .setLights(0, 0, 0)
                        .setVibrate(null);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            b.setAllowSystemGeneratedContextualActions(true);
            b.setBubbleMetadata(null);
        }

        // Before API 24 the extras are set here, because the setExtras call above runs only from
        // API 24.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            b.setExtras(publicExtras);
        }

        notification = b.build();

        // startForeground and notify use the same id, so notify reposts the same notification
        // instead of adding a second one.
        startForeground(12306, notification);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(12306, notification);


        Log.i(TAG, "on create");
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding is not supported; the service is only started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * START_REDELIVER_INTENT asks the system to recreate the service and redeliver the last intent
     * if the process is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // 获取预设的时间段
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        amStartWork = sharedPreferences.getInt("AM_START_WORK", 540);
        amStopWork = sharedPreferences.getInt("AM_STOP_WORK", 720);
        pmStartWork = sharedPreferences.getInt("PM_START_WORK", 840);
        pmStopWork = sharedPreferences.getInt("PM_STOP_WORK", 1050);

        // 相机监听只注册一次，再次启动时只更新时间段
        if (handlerThread != null)
        {
            return START_REDELIVER_INTENT;
        }

        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

        handlerThread = new HandlerThread("CameraBackground");
        handlerThread.start();
        // Callbacks run on this handler's looper, off the main thread.
        Handler backgroundHandler = new Handler(handlerThread.getLooper());

        cameraManager.registerAvailabilityCallback(new CameraManager.AvailabilityCallback()
        {
            public void onCameraUnavailable(String cameraId)
            {

                super.onCameraUnavailable(cameraId);
                Log.i(TAG, "camera unavailable");

                // 工作时间段内相机被占用时弹出提示
                if (TimeSlotUtils.isSlotOpen(amStartWork, amStopWork, pmStartWork, pmStopWork))
                {
                    Intent intent = new Intent(CameraListenerService.this, CameraBlockAlertActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            // Regaining the camera is only logged; nothing closes the alert screen.
            public void onCameraAvailable(String cameraId)
            {

                super.onCameraAvailable(cameraId);
                Log.i(TAG, "camera available");
            }

        }, backgroundHandler);

        return START_REDELIVER_INTENT;
    }

}
