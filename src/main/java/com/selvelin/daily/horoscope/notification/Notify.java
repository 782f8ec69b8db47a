/*
 * Posts one notification that opens MainActivity with the saved birthday position passed in the
 * "pos" extra.
 */
package com.selvelin.daily.horoscope.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.selvelin.daily.horoscope.R;
import com.selvelin.daily.horoscope.myhoroscope.MainActivity;
import com.selvelin.daily.horoscope.myhoroscope.PreferenceData;

public class Notify {

    public static void pushNotification(Context ctx) {

        NotificationManager



                notificationManager = (NotificationManager) ctx
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(ctx);

        // Define the notification settings
        builder.setSmallIcon(R.mipmap.ic_launcher);

        // Set the Notification Title
        builder.setContentTitle("Horoscope Everyday");

        // Set the text in the notification
        builder.setContentText("Find Today's Horoscope");


        Intent intent = new Intent(ctx, MainActivity.class);
        int position = PreferenceData.getBirthday(ctx);
        intent.putExtra("pos" , position);
        // The position as request code keeps PendingIntents for different positions distinct, and
        // flags 0 reuses a matching one as is.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, position , intent,0);

        builder.setContentIntent(pendingIntent);
        Notification notification = builder.getNotification();
        // The fixed id 0 makes each new notification replace the last one instead of stacking.
        notificationManager.notify(0, notification);


    }



}
