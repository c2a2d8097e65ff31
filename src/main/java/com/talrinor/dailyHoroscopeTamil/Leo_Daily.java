/*
 * Shows the daily Leo horoscope, scraped from a page whose address is a string resource, under a
 * banner ad and a wave-style spinner. onCreate launches GetData, which downloads and parses the
 * page off the main thread into a duration builder and a horoscope builder. Its onPostExecute
 * writes both into their text views and hides the spinner. The options menu opens store pages, a
 * share sheet, the about dialog or the privacy page, or finishes the activities.
 */
package com.talrinor.dailyHoroscopeTamil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Wave;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Leo_Daily extends AppCompatActivity {

    WebView wv;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leo_daily);
        // The task is launched before progressBar is set below; onPostExecute is posted to the
        // main thread, so it cannot run until onCreate has returned. Each creation of the
        // activity, such as after rotation, starts another download.
        new GetData().execute();
        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Visible until onPostExecute hides it; the Wave drawable replaces the stock indeterminate
        // animation.
        progressBar = findViewById(R.id.SpinKit);
        Wave wave = new Wave();
        progressBar.setIndeterminateDrawable(wave);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_all, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // One case per item of menu_all; ids outside these cases skip the switch, and the method
        // still returns true.
        switch (item.getItemId()) {

            case R.id.check_update:

                Intent updateIntent = new Intent(Intent.ACTION_VIEW);
                updateIntent.setData(Uri.parse(getString(R.string.app_url)));
                Toast.makeText(this, "You've Selecting Update App !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(updateIntent, "Choose Play Store"));
                break;

            // Uses the same app_url resource as check_update, without the toast.
            case R.id.rating_dialog:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.app_url)));
                startActivity(Intent.createChooser(i, "Choose Play Store"));
                break;

            case R.id.share_app:
                String message = getResources().getString(R.string.app_sharing_message);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The message and URL are concatenated with no separator, so spacing depends on
                // the message resource.
                shareIntent.putExtra(Intent.EXTRA_TEXT, message + getString(R.string.app_sharing_url));
                shareIntent.setType("text/plain");
                Toast.makeText(this, "Share app with..", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(shareIntent, "Share App Using.."));
                break;

            case R.id.exit:
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity.
                finishAffinity();
                break;

            case R.id.more_free_apps:
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW);
                moreAppsIntent.setData(Uri.parse(getString(R.string.app_store_url)));
                Toast.makeText(this, "Find More Free Apps !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(moreAppsIntent, "Choose Play Store"));
                break;

            case R.id.about_us:
                A_AboutUs.aboutUs(this);
                break;

            case R.id.privacy_policy:
                Intent privacyPolicyIntent = new Intent(this, A_PrivacyPolicy.class);
                startActivity(privacyPolicyIntent);
        }
        return true;
    }

    /**
     * Returns null and passes its text through the two builder fields. execute() is called without
     * URLs, so the parameter array is empty.
     */
    private class GetData extends AsyncTask<String, String, String> {

        /**
         * Filled only in doInBackground and read only in onPostExecute, which AsyncTask runs after
         * doInBackground completes.
         */
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... urls) {
            try {
                // After an IOException the horoscope view shows horoscope_load_failed and the
                // spinner is still hidden.
                Document document = Jsoup.connect(getString(R.string.leo_daily_horoscope_url)).get();

                // Elements.text() joins every matched heading with single spaces; no match leaves
                // the duration view blank.
                Elements horoscope_duration = document.select("div.ui-large-hdg");
                sb_duration.append(horoscope_duration.text());

                // Each ui-large-content element is prefixed with a newline, so the result begins
                // with a line break: "A" and "B" give "\nA\nB".
                Elements horoscope = document.getElementsByClass("ui-large-content");
                for (Element element : horoscope) {
                    sb_horoscope.append("\n" + element.text());
                }

            } catch (IOException e) {
                // The exception comes from the fetch, before any selection, so sb_duration stays
                // empty. A non-success HTTP status also ends up here, because Jsoup throws it as
                // an IOException subclass.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String strings) {
            super.onPostExecute(strings);
            TextView duration_tv = findViewById(R.id.duration);
            TextView horoscope_tv = findViewById(R.id.horoscope);

            duration_tv.setText(sb_duration.toString());
            horoscope_tv.setText(sb_horoscope.toString());
            // INVISIBLE hides the spinner while keeping its layout space, unlike GONE.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

}
