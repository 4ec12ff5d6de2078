/*
 * Sorts a moment into one of six slots: holiday, before the morning, morning, noon, afternoon or
 * late. The slot edges are given as minutes since midnight. getTimeSlot first asks the shared
 * HolidayChecker whether the date is a workday. It then uses toCalendar to turn each edge into a
 * time on today's date and compares the date against those four times in order. isSlotOpen runs
 * this for the current moment and returns true only for the morning or afternoon slot. formatTime
 * turns a minute count into HH:mm text.
 */
package app.schedule;

import android.util.Log;

import java.util.Calendar;
import java.util.Locale;

public class TimeSlotUtils {

    // 时间段标识
    public static final int TIME_SLOT_HOLIDAY = 0;
    public static final int TIME_SLOT_BEFORE_AM = 1;
    public static final int TIME_SLOT_AM = 2;
    public static final int TIME_SLOT_NOON = 3;
    public static final int TIME_SLOT_PM = 4;
    public static final int TIME_SLOT_LATE = 5;

    /**
     * 判断指定时间处于哪个时间段。
     *
     * @param date         要判断的时间
     * @param morningStart 上午开始（一天中的分钟数）
     * @param morningStop  上午结束
     * @param afternoonStart 下午开始
     * @param afternoonStop  下午结束
     * @return 时间段标识
     */
    public static int getTimeSlot(Calendar date, int morningStart, int morningStop
            , int afternoonStart, int afternoonStop) {
        int slot;
        if (null == HolidayChecker.instance) {
            HolidayChecker.instance = new HolidayChecker();
        }
        //如果是工作日，则判断时间点所在时间段
        if (HolidayChecker.instance.isWorkday(date)) {
            // toCalendar builds each edge on today's date, so the comparisons below only make
            // sense when the date passed in is also today, as it is when isSlotOpen calls this
            // method.
            Calendar amStartDate = toCalendar(morningStart);
            Calendar amStopDate = toCalendar(morningStop);
            Calendar pmStartDate = toCalendar(afternoonStart);
            Calendar pmStopDate = toCalendar(afternoonStop);
            // The tests use strict before and after, so a date exactly on an edge matches none of
            // them and falls through to TIME_SLOT_LATE. For example, with morningStart 540, a date
            // at 09:00:00.000 is neither before nor after 09:00 and comes back as late.
            if (date.before(amStartDate)) {
                slot = TIME_SLOT_BEFORE_AM;
            } else if (date.after(amStartDate) && date.before(amStopDate)) {
                slot = TIME_SLOT_AM;
            } else if (date.after(amStopDate) && date.before(pmStartDate)) {
                slot = TIME_SLOT_NOON;
            } else if (date.after(pmStartDate) && date.before(pmStopDate)) {
                slot = TIME_SLOT_PM;
            } else {
                slot = TIME_SLOT_LATE;
            }
        } else {
            slot = TIME_SLOT_HOLIDAY;
        }
        Log.i(TimeSlotUtils.class.getSimpleName(), "获取到的时间段为: " + slot);
        return slot;
    }

    public static Calendar toCalendar(int minutes) {
        Calendar dateTime = Calendar.getInstance();
        // Integer division and remainder split the minutes into hour and minute: 810 gives hour 13
        // and minute 30. The seconds and milliseconds are zeroed so the boundary lands exactly on
        // that minute.
        dateTime.set(Calendar.HOUR_OF_DAY, minutes / 60);
        dateTime.set(Calendar.MINUTE, minutes % 60);
        dateTime.set(Calendar.SECOND, 0);
        dateTime.set(Calendar.MILLISECOND, 0);
        return dateTime;
    }

    public static boolean isSlotOpen(int morningStart, int morningStop
            , int afternoonStart, int afternoonStop) {

        Calendar date = Calendar.getInstance();
        int timeSlotType = getTimeSlot(date, morningStart, morningStop, afternoonStart, afternoonStop);
        switch (timeSlotType) {
            case TIME_SLOT_AM:
            case TIME_SLOT_PM:
                return true;
            default:
                return false;
        }
    }

    /**
     * This pads both parts to two digits, so 545 minutes becomes "09:05".
     */
    public static String formatTime(int minutes) {
        return String.format(Locale.getDefault(), "%02d:%02d",
                minutes / 60, minutes % 60);
    }
}
