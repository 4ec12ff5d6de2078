/*
 * Loads the four work times, in minutes of the day, into a new AlarmReceiver and has that receiver
 * compute and set its next alarm, so one call schedules exactly one alarm.
 */
package support.compat.app;

import android.content.Context;

import com.elvato.cameramanager.AlarmReceiver;

/**
 * 按上下班时间设置下一个禁用/启用相机的闹钟。
 */
public class AlarmScheduler {
    public void scheduleAlarms(Context context, int amStartWork, int amStopWork, int pmStartWork, int pmStopWork) {
        AlarmReceiver receiver = new AlarmReceiver();
        receiver.amStartWork = amStartWork;
        receiver.amStopWork = amStopWork;
        receiver.pmStartWork = pmStartWork;
        receiver.pmStopWork = pmStopWork;
        receiver.scheduleAlarm(context, receiver.nextAlarm());
    }
}
