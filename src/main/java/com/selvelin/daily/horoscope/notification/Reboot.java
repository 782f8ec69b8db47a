/*
 * On its broadcast, sets the notification alarm for 9:00 from fixed one-element arrays, not the
 * user's saved time.
 */
package com.selvelin.daily.horoscope.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Reboot extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        int[] hour = {9};

        int[] mint = {0};

        ScheduleAlarm.ArrayAlarmTest(hour, mint, context);

    }
}
