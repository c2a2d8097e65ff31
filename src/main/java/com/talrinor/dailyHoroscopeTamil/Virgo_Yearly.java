/*
 * Shows one yearly horoscope page, fetched with Jsoup, in a single TextView, with a banner ad and
 * a wave spinner during the load. onCreate starts GetData, whose worker thread collects the text
 * of each content card into a StringBuilder. onPostExecute writes that text to the screen and
 * hides the spinner. The menu handling is the same as the weekly screen's: store links, share,
 * privacy policy, about and exit.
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

public class Virgo_Yearly extends AppCompatActivity {
    WebView wv;
    /**
     * Only onPostExecute reads this field. It is set in onCreate, which always finishes on the
     * main thread before onPostExecute can run there.
     */
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.virgo_yearly);

        // The fetch starts first so the network wait overlaps with the ad and spinner setup below.
        new GetData().execute();
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        progressBar = findViewById(R.id.SpinKit);
        Wave wave = new Wave();
        // Gives the indeterminate bar its wave animation until the task ends.
        progressBar.setIndeterminateDrawable(wave);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_all, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch falls through to return true, including ids that match no case.
        switch (item.getItemId()) {
            case R.id.check_update:
                Intent updateIntent = new Intent(Intent.ACTION_VIEW);
                updateIntent.setData(Uri.parse(getString(R.string.app_url)));
                Toast.makeText(this , "You've Selecting Update App !" , Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(updateIntent, "Choose Play Store"));
                break;

            // Opens the same URL as check_update, but without a toast.
            case R.id.rating_dialog:
                Intent ratingIntent = new Intent(Intent.ACTION_VIEW);
                ratingIntent.setData(Uri.parse(getString(R.string.app_url)));
                startActivity(Intent.createChooser(ratingIntent, "Choose Play Store"));
                break;

            case R.id.more_free_apps:
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                // Opens app_store_url rather than app_url.
                playStoreIntent.setData(Uri.parse(getString(R.string.app_store_url))); // Your play store url
                Toast.makeText(this , "Find More Free Apps !" , Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(playStoreIntent, "Choose Play Store"));
                break;

            case R.id.privacy_policy:
                startActivity(new Intent(Virgo_Yearly.this , A_PrivacyPolicy.class));
                break;

            case R.id.share_app:
                String shareMessage = getResources().getString(R.string.app_sharing_message);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The text and the URL are joined with no separator.
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage + getString(R.string.app_sharing_url));
                intent.setType("text/plain");
                Toast.makeText(this , "Share app with.." , Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(intent, "Share App Using.."));
                break;

            case R.id.exit:
                // Finishes this activity and the ones below it in the task with the same affinity.
                finishAffinity();
                break;

            case R.id.about_us:
                A_AboutUs.aboutUs(Virgo_Yearly.this);
                break;
        }
        return true;
    }


    private class GetData extends AsyncTask<String,String,String> {

        /**
         * Written only in doInBackground and read only in onPostExecute, which AsyncTask runs one
         * after the other.
         */
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... strings) {
            //connect with jsoup
            try {
                // Network call off the main thread. On IOException sb_horoscope gets
                // horoscope_load_failed, which the view shows.
                final Document document = Jsoup.connect(getString(R.string.virgo_yearly_horoscope_url)).get();

                // Each div with class card-view-content is one section of the yearly text. If none
                // match, the view shows an empty string.
                Elements elements = document.select("div.card-view-content");

                for (final Element element : elements) {
                    // A newline goes before each card, so cards "A" and "B" give "\nA\nB", and the
                    // text starts with a blank line.
                    sb_horoscope.append("\n" + element.text());
                }

            }catch (IOException e){
                // Only get() can throw here, before any card text is added, so this message is
                // never mixed with partial content.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }

            // Null is returned because the text travels in sb_horoscope, not as the task's result.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);


            TextView tv = findViewById(R.id.horoscope);
            tv.setText(sb_horoscope.toString());



            // Hidden whether the fetch worked or fell back to the failure message.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
