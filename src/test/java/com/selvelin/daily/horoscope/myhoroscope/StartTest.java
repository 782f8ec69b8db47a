/*
 * Checks what a launch does on a fresh install and on a later run, using StartApp.launch to start
 * the manifest's launcher.
 */
package com.selvelin.daily.horoscope.myhoroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.selvelin.daily.horoscope.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunOpensSetBirthdayAndArmsTheAlarmOnce() throws Exception {
        // With empty preferences the first screen is SetBirthday.
        Intent next = StartApp.launch();
        assertEquals(SetBirthday.class.getName(), next.getComponent().getClassName());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm is armed, and it fires at hour 9.
        assertEquals(1, alarms.getScheduledAlarms().size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(PreferenceData.getAlarmFlag(app));

        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarms.peekNextScheduledAlarm().operation);
        StartApp.launch();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void laterRunsOpenTheSavedSign() throws Exception {
        // Stored sign 5 with the position flag set stands for a finished birthday setup.
        PreferenceData.setBirthday(app, 5);
        PreferenceData.setPositionFlag(app, true);
        Intent next = StartApp.launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The saved sign is expected to reach the pager as pos.
        assertEquals(5, next.getIntExtra("pos", -1));
    }
}
