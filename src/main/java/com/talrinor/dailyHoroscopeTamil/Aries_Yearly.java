/*
 * Shows a yearly horoscope scraped from a web page, together with a banner ad and the app's shared
 * options menu. onCreate loads the layout, launches a GetData task, requests an ad and gives the
 * spinner a Wave animation. GetData fetches the page off the main thread and appends the text of
 * every content card to one builder. onPostExecute then puts that text into the horoscope view and
 * hides the spinner. This screen fills no date-range label.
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

public class Aries_Yearly extends AppCompatActivity {

    WebView wv;

    //Loading Dialog
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aries_yearly);

        // Starting the task before progressBar is assigned is fine. onPostExecute is posted to
        // this main thread, so it cannot run until onCreate has completed. Each recreation of the
        // activity fetches the page afresh.
        new GetData().execute();


        //Reqest Ads to load
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Loading animation
        progressBar = findViewById(R.id.SpinKit);

        Wave wave = new Wave();
        // The Wave drawable takes the place of the default spinner for as long as the bar stays
        // visible.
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
        // Unknown ids fall through to the default branch, which still returns true and so consumes
        // the selection.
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
                A_AboutUs.aboutUs(Aries_Yearly.this);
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
                // The message and the URL are concatenated directly, with nothing inserted between
                // them.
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
                // Ends this activity together with the activities beneath it in the task that have
                // the same affinity.
                finishAffinity();
                return true;
            default:
                return true;
        }
    }

    /**
     * Runs once per activity instance. Its inputs and its null result are ignored, and the
     * builders carry the text from the background step to the UI step.
     */
    private class GetData extends AsyncTask<String,String, String> {

        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... strings) {
            try
            {
                //Connect to Page
                Document doc = Jsoup.connect(getString(R.string.aries_yearly_horoscope_url)).get();

                //Get Horoscope
                for (Element div: doc.select("div.card-view-content")) {
                    // Each card adds a newline followed by its text, so the result starts with a
                    // newline. For example, cards "A" and "B" give "\nA\nB". With no matching card
                    // the builder stays empty.
                    sb_horoscope.append("\n" + div.text());
                }
            }
            catch (IOException e)
            {
                // Only get() can throw here, including on HTTP error statuses. On failure no card
                // text has been appended, so the view shows the failure string alone, without a
                // leading newline.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }
            // On IOException sb_horoscope holds horoscope_load_failed; when no block matches, it
            // stays empty.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            //Set Text
            TextView tv = findViewById(R.id.horoscope);
            // Runs on the main thread once doInBackground has returned. The text comes from
            // sb_horoscope, not from s.
            tv.setText(sb_horoscope.toString());

            // The spinner hides even when the fetch failed.
            progressBar.setVisibility(View.INVISIBLE);
        }

    }
}
