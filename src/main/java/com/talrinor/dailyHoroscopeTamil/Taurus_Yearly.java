/*
 * Fetches Taurus's yearly horoscope page and shows its content cards in one text view. onCreate
 * sets the layout, starts GetData, loads a banner ad and sets a wave spinner. GetData collects
 * every div.card-view-content block into sb_horoscope in the background. It then writes that text
 * to the horoscope view and hides the spinner. Unlike the monthly screens, no duration heading is
 * read or shown. The menu opens store, share, about and privacy screens, or ends the task.
 */
package com.talrinor.dailyHoroscopeTamil;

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

public class Taurus_Yearly extends AppCompatActivity {

    ProgressBar progressBar;
    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taurus_yearly);

        // Starting the task before the spinner lookup works because onPostExecute runs on the main
        // thread only after onCreate returns, when progressBar is already set.
        new GetData().execute();

        /**
         * Banner Ads
         */
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        /**
         * Progress Bar
         */
        progressBar = findViewById(R.id.SpinKit);
        Wave wave = new Wave();
        // This wave animation is what the user sees until onPostExecute makes the bar invisible.
        progressBar.setIndeterminateDrawable(wave);

    }

    /** Action Bar*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_all, menu);
        return true;
    }

    /* Action Bar Items*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every id, matched or not, ends in return true, so unhandled items are consumed here
        // rather than passed to the superclass.
        switch (item.getItemId()) {
            case R.id.check_update:
                // Update App
                Intent updateIntent = new Intent(Intent.ACTION_VIEW);
                updateIntent.setData(Uri.parse(getString(R.string.app_url)));
                Toast.makeText(this, "You've Selecting Update App !",Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(updateIntent, "Choose Play Store"));
                break;

            case R.id.rating_dialog:
                // Rate This App
                Intent ratingIntent = new Intent(Intent.ACTION_VIEW);
                ratingIntent.setData(Uri.parse(getString(R.string.app_url)));
                startActivity(Intent.createChooser(ratingIntent, "Choose Play Store"));
                break;

            case R.id.share_app:
                // Share App
                String apps_share_title = getResources().getString(R.string.app_sharing_message);
                Intent sendInt = new Intent();
                sendInt.setAction(Intent.ACTION_SEND);
                // The share text is the message followed directly by the URL, with nothing
                // inserted between them.
                sendInt.putExtra(Intent.EXTRA_TEXT, apps_share_title+getString(R.string.app_sharing_url));
                sendInt.setType("text/plain");
                Toast.makeText(this, "Share app with..", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(sendInt, "Share App Using.."));
                break;

            case R.id.more_free_apps:
                // More Free Apps
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW);
                moreAppsIntent.setData(Uri.parse(getString(R.string.app_store_url)));
                Toast.makeText(this, "Find More Free Apps !",Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(moreAppsIntent, "Choose Play Store"));
                break;

            // finishAffinity finishes this activity and all activities below it in the task with
            // the same affinity.
            case R.id.exit:
                // Exit App
                finishAffinity();
                break;

            case R.id.about_us:
                // About This Apps
                A_AboutUs.aboutUs(Taurus_Yearly.this);
                break;

            case R.id.privacy_policy:

                Intent privacy_policy = new Intent(Taurus_Yearly.this, A_PrivacyPolicy.class);
                startActivity(privacy_policy);

                break;
        }
        return true;
    }



    private class GetData extends AsyncTask<String, String, String>
    {
        /**
         * sb_horoscope is filled in doInBackground and read in onPostExecute; AsyncTask hands the
         * background writes to the UI thread, so no lock is taken.
         */
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... args)
        {

            try {

                // One blocking call downloads and parses the page; connection and HTTP errors
                // throw the IOException handled below, before the loop runs.
                Document doc = Jsoup.connect(getString(R.string.taurus_yearly_horoscope_url)).get();

                /**Select Horoscope*/
                Elements elements_horoscope = doc.select("div.card-view-content");

                // Each card is prefixed with a newline, so cards A, B and C give "\nA\nB\nC", and
                // the text starts with a blank line; no cards give an empty view.
                for (Element el_horoscope : elements_horoscope)
                {
                    sb_horoscope.append("\n" + el_horoscope.text());
                }

            }catch (IOException e)
            {
                // The exception can only come from the fetch, before any card is appended, so the
                // view shows just the failure message.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }

            // If the fetch throws, the view gets horoscope_load_failed and the spinner still hides.
            // The result is always null.
            return null;
        }

        /**
         * This matches AsyncTask's onPostExecute signature and so overrides it even without the
         * annotation; it runs on the UI thread.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            ((TextView) findViewById(R.id.horoscope)).setText(sb_horoscope.toString());
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
