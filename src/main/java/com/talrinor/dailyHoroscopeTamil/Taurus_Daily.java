/*
 * Shows the daily Taurus horoscope scraped from a web page, alongside a banner ad and the shared
 * options menu. onCreate inflates the layout, launches GetData, loads an ad and gives the spinner
 * a Wave animation. GetData downloads the page with Jsoup off the main thread and gathers a
 * heading and each content block into two builders. Its onPostExecute writes both into TextViews
 * and hides the spinner. The menu switch opens store links, a share sheet, the about dialog or
 * privacy page, or finishes the app's activities.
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

public class Taurus_Daily extends AppCompatActivity {

    WebView webView;
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.taurus_daily);

        // progressBar is assigned only a few lines later. onPostExecute cannot run before onCreate
        // returns, because it is posted to the main thread, so the field is already set when it is
        // used.
        new GetData().execute();
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        progressBar = findViewById(R.id.SpinKit);
        Wave wave = new Wave();
        progressBar.setIndeterminateDrawable(wave);
    }


    //Creating Hamburger Menu Starts Here
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_all, menu);
        return true;
    }

    /**
     * Whatever item arrives, including ids not in the switch, the method ends with return true and
     * never delegates to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.check_update: //Click on the Menu that instructed to Update the Application
            {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(this.getString(R.string.app_url)));
                Toast.makeText(this, "You've Selecting Update App !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(i, "Choose Play Store"));
                break;
            }

            case R.id.rating_dialog: //Click on the Menu that opens the app's store page for rating
            {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(this.getString(R.string.app_url)));
                startActivity(Intent.createChooser(i, "Choose Play Store"));
                break;
            }

            case R.id.about_us:  //Click on the Menu that show a Dialog(About Us)
                A_AboutUs.aboutUs(this);
                break;

            case R.id.privacy_policy: //Click on the Menu that show an Activity Page(Privacy Policy)
                startActivity(new Intent(Taurus_Daily.this, A_PrivacyPolicy.class));
                break;

            case R.id.share_app: //Click on the Menu that instructed to Share the Application with others applications.
            {

                String message = getResources().getString(R.string.app_sharing_message);
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                // No separator is inserted between message and URL, so the message string itself
                // must end with any needed space or newline.
                i.putExtra(Intent.EXTRA_TEXT, message + getString(R.string.app_sharing_url));
                i.setType("text/plain");

                Toast.makeText(this, "Share app with..", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(i, "Share App Using.."));

                break;
            }

            case R.id.more_free_apps: //Click on the Menu that instructed to open Play store and show all my Applications for Downloads
            {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.app_store_url)));
                Toast.makeText(this, "Find More Free Apps !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(i, "Choose Play Store"));
                break;
            }

            case R.id.exit: //App Exit

                // Finishes this activity and all activities under it in the task with the same
                // affinity.
                finishAffinity();
                break;
        }
        return true;
    }
    //Creating Hamburger Menu Ends Here

//Fetching the horoscope page Starts Here

    private class GetData extends AsyncTask<String, String, String> {

        /**
         * These builders are appended to in doInBackground on a worker thread and read in
         * onPostExecute on the main thread. AsyncTask sequences the two, so no locking is used.
         */
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... params) {

            try {
                Document doc = Jsoup.connect(getString(R.string.taurus_daily_horoscope_url)).get();

                // text() merges every matching heading into one string separated by single spaces.
                // It is empty when nothing matches.
                Elements duration = doc.select("div.ui-large-hdg");
                sb_duration.append(duration.text());

                Elements divElements = doc.getElementsByClass("ui-large-content");
                for (Element div : divElements) {
                    // Every block is prefixed with a newline, so blocks "X" and "Y" yield
                    // "\nX\nY". The displayed text therefore opens with a line break when at least
                    // one block matched.
                    sb_horoscope.append("\n" + div.text());
                }
            } catch (IOException e) {
                // The failure message is added only to the horoscope text, so the duration view
                // shows nothing.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }
            // On IOException sb_horoscope holds horoscope_load_failed. onPostExecute runs
            // regardless.
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            TextView txt_duration = findViewById(R.id.duration);
            TextView txt_horoscope = findViewById(R.id.horoscope);

            txt_duration.setText(sb_duration.toString());
            txt_horoscope.setText(sb_horoscope.toString());
            // INVISIBLE leaves the spinner's space reserved, so views around it stay in place once
            // the text appears.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }


}
