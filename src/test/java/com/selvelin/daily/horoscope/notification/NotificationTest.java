/*
 * Runs under Robolectric to check the notification path end to end. Each test sets time and
 * frequency preferences, then either fires the alarm receiver or boot broadcast directly or drives
 * the Settings screen. It then reads back the next alarm from the shadow alarm manager and the
 * posted notifications from the shadow notification manager. JUnit creates a new instance for
 * every test, so the fields below are built again for each one.
 */
package com.selvelin.daily.horoscope.notification;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.selvelin.daily.horoscope.Constants.Constants;
import com.selvelin.daily.horoscope.R;
import com.selvelin.daily.horoscope.myhoroscope.MainActivity;
import com.selvelin.daily.horoscope.myhoroscope.PreferenceData;
import com.selvelin.daily.horoscope.myhoroscope.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow is fetched once per test, so every assertion in a test reads the same alarm list.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /**
     * Queries the shadow notification manager on every call, so the result includes everything
     * posted up to that moment.
     */
    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The next alarm's hour and minute, and its repeat interval in days. */
    private void assertAlarm(int hour, int minute, int days) {
        // Reads the next scheduled alarm without removing it, so a test can check more than one
        // field of it.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Converts the trigger time into default-zone calendar fields, so the hour and minute are
        // compared as local clock time.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        // The expected interval in milliseconds: 1 day gives 86,400,000 and 7 days gives
        // 604,800,000. The long literal keeps the product in long arithmetic.
        assertEquals(days * 24L * 60 * 60 * 1000, alarm.interval);
    }

    /**
     * The preferences must be stored before onReceive is called, because the receiver runs here
     * synchronously with only the action set on the intent.
     */
    private void alarmAt(int hoursFlag, int minutes, int format) {
        PreferenceData.setHoursFlag(app, hoursFlag);
        PreferenceData.setMinutesFlag(app, minutes);
        PreferenceData.setFormatFlag(app, format);
        new AlarmReciever().onReceive(app, new Intent(Constants.Action_Show_Notification));
    }

    @Test
    public void morningAlarmNotifiesAndReArms() {
        // This value is expected to come back as the "pos" extra of the notification's content
        // intent.
        PreferenceData.setBirthday(app, 6);
        // Hours flag 11, minutes 15 and format 0 are expected to re-arm a daily alarm at 00:15.
        alarmAt(11, 15, 0);
        assertAlarm(0, 15, 1);

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("Horoscope Everyday", notification.extras.getString(Notification.EXTRA_TITLE));
        // Recovers the Intent wrapped in the notification's PendingIntent, so its target and
        // extras can be checked.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(6, open.getIntExtra("pos", -1));
    }

    @Test
    public void afternoonAlarmReArmsAtTheTwentyFourHourTime() {
        // Hours flag 2 with format 1 is expected to map to 15:45. The settings test below saves
        // the same pair for 15:30.
        alarmAt(2, 45, 1);
        assertAlarm(15, 45, 1);
        assertEquals(1, posted().size());
    }

    @Test
    public void noFrequencyChosenMeansNoNotificationAndNoAlarm() {
        // Daily is switched off and weekly is never set in this test, so the receiver should
        // neither post a notification nor schedule an alarm.
        PreferenceData.setDailyNotifications(app, false);
        alarmAt(2, 45, 1);
        assertTrue(posted().isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void rebootArmsTheNineOClockAlarm() {
        // sendBroadcast only queues delivery on the main looper, and idle() runs it before the
        // alarm is checked.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        // No preferences are set in this test, so the boot path is expected to arm 09:00 daily.
        assertAlarm(9, 0, 1);
    }

    @Test
    public void settingsSaveTheTimeAndFrequencyAndReArm() {
        Intent pos = new Intent(app, MainActivity.class).putExtra("pos", 0);
        // MainActivity is opened on page 0, and the Settings screen is built from the intent its
        // setting button starts, so any extras it carries reach Settings.
        MainActivity pages = Robolectric.buildActivity(MainActivity.class, pos).setup().get();
        pages.findViewById(R.id.setting).performClick();
        Intent next = shadowOf(pages).getNextStartedActivity();
        Settings screen = Robolectric.buildActivity(Settings.class, next).setup().get();

        TimePicker time = (TimePicker) screen.findViewById(R.id.time);
        // The picker is expected to open at 9 because no time has been stored.
        assertEquals(9, (int) time.getCurrentHour());
        time.setCurrentHour(15);
        time.setCurrentMinute(30);
        ((CheckBox) screen.findViewById(R.id.daily)).setChecked(false);
        ((CheckBox) screen.findViewById(R.id.weekly)).setChecked(true);
        // Saving 15:30 with only weekly checked is expected to store hours flag 2, minutes 30 and
        // format 1. It should also re-arm the alarm with a seven-day interval.
        screen.findViewById(R.id.save).performClick();

        assertEquals(2, PreferenceData.getHoursFlag(app));
        assertEquals(30, PreferenceData.getMinutesFlag(app));
        assertEquals(1, PreferenceData.getFormatFlag(app));
        assertFalse(PreferenceData.getDailyNotifications(app));
        assertTrue(PreferenceData.getWeeklyNotifications(app));
        assertAlarm(15, 30, 7);
    }
}
