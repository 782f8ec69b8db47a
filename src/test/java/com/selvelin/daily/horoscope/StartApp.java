/*
 * Drives a real app start inside Robolectric: it resolves the launcher activity from the manifest,
 * runs it and reads which activity it started. Other tests reuse launch to check the first screen.
 * The test here also builds that screen and prints every non-empty text in its view tree, depth
 * first.
 */
package com.selvelin.daily.horoscope;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as a phone's launcher does, follows the screen that the
 * start opens and prints the texts that it shows: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the manifest's launcher activity and returns the intent of the screen that it opens. */
    public static Intent launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolving through the package manager finds whichever activity the manifest marks as
        // launcher, so the test follows manifest changes.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        Robolectric.buildActivity(activity(launcher.activityInfo.name), main).setup();
        // The launcher starts its next screen and finishes; the shadow records that intent instead
        // of opening it.
        return shadowOf(app).getNextStartedActivity();
    }

    private static Class<? extends Activity> activity(String name) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        return Class.forName(name).asSubclass(Activity.class);
    }

    @Test
    public void start() throws Exception {
        Intent next = launch();
        // Building from the recorded intent keeps its extras, such as pos.
        Activity screen = Robolectric.buildActivity(activity(next.getComponent().getClassName()), next)
                .setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // TextViews with no text are skipped.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Recursing in child order gives a depth-first listing that follows the layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
