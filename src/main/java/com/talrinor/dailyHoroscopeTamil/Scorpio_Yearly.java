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

/**
 * Shows the yearly Scorpio reading scraped from a web page, with a banner ad and the shared
 * options menu.
 */
public class Scorpio_Yearly extends AppCompatActivity {

    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.scorpio_yearly);

        // The fetch begins before progressBar is assigned. onPostExecute reads it only on the main
        // thread, after onCreate has returned.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for every id, handled or not, so no menu event falls through.
        switch (item.getItemId()) {

            case R.id.check_update: //Click on the Menu that instructed to Update the Application
            {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(this.getString(R.string.app_url)));
                Toast.makeText(this, "You've Selecting Update App !", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(i, "Choose Play Store"));
                break;
            }

            // Same target as check_update, without the toast.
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
                startActivity(new Intent(Scorpio_Yearly.this, A_PrivacyPolicy.class));
                break;

            case R.id.share_app: //Click on the Menu that instructed to Share the Application with others applications.
            {

                String message = getResources().getString(R.string.app_sharing_message);
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                // No separator is inserted, so the message resource must end with whatever spacing
                // belongs before the URL.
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

                // Finishes this activity and those below it in the task with the same affinity.
                finishAffinity();
                break;
        }
        return true;
    }
    //Creating Hamburger Menu Ends Here

//Fetching the horoscope page Starts Here

    private class GetData extends AsyncTask<String, String, String> {

        /**
         * Filled by doInBackground and read on the main thread in onPostExecute, where AsyncTask
         * makes the writes visible.
         */
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... params) {

            try {
                // This is a network fetch, so it belongs in doInBackground.
                Document doc = Jsoup.connect(getString(R.string.scorpio_yearly_horoscope_url)).get();

                // Every div.card-view-content in document order, including any nested inside
                // another match.
                Elements divElements = doc.select("div.card-view-content");
                for (Element div : divElements) {
                    // Each card becomes its own line, with a leading newline: cards "A" and "B"
                    // give "\nA\nB".
                    sb_horoscope.append("\n" + div.text());
                }
            } catch (IOException e) {
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }
            // On IOException the builder holds horoscope_load_failed. The spinner is still hidden
            // afterwards.
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Only the horoscope view is filled for the yearly page. No heading text is set.
            TextView txt_horoscope = findViewById(R.id.horoscope);

            txt_horoscope.setText(sb_horoscope.toString());
            // INVISIBLE keeps the spinner's layout space, so the text does not shift.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
