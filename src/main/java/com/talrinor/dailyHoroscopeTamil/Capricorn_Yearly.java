/*
 * Shows a yearly horoscope read from a web page, along with a banner ad, a loading spinner and the
 * shared options menu. onCreate inflates the layout and starts GetData. GetData fetches and parses
 * the page on a background thread into a StringBuilder, then shows the text in the horoscope
 * TextView and hides the spinner. progressBar is the state the activity and the task have in
 * common.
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

public class Capricorn_Yearly extends AppCompatActivity {
    WebView wv;
    /**
     * Set in onCreate and hidden by GetData.onPostExecute after the fetch, whether it succeeded or
     * failed.
     */
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capricorn_yearly);

        // The task is launched before progressBar is assigned. onPostExecute is delivered on the
        // main thread, so it cannot run until onCreate has returned and the field is set.
        new GetData().execute();

        //Admob
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        progressBar = findViewById(R.id.SpinKit);
        Wave wave = new Wave();
        // The SpinKit Wave drawable is the indeterminate animation shown until GetData hides the
        // bar.
        progressBar.setIndeterminateDrawable(wave);
    }


    //Menu Create start:
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_all, menu);
        // Returning true is what makes the menu_all items show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;
        // Each case launches an Intent, calls A_AboutUs, or finishes the task. Ids with no case
        // fall straight through to the return.
        switch (item.getItemId()) {

            // Update and rating share app_url; update alone shows a toast before the chooser.
            case R.id.check_update:
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.app_url)));
                Toast.makeText(Capricorn_Yearly.this, "You've Selecting Update App !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(i, "Choose Play Store"));
                break;

            case R.id.rating_dialog:
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.app_url)));
                startActivity(Intent.createChooser(i, "Choose Play Store"));
                break;

            // Same chooser flow, but with app_store_url as the target.
            case R.id.more_free_apps:
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.app_store_url)));
                Toast.makeText(Capricorn_Yearly.this, "Find More Free Apps !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(i, "Choose Play Store"));
                break;

            case R.id.share_app:
                String message = getResources().getString(R.string.app_sharing_message);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The message and app_sharing_url are glued together with no separator.
                shareIntent.putExtra(Intent.EXTRA_TEXT, message + getString(R.string.app_sharing_url));
                shareIntent.setType("text/plain");
                Toast.makeText(Capricorn_Yearly.this, "Share app with..", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(shareIntent, "Share App Using.."));
                break;

            case R.id.about_us:
                A_AboutUs.aboutUs(this);
                break;

            case R.id.privacy_policy:
                startActivity(new Intent(this, A_PrivacyPolicy.class));
                break;

            case R.id.exit:
                // Finishes this activity and every activity below it in the task with the same
                // affinity.
                finishAffinity();
                break;
        }
        // Every selection counts as handled, including unmatched ids.
        return true;
    }
    //Menu Create end.


    private class GetData extends AsyncTask<String, String, String> {
        /**
         * Filled on the background thread and read in onPostExecute. AsyncTask makes those writes
         * visible there without explicit locking.
         */
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... args) {
            try {
                String URL = getString(R.string.capricorn_yearly_horoscope_url);
                // One blocking fetch and parse. IOException from the network or an HTTP error goes
                // to the catch.
                Document document = Jsoup.connect(URL).get();

                // Each card-view-content div is one block. With no match, the builder stays empty
                // and the view is cleared.
                Elements paragraphs = document.select("div.card-view-content");
                for (Element paragraph : paragraphs) {
                    // The newline goes before each block, so blocks "A" and "B" give "\nA\nB",
                    // starting with an empty line.
                    sb_horoscope.append("\n" + paragraph.text());
                }
            } catch (IOException e) {
                // No block was appended before the throw, so only the failure text is shown.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }
            // This is also reached after an IOException, with horoscope_load_failed in the builder,
            // and onPostExecute still hides the spinner.
            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            // Runs on the main thread, which is the only place these views may be changed.
            TextView horoscope = findViewById(R.id.horoscope);
            horoscope.setText(sb_horoscope.toString());
            // INVISIBLE hides the spinner but keeps its layout space, so nearby views do not move.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
