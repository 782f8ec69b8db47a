/*
 * Tests that each horoscope tab shows the server's reply, that going offline or getting bad
 * replies leaves the views alone, and that leaving mid-load closes the dialog. One server process
 * is started for the whole class, on the port of the horoscope.server property that utility builds
 * its URLs from. Some tests instead point one URL entry at an in-process HttpServer and restore it
 * in finally, because utility's arrays are static and shared by every test.
 */
package com.selvelin.daily.horoscope.myhoroscope;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.selvelin.daily.horoscope.R;
import com.selvelin.daily.horoscope.Utility.utility;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;

/** Runs the horoscope screen against stubs/HoroscopeServer.java, started where the setting points. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {

    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // getPort is -1 if the property has no explicit port, so the property must carry one.
        int port = URI.create(System.getProperty("horoscope.server")).getPort();
        // Runs the server source file with the same JVM as the tests; merging stderr into stdout
        // lets the readLine below see any startup message.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/HoroscopeServer.java", String.valueOf(port)).redirectErrorStream(true).start();
        // The server prints its address once it listens.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /** Opens the horoscope screen from the sign's page, as the app does, on the given tab. */
    private static ActivityController<Horoscope> start(int sign, int tab) {
        // The intent's pos opens the pager on the sign, so its page exists when page looks for it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pos", sign);
        MainActivity pages = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        // Clicking stores the sign and starts Horoscope; the started intent is read back and used
        // to build that screen.
        SignScreensTest.page(pages, sign).findViewById(R.id.horoscope).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<Horoscope> screen = Robolectric.buildActivity(Horoscope.class, next).setup();
        ((ViewPager) screen.get().findViewById(R.id.viewPager)).setCurrentItem(tab);
        return screen;
    }

    /** Opens the screen as start does and waits until it has loaded. */
    private static Activity open(int sign, int tab) throws InterruptedException {
        Activity screen = start(sign, tab).get();
        // AsyncTask works on a real thread: wait until every progress dialog is closed.
        for (int wait = 0; wait < 500; wait++) {
            // Idling the main looper runs whatever the background task posted back, such as
            // delivering the result and closing the dialog.
            shadowOf(getMainLooper()).idle();
            boolean loading = false;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                loading |= dialog.isShowing();
            }
            if (!loading) {
                return screen;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("still loading");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void showsReply(int sign, int tab, String url, String key, String label,
                                   int dateId, int textId) throws Exception {
        Activity screen = open(sign, tab);
        // Fetches the same URL directly; the \A delimiter makes Scanner return the whole body as
        // one token.
        JSONObject reply = new JSONObject(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next());
        String horoscope = reply.getString("horoscope");
        // Checks that the reply really contains the strings being replaced, so the next assertions
        // actually test the replacement.
        assertTrue(horoscope.contains("Ganesha") && horoscope.contains("%"));
        assertEquals(label + reply.getString(key), text(screen, dateId));
        // The screen is expected to show the horoscope with Ganesha replaced by God and every %
        // removed.
        assertEquals(horoscope.replace("Ganesha", "God").replace("%", ""), text(screen, textId));
    }

    @Test
    public void weeklyShowsTheServersReply() throws Exception {
        // Sign 0 on tab 0 reads weekly_urls[0]; the three tests use different signs so that the
        // stored position is exercised.
        showsReply(0, 0, utility.weekly_urls[0], "week", "Week: ", R.id.week_date, R.id.weekly_text);
    }

    @Test
    public void monthlyShowsTheServersReply() throws Exception {
        showsReply(2, 1, utility.monthly_urls[2], "month", "Month: ", R.id.month, R.id.monthly_text);
    }

    @Test
    public void yearlyShowsTheServersReply() throws Exception {
        showsReply(1, 2, utility.yearly_urls[1], "year", "Year: ", R.id.year, R.id.yearly_text);
    }

    @Test
    public void offlineOnlyToasts() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Network type 0 is mobile. With it disconnected, the screen is expected to toast, open no
        // dialog and keep the bare label.
        shadowOf(cm.getNetworkInfo(0)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        Activity screen = open(0, 0);
        assertEquals("Internet Connection is required to update", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Week:", text(screen, R.id.week_date));
    }

    @Test
    public void wifiOnlyDeviceLoadsEveryPage() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Type 1 is Wi-Fi. Here only Wi-Fi is connected and the mobile info is removed entirely,
        // so getNetworkInfo(0) returns null.
        shadowOf(cm.getNetworkInfo(1)).setConnectionStatus(NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(0, null);
        showsReply(1, 2, utility.yearly_urls[1], "year", "Year: ", R.id.year, R.id.yearly_text);
    }

    @Test
    public void leavingWhileLoadingClosesTheDialog() throws Exception {
        // Holds back the slow server's reply until the screen has been torn down.
        CountDownLatch left = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        slow.createContext("/", exchange -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                // The handler may only throw IOException, so the interrupt is wrapped in one.
                throw new IOException(e);
            }
            byte[] body = "{\"week\":\"late\",\"horoscope\":\"\",\"sunsign\":\"\"}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        slow.start();
        String weekly = utility.weekly_urls[0];
        // Redirects only sign 0's weekly URL to the slow server; the finally block puts it back.
        utility.weekly_urls[0] = "http://localhost:" + slow.getAddress().getPort() + "/";
        try {
            ActivityController<Horoscope> screen = start(0, 0);
            TextView week = screen.get().findViewById(R.id.week_date);
            // Destroying the screen before the reply arrives is the case under test: no dialog may
            // stay showing.
            screen.pause().stop().destroy();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(dialog.isShowing());
            }
            // The late reply still reaches the old views without harm.
            left.countDown();
            // Waits, up to about ten seconds, for the late reply to replace the bare label.
            for (int wait = 0; wait < 500 && week.getText().toString().equals("Week:"); wait++) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
            }
            assertEquals("Week: late", week.getText().toString());
        } finally {
            // Counting down again releases the handler if an assertion failed first; on a latch
            // already at zero it does nothing.
            left.countDown();
            utility.weekly_urls[0] = weekly;
            slow.stop(0);
        }
    }

    @Test
    public void badRepliesLeaveTheViewsAsTheyWere() throws Exception {
        HttpServer bad = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        bad.createContext("/", exchange -> {
            // Path /nosign gets JSON without the sunsign key that the slow reply carries; every
            // other path gets HTML.
            byte[] body = (exchange.getRequestURI().getPath().equals("/nosign")
                    ? "{\"month\":\"May\",\"horoscope\":\"Ganesha\"}" : "<html>busy</html>").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bad.start();
        String base = "http://localhost:" + bad.getAddress().getPort();
        String weekly = utility.weekly_urls[0], monthly = utility.monthly_urls[0];
        utility.weekly_urls[0] = base + "/notjson";
        utility.monthly_urls[0] = base + "/nosign";
        try {
            // Opening tab 0 also loads the monthly tab, because ViewPager keeps one page on each
            // side of the current one by default.
            Activity screen = open(0, 0);
            // Both labels stay bare, the monthly text stays empty and no dialog is left showing.
            assertEquals("Week:", text(screen, R.id.week_date));
            assertEquals("Month:", text(screen, R.id.month));
            assertEquals("", text(screen, R.id.monthly_text));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            utility.weekly_urls[0] = weekly;
            utility.monthly_urls[0] = monthly;
            bad.stop(0);
        }
    }
}
