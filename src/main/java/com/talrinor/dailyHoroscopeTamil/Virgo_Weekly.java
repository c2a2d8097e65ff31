/*
 * Loads one weekly horoscope page with Jsoup and shows its date range and text in two TextViews,
 * with a banner ad and a wave spinner shown during the load. onCreate starts the GetData task,
 * which downloads and parses on a worker thread into two StringBuilders. onPostExecute then copies
 * them to the screen and hides the spinner. The options menu offers store links, sharing, privacy
 * policy, about and exit.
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
import org.jsoup.select.Elements;

public class Virgo_Weekly extends AppCompatActivity {
    WebView wv;
    /**
     * Set in onCreate after the fetch has already started. Only GetData.onPostExecute reads it, to
     * hide the spinner.
     */
    ProgressBar progressBar;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.virgo_weekly);


        // The task starts before progressBar is assigned below. This still works because
        // onPostExecute is posted to the main thread, which cannot run it until onCreate has
        // returned.
        new GetData().execute();

        // Admob Banner Ad
        AdView mAdView = findViewById(R.id.adView);
        // The ad loads on its own and does not wait for the horoscope fetch.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        progressBar = findViewById(R.id.SpinKit);
        Wave wave = new Wave();
        // The Wave drawable animates until onPostExecute hides the bar.
        progressBar.setIndeterminateDrawable(wave);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_all, menu);
        // Returning true is what makes the inflated menu appear.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case builds and starts its own intent, or calls a helper. Both check_update and
        // rating_dialog open app_url, but only the update path shows a toast.
        switch (item.getItemId()) {
            case R.id.check_update:
                Intent updateIntent = new Intent(Intent.ACTION_VIEW);
                updateIntent.setData(Uri.parse(getString(R.string.app_url)));
                Toast.makeText(this , "You've Selecting Update App !" , Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(updateIntent, "Choose Play Store"));
                break;

            case R.id.rating_dialog:
                Intent ratingIntent = new Intent(Intent.ACTION_VIEW);
                ratingIntent.setData(Uri.parse(getString(R.string.app_url)));
                startActivity(Intent.createChooser(ratingIntent, "Choose Play Store"));
                break;

            case R.id.more_free_apps:
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                playStoreIntent.setData(Uri.parse(getString(R.string.app_store_url))); // Your play store url
                Toast.makeText(this , "Find More Free Apps !" , Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(playStoreIntent, "Choose Play Store"));
                break;

            case R.id.privacy_policy:
                startActivity(new Intent(Virgo_Weekly.this , A_PrivacyPolicy.class));
                break;

            case R.id.share_app:
                String shareMessage = getResources().getString(R.string.app_sharing_message);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The message and the URL are joined with no separator, so any space has to come
                // from the string resources.
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage + getString(R.string.app_sharing_url));
                intent.setType("text/plain");
                Toast.makeText(this , "Share app with.." , Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(intent, "Share App Using.."));
                break;

            case R.id.exit:
                // Closes this activity and the ones below it in the task that share its affinity.
                finishAffinity();
                break;

            case R.id.about_us:
                A_AboutUs.aboutUs(Virgo_Weekly.this);
                break;
        }
        // True is returned even for ids no case matches, so the event is marked as handled anyway.
        return true;
    }


    private class GetData extends AsyncTask<String,String,String> {

        /**
         * Filled on the worker thread and read in onPostExecute. AsyncTask runs these in order, so
         * no extra locking is used. A new GetData is made per execute, so the builders start
         * empty.
         */
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... strings) {
            //connect with jsoup
            try {
                // Runs on a worker thread. On IOException the horoscope view gets
                // horoscope_load_failed and the spinner is still hidden.
                final Document document = Jsoup.connect(getString(R.string.virgo_weekly_horoscope_url)).get();
                // text() joins the text of every matching h2 with single spaces. With no match the
                // duration is an empty string.
                Elements duration = document.select("h2.text-center");

                sb_duration.append(duration.text());

                // Only a div that has all three classes matches. If several match, their texts are
                // run together.
                Elements horoscope = document.select("div.ui-padding-all.ui-large-content.text-justify");

                sb_horoscope.append(horoscope.text());

            }catch (IOException e){
                // sb_duration stays empty here, so the duration view shows nothing.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }

            // The result is unused. onPostExecute reads the builders instead of its argument.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
            TextView tv_duration = findViewById(R.id.duration);
            tv_duration.setText(sb_duration.toString());

            TextView tv = findViewById(R.id.horoscope);
            tv.setText(sb_horoscope.toString());



            // INVISIBLE keeps the spinner's space in the layout, where GONE would not.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
