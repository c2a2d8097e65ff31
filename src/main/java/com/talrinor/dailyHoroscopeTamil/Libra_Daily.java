/*
 * Fetches the page at libra_daily_horoscope_url with Jsoup on an AsyncTask. It takes the heading
 * from div.ui-large-hdg and the text of every ui-large-content element and shows them in the
 * duration and horoscope TextViews. onCreate inflates the layout, starts the task, requests an ad
 * and sets the Wave spinner. onPostExecute fills the views and hides the spinner on the UI thread.
 * Overflow menu items open a share sheet, store pages, the privacy screen or the A_AboutUs helper,
 * or close the app.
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
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Libra_Daily extends AppCompatActivity {

    WebView wv;
    /**
     * onPostExecute hides this bar; it is assigned in onCreate after execute, which works because
     * the UI-thread callback cannot run until onCreate returns.
     */
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to be set before the task ends, since onPostExecute resolves the duration and
        // horoscope ids against it.
        setContentView(R.layout.libra_daily);

        //URL using Jsoup HTML Parsing..
        new GetData().execute();

        //AdMob
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //SpinKit
        progressBar= findViewById(R.id.SpinKit);
        Wave wave = new Wave();
        // Only the drawable is replaced; visibility is left to the layout until onPostExecute.
        progressBar.setIndeterminateDrawable(wave);
    }

    //Overflow Setting
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_all, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shared by all branches; each builds a new Intent before starting an activity.
        Intent intent;
        //Handle Action Bar Items
        switch (item.getItemId()){

            case R.id.share_app:
                //Share App
                String appSharingMessage = getResources().getString(R.string.app_sharing_message);
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, appSharingMessage + getString(R.string.app_sharing_url));
                intent.setType("text/plain");
                Toast.makeText(this, "Share app with..", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(intent, "Share App Using.."));
                break;
            // Rating opens app_url through a chooser without a toast, while check_update opens the
            // same URL with one.
            case R.id.rating_dialog:
                //Rating
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.app_url)));
                startActivity(Intent.createChooser(intent,"Choose Play Store"));
                break;
            case R.id.check_update:
                //Update App
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.app_url)));
                Toast.makeText(this, "You've Selecting Update App !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(intent,"Choose Play Store"));
                break;
            case R.id.privacy_policy:
                intent = new Intent(this,A_PrivacyPolicy.class);
                startActivity(intent);
                break;
            case R.id.more_free_apps:
                //More Free App
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.app_store_url)));
                Toast.makeText(this, "Find More Free Apps !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(intent,"Choose Play Store"));
                break;
            case R.id.about_us:
                A_AboutUs.aboutUs(this);
                break;
            // finishAffinity closes this activity and those beneath it in the task that share its
            // affinity.
            case R.id.exit:
                //Exit Application
                finishAffinity();
                break;
        }
        // Every id is treated as handled, even unmatched ones, so the superclass handler is never
        // reached.
        return true;
    }

    /**
     * Inner class with access to the activity's getString and findViewById; results pass through
     * the builder fields, and the returned String is always null.
     */
    private class GetData extends AsyncTask<String, String, String> {
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... params) {
            try {
                //Connect the HTML link
                Document doc = Jsoup.connect(getString(R.string.libra_daily_horoscope_url)).get();

                //Select the content
                Elements duration = doc.select("div.ui-large-hdg");
                // If several headings match, their texts are joined by spaces; if none match, the
                // duration stays empty.
                sb_duration.append(duration.text());

                //Append the text of every element with the content class, one per line
                Elements horoscope = doc.getElementsByClass("ui-large-content");
                // getElementsByClass matches any tag with the class, in document order, so blocks
                // "A" and "B" give "\nA\nB". An element nested inside another match contributes
                // its text twice, once within the outer line and once on its own.
                for (Element element : horoscope) sb_horoscope.append("\n" + element.text() );

            } catch (IOException e) {
                // Network errors and HTTP error statuses both surface from Jsoup as IOException;
                // the duration view then shows an empty string.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }
            // After an IOException the horoscope view shows horoscope_load_failed.
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            TextView txtDuration = findViewById(R.id.duration);
            txtDuration.setText(sb_duration.toString());
            TextView txtHoroscope = findViewById(R.id.horoscope);
            txtHoroscope.setText(sb_horoscope.toString());
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

}
