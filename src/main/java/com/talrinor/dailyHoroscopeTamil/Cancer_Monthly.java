/*
 * Shows a monthly horoscope scraped from a web page, together with a banner ad and the app's
 * common options menu. onCreate sets the layout, starts GetData, loads an ad and swaps in a Wave
 * spinner. GetData downloads the page in the background, keeps the heading in sb_duration and the
 * body in sb_horoscope. It then writes both into text views on the main thread and hides the
 * spinner. The menu items lead to store pages, the privacy and about screens, sharing, or exiting.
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

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Wave;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class Cancer_Monthly extends AppCompatActivity {

    WebView wv;

    //Loading Dialog
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancer_monthly);

        // progressBar is only assigned further down, but the task's completion callback is queued
        // on the main thread and so runs after onCreate ends. Each new activity instance starts
        // its own fetch.
        new GetData().execute();


        //Reqest Ads to load
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Loading animation
        progressBar = findViewById(R.id.SpinKit);

        Wave wave = new Wave();
        // The Wave drawable replaces the bar's standard indeterminate animation.
        progressBar.setIndeterminateDrawable(wave);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_all, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Because the default branch returns true, the activity reports every menu item as
        // handled.
        switch(item.getItemId())
        {
            case R.id.rating_dialog:
                Intent ratingIntent = new Intent(Intent.ACTION_VIEW);
                ratingIntent.setData(Uri.parse(getString(R.string.app_url)));
                startActivity(Intent.createChooser(ratingIntent, "Choose Play Store"));
                return true;
            case R.id.privacy_policy:
                Intent privacyPolicyIntent = new Intent(this, A_PrivacyPolicy.class);
                startActivity(privacyPolicyIntent);
                return true;
            case R.id.about_us:
                A_AboutUs.aboutUs(Cancer_Monthly.this);
                return true;
            case R.id.check_update:
                Intent updateIntent = new Intent(Intent.ACTION_VIEW);
                updateIntent.setData(Uri.parse(getString(R.string.app_url)));
                Toast.makeText(this, "You've Selecting Update App !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(updateIntent, "Choose Play Store"));
                return true;
            case R.id.share_app:
                String message = getResources().getString(R.string.app_sharing_message);
                String url = getString(R.string.app_sharing_url);
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // The share text is the message immediately followed by the URL.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, message + url );
                sharingIntent.setType("text/plain");
                Toast.makeText(this, "Share app with..", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(sharingIntent, "Share App Using.."));
                return true;
            case  R.id.more_free_apps:
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW);
                moreAppsIntent.setData(Uri.parse(getString(R.string.app_store_url)));
                Toast.makeText(this, "Find More Free Apps !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(moreAppsIntent, "Choose Play Store"));
                return true;
            case R.id.exit:
                // Closes this activity and every activity under it in the task that shares its
                // affinity.
                finishAffinity();
                return true;
            default:
                return true;
        }
    }

    /**
     * A one-shot task with no inputs and a null result. What it scrapes is held in these builders
     * until onPostExecute reads them.
     */
    private class GetData extends AsyncTask<String,String, String> {

        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... strings) {
            try
            {
                //Connect to Page
                Document doc = Jsoup.connect(getString(R.string.cancer_monthly_horoscope_url)).get();


                //Get Duration

                Elements duration = doc.select("h2.text-center");
                // If several h2.text-center elements exist, their texts are joined with single
                // spaces. If none exist, the label stays empty.
                sb_duration.append(duration.text());

                //Get Horoscope
                Elements elements = doc.select("div.ui-padding-all.ui-large-content.text-justify");
                // Only divs carrying all three classes match, and their texts are merged with
                // single spaces. For example, "A" and "B" become "A B".
                sb_horoscope.append(elements.text());

            }
            catch (IOException e)
            {
                // The IOException can only come from get(), which also raises it for non-success
                // HTTP statuses. At that point sb_duration is still empty, so the label shows
                // nothing and the body shows the failure string.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }
            // After an IOException the horoscope view shows horoscope_load_failed and the spinner
            // is still hidden.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            //Set Label
            TextView tv_duration = findViewById(R.id.duration);
            // The main thread runs this after doInBackground returns, so both builders are final
            // here. s is always null.
            tv_duration.setText(sb_duration.toString());

            //Set Text
            TextView tv = findViewById(R.id.horoscope);
            tv.setText(sb_horoscope.toString());

            progressBar.setVisibility(View.INVISIBLE);
        }

    }
}
