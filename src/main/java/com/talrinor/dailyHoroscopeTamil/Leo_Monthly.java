/*
 * Downloads the page named by the leo_monthly_horoscope_url string resource with Jsoup on an
 * AsyncTask. It shows two parts of that page, the period heading and the horoscope body, in
 * TextViews. onCreate inflates the layout, starts the task, requests a banner ad and gives the
 * spinner a Wave drawable. The task's builder fields carry the text from the background thread to
 * onPostExecute, which fills the views and hides the spinner on the UI thread. The overflow menu
 * sends each item to a share sheet, a store link, the privacy screen, the A_AboutUs helper or
 * closing the app.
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

public class Leo_Monthly extends AppCompatActivity {

    WebView wv;
    /**
     * Set in onCreate after the task is started; onPostExecute can still rely on it because that
     * callback runs on the UI thread, which cannot reach it before onCreate returns.
     */
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the task completes, because onPostExecute finds the duration and
        // horoscope views by id in this layout.
        setContentView(R.layout.leo_monthly);

        //URL using Jsoup HTML Parsing..
        new GetData().execute();

        //AdMob
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //SpinKit
        progressBar= findViewById(R.id.SpinKit);
        Wave wave = new Wave();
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
        Intent intent;
        //Handle Action Bar Items
        switch (item.getItemId()){

            case R.id.share_app:
                //Share App
                String appSharingMessage = getResources().getString(R.string.app_sharing_message);
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Message and URL are joined with nothing between them, so any space or line break
                // has to come from the string resources.
                intent.putExtra(Intent.EXTRA_TEXT, appSharingMessage + getString(R.string.app_sharing_url));
                intent.setType("text/plain");
                Toast.makeText(this, "Share app with..", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(intent, "Share App Using.."));
                break;
            // Opens the same app_url as the update item; the two branches differ only in that
            // update shows a toast first.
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
            // finishAffinity finishes this activity and every activity below it in the task with
            // the same affinity, not only this screen.
            case R.id.exit:
                //Exit Application
                finishAffinity();
                break;
        }
        // True is returned for every id, including ones no case matches, so the superclass handler
        // never sees any item.
        return true;
    }

    /**
     * Inner, non-static class so it can call getString and findViewById on the activity; the text
     * is handed over through the two builders, and the String result is always null.
     */
    private class GetData extends AsyncTask<String, String, String> {
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... params) {
            try {
                //Connect the HTML link
                Document doc = Jsoup.connect(getString(R.string.leo_monthly_horoscope_url)).get();

                //Select the content
                Elements duration = doc.select("h2.text-center");
                // Elements.text() joins the text of all matching h2 elements with spaces; with no
                // match it appends an empty string, leaving the duration view blank.
                sb_duration.append(duration.text());

                Elements horoscope = doc.select("div.ui-padding-all.ui-large-content.text-justify");
                sb_horoscope.append(horoscope.text());
            } catch (IOException e) {
                // Jsoup reports both network failures and HTTP error statuses as IOException, so
                // either ends here; sb_duration stays empty because the request fails before any
                // append.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }
            // After an IOException the horoscope view shows horoscope_load_failed and the spinner
            // is still hidden.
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
