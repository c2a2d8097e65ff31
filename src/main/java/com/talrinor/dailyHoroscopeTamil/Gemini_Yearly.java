/*
 * Shows the yearly Gemini horoscope, scraped from a page whose address is a string resource, with
 * a banner ad and a wave-style spinner. onCreate starts GetData, which downloads the page on a
 * background thread and collects each content card into a builder. On the main thread,
 * onPostExecute puts that text into the horoscope view and hides the spinner. Unlike the daily,
 * weekly and monthly screens, no duration heading is shown.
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

public class Gemini_Yearly extends AppCompatActivity {
    WebView wv;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gemini_yearly);

        // progressBar is assigned after this call, which is fine because onPostExecute waits on
        // the main thread until onCreate returns. Every re-creation of the activity fetches the
        // page again.
        new GetData().execute();
        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The spinner keeps animating with the Wave drawable until onPostExecute hides it.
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
        // Each case maps one item of menu_all to an action; unmatched ids skip the switch, and the
        // event is still reported as handled by returning true.
        switch (item.getItemId()) {

            case R.id.check_update:

                Intent updateIntent = new Intent(Intent.ACTION_VIEW);
                updateIntent.setData(Uri.parse(getString(R.string.app_url)));
                Toast.makeText(this, "You've Selecting Update App !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(updateIntent, "Choose Play Store"));
                break;

            // Opens the same app_url resource as check_update, with no toast.
            case R.id.rating_dialog:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.app_url)));
                startActivity(Intent.createChooser(i, "Choose Play Store"));
                break;

            case R.id.share_app:
                String message = getResources().getString(R.string.app_sharing_message);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Message and URL are joined without a separator.
                shareIntent.putExtra(Intent.EXTRA_TEXT, message + getString(R.string.app_sharing_url));
                shareIntent.setType("text/plain");
                Toast.makeText(this, "Share app with..", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(shareIntent, "Share App Using.."));
                break;

            case R.id.exit:
                finishAffinity();
                break;

            case R.id.more_free_apps:
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW);
                moreAppsIntent.setData(Uri.parse(getString(R.string.app_store_url)));
                Toast.makeText(this, "Find More Free Apps !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(moreAppsIntent, "Choose Play Store"));
                break;

            case R.id.about_us:
                A_AboutUs.aboutUs(this); // Call to custom AboutUs
                break;
            case R.id.privacy_policy:
                Intent privacyPolicyIntent = new Intent(this, A_PrivacyPolicy.class);
                startActivity(privacyPolicyIntent);
        }
        return true;
    }

    /**
     * The result travels through sb_horoscope rather than the return value, which is always null;
     * execute() is called with no URLs.
     */
    private class GetData extends AsyncTask<String, String, String> {

        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... urls) {
            try {
                // After an IOException the view shows horoscope_load_failed and the spinner is
                // still hidden.
                Document document = Jsoup.connect(getString(R.string.gemini_yearly_horoscope_url)).get();
                // Each div.card-view-content is added after its own newline, so cards "A" and "B"
                // yield "\nA\nB". No matching cards leaves the view empty.
                Elements horoscope = document.select("div.card-view-content");
                for (Element element : horoscope) {
                    sb_horoscope.append("\n" + element.text());
                }

            } catch (IOException e) {
                // Jsoup raises a non-success HTTP status as an IOException subclass, so a bad
                // response lands here as well as a network failure.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String strings) {
            super.onPostExecute(strings);
            TextView horoscope_tv = findViewById(R.id.horoscope);

            horoscope_tv.setText(sb_horoscope.toString());
            // INVISIBLE keeps the spinner's layout space, unlike GONE.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

}
