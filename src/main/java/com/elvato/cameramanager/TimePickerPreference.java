/*
 * Holds one work time as minutes of the day. setMinutes updates the field, the int persisted under
 * the preference key and the formatted summary together, and onSetInitialValue routes the stored
 * or default value through it.
 */
package com.elvato.cameramanager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import app.schedule.TimeSlotUtils;

/**
 * 上下班时间设置项，值为一天中的分钟数。
 */
public class TimePickerPreference extends DialogPreference
{
    public int minutes;

    public TimePickerPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index)
    {
        // A missing default attribute yields 0, that is 00:00.
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue)
    {
        // A persisted value wins over the default; with neither, the value is 0.
        setMinutes(getPersistedInt(defaultValue == null ? 0 : (Integer) defaultValue));
    }

    public void setMinutes(int minutes)
    {
        this.minutes = minutes;
        persistInt(minutes);
        setSummary(TimeSlotUtils.formatTime(minutes));
    }
}
