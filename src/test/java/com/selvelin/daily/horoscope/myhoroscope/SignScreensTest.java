/*
 * Tests the sign screens: choosing a birthday on SetBirthday and on the sign pager, the
 * characteristics screen, and that both screens' setName maps every sign's boundary dates
 * correctly. Dates are picked through the real DatePickerDialog. Results are checked in views,
 * toasts, stored preferences and started intents.
 */
package com.selvelin.daily.horoscope.myhoroscope;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvelin.daily.horoscope.R;
import com.selvelin.daily.horoscope.Utility.utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SignScreensTest {

    /**
     * Robolectric gives each test a fresh application, so preferences start empty.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the dialog through the screen's button, sets the date and presses OK; idling after
     * each click runs the dialog's posted work. Month is zero-based, as in Calendar.
     */
    private static void pickDate(Activity screen, int button, int year, int month, int day) {
        screen.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Builds the pager screen opened on sign pos, taking it through create, start and resume.
     */
    private static MainActivity signPages(int pos) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pos", pos);
        return Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    /** The shown page of the pager, the one whose name is the sign's. */
    static View page(MainActivity screen, int pos) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.name).equals(utility.sign_names[pos])) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page for " + pos);
    }

    @Test
    public void setBirthdayShowsSavesAndOpensThePickedSign() {
        SetBirthday screen = Robolectric.buildActivity(SetBirthday.class).setup().get();
        // July 25 falls in Jul 23 - Aug 22, so the sign is Leo, index 4.
        pickDate(screen, R.id.btnChangeDate, 1990, Calendar.JULY, 25);

        assertEquals(R.drawable.leo, shadowOf(((ImageView) screen.findViewById(R.id.sign)).getDrawable()).getCreatedFromResId());
        assertEquals("Leo", text(screen.getWindow().getDecorView(), R.id.name));
        assertEquals("Jul 23 - Aug 22", text(screen.getWindow().getDecorView(), R.id.duration));
        DatePicker inline = (DatePicker) screen.findViewById(R.id.dpResult);
        assertEquals(25, inline.getDayOfMonth());
        assertEquals(Calendar.JULY, inline.getMonth());
        // The stored birthday is the sign index, not the date.
        assertEquals(4, PreferenceData.getBirthday(app));
        assertEquals("Your Star is Leo", ShadowToast.getTextOfLatestToast());

        // Done is expected to start MainActivity on the same sign and to set the position flag
        // that Launcher checks.
        screen.findViewById(R.id.done).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("pos", -1));
        assertEquals(true, PreferenceData.getPositionFlag(app));
    }

    @Test
    public void signPagesOpenOnPosAndFollowTheBirthdayDialog() {
        // Opened on Cancer, index 3.
        MainActivity screen = signPages(3);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        assertEquals(3, pager.getCurrentItem());

        // January 25 lies in Jan 20 - Feb 18, so the pager moves to Aquarius, index 10.
        pickDate(screen, R.id.birth, 2000, Calendar.JANUARY, 25);
        assertEquals(10, pager.getCurrentItem());
        assertEquals(10, PreferenceData.getBirthday(app));
        assertEquals("Your Star is Aquarius", ShadowToast.getTextOfLatestToast());

        // The page found for sign 10 sends its index as pos.
        page(screen, 10).findViewById(R.id.characteristics).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SignCharacteristics.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getIntExtra("pos", -1));
    }

    @Test
    public void signCharacteristicsShowTheGivenSign() {
        // Index 7 is Scorpio; each text is expected to come from utility at that index.
        Intent i = new Intent(app, SignCharacteristics.class).putExtra("pos", 7);
        View screen = Robolectric.buildActivity(SignCharacteristics.class, i).setup().get()
                .getWindow().getDecorView();
        assertEquals("Scorpio", text(screen, R.id.name));
        assertEquals("Oct 23 - Nov 21", text(screen, R.id.duration));
        assertEquals(utility.strength_keywords[7], text(screen, R.id.strength_keywords));
        assertEquals(utility.weakness_keywords[7], text(screen, R.id.weakness_keywords));
        assertEquals(utility.friendship[7], text(screen, R.id.friendship));
        assertEquals(utility.business[7], text(screen, R.id.business));
        assertEquals(utility.attraction[7], text(screen, R.id.attraction));
        // Headings are matched exactly, spacing included.
        assertEquals("Strength Keywords:", text(screen, R.id.strength_heading));
        assertEquals("Scorpio  and Friendship: ", text(screen, R.id.friendship_heading));
        assertEquals("\nHow to Attract Scorpio :", text(screen, R.id.attraction_heading));
    }

    /** Both screens map each sign's first and last day, as its dates read, to that sign. */
    @Test
    public void setNameCoversEverySignFromFirstToLastDay() throws Exception {
        // The pattern has no year, so parsed dates fall in 1970, a non-leap year; only the month
        // and day are used.
        SimpleDateFormat format = new SimpleDateFormat("MMM d", Locale.ENGLISH);
        // Built without setup: setName is called directly on the month and day fields, with no
        // screen shown.
        MainActivity pages = Robolectric.buildActivity(MainActivity.class).get();
        SetBirthday birthday = Robolectric.buildActivity(SetBirthday.class).get();
        Calendar date = Calendar.getInstance();
        for (int sign = 0; sign < 12; sign++) {
            // Splitting on " - " yields both end dates; for Capricorn these are Dec 23 and Jan 19,
            // on either side of the year end.
            for (String end : utility.duration[sign].split(" - ")) {
                date.setTime(format.parse(end));
                pages.month = birthday.month = date.get(Calendar.MONTH);
                pages.day = birthday.day = date.get(Calendar.DAY_OF_MONTH);
                pages.setName();
                birthday.setName();
                // The date text serves as the assertion message, so a failure names the date.
                assertEquals(end, sign, pages.position);
                assertEquals(end, sign, birthday.position);
            }
        }
    }
}
