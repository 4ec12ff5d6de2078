/*
 * Preference dialog that edits a TimePickerPreference value, stored as minutes since midnight,
 * through a 24-hour TimePicker. onCreate sets selectedMinutes from the preference, or from saved
 * state when the fragment is recreated. onBindDialogView loads that value into the picker, which
 * onCreateDialogView has inflated. onDialogClosed writes the picker's value back to the preference
 * only when the result is positive. onSaveInstanceState keeps the picker's unsaved value so it
 * survives recreation.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import androidx.preference.PreferenceDialogFragmentCompat;

import com.elvato.cameramanager.R;
import com.elvato.cameramanager.TimePickerPreference;

public class TimePickerDialogFragment extends PreferenceDialogFragmentCompat {

    private static final String STATE_KEY = "TimePickerDialogFragmentCompat.time";

    public int selectedMinutes;
    public TimePicker timePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedMinutes = (savedInstanceState == null)
                ? ((TimePickerPreference) getPreference()).minutes
                : savedInstanceState.getInt(STATE_KEY);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            TimePickerPreference preference = (TimePickerPreference) getPreference();
            selectedMinutes = getCurrentMinutes();
            preference.setMinutes(selectedMinutes);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If state is saved before onBindDialogView has run, getCurrentMinutes returns 0, so the
        // dialog would reopen at midnight.
        outState.putInt(STATE_KEY, getCurrentMinutes());
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        timePicker = view.findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        // Integer division and remainder turn the minutes into hour and minute: 845 shows as
        // 14:05.
        timePicker.setCurrentHour(selectedMinutes / 60);
        timePicker.setCurrentMinute(selectedMinutes % 60);
    }

    @Override
    public View onCreateDialogView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.preference_time_pick, null);
    }

    /**
     * Returns 0 until onBindDialogView has set the picker. After that it returns hour * 60 +
     * minute, so a picker at 14:05 gives 845.
     */
    public final int getCurrentMinutes() {
        if (timePicker == null) {
            return 0;
        }
        return timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute();
    }
}
