/*
 * Fetches Virgo's daily horoscope page and fills a duration view and a horoscope view from it.
 * onCreate sets the layout, starts GetData, loads a banner ad and installs a wave spinner. GetData
 * reads the page off the main thread into two StringBuilders. Its UI-thread step puts them into
 * the views and hides the spinner. The daily page uses different selectors from the monthly ones:
 * a ui-large-hdg heading and every ui-large-content element. The menu opens store, share, about
 * and privacy screens, or ends the task.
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

public class Virgo_Daily extends AppCompatActivity {

    ProgressBar progressBar;
    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.virgo_daily);

        // progressBar is still null here, but onPostExecute is queued to the main thread and
        // cannot run until onCreate has assigned it below.
        new GetData().execute();

        /**
         * Banner Ads
         */
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        /**
         * Progress Bar
         */
        progressBar = findViewById(R.id.SpinKit);
        Wave wave = new Wave();
        // The wave replaces the default animation and stays until GetData's post step hides the
        // bar.
        progressBar.setIndeterminateDrawable(wave);

    }

    /** Action Bar*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_all, menu);
        return true;
    }

    /* Action Bar Items*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The trailing return true marks every item as handled, including ids with no case, so
        // none reach the superclass.
        switch (item.getItemId()) {
            case R.id.check_update:
                // Update App
                Intent updateIntent = new Intent(Intent.ACTION_VIEW);
                updateIntent.setData(Uri.parse(getString(R.string.app_url)));
                Toast.makeText(this, "You've Selecting Update App !",Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(updateIntent, "Choose Play Store"));
                break;

            case R.id.rating_dialog:
                // Rate This App
                Intent ratingIntent = new Intent(Intent.ACTION_VIEW);
                ratingIntent.setData(Uri.parse(getString(R.string.app_url)));
                startActivity(Intent.createChooser(ratingIntent, "Choose Play Store"));
                break;

            case R.id.share_app:
                // Share App
                String apps_share_title = getResources().getString(R.string.app_sharing_message);
                Intent sendInt = new Intent();
                sendInt.setAction(Intent.ACTION_SEND);
                // The message and URL are concatenated directly, so spacing between them depends
                // on the resource text.
                sendInt.putExtra(Intent.EXTRA_TEXT, apps_share_title+getString(R.string.app_sharing_url));
                sendInt.setType("text/plain");
                Toast.makeText(this, "Share app with..", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(sendInt, "Share App Using.."));
                break;

            case R.id.more_free_apps:
                // More Free Apps
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW);
                moreAppsIntent.setData(Uri.parse(getString(R.string.app_store_url)));
                Toast.makeText(this, "Find More Free Apps !",Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(moreAppsIntent, "Choose Play Store"));
                break;

            // finishAffinity closes this activity and the activities under it in the task sharing
            // its affinity.
            case R.id.exit:
                // Exit App
                finishAffinity();
                break;

            case R.id.about_us:
                // About This Apps
                A_AboutUs.aboutUs(Virgo_Daily.this);
                break;

            case R.id.privacy_policy:

                Intent privacy_policy = new Intent(Virgo_Daily.this, A_PrivacyPolicy.class);
                startActivity(privacy_policy);

                break;
        }
        return true;
    }



    private class GetData extends AsyncTask<String, String, String>
    {
        /**
         * AsyncTask makes these background writes visible when onPostExecute reads them on the UI
         * thread, so no synchronisation is needed.
         */
        StringBuilder sb_horoscope = new StringBuilder();
        StringBuilder sb_duration = new StringBuilder();

        @Override
        protected String doInBackground(String... args)
        {

            try {

                // The page is downloaded and parsed in one blocking call; I/O or HTTP failures
                // throw the IOException caught below.
                Document doc = Jsoup.connect(getString(R.string.virgo_daily_horoscope_url)).get();

                /**Select Duration*/
                Elements elements_duration = doc.select("div.ui-large-hdg");
                // Texts of all div.ui-large-hdg matches are joined with single spaces, "A" and "B"
                // giving "A B"; no match leaves the duration empty.
                sb_duration.append(elements_duration.text());

                /**Select Horoscope*/
                Elements elements_horoscope = doc.getElementsByClass("ui-large-content");

                // getElementsByClass matches any tag with that class, and text() includes
                // descendants, so a matching element nested in another matching one has its text
                // appended twice, each copy after its own newline.
                for (Element el_horoscope : elements_horoscope)
                {
                    sb_horoscope.append("\n" + el_horoscope.text());
                }

            } catch (IOException e) {
                // sb_duration stays empty in this case, leaving the duration view blank.
                sb_horoscope.append(getString(R.string.horoscope_load_failed));
            }

            // After an IOException the horoscope view shows horoscope_load_failed. The
            // result is always null.
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            ((TextView) findViewById(R.id.duration)).setText(sb_duration.toString());
            ((TextView) findViewById(R.id.horoscope)).setText(sb_horoscope.toString());
            // INVISIBLE hides the spinner while keeping its place in the layout.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

}
