/*
 * Shows the yearly Pisces horoscope by downloading a web page and putting the text of its content
 * cards into one TextView, with a banner ad and a spinner while it loads. onCreate starts the
 * GetData task, then loads the ad and styles the spinner. The task fetches and parses the page on
 * a background thread into its own StringBuilder, and onPostExecute copies that text to the screen
 * on the main thread and hides the spinner. The options menu handles rating, more apps, update,
 * share, privacy policy, about and exit.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Wave;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Pisces_Yearly extends AppCompatActivity {
    WebView wv;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pisces_yearly);

        // The task starts before progressBar is assigned below; this still works because
        // onPostExecute runs on the main thread, which cannot happen until onCreate has returned
        // and the field is set.
        new GetData().execute();

        // Initialize ads
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // SpinKit
        progressBar = findViewById(R.id.SpinKit);
        Wave wave = new Wave();
        // Wave swaps the bar's indeterminate drawable for the SpinKit animation; onPostExecute is
        // the only place in this class that hides the bar.
        progressBar.setIndeterminateDrawable(wave);
    }

    /**
     * The page text passes from doInBackground to onPostExecute through the StringBuilder fields,
     * not through the String result. An AsyncTask instance can only be executed once, so each load
     * needs a new GetData.
     */
    private class GetData extends AsyncTask<String, String, String> {
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... params) {
            // If connecting or reading fails with IOException, onPostExecute still runs. It shows
            // horoscope_load_failed and still hides the spinner.
            try {
                //Connect to the website
                Document document = Jsoup.connect(getString(R.string.pisces_yearly_horoscope_url)).get();

                // Each content card becomes one line of the horoscope text
                Elements contentElements = document.select("div.card-view-content");
                // Cards are added in page order, each after a newline, so cards "A" and "B" give
                // "\nA\nB" with a leading line break; if no card matches, the builder stays empty
                // and the view is blank.
                for (Element contentElement : contentElements) {
                    sb_horoscope.append("\n" + contentElement.text());
                }

            } catch (IOException e){
                // Only the fetch above can throw, and it does so before anything is appended, so
                // the view shows this message alone.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            ((TextView) findViewById(R.id.horoscope)).setText(sb_horoscope.toString());
            // Hide the spinner once loading is done
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    // Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_all supplies the item ids handled in onOptionsItemSelected; returning true lets the
        // menu be shown.
        getMenuInflater().inflate(R.menu.menu_all,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Each case ends in break and the method returns true for any item, including ids not
        // listed, so the superclass handler is not consulted.
        switch (item.getItemId()) {
            case R.id.rating_dialog:
                Intent intentRating = new Intent(Intent.ACTION_VIEW);
                // Rating and check update open the same app_url through a chooser; only check
                // update also shows a toast.
                intentRating.setData(Uri.parse(getString(R.string.app_url)));
                startActivity(Intent.createChooser(intentRating, "Choose Play Store"));
                break;

            case R.id.more_free_apps:
                Intent intentMoreApps = new Intent(Intent.ACTION_VIEW);
                // More free apps opens app_store_url rather than app_url.
                intentMoreApps.setData(Uri.parse(getString(R.string.app_store_url)));
                Toast.makeText(this, "Find More Free Apps !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(intentMoreApps, "Choose Play Store"));
                break;

            case R.id.check_update:
                Intent intentUpdate = new Intent(Intent.ACTION_VIEW);
                intentUpdate.setData(Uri.parse(getString(R.string.app_url)));
                Toast.makeText(this, "You've Selecting Update App !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(intentUpdate, "Choose Play Store"));
                break;

            case R.id.share_app:
                String appSharingMessage = this.getResources().getString(R.string.app_sharing_message);
                Intent intentShare = new Intent();
                intentShare.setAction(Intent.ACTION_SEND);
                // The message and URL are joined with nothing between them, so any space or line
                // break must come from the string resources.
                intentShare.putExtra(Intent.EXTRA_TEXT, appSharingMessage + getString(R.string.app_sharing_url));
                intentShare.setType("text/plain");
                Toast.makeText(this, "Share app with..", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(intentShare, "Share App Using.."));
                break;

            case R.id.privacy_policy:
                Intent intentA_PrivacyPolicy = new Intent(this, A_PrivacyPolicy.class);
                startActivity(intentA_PrivacyPolicy);
                break;

            case R.id.about_us:
                // Passes this activity as the context argument of A_AboutUs.aboutUs.
                A_AboutUs.aboutUs(Pisces_Yearly.this);
                break;

            case R.id.exit:
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity, not just this screen.
                finishAffinity();
                break;
        }
        return true;
    }
}
