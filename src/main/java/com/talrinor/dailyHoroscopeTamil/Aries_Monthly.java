/*
 * Shows one sign's monthly horoscope, scraped from a web page, with a banner ad and an options
 * menu. onCreate launches GetData, which downloads and parses the page off the main thread. The
 * centred heading goes into sb_duration and the justified content block into sb_horoscope.
 * onPostExecute fills the two text views on the main thread and hides the spinner. The task
 * depends on progressBar, which is assigned later in onCreate; this holds because the result
 * cannot be delivered until onCreate returns.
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

public class Aries_Monthly extends AppCompatActivity {

    WebView wv;
    /**
     * Hidden by GetData.onPostExecute after both text views are filled, on success or failure.
     */
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aries_monthly);

        // onPostExecute is posted to the main thread, which finishes this onCreate first, so the
        // progressBar lookup below is always done before it runs.
        new GetData().execute();

        //Banner Add Initialization
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        progressBar=findViewById(R.id.SpinKit);
        Wave wave = new Wave();
        // The Wave animation keeps running until the fetch task hides the bar.
        progressBar.setIndeterminateDrawable(wave);

    }





    // MENU SECTION
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_all, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch returns true, as does any unmatched id. check_update and rating_dialog open
        // the same app_url; only check_update shows a toast.
        switch (item.getItemId()) {

            case R.id.check_update:
                Intent i_update = new Intent(Intent.ACTION_VIEW);
                i_update.setData(Uri.parse(getString(R.string.app_url)));
                Toast.makeText(this, "You've Selecting Update App !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(i_update, "Choose Play Store"));
                break;


            case R.id.share_app:
                String message =getResources().getString(R.string.app_sharing_message);
                Intent i_share = new Intent();
                i_share.setAction(Intent.ACTION_SEND);
                i_share.putExtra(Intent.EXTRA_TEXT,message+getString(R.string.app_sharing_url));
                i_share.setType("text/plain"); // mention type of Value to Send
                Toast.makeText(this, "Share app with..", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(i_share,"Share App Using.."));
                break;

            case R.id.rating_dialog:
                Intent i_rating = new Intent(Intent.ACTION_VIEW);
                i_rating.setData(Uri.parse(getString(R.string.app_url)));
                startActivity(Intent.createChooser(i_rating, "Choose Play Store"));
                break;


            case R.id.about_us:
                A_AboutUs.aboutUs(this);
                break;

            case R.id.privacy_policy:
                Intent i_privacy_policy=new Intent(Aries_Monthly.this, A_PrivacyPolicy.class);
                startActivity(i_privacy_policy);
                break;


            case R.id.more_free_apps:
                Intent i_more_apps = new Intent(Intent.ACTION_VIEW);
                i_more_apps.setData(Uri.parse(getString(R.string.app_store_url)));
                Toast.makeText(this, "Find More Free Apps !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(i_more_apps, "Choose Play Store"));
                break;

            case R.id.exit:
                // Finishes this activity and all activities beneath it in the task that share its
                // affinity.
                finishAffinity();
                break;


        }
        return true;
    }


    //DATA FETCHING SECTION

    private class GetData extends AsyncTask<String, String, String> {

        /**
         * Filled in doInBackground and read in onPostExecute, which AsyncTask always runs
         * afterwards, so no locking is needed.
         */
        StringBuilder sb_horoscope = new StringBuilder();
        /**
         * Left empty if the download fails, giving a blank duration view.
         */
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... strings) {

            String url = getString(R.string.aries_monthly_horoscope_url);

            // On an IOException the horoscope view below shows horoscope_load_failed.
            try {

                // Connection errors and HTTP error statuses both throw IOException before either
                // builder is written.
                Document doc = Jsoup.connect(url).get();

                Elements h2 = doc.select("h2.text-center");
                // Matching headings are joined with single spaces; none matching gives an empty
                // string.
                sb_duration.append(h2.text());

                Elements div = doc.select("div.ui-padding-all.ui-large-content.text-justify");
                // Several matching divs are flattened into one line: "X" and "Y" become "X Y".
                sb_horoscope.append(div.text());

            } catch (IOException e) {
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }
            // The return value is unused; onPostExecute reads the builders instead.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            TextView duration = findViewById(R.id.duration);
            duration.setText(sb_duration.toString());

            TextView horoscope = findViewById(R.id.horoscope);
            horoscope.setText(sb_horoscope.toString());
            // INVISIBLE keeps the spinner's layout space, so the views around it do not move.
            progressBar.setVisibility(View.INVISIBLE);

        }

    }
}
