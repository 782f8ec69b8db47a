/*
 * Loads the stored notification choices into a time picker and three checkboxes. On save it writes
 * them back, re-arms the alarm with the picked time and closes. Nothing is stored until save is
 * pressed.
 */
package com.selvelin.daily.horoscope.myhoroscope;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.selvelin.daily.horoscope.R;
import com.selvelin.daily.horoscope.notification.ScheduleAlarm;

/**
 * Sets the notification time and frequency, and re-arms the alarm. The time is stored as
 * AlarmReciever reads it: the hour flag is the 12-hour clock's hour less one, the format 0 for AM
 * and 1 for PM.
 */
public class Settings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);

        final TimePicker time = (TimePicker) findViewById(R.id.time);
        final CheckBox daily = (CheckBox) findViewById(R.id.daily);
        final CheckBox weekly = (CheckBox) findViewById(R.id.weekly);
        final CheckBox monthly = (CheckBox) findViewById(R.id.monthly);

        // Rebuilds the 24-hour picker value from the flags: hours flag 8 with format 0 gives 9,
        // and flag 11 with format 1 gives 12.
        time.setCurrentHour((PreferenceData.getHoursFlag(this) + 1) % 12
                + 12 * PreferenceData.getFormatFlag(this));
        time.setCurrentMinute(PreferenceData.getMinutesFlag(this));
        daily.setChecked(PreferenceData.getDailyNotifications(this));
        weekly.setChecked(PreferenceData.getWeeklyNotifications(this));
        monthly.setChecked(PreferenceData.getMonthlyNotifications(this));

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentHour is on the 24-hour scale, 0 to 23, whatever the picker displays.
                int hour = time.getCurrentHour();
                int minute = time.getCurrentMinute();
                // Converts the 24-hour value back: 13 gives flag 0 and format 1, and 0 gives flag
                // 11 and format 0. Reading them in onCreate returns the same hour.
                PreferenceData.setHoursFlag(Settings.this, (hour + 11) % 12);
                PreferenceData.setMinutesFlag(Settings.this, minute);
                PreferenceData.setFormatFlag(Settings.this, hour / 12);
                PreferenceData.setDailyNotifications(Settings.this, daily.isChecked());
                PreferenceData.setWeeklyNotifications(Settings.this, weekly.isChecked());
                PreferenceData.setMonthlyNotifications(Settings.this, monthly.isChecked());
                // The alarm is armed from the picker's 24-hour values, not from the stored flags.
                ScheduleAlarm.ArrayAlarmTest(new int[]{hour}, new int[]{minute}, Settings.this);
                // Everything is already stored, so closing here loses nothing.
                finish();
            }
        });
    }
}
