/*
 * Sets up the main screen on each creation. It adds the work time settings, asks for device admin
 * until granted, starts CameraListenerService and schedules the next alarm. It then shows a dialog
 * whose positive button leads to this app's system settings page. The four work times live in the
 * default shared preferences as minutes of the day, under the same keys the settings screen
 * writes. They are read here with fallback defaults and handed to the process-wide AlarmScheduler
 * in CompatHolder. The settings fragment swaps the library's preference dialog for a
 * TimePickerDialogFragment bound to the clicked preference's key.
 */
package com.elvato.cameramanager;

import support.compat.app.CompatHolder;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.ui.EmptyDialogListener;
import app.ui.ExitDialogListener;
import app.ui.TimePickerDialogFragment;

public class MainActivity extends AppCompatActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on first creation: after a recreation the fragment manager has already restored the
        // settings fragment, and a fresh replace would discard it and its open picker.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment())
                    .commit();
        }

        // 不是设备管理员时申请权限，否则无法禁用相机
        DevicePolicyManager policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName componentName = new ComponentName(this, MyDeviceAdminReceiver.class);
        // Asked on every creation until an admin is active; MainActivityTest shows no activity
        // started once the admin is set.
        if (!policyManager.isAdminActive(componentName))
        {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName);
            startActivity(intent);
        }

        // Started on every creation; starting a service that is already running only delivers
        // another onStartCommand to it.
        startService(new Intent(this, CameraListenerService.class));

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Fallbacks are minutes of the day: 540 is 09:00, 720 is 12:00, 840 is 14:00 and 1050 is
        // 17:30, matching the summaries the settings screen shows when nothing is stored.
        CompatHolder.alarmScheduler.scheduleAlarms(this,
                sharedPreferences.getInt("AM_START_WORK", 540),
                sharedPreferences.getInt("AM_STOP_WORK", 720),
                sharedPreferences.getInt("PM_START_WORK", 840),
                sharedPreferences.getInt("PM_STOP_WORK", 1050));

        // 提示用户允许自启动
        new AlertDialog.Builder(this)
                .setTitle(R.string.autostart_title)
                .setMessage(R.string.autostart_message)
                .setPositiveButton(R.string.autostart_positive, new ExitDialogListener(this))
                .setNegativeButton(R.string.autostart_negative, new EmptyDialogListener(this))
                .show();
    }

    /**
     * 打开本应用的系统设置页面，由用户允许自启动。
     */
    public static void launchAutoStart(MainActivity activity)
    {
        // The package: URI made from this app's own package name opens the details page for this
        // app, reached from the autostart dialog's positive button.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * 上下班时间设置页面。
     */
    public static class SettingsFragment extends PreferenceFragmentCompat
    {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
        {
            setPreferencesFromResource(R.xml.work_time_preferences, rootKey);
        }

        /**
         * Called in place of the library's dialog for every dialog preference on this screen, and
         * super is never called, so each one gets the time picker.
         */
        @Override
        public void onDisplayPreferenceDialog(Preference preference)
        {
            // 参数名与 PreferenceDialogFragmentCompat 读取的 "key" 相同
            Bundle args = new Bundle();
            args.putString("key", preference.getKey());
            TimePickerDialogFragment dialog = new TimePickerDialogFragment();
            dialog.setArguments(args);
            // The fragment manager keeps the target across recreation, which is how a picker
            // restored after recreate still reaches this screen; request code 0 is not read here.
            dialog.setTargetFragment(this, 0);
            // Tagged with the class name, the tag MainActivityTest looks it up by.
            // getFragmentManager here is the activity's manager that holds this fragment.
            dialog.show(getFragmentManager(), TimePickerDialogFragment.class.getName());
        }
    }
}
