/*
 * Shows the daily Sagittarius horoscope by scraping a date heading and the horoscope text from a
 * web page into two TextViews. onCreate starts GetData, then loads a banner ad and puts a Wave
 * animation on the spinner. GetData fetches and parses the page off the main thread into two
 * StringBuilders, and onPostExecute copies them into the duration and horoscope views and hides
 * the spinner. The options menu handles rating, more apps, update, share, privacy policy, about
 * and exit.
 */
package com.talrinor.dailyHoroscopeTamil;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Wave;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Sagittarius_Daily extends AppCompatActivity {
    WebView wv;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sagittarius_daily);

        // progressBar is assigned after this call, which is fine because onPostExecute is run on
        // the main thread only after onCreate finishes.
        new GetData().execute();

        // Initialize ads
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // SpinKit
        progressBar = findViewById(R.id.SpinKit);
        Wave wave = new Wave();
        // The Wave drawable animates until onPostExecute makes the bar INVISIBLE.
        progressBar.setIndeterminateDrawable(wave);
    }

    /**
     * sb_duration and sb_horoscope are written in doInBackground and read in onPostExecute; the
     * String result is null and carries nothing. A task instance runs only once.
     */
    private class GetData extends AsyncTask<String, String, String> {
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... params) {
            // On IOException the horoscope view gets horoscope_load_failed, and the spinner is
            // hidden anyway.
            try {
                //Connect to the website
                Document document = Jsoup.connect(getString(R.string.sagittarius_daily_horoscope_url)).get();

                // Heading with the date, then the horoscope text
                Elements ele_duration = document.select("div.ui-large-hdg");
                // Elements.text() joins the text of every matched heading with a single space, so
                // headings "X" and "Y" give "X Y"; no match gives an empty heading.
                sb_duration.append(ele_duration.text());

                // getElementsByClass matches the class on any tag, while the heading selector
                // above only matches div elements.
                Elements ele_horoscope = document.getElementsByClass("ui-large-content");
                for (Element ele : ele_horoscope) {
                    // Each block is appended after a newline, so two blocks "A" and "B" give
                    // "\nA\nB", starting with a line break.
                    sb_horoscope.append("\n" + ele.text());
                }

            } catch (IOException e){
                // The exception can only come from the fetch, before either builder is written, so
                // the duration view is set to empty text while the horoscope view shows this
                // message.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            ((TextView) findViewById(R.id.duration)).setText(sb_duration.toString());
            ((TextView) findViewById(R.id.horoscope)).setText(sb_horoscope.toString());
            // Hide the spinner once loading is done
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    // Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_all, whose item ids are the cases in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_all,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Every case breaks out and true is returned for any item, matched or not, so the
        // superclass is not asked to handle it.
        switch (item.getItemId()) {
            case R.id.rating_dialog:
                Intent intentRating = new Intent(Intent.ACTION_VIEW);
                // Rating and check update both open app_url in a chooser; the only difference is
                // the toast before check update.
                intentRating.setData(Uri.parse(getString(R.string.app_url)));
                startActivity(Intent.createChooser(intentRating, "Choose Play Store"));
                break;

            case R.id.more_free_apps:
                Intent intentMoreApps = new Intent(Intent.ACTION_VIEW);
                // More free apps uses app_store_url, not app_url.
                intentMoreApps.setData(Uri.parse(getString(R.string.app_store_url)));
                Toast.makeText(this, "Find More Free Apps !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(intentMoreApps, "Choose Play Store"));
                break;

            case R.id.check_update:
                Intent intentUpdate = new Intent(Intent.ACTION_VIEW);
                intentUpdate.setData(Uri.parse(getString(R.string.app_url)));
                Toast.makeText(this, "You've Selecting Update App !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(intentUpdate, "Choose Play Store"));
                break;

            case R.id.share_app:
                String appSharingMessage = this.getResources().getString(R.string.app_sharing_message);
                Intent intentShare = new Intent();
                intentShare.setAction(Intent.ACTION_SEND);
                // Message and URL are concatenated directly, so the separator between them has to
                // be part of the resources.
                intentShare.putExtra(Intent.EXTRA_TEXT, appSharingMessage + getString(R.string.app_sharing_url));
                intentShare.setType("text/plain");
                Toast.makeText(this, "Share app with..", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(intentShare, "Share App Using.."));
                break;

            case R.id.privacy_policy:
                Intent intentA_PrivacyPolicy = new Intent(this, A_PrivacyPolicy.class);
                startActivity(intentA_PrivacyPolicy);
                break;

            case R.id.about_us:
                // Hands this activity to A_AboutUs.aboutUs as its context.
                A_AboutUs.aboutUs(Sagittarius_Daily.this);
                break;

            case R.id.exit:
                // finishAffinity finishes this activity and all activities beneath it in the same
                // task with the same affinity.
                finishAffinity();
                break;
        }
        return true;
    }
}
