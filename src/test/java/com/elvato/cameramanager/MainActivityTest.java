/*
 * Tests MainActivity under Robolectric. The summaries show stored or default work times, and the
 * first creation asks for device admin, starts CameraListenerService and schedules one
 * AlarmReceiver alarm. It then shows the autostart reminder. The time picker stores a new time
 * only when confirmed, and its unconfirmed time survives recreation. open idles the main looper
 * after setup so dialogs and posted work are done before the asserts. shown, pick and click drive
 * TimePickerDialogFragment through its timePicker and dialog buttons.
 */
package com.elvato.cameramanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.ui.TimePickerDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    private static ActivityController<MainActivity> open() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs work posted during setup, such as the reminder dialog.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static PreferenceFragmentCompat settings(MainActivity activity) {
        // Found by container id, since the fragment is added without a tag.
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    private static String summary(MainActivity activity, String key) {
        return settings(activity).findPreference(key).getSummary().toString();
    }

    @Test
    public void mainScreenShowsTimesAndStartsTheBackgroundWork() {
        // Only PM_STOP_WORK is stored, 1080 shown as 18:00; the other three fall back to 540, 720
        // and 840, shown as 09:00, 12:00 and 14:00.
        preferences.edit().putInt("PM_STOP_WORK", 1080).commit();
        MainActivity activity = open().get();
        assertEquals("09:00", summary(activity, "AM_START_WORK"));
        assertEquals("12:00", summary(activity, "AM_STOP_WORK"));
        assertEquals("14:00", summary(activity, "PM_START_WORK"));
        assertEquals("18:00", summary(activity, "PM_STOP_WORK"));

        // No admin is active in a fresh test, so the first activity started is the admin request.
        Intent admin = shadowOf(activity).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, admin.getAction());
        assertEquals(new ComponentName(app, MyDeviceAdminReceiver.class),
                admin.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertEquals(CameraListenerService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // One alarm for AlarmReceiver is set by creation alone, before any broadcast.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        // button1 is the positive button; it leads to the system details page of this package.
        reminder.findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(Uri.parse("package:com.elvato.cameramanager"), details.getData());
    }

    @Test
    public void adminIsNotAskedAgainAndTheReminderCanBeClosed() {
        DevicePolicyManager policyManager = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // With the admin already active, no request starts; button2, the negative button, closes
        // the reminder and starts nothing.
        shadowOf(policyManager).setActiveAdmin(new ComponentName(app, MyDeviceAdminReceiver.class));
        MainActivity activity = open().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog reminder = ShadowDialog.getLatestDialog();
        reminder.findViewById(android.R.id.button2).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(reminder.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static TimePickerDialogFragment shown(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        TimePickerDialogFragment picker = (TimePickerDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TimePickerDialogFragment.class.getName());
        // Also requires the picker to use the 24-hour view.
        assertTrue(picker.getDialog().isShowing() && picker.timePicker.is24HourView());
        return picker;
    }

    private static TimePickerDialogFragment pick(TimePickerDialogFragment picker, int hour, int minute) {
        // Only changes the picker; nothing is stored until a button is clicked.
        picker.timePicker.setCurrentHour(hour);
        picker.timePicker.setCurrentMinute(minute);
        return picker;
    }

    private static void click(TimePickerDialogFragment picker, int button) {
        picker.getDialog().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingAWorkTimeStoresItOnlyWhenConfirmed() {
        ActivityController<MainActivity> controller = open();
        MainActivity activity = controller.get();
        // The first row is AM_START_WORK, so its picker opens at the default 540, that is 09:00.
        settings(activity).getListView().getChildAt(0).performClick();
        TimePickerDialogFragment picker = shown(activity);
        assertEquals(540, picker.getCurrentMinutes());
        // Confirming 08:30 stores 8 × 60 + 30 = 510 and updates the summary.
        click(pick(picker, 8, 30), android.R.id.button1);
        assertEquals(510, preferences.getInt("AM_START_WORK", 0));
        assertEquals("08:30", summary(activity, "AM_START_WORK"));

        settings(activity).findPreference("PM_STOP_WORK").performClick();
        // Cancelling after picking 19:00 keeps the default 1050, shown as 17:30.
        click(pick(shown(activity), 19, 0), android.R.id.button2);
        assertEquals(1050, preferences.getInt("PM_STOP_WORK", 0));
        assertEquals("17:30", summary(activity, "PM_STOP_WORK"));

        settings(activity).findPreference("PM_STOP_WORK").performClick();
        pick(shown(activity), 19, 15);
        // Recreates the activity with the picker open on an unconfirmed 19:15.
        activity = controller.recreate().get();
        TimePickerDialogFragment restored = shown(activity);
        // The restored picker keeps 19:15, which is 1155 minutes, and confirming it then stores
        // that value.
        assertEquals(19 * 60 + 15, restored.getCurrentMinutes());
        click(restored, android.R.id.button1);
        assertEquals(19 * 60 + 15, preferences.getInt("PM_STOP_WORK", 0));
    }
}
