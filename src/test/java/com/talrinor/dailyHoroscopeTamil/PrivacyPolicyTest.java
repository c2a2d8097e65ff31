/*
 * Follows the privacy-policy menu item from Aries_Daily, builds A_PrivacyPolicy from the captured
 * intent, and checks that its text shows the privacy_policy_text string.
 */
package com.talrinor.dailyHoroscopeTamil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void menuOpensThePolicyScreenWhichShowsThePolicy() {
        // The executor is paused and never run, so the fetch that Aries_Daily starts in setup()
        // stays queued and no server is needed.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        Activity screen = Robolectric.buildActivity(Aries_Daily.class).setup().get();
        shadowOf(screen).clickMenuItem(R.id.privacy_policy);
        Intent opened = shadowOf(screen).getNextStartedActivity();

        Activity policy = Robolectric.buildActivity(A_PrivacyPolicy.class, opened).setup().get();
        ViewGroup content = policy.findViewById(android.R.id.content);
        // This assumes the layout root is a ViewGroup whose first child is the TextView; a
        // different layout breaks these casts.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy_text), text.getText().toString());
    }
}
