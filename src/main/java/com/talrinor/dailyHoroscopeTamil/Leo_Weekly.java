/*
 * Fetches the page given by leo_weekly_horoscope_url with Jsoup in a background AsyncTask. It
 * extracts the heading under h2.text-center and the justified content block and shows them in the
 * duration and horoscope TextViews. onCreate sets the layout, launches the task, starts a banner
 * ad request and styles the spinner. When the task completes, onPostExecute writes both texts and
 * hides the spinner. The overflow menu handles sharing, store links, the privacy policy, the
 * A_AboutUs helper and exit.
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

public class Leo_Weekly extends AppCompatActivity {

    WebView wv;
    /**
     * Read by onPostExecute but assigned later in onCreate than the execute call; this works
     * because onPostExecute is delivered on the UI thread only after onCreate has finished.
     */
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leo_weekly);

        //URL using Jsoup HTML Parsing..
        new GetData().execute();

        //AdMob
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads independently of the horoscope task, so either may appear first.
        adView.loadAd(adRequest);

        //SpinKit
        progressBar= findViewById(R.id.SpinKit);
        Wave wave = new Wave();
        // Only the drawable is changed here; the bar's visibility comes from the layout until
        // onPostExecute makes it INVISIBLE.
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
        // One variable serves every branch; each branch assigns a fresh Intent before starting it.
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
                // createChooser shows the picker every time, even when one app could take the
                // send; the toast appears before it.
                startActivity(Intent.createChooser(intent, "Share App Using.."));
                break;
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
            case R.id.exit:
                //Exit Application
                finishAffinity();
                break;
        }
        // Every item, matched or not, is reported as handled, so no unmatched id reaches the
        // superclass.
        return true;
    }

    private class GetData extends AsyncTask<String, String, String> {
        /**
         * Both builders start empty for each task instance. They are written only in
         * doInBackground and then read in onPostExecute.
         */
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... params) {
            try {
                //Connect the HTML link
                Document doc = Jsoup.connect(getString(R.string.leo_weekly_horoscope_url)).get();

                //Select the content
                Elements duration = doc.select("h2.text-center");
                sb_duration.append(duration.text());

                Elements horoscope = doc.select("div.ui-padding-all.ui-large-content.text-justify");
                // Only divs carrying all three classes match; several matches have their texts
                // joined by single spaces, so two blocks "A" and "B" give "A B".
                sb_horoscope.append(horoscope.text());
            } catch (IOException e) {
                // HTTP error statuses arrive as Jsoup's HttpStatusException, which is an
                // IOException, so they also produce the failure text; other exception types are
                // not caught here.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }
            // After an IOException the horoscope view shows horoscope_load_failed and the spinner
            // still disappears.
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Views are looked up on each completion rather than cached, from the layout set in
            // onCreate.
            TextView txtDuration = findViewById(R.id.duration);
            txtDuration.setText(sb_duration.toString());
            TextView txtHoroscope = findViewById(R.id.horoscope);
            txtHoroscope.setText(sb_horoscope.toString());
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
