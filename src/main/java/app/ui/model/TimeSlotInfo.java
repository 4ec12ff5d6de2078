/*
 * Plain holder that pairs a target class and an action string with a time.
 */
package app.ui.model;

import java.util.Calendar;

public class TimeSlotInfo {
    public Class targetClass;
    public String action;

    /**
     * 时间
     */
    public Calendar calendar;
}
