/*
 * Keeps the alarm's intent action in one place so both sides match one string.
 */
package com.selvelin.daily.horoscope.Constants;

public class Constants {

    /** The action of the daily alarm that ScheduleAlarm arms and AlarmReciever answers. */
    public static final String Action_Show_Notification = "com.selvelin.daily.horoscope.SHOW_NOTIFICATION";
}
