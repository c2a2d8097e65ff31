/*
 * Loads the page at leo_yearly_horoscope_url with Jsoup on an AsyncTask and shows the text of
 * every card-view-content div, one per line, in a single TextView. onCreate inflates the layout,
 * starts the task, requests a banner ad and puts a Wave animation on the spinner. onPostExecute
 * then sets the text and hides the spinner. The overflow menu links to sharing, store pages, the
 * privacy screen, the A_AboutUs helper and closing the app.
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

public class Leo_Yearly extends AppCompatActivity {

    WebView wv;
    /**
     * Assigned after the task is launched, yet set before onPostExecute reads it, because that
     * callback runs on the UI thread after onCreate returns.
     */
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Provides the horoscope view that onPostExecute looks up by id; this screen's task fills
        // no duration view.
        setContentView(R.layout.leo_yearly);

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
        // Returning true is what lets the menu_all items appear.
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
                // The sharing message and URL are joined directly, with no separator added in
                // code.
                intent.putExtra(Intent.EXTRA_TEXT, appSharingMessage + getString(R.string.app_sharing_url));
                intent.setType("text/plain");
                Toast.makeText(this, "Share app with..", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(intent, "Share App Using.."));
                break;
            case R.id.rating_dialog:
                //Rating
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.app_url)));
                startActivity(Intent.createChooser(intent,"Choose Play Store"));
                break;
            // check_update opens the same app_url as rating_dialog and adds only a toast.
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
        // Returns true whatever the id, so nothing is passed on to the superclass.
        return true;
    }

    /**
     * The task hands its output to onPostExecute through sb_horoscope, not through its result,
     * which is always null.
     */
    private class GetData extends AsyncTask<String, String, String> {
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... params) {
            try {
                //Connect the HTML link
                Document doc = Jsoup.connect(getString(R.string.leo_yearly_horoscope_url)).get();

                //Select the content
                Elements horoscope = doc.select("div.card-view-content");
                // Each card adds a line break and then its text, so the result starts with a line
                // break: cards "A" and "B" give "\nA\nB". If no card matches, the view is left
                // empty.
                for (Element element : horoscope) sb_horoscope.append("\n" + element.text() );
            } catch (IOException e) {
                // IOException covers both unreachable hosts and HTTP error statuses from Jsoup;
                // any other exception is not caught.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }
            // After an IOException, sb_horoscope holds horoscope_load_failed and the view shows it.
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            TextView txtHoroscope = findViewById(R.id.horoscope);
            txtHoroscope.setText(sb_horoscope.toString());
            // Runs on the UI thread after the text is set, so the spinner disappears whether the
            // fetch succeeded or failed with an IOException.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
