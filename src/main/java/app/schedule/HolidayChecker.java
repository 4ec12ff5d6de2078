/*
 * Decides whether a date is a workday. A Saturday or Sunday counts only if its yyyy-MM-dd text is
 * on the make-up list, and any other day counts unless its text is on the days-off list.
 */
package app.schedule;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * 工作日判断：周末仅在调休上班日算工作日，平日在放假日不算工作日。
 */
public class HolidayChecker {

    /**
     * TimeSlotUtils.getTimeSlot creates this on its first call when it is null, and later calls
     * reuse the same object.
     */
    public static HolidayChecker instance;

    /**
     * 判断指定日期是否为工作日。
     */
    public boolean isWorkday(Calendar date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (date.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
                || date.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            return Arrays.asList("2021-05-08").contains(sdf.format(date.getTime()));
        }
        return !Arrays.asList("2021-05-03", "2021-05-04")
                .contains(sdf.format(date.getTime()));
    }
}
