/*
 * Handles the notification broadcast: it turns the saved hour, minute and format flags into a
 * 24-hour time, has ScheduleAlarm set the alarm again for that time, then posts the notification.
 * The notification is posted only when one of the daily, weekly or monthly options is on, and all
 * three branches make the same call.
 */
package com.selvelin.daily.horoscope.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvelin.daily.horoscope.Constants.Constants;
import com.selvelin.daily.horoscope.myhoroscope.PreferenceData;

public class AlarmReciever extends BroadcastReceiver {

    int user_hours, user_minutes;
    int user_format;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // contains rather than equals, so any action string that includes the constant is handled.
        if (action.contains(Constants.Action_Show_Notification)) {

            // The stored flag is one below the hour used, so flag 6 gives hour 7.
            user_hours =  PreferenceData.getHoursFlag(context)+1;
            user_minutes = PreferenceData.getMinutesFlag(context);
            user_format = PreferenceData.getFormatFlag(context);

            // Format 0 keeps the hour after mapping 12 to 0, so a stored 12 o'clock becomes hour
            // 0.
            if( user_format == 0)
            {

                if(user_hours == 12)
                {
                    user_hours=0;
                }
                int[] hour = {user_hours};

                int[] mint = {user_minutes};


                ScheduleAlarm.ArrayAlarmTest(hour, mint, context);

                if(PreferenceData.getDailyNotifications(context))
                {
                    Notify.pushNotification(context);


                }

                else if(PreferenceData.getWeeklyNotifications(context))
                {
                    Notify.pushNotification(context);

                }
                else if(PreferenceData.getMonthlyNotifications(context))
                {
                    Notify.pushNotification(context);

                }


            }

            else
            {
                if(user_hours == 12)
                {
                    user_hours=0;
                }
                // Any other format adds 12 after the same mapping: 7 becomes 19, and 12 becomes 0
                // then 12.
                user_hours = user_hours + 12;
                int[] hour = {user_hours};

                int[] mint = {user_minutes};


                ScheduleAlarm.ArrayAlarmTest(hour, mint, context);

                if(PreferenceData.getDailyNotifications(context))
                {
                    Notify.pushNotification(context);


                }

                else if(PreferenceData.getWeeklyNotifications(context))
                {
                    Notify.pushNotification(context);

                }
                else if(PreferenceData.getMonthlyNotifications(context))
                {
                    Notify.pushNotification(context);

                }
            }
        }



    }

}
