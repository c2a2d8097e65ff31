/*
 * Shows the weekly Sagittarius horoscope by scraping a period heading and the horoscope text from
 * a web page into two TextViews. onCreate launches GetData, then loads a banner ad and gives the
 * spinner a Wave animation. GetData downloads and parses the page on a worker thread into two
 * StringBuilders, and onPostExecute, on the main thread, sets the duration and horoscope views and
 * hides the spinner. Menu items cover rating, more apps, update, share, privacy policy, about and
 * exit.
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
import org.jsoup.select.Elements;

public class Sagittarius_Weekly extends AppCompatActivity {
    WebView wv;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sagittarius_weekly);

        // progressBar is only assigned below, which is fine because onPostExecute is posted to the
        // main thread and so runs after onCreate returns.
        new GetData().execute();

        // Initialize ads
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // SpinKit
        progressBar = findViewById(R.id.SpinKit);
        Wave wave = new Wave();
        // The bar animates until onPostExecute sets it INVISIBLE; no other code here hides it.
        progressBar.setIndeterminateDrawable(wave);
    }

    /**
     * doInBackground writes the two StringBuilder fields and onPostExecute reads them; the String
     * result is null and not used. A GetData instance can be executed only once.
     */
    private class GetData extends AsyncTask<String, String, String> {
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... params) {
            // A failed fetch ends in IOException. onPostExecute then shows horoscope_load_failed
            // and still hides the spinner.
            try {
                //Connect to the website
                Document document = Jsoup.connect(getString(R.string.sagittarius_weekly_horoscope_url)).get();

                // Heading with the period, then the horoscope text
                Elements ele_duration = document.select("h2.text-center");
                // Elements.text() joins the text of all matched headings with a space, so "X" and
                // "Y" give "X Y"; with no match the heading is empty.
                sb_duration.append(ele_duration.text());

                // All three classes must be on the same div for it to match; a div with only some
                // of them is skipped.
                Elements ele_horoscope = document.select("div.ui-padding-all.ui-large-content.text-justify");
                // Matched divs become one paragraph separated by single spaces, so "A" and "B"
                // give "A B"; no match leaves it empty.
                sb_horoscope.append(ele_horoscope.text());

            } catch (IOException e){
                // The fetch is the only call that can throw, and it fails before anything is
                // appended, so the duration view ends up empty and the horoscope view shows only
                // this message.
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
        // menu_all holds the item ids handled by the switch in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_all,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Each case breaks and true is returned for every item, including ids not listed, so the
        // superclass is not called.
        switch (item.getItemId()) {
            case R.id.rating_dialog:
                Intent intentRating = new Intent(Intent.ACTION_VIEW);
                // Rating and check update both open app_url in a chooser; check update shows a
                // toast first.
                intentRating.setData(Uri.parse(getString(R.string.app_url)));
                startActivity(Intent.createChooser(intentRating, "Choose Play Store"));
                break;

            case R.id.more_free_apps:
                Intent intentMoreApps = new Intent(Intent.ACTION_VIEW);
                // More free apps points at app_store_url rather than app_url.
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
                // Message and URL are concatenated with nothing in between, so any spacing must be
                // inside the resources.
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
                // Gives A_AboutUs.aboutUs this activity as its context.
                A_AboutUs.aboutUs(Sagittarius_Weekly.this);
                break;

            case R.id.exit:
                // finishAffinity ends this activity and all activities below it in the task with
                // the same affinity.
                finishAffinity();
                break;
        }
        return true;
    }
}
