/*
 * Tests the camera blocking path. AlarmReceiver disables or re-enables the camera through the
 * device admin and leaves exactly one next alarm, and a reboot reschedules from the stored times.
 * CameraListenerService raises an alert when the camera is taken during work, and
 * CameraBlockAlertActivity shows its message. Work times are stored as offsets from the current
 * minute, so now falls in a chosen slot whenever the tests run. Expected alarms and alerts depend
 * on whether today is a workday, so the same assertions hold on workdays and days off.
 */
package com.elvato.cameramanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.schedule.HolidayChecker;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CameraBlockingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    /**
     * Decides in assertNextAlarm and the alert test which outcome is expected today.
     */
    private final boolean workday = new HolidayChecker().isWorkday(Calendar.getInstance());

    /** Stores the four work times as minutes from now, so that now falls in the slot they make. */
    private void storeTimesFromNow(int amStart, int amStop, int pmStart, int pmStop) {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // commit writes synchronously, so the receiver reads the new times straight away.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("AM_START_WORK", minutes + amStart)
                .putInt("AM_STOP_WORK", minutes + amStop)
                .putInt("PM_START_WORK", minutes + pmStart)
                .putInt("PM_STOP_WORK", minutes + pmStop)
                .commit();
    }

    private void receive(String action) {
        // The explicit component sends this only to AlarmReceiver; idling the main looper runs its
        // onReceive before the asserts.
        app.sendBroadcast(new Intent(action).setComponent(new ComponentName(app, AlarmReceiver.class)));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Asserts that one alarm is left for AlarmReceiver, with the action and at the stored time of
     * the key: today, or on the next workday where today is no workday or its work is over.
     */
    private void assertNextAlarm(String action, String key, boolean today) {
        // Exactly one alarm even after several receives in one test, so each scheduling must
        // replace the earlier alarm rather than add to it.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Recovers the Intent wrapped in the alarm's PendingIntent to read its component and
        // action.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
        // Local midnight today; the expected trigger time is that midnight plus the stored
        // minutes.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // On a day off, or once today's work is over, the expected alarm moves to the first
        // workday after today and becomes the block at AM_START_WORK.
        if (!workday || !today) {
            do {
                day.add(Calendar.DAY_OF_YEAR, 1);
            } while (!new HolidayChecker().isWorkday(day));
            action = "ACTION_BLOCK_CAMERA";
            key = "AM_START_WORK";
        }
        assertEquals(action, intent.getAction());
        long minutes = PreferenceManager.getDefaultSharedPreferences(app).getInt(key, -1);
        // For example, with AM_STOP_WORK stored as 660 on a workday, the trigger is today's
        // midnight plus 660 × 60000 ms, that is 11:00.
        assertEquals(day.getTimeInMillis() + minutes * 60000, alarm.triggerAtTime);
    }

    @Test
    public void blockAndUnblockTheCameraAndScheduleTheNextAlarm() {
        DevicePolicyManager policyManager = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, MyDeviceAdminReceiver.class);
        // Makes MyDeviceAdminReceiver the active admin, so the receiver's camera changes show up
        // in getCameraDisabled.
        shadowOf(policyManager).setActiveAdmin(admin);

        // Now is inside the morning work. The block holds on any day, since its assert is
        // unconditional, and the next alarm is the unblock at AM_STOP_WORK.
        storeTimesFromNow(-60, 60, 120, 180);
        receive("ACTION_BLOCK_CAMERA");
        assertTrue(policyManager.getCameraDisabled(admin));
        assertNextAlarm("ACTION_UNBLOCK_CAMERA", "AM_STOP_WORK", true);

        // Now is an hour before the morning start, so after unblocking the next alarm is the block
        // at AM_START_WORK.
        storeTimesFromNow(60, 120, 180, 240);
        receive("ACTION_UNBLOCK_CAMERA");
        assertFalse(policyManager.getCameraDisabled(admin));
        assertNextAlarm("ACTION_BLOCK_CAMERA", "AM_START_WORK", true);
    }

    @Test
    public void nextAlarmFollowsTheSlotOfEachTimeOfDay() {
        AlarmReceiver receiver = new AlarmReceiver();
        // Each row puts now in a later slot. The break leads to a block at PM_START_WORK and the
        // afternoon to an unblock at PM_STOP_WORK. After work leads to the next workday's block,
        // hence today is false only for the third row.
        int[][] times = {{-120, -60, 60, 120}, {-180, -120, -60, 60}, {-240, -180, -120, -60}};
        String[][] expected = {{"ACTION_BLOCK_CAMERA", "PM_START_WORK"}, {"ACTION_UNBLOCK_CAMERA", "PM_STOP_WORK"},
                {"ACTION_BLOCK_CAMERA", "AM_START_WORK"}};
        for (int i = 0; i < times.length; i++) {
            storeTimesFromNow(times[i][0], times[i][1], times[i][2], times[i][3]);
            // Called directly on one reused receiver; the alarms still follow each row's times, so
            // they are read from the preferences on every call.
            receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
            assertNextAlarm(expected[i][0], expected[i][1], i < 2);
        }
    }

    @Test
    public void rebootSchedulesTheNextAlarmFromTheStoredTimes() {
        storeTimesFromNow(-60, 60, 120, 180);
        // The broadcast names no component, so it reaches AlarmReceiver only through a
        // BOOT_COMPLETED registration.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertNextAlarm("ACTION_UNBLOCK_CAMERA", "AM_STOP_WORK", true);
    }

    private CameraListenerService startWatchAndTakeTheCamera() {
        // Runs onCreate and then onStartCommand, as a start by the system would.
        CameraListenerService service = Robolectric.buildService(CameraListenerService.class).create().startCommand(0, 1).get();
        CameraManager cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Adding and then removing camera 0 takes the camera away while the service is running.
        shadowOf(cameraManager).addCamera("0", Shadow.newInstanceOf(CameraCharacteristics.class));
        shadowOf(cameraManager).removeCamera("0");
        // Callbacks may be posted to loopers other than the main one, so every looper is idled
        // before the checks.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        return service;
    }

    @Test
    public void cameraInUseDuringWorkShowsTheAlert() {
        storeTimesFromNow(-60, 60, 120, 180);
        CameraListenerService service = startWatchAndTakeTheCamera();

        // The foreground notification and its full-screen intent appear on any day; only starting
        // the alert activity depends on today being a workday.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("camera_unavailable", notification.getChannelId());
        assertEquals(CameraBlockAlertActivity.class.getName(),
                shadowOf(notification.fullScreenIntent).getSavedIntent().getComponent().getClassName());
        Intent alert = shadowOf(app).getNextStartedActivity();
        if (workday) {
            assertEquals(CameraBlockAlertActivity.class.getName(), alert.getComponent().getClassName());
            // The start comes from a service, which has no task of its own, hence
            // FLAG_ACTIVITY_NEW_TASK.
            assertTrue((alert.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        } else {
            assertNull(alert);
        }
    }

    @Test
    public void cameraInUseOutsideWorkShowsNothing() {
        // Now falls in the lunch break, so taking the camera starts no activity.
        storeTimesFromNow(-120, -60, 60, 120);
        startWatchAndTakeTheCamera();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void alertScreenShowsItsMessage() {
        CameraBlockAlertActivity activity = Robolectric.setupActivity(CameraBlockAlertActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the message being the first child of the layout's root view.
        TextView message = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(message.isShown());
        assertEquals(activity.getString(R.string.camera_blocked), message.getText().toString());
    }
}
