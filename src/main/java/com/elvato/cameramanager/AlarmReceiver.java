/*
 * Switches the device camera off and on through the device admin policy on a daily work schedule,
 * and keeps a chain of one-shot exact alarms going. Each broadcast first reloads four times from
 * the default preferences. A boot event hands those times to the compat scheduler. A block or
 * unblock event applies the camera state, then nextAlarm picks the next boundary and scheduleAlarm
 * registers an alarm that broadcasts back here. onReceive fills the fields, so it must run before
 * nextAlarm reads them.
 */
package com.elvato.cameramanager;

import support.compat.app.CompatHolder;
import androidx.preference.PreferenceManager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.schedule.TimeSlotUtils;
import app.schedule.HolidayChecker;
import app.ui.model.TimeSlotInfo;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver
{

    public static final String TAG = AlarmReceiver.class.getSimpleName();
    /**
     * Minutes after midnight; the defaults 540, 720, 840 and 1050 mean 09:00, 12:00, 14:00 and
     * 17:30.
     */
    public int amStartWork;
    public int amStopWork;
    public int pmStartWork;
    public int pmStopWork;


    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName componentName = new ComponentName(context, MyDeviceAdminReceiver.class);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        amStartWork = sharedPreferences.getInt("AM_START_WORK", 540);
        amStopWork = sharedPreferences.getInt("AM_STOP_WORK", 720);
        pmStartWork = sharedPreferences.getInt("PM_START_WORK", 840);
        pmStopWork = sharedPreferences.getInt("PM_STOP_WORK", 1050);


        // Any other action is ignored, with no camera change and no new alarm.
        if (action.equals(Intent.ACTION_BOOT_COMPLETED))
        {
            Log.i(TAG, "监听到重启完成事件, action: " + action);
            CompatHolder.alarmScheduler.scheduleAlarms(context, amStartWork, amStopWork, pmStartWork, pmStopWork);
        }
        else if (action.equals("ACTION_UNBLOCK_CAMERA"))
        {
            // 启用相机
            policyManager.setCameraDisabled(componentName, false);
            Log.i(TAG, "启用相机成功, action: " + action);
            // 处理完之后设置下一个闹钟
            TimeSlotInfo slotInfo = nextAlarm();
            scheduleAlarm(context, slotInfo);
        }
        else if (action.equals("ACTION_BLOCK_CAMERA"))
        {
            // 禁用相机
            policyManager.setCameraDisabled(componentName, true);
            Log.i(TAG, "禁用相机成功, action: " + action);
            // 处理完之后设置下一个闹钟
            TimeSlotInfo slotInfo = nextAlarm();
            scheduleAlarm(context, slotInfo);
        }
    }

    /**
     * Finds the next schedule boundary and the camera action to fire then, based on the slot
     * TimeSlotUtils reports for the current time. For example, at 13:00 with the defaults the slot
     * is noon. The alarm is then today at 14:00 (840 / 60 = 14, 840 % 60 = 0) with the block
     * action.
     */
    public final TimeSlotInfo nextAlarm()
    {
        String alarmAction = null;
        int nextAlarmTime = 0;
        Calendar nextAlarmCalendar = Calendar.getInstance();

        int timeSlot = TimeSlotUtils.getTimeSlot(nextAlarmCalendar, amStartWork, amStopWork, pmStartWork,pmStopWork);
        switch (timeSlot)
        {
            case TimeSlotUtils.TIME_SLOT_HOLIDAY:
            case TimeSlotUtils.TIME_SLOT_LATE:
                // 闹钟时间为下一个工作日开始工作
                if (HolidayChecker.instance == null)
                    HolidayChecker.instance = new HolidayChecker();
                HolidayChecker holidayChecker = HolidayChecker.instance;
                // Holiday and late slots step forward at least one day, then keep stepping until
                // HolidayChecker accepts the day, and land on that workday's morning start.
                do
                {
                    nextAlarmCalendar.add(Calendar.DAY_OF_YEAR, 1);
                }
                while (!holidayChecker.isWorkday(nextAlarmCalendar));
                nextAlarmTime = amStartWork;
                alarmAction = "ACTION_BLOCK_CAMERA";
                break;
            case TimeSlotUtils.TIME_SLOT_BEFORE_AM: // 设置工作日的上午上班时间
                nextAlarmTime = amStartWork;
                alarmAction = "ACTION_BLOCK_CAMERA";
                break;
            case TimeSlotUtils.TIME_SLOT_AM: // 设置工作日的上午下班时间
                nextAlarmTime = amStopWork;
                alarmAction = "ACTION_UNBLOCK_CAMERA";
                break;
            case TimeSlotUtils.TIME_SLOT_NOON: // 设置工作日的下午上班时间
                nextAlarmTime = pmStartWork;
                alarmAction = "ACTION_BLOCK_CAMERA";
                break;
            case TimeSlotUtils.TIME_SLOT_PM: // 设置工作日的下午下班时间
                nextAlarmTime = pmStopWork;
                alarmAction = "ACTION_UNBLOCK_CAMERA";
                break;
            default:
                Log.e(TAG, "获取的时间段不正确：" + timeSlot);
                break;
        }
        // 设置闹钟日历
        nextAlarmCalendar.set(Calendar.HOUR_OF_DAY, nextAlarmTime / 60); // 时
        nextAlarmCalendar.set(Calendar.MINUTE, nextAlarmTime % 60); // 分
        // Seconds and milliseconds are zeroed so the alarm fires at the start of the minute.
        nextAlarmCalendar.set(Calendar.SECOND, 0);
        nextAlarmCalendar.set(Calendar.MILLISECOND, 0);

        TimeSlotInfo nextSlotInfo = new TimeSlotInfo();
        nextSlotInfo.action = alarmAction;
        nextSlotInfo.targetClass = AlarmReceiver.class;
        nextSlotInfo.calendar = nextAlarmCalendar;

        return nextSlotInfo;
    }

    /**
     * Builds a broadcast intent for the slot's action, aimed explicitly at this receiver's
     * component. It wraps that intent in a PendingIntent with request code 999 and sets an exact
     * RTC wakeup alarm that may fire while the device is idle.
     */
    public final void scheduleAlarm(Context context, TimeSlotInfo slotInfo)
    {
        // 设置闹钟响应的时间段
        Intent nextIntent = new Intent(context, slotInfo.targetClass);
        nextIntent.setAction(slotInfo.action);
        nextIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        nextIntent.setComponent(new ComponentName("com.elvato.cameramanager", "com.elvato.cameramanager.AlarmReceiver"));

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 999, nextIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar nextAlarm = slotInfo.calendar;
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextAlarm.getTimeInMillis(), pendingIntent);
        Log.i(TAG, "设置闹钟成功： " + slotInfo.calendar.getTime() + " " + slotInfo.action);
    }
}
