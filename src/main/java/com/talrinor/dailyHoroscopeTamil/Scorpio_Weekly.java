/*
 * Shows the weekly Scorpio horoscope scraped from a web page, with a banner ad and the same
 * options menu as the other sign screens. onCreate sets the layout, starts GetData, requests an ad
 * and styles the spinner. GetData fetches the page with Jsoup on a worker thread and reads a
 * centred h2 heading and one body selection into two builders. Its onPostExecute, on the main
 * thread, shows them and hides the spinner. Menu items open store links, sharing, the about dialog
 * or privacy page, or finish the app's activities.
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

public class Scorpio_Weekly extends AppCompatActivity {
    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.scorpio_weekly);

        // Starting the task before progressBar is assigned is workable because onPostExecute is
        // queued on the main thread and cannot run while onCreate is still executing.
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
     * Returns true for every item, known or not, so the superclass handler is never reached.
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
                startActivity(new Intent(Scorpio_Weekly.this, A_PrivacyPolicy.class));
                break;

            case R.id.share_app: //Click on the Menu that instructed to Share the Application with others applications.
            {

                String message = getResources().getString(R.string.app_sharing_message);
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                // Message and URL are joined with no separator between them, so any spacing has to
                // come from the message resource.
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

                // Closes this activity together with every activity below it in the task that
                // shares its affinity.
                finishAffinity();
                break;
        }
        return true;
    }
    //Creating Hamburger Menu Ends Here

//Fetching the horoscope page Starts Here

    private class GetData extends AsyncTask<String, String, String> {

        /**
         * The worker thread writes these builders and onPostExecute reads them. AsyncTask
         * guarantees that order, so they need no synchronisation.
         */
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... params) {

            try {
                Document doc = Jsoup.connect(getString(R.string.scorpio_weekly_horoscope_url)).get();

                // If several centred h2 elements match, their text is joined with single spaces
                // into one line.
                Elements duration = doc.select("h2.text-center");
                sb_duration.append(duration.text());

                // Matches only divs that carry all three classes at once. The text of all matches
                // is joined with spaces, so two matches "A" and "B" become "A B" and paragraph
                // breaks are lost.
                Elements horoscope = doc.select("div.ui-padding-all.ui-large-content.text-justify");
                sb_horoscope.append(horoscope.text());

            } catch (IOException e) {
                // Only the horoscope builder receives the failure text, so the heading view is
                // left empty.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }
            // On IOException sb_horoscope gets horoscope_load_failed, which the horoscope view
            // shows.
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            TextView txt_duration = findViewById(R.id.duration);
            TextView txt_horoscope = findViewById(R.id.horoscope);

            txt_duration.setText(sb_duration.toString());
            txt_horoscope.setText(sb_horoscope.toString());
            // INVISIBLE rather than GONE keeps the spinner's space, so the layout does not jump
            // once loading ends.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
