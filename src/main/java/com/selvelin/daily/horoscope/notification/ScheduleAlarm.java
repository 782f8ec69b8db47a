/*
 * Sets one repeating RTC_WAKEUP alarm that sends the notification broadcast to AlarmReciever. Its
 * first time and interval follow the first option that is on among daily, weekly and monthly.
 * AlarmReciever calls this again on each firing.
 */
package com.selvelin.daily.horoscope.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selvelin.daily.horoscope.Constants.Constants;
import com.selvelin.daily.horoscope.myhoroscope.PreferenceData;

import java.util.Calendar;

public class ScheduleAlarm {

    public static void ArrayAlarmTest(int[] hour, int[] mint, Context ctx) {


        AlarmManager[] mgrAlarm = new AlarmManager[hour.length];
        for (int i = 0; i < hour.length; i++) {

            // Only the last index is scheduled, and an empty array schedules nothing; mint must be
            // at least as long as hour.
            if (i == hour.length-1)
            {
                Intent intent = new Intent(ctx, AlarmReciever.class);
                intent.setAction(Constants.Action_Show_Notification);
                intent.putExtra("P_ID", 100);

                // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every
                // call, so each new alarm replaces the previous one instead of adding another.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar alarmStartTime = Calendar.getInstance();
                Calendar now = Calendar.getInstance();

                // Begins at today's given time, e.g. hour 19 and minute 30 give 19:30:00, then
                // moves one day, week or month ahead so the first firing is later than now.
                alarmStartTime.set(Calendar.HOUR_OF_DAY, hour[i]);
                alarmStartTime.set(Calendar.MINUTE, mint[i]);
                alarmStartTime.set(Calendar.SECOND, 0);

                if(PreferenceData.getDailyNotifications(ctx))
                {
                    alarmStartTime.add(Calendar.DATE, 1);
                    Log.e("DailyNotification" , alarmStartTime.getTime()+"");


                }

                else if(PreferenceData.getWeeklyNotifications(ctx))
                {
                    alarmStartTime.add(Calendar.WEEK_OF_MONTH, 1);
                    Log.e("WeeklyNotification" , alarmStartTime.getTime()+"");

                }
                else if(PreferenceData.getMonthlyNotifications(ctx))
                {
                    alarmStartTime.add(Calendar.MONTH, 1);
                    Log.e("MonthlyNotification" , alarmStartTime.getTime()+"");

                }


                // When none of the three options is on, no alarm is set.
                mgrAlarm[i] = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

                if(PreferenceData.getDailyNotifications(ctx))
                {
                    mgrAlarm[i].setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(),
                            24L * 60 * 60 * 1000, pendingIntent);
                }

                else if(PreferenceData.getWeeklyNotifications(ctx))
                {
                    mgrAlarm[i].setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(),
                            7L * 24 * 60 * 60 * 1000, pendingIntent);
                }
                else if(PreferenceData.getMonthlyNotifications(ctx))
                {
                    // A fixed 30-day interval of 2,592,000,000 ms, past the int limit, so the L
                    // suffix keeps the product in long.
                    mgrAlarm[i].setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(),
                            30L * 24 * 60 * 60 * 1000, pendingIntent);
                }


            }
        }

    }
}
