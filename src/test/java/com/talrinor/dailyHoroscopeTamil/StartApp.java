/*
 * Runs the app from its launch intent: prints every launcher row, taps the row whose text equals
 * the open property, and builds the started screen from the captured intent. No executor override
 * is set here, so the screen's fetch is left to run while the loop below polls the spinner. It
 * then prints the duration, when the screen has one, and the horoscope text.
 */
package com.talrinor.dailyHoroscopeTamil;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not one of the tests: starts the app under Robolectric from its
 * launcher, prints the list, taps the entry that -Dopen names, waits for that screen's fetch from
 * the stand-in site and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // The value must match a row's text exactly, for example -Dopen=Leo_Weekly; it defaults to
        // Aries_Daily.
        String open = System.getProperty("open", "Aries_Daily");
        int tapped = -1;
        System.out.println("Screens:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("  " + list.getAdapter().getItem(i));
            if (list.getAdapter().getItem(i).equals(open)) {
                tapped = i;
            }
        }
        // An unknown name throws after the whole list has printed and before any tap.
        if (tapped < 0) {
            throw new IllegalArgumentException("No entry named " + open);
        }
        shadowOf(list).performItemClick(tapped);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The class comes from the intent's component, and asSubclass throws ClassCastException if
        // it is not an Activity.
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();

        View spinner = screen.findViewById(R.id.SpinKit);
        // Polls every 50 ms for up to 15 s, idling the main looper each time so posted results
        // reach the views. If the spinner is still visible at the deadline, whatever is shown then
        // is printed.
        long deadline = System.currentTimeMillis() + 15000;
        while (spinner.getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        System.out.println("Opened " + open + ":");
        TextView duration = screen.findViewById(R.id.duration);
        // Yearly screens have no duration view, so findViewById returns null there.
        if (duration != null) {
            System.out.println("duration: " + duration.getText());
        }
        System.out.println("horoscope: " + ((TextView) screen.findViewById(R.id.horoscope)).getText());
    }
}
