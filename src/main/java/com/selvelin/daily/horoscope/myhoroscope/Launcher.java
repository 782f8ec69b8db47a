/*
 * Picks the first screen for this launch, starts it and finishes, so this activity never stays on
 * the back stack.
 */
package com.selvelin.daily.horoscope.myhoroscope;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selvelin.daily.horoscope.notification.ScheduleAlarm;

/**
 * The app's start. On the first run it arms the 09:00 alarm, as Reboot does. It opens the saved
 * sign's page once Done has set the position flag, else the birthday screen.
 */
public class Launcher extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag makes the alarm get armed only once; StartTest cancels the alarm and launches
        // again to show it stays off.
        if (!PreferenceData.getAlarmFlag(this)) {
            ScheduleAlarm.ArrayAlarmTest(new int[]{9}, new int[]{0}, this);
            PreferenceData.setAlarmFlag(this, true);
        }
        Intent i = new Intent(this, SetBirthday.class);
        if (PreferenceData.getPositionFlag(this)) {
            i = new Intent(this, MainActivity.class);
            // The stored birthday value is a sign index, passed on as pos.
            i.putExtra("pos", PreferenceData.getBirthday(this));
        }
        startActivity(i);
        finish();
    }
}
