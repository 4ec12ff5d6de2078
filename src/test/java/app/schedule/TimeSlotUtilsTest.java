/*
 * Checks HolidayChecker's workday lists and how TimeSlotUtils sorts times into slots, turns
 * minutes into calendars and formats them. HolidayChecker.instance is a static override that a
 * test sets to make every day a workday, and dropChecker clears it after each test so no test
 * inherits another's override.
 */
package app.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeSlotUtilsTest {
    @After
    public void dropChecker() {
        HolidayChecker.instance = null;
    }

    @Test
    public void workdaysFollowTheHolidayLists() {
        HolidayChecker checker = new HolidayChecker();
        // 3 May 2021 is a Monday yet no workday, and 8 May a Saturday yet a workday, so the lists
        // win over the day of the week.
        assertFalse(checker.isWorkday(new GregorianCalendar(2021, Calendar.MAY, 3)));
        assertTrue(checker.isWorkday(new GregorianCalendar(2021, Calendar.MAY, 8)));
        assertTrue(checker.isWorkday(new GregorianCalendar(2021, Calendar.MAY, 6)));
        assertFalse(checker.isWorkday(new GregorianCalendar(2021, Calendar.MAY, 9)));
    }

    @Test
    public void slotsFollowTheWorkTimes() {
        // With no override, 10:00 on that day off gives slot 0 even though 600 lies between 540
        // and 720.
        assertEquals(0, TimeSlotUtils.getTimeSlot(new GregorianCalendar(2021, Calendar.MAY, 3, 10, 0), 540, 720, 840, 1050));

        // Today counts as a workday, whatever day the test runs on.
        HolidayChecker.instance = new HolidayChecker() {
            @Override
            public boolean isWorkday(Calendar date) {
                return true;
            }
        };
        int[] times = {480, 600, 780, 900, 1080, 540};
        // Against 540, 720, 840 and 1050: 480 is before work and gives 1, 600 is in the morning 2,
        // 780 in the break 3, 900 in the afternoon 4, and 1080 after work 5.
        int[] slots = {1, 2, 3, 4, 5, 5};
        for (int i = 0; i < times.length; i++) {
            assertEquals(slots[i], TimeSlotUtils.getTimeSlot(TimeSlotUtils.toCalendar(times[i]), 540, 720, 840, 1050));
        }

        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // With today a workday through the override, now inside the morning window gives open,
        // while now in the break between minutes - 60 and minutes + 60 gives closed.
        assertTrue(TimeSlotUtils.isSlotOpen(minutes - 60, minutes + 60, minutes + 120, minutes + 180));
        assertFalse(TimeSlotUtils.isSlotOpen(minutes - 120, minutes - 60, minutes + 60, minutes + 120));
    }

    @Test
    public void minutesOfTheDayBecomeTimes() {
        Calendar time = TimeSlotUtils.toCalendar(510);
        assertEquals(8, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, time.get(Calendar.MINUTE));
        // A sum of 0 shows that seconds and milliseconds are both cleared.
        assertEquals(0, time.get(Calendar.SECOND) + time.get(Calendar.MILLISECOND));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), time.get(Calendar.DAY_OF_YEAR));
        // Hours and minutes are zero-padded to two digits: 65 minutes is 1 hour and 5 minutes,
        // giving 01:05.
        assertEquals("01:05", TimeSlotUtils.formatTime(65));
        assertEquals("17:30", TimeSlotUtils.formatTime(1050));
    }
}
