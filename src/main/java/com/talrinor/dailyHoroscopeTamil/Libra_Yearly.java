/*
 * Shows the yearly Libra horoscope by downloading a web page whose address comes from a string
 * resource and gathering the text of every matching content card with jsoup. onCreate starts the
 * GetData background task, then requests a banner ad and sets the spinner's animation. GetData
 * collects the cards into one StringBuilder on a worker thread, and its onPostExecute writes it
 * into the horoscope TextView and hides the spinner. The options menu gives exit, share, rate,
 * update, about, privacy policy and more-apps actions.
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

public class Libra_Yearly extends AppCompatActivity {
    WebView wv;
    /**
     * Assigned in onCreate and hidden by GetData.onPostExecute.
     */
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libra_yearly);

        // Starting the task before progressBar is set is fine, because onPostExecute is queued on
        // the main thread and can only run after onCreate finishes.
        new GetData().execute();

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        progressBar = findViewById(R.id.SpinKit);
        // The Wave drawable stands in for the bar's default indeterminate animation.
        Wave wave = new Wave();
        progressBar.setIndeterminateDrawable(wave);
    }

    /**
     * doInBackground writes into the sb_horoscope field and onPostExecute reads it, so the null
     * return value carries nothing.
     */
    private class GetData extends AsyncTask<String, String, String> {
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... args) {
            try {
                // Resolved through the enclosing activity, which the non-static inner task can
                // reach.
                String url = getString(R.string.libra_yearly_horoscope_url);
                // Network and HTTP failures are thrown as IOException, and the catch puts
                // horoscope_load_failed in sb_horoscope.
                Document doc = Jsoup.connect(url).get();

                Elements elements_horoscope = doc.select("div.card-view-content"); // get the horoscope info from this tag
                // Each card goes on its own line: for cards "A" and "B" the buffer becomes
                // "\nA\nB", so the text always starts with a blank line, and with no matches it
                // stays empty.
                for (Element item : elements_horoscope) {
                    sb_horoscope.append("\n" + item.text());
                }

            } catch (IOException e) {
                // The fetch is the only call that throws IOException, so nothing has been appended
                // yet and the view shows just this message.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String results) {
            // Runs on the UI thread once doInBackground is done, so updating the TextView here is
            // allowed.
            super.onPostExecute(results);
            // Only the horoscope view is filled; this screen has no duration text.
            TextView text_info_year_horoscope = findViewById(R.id.horoscope);
            text_info_year_horoscope.setText(sb_horoscope.toString());

            // Hidden on both success and failure; INVISIBLE keeps its layout space.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_all, menu);
        // Returning true lets the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // action with ID
            case R.id.exit:
                // Finishes this activity and every one beneath it in the task that shares its
                // affinity.
                finishAffinity();
                break;

            case R.id.share_app:
                String shareBody = getResources().getString(R.string.app_sharing_message);
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // No separator is added between the sharing message and the URL.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + getString(R.string.app_sharing_url));
                sharingIntent.setType("text/plain");
                Toast.makeText(this, "Share app with..", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(sharingIntent, "Share App Using.."));
                break;

            case R.id.rating_dialog:
                // Uses the same app_url as check_update, so rating and updating open the same
                // page.
                Intent rating_intent = new Intent(Intent.ACTION_VIEW);
                rating_intent.setData(Uri.parse(getString(R.string.app_url)));
                startActivity(Intent.createChooser(rating_intent, "Choose Play Store"));
                break;

            case R.id.check_update:
                Intent check_update = new Intent(Intent.ACTION_VIEW);
                check_update.setData(Uri.parse(getString(R.string.app_url)));
                Toast.makeText(this, "You've Selecting Update App !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(check_update, "Choose Play Store"));
                break;

            case R.id.about_us:
                // Passes this activity to A_AboutUs.aboutUs to show the about information.
                A_AboutUs.aboutUs(this);
                break;

            case R.id.privacy_policy:
                Intent privacy_policy = new Intent(this, A_PrivacyPolicy.class);
                startActivity(privacy_policy);
                break;

            case R.id.more_free_apps:
                Intent more_free_apps = new Intent(Intent.ACTION_VIEW);
                more_free_apps.setData(Uri.parse(getString(R.string.app_store_url)));
                Toast.makeText(this, "Find More Free Apps !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(more_free_apps, "Choose Play Store"));
        }
        // Reports every item as handled, even ones the switch does not match.
        return true;
    }
}
