/*
 * Checks the launcher: the package's launch intent resolves to MainActivity, its list holds
 * exactly the names from HoroscopeScreensTest.screenNames(), and a tap on each row starts the
 * class named by the package plus the row text.
 */
package com.talrinor.dailyHoroscopeTamil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherListsTheScreensAndATapOpensIt() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // MainActivity sets the ListView as its content view, so it is the only child of content.
        ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            entries.add((String) list.getAdapter().getItem(i));
        }
        List<String> expected = HoroscopeScreensTest.screenNames();
        // Both lists are sorted in natural order, so only the set of names is compared and the row
        // order is not.
        expected.sort(null);
        entries.sort(null);
        assertEquals(expected, entries);

        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each click is followed at once by getNextStartedActivity, which takes that intent
            // off the queue, so opened always belongs to row i.
            shadowOf(list).performItemClick(i);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(MainActivity.class.getPackage().getName() + "." + list.getAdapter().getItem(i),
                    opened.getComponent().getClassName());
        }
    }
}
