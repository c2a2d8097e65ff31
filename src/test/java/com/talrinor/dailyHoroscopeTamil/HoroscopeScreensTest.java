/*
 * A parameterized Robolectric test that runs once for each name from screens() and builds that
 * activity by reflection. AsyncTask work is queued on a paused executor, so the test decides when
 * a fetch runs. startServer serves page() HTML on a local HttpServer, and finishFetch runs the
 * queued work and then drains the main looper so the results reach the views. The server must
 * start before start(), since setup() queues the fetch, and stopServer frees the port after each
 * run for the next parameter.
 */
package com.talrinor.dailyHoroscopeTamil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.ybq.android.spinkit.style.Wave;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Every horoscope screen, run as the app runs it: it fetches its own page from a local server on
 * the port that the URL strings name, shows it, and answers the shared options menu.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class HoroscopeScreensTest {

    static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
            "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    /**
     * SIGNS crossed with PERIODS gives 48 combinations; screenNames() drops one of them.
     */
    static final String[] PERIODS = {"Daily", "Weekly", "Monthly", "Yearly"};

    /** The 47 screens: every sign and period but Aquarius_Daily, which the app doesn't have. */
    static List<String> screenNames() {
        List<String> names = new ArrayList<>();
        for (String sign : SIGNS) {
            for (String period : PERIODS) {
                // The check compares the joined name, so only that one combination is excluded,
                // giving 47 names in sign-then-period order.
                if (!(sign + "_" + period).equals("Aquarius_Daily")) {
                    names.add(sign + "_" + period);
                }
            }
        }
        return names;
    }

    /**
     * Each run is labelled with its screen name, for example "Leo_Weekly".
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        List<Object[]> screens = new ArrayList<>();
        for (String name : screenNames()) {
            screens.add(new Object[] {name});
        }
        return screens;
    }

    private final String name;
    private final String period;
    /**
     * start() installs this executor, so background work waits here until finishFetch() calls
     * runAll(); that is why the spinner can be checked before any page arrives.
     */
    private final PausedExecutorService executor = new PausedExecutorService();
    private HttpServer server;

    public HoroscopeScreensTest(String name) {
        this.name = name;
        // The lower-cased text after the underscore, so "Sagittarius_Yearly" gives "yearly". It
        // picks the expected layout and forms the last part of the request path.
        this.period = name.substring(name.indexOf('_') + 1).toLowerCase();
    }

    @After
    public void stopServer() {
        // menuItemsDoTheirJobs never starts a server, so the field is null there.
        if (server != null) {
            // A zero delay closes the socket at once, so the next parameter can bind the same
            // port.
            server.stop(0);
        }
    }

    /**
     * Serves every page in the shape its period's screen reads, with the path in its text so that
     * a screen that fetched another screen's URL shows it; elements that the screen must skip
     * carry "skip". With missing set, every page answers 404.
     */
    private void startServer(boolean missing) throws Exception {
        // Only the port is taken from this string. Every screen's request must reach this one
        // server, and page() tells the screens apart by request path alone.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.aries_daily_horoscope_url)).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The root context matches every path, so any screen's URL gets an answer.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = page(path).getBytes(StandardCharsets.UTF_8);
            // With missing set, the same body still arrives with a 404 status, and the failure
            // test expects the load-failed message anyway.
            exchange.sendResponseHeaders(missing ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private static String page(String path) {
        String inner;
        // The daily shape: the ui-large-hdg div holds the duration, the h2 is marked skip, and the
        // p and div with ui-large-content make up the horoscope.
        if (path.endsWith("/daily.html")) {
            inner = "<div class='ui-large-hdg'>Date " + path + "</div><h2 class='text-center'>skip</h2>"
                    + "<p class='ui-large-content'>First " + path + "</p>"
                    + "<div class='ui-large-content'>Second</div>";
        } else if (path.endsWith("/yearly.html")) {
            // The yearly shape has no duration; the two card-view-content divs form the horoscope
            // and the ui-large-content div between them is marked skip.
            inner = "<div class='card-view-content'>First " + path + "</div>"
                    + "<div class='ui-large-content'>skip</div><div class='card-view-content'>Second</div>";
        } else {
            // The weekly and monthly shape: the first text-center h2 is the span. The bare h2 and
            // the div with only ui-large-content are skip, and only divs carrying all three
            // classes form the horoscope.
            inner = "<h2 class='text-center'>Span " + path + "</h2><h2>skip</h2>"
                    + "<div class='ui-padding-all ui-large-content text-justify'>First " + path + "</div>"
                    + "<div class='ui-large-content'>skip</div>"
                    + "<div class='ui-padding-all ui-large-content text-justify'>Second</div>";
        }
        return "<html><body>" + inner + "</body></html>";
    }

    @SuppressWarnings("unchecked")
    private Activity start() throws Exception {
        // This must run before buildActivity, because setup() runs onCreate and any AsyncTask
        // started there has to land on the paused executor.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        Class<? extends Activity> screen = (Class<? extends Activity>)
                Class.forName("com.talrinor.dailyHoroscopeTamil." + name);
        return Robolectric.buildActivity(screen).setup().get();
    }

    private void finishFetch() {
        // runAll runs the queued background work on the test thread, where the HTTP request is
        // made. Idling the main looper then runs whatever that work posted back.
        executor.runAll();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsItsOwnPageWithAdAndSpinner() throws Exception {
        startServer(false);
        Activity activity = start();
        ProgressBar spinner = activity.findViewById(R.id.SpinKit);
        assertTrue(spinner.getIndeterminateDrawable() instanceof Wave);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertNotNull("loadAd shows the banner", activity.findViewById(R.id.adView).getBackground());

        finishFetch();

        // For example, "Leo_Monthly" gives "/leo/monthly.html". Each page echoes its path, so a
        // screen that fetched another screen's URL fails here.
        String path = "/" + name.substring(0, name.indexOf('_')).toLowerCase() + "/" + period + ".html";
        switch (period) {
            case "daily":
                assertEquals("Date " + path, text(activity, R.id.duration));
                // Daily and yearly text starts with a newline and puts each block on its own line,
                // while the weekly and monthly case below joins its blocks with one space.
                assertEquals("\nFirst " + path + "\nSecond", text(activity, R.id.horoscope));
                break;
            case "yearly":
                assertNull(activity.findViewById(R.id.duration));
                assertEquals("\nFirst " + path + "\nSecond", text(activity, R.id.horoscope));
                break;
            default:
                assertEquals("Span " + path, text(activity, R.id.duration));
                assertEquals("First " + path + " Second", text(activity, R.id.horoscope));
        }
        assertEquals(View.INVISIBLE, spinner.getVisibility());
    }

    @Test
    public void failedFetchShowsAMessageAndHidesSpinner() throws Exception {
        startServer(true);
        Activity activity = start();
        finishFetch();

        assertEquals(activity.getString(R.string.horoscope_load_failed), text(activity, R.id.horoscope));
        // Yearly screens have no duration view, as the assertNull above shows, so reading it would
        // throw.
        if (!period.equals("yearly")) {
            assertEquals("", text(activity, R.id.duration));
        }
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.SpinKit).getVisibility());
    }

    private Intent chosen(Activity activity, String title) {
        // Each call takes the oldest started intent off the queue, so the clicks below must be
        // checked in the order they are made.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    @Test
    public void menuItemsDoTheirJobs() throws Exception {
        // No server is started and finishFetch is never called, so the queued fetch never runs
        // during the menu checks.
        Activity activity = start();
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(7, menu.size());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.share_app));
        Intent share = chosen(activity, "Share App Using..");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.app_sharing_message) + activity.getString(R.string.app_sharing_url),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Share app with..", ShadowToast.getTextOfLatestToast());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.rating_dialog));
        Intent rate = chosen(activity, "Choose Play Store");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(activity.getString(R.string.app_url), rate.getDataString());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.check_update));
        Intent update = chosen(activity, "Choose Play Store");
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(activity.getString(R.string.app_url), update.getDataString());
        assertEquals("You've Selecting Update App !", ShadowToast.getTextOfLatestToast());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.more_free_apps));
        Intent more = chosen(activity, "Choose Play Store");
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(activity.getString(R.string.app_store_url), more.getDataString());
        assertEquals("Find More Free Apps !", ShadowToast.getTextOfLatestToast());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.about_us));
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals(activity.getString(R.string.about_us_message),
                ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        // The dialog is dismissed before the following clicks.
        about.dismiss();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.privacy_policy));
        // Privacy policy starts its activity directly, without a chooser, so the intent is read
        // as-is.
        assertEquals(A_PrivacyPolicy.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertFalse(activity.isFinishing());
        // Exit is checked last because it finishes the activity.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.exit));
        assertTrue(activity.isFinishing());
    }
}
