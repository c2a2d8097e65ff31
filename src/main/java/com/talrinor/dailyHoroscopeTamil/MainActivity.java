/*
 * Builds the launcher list from SCREENS, one row per class showing its simple name, and starts the
 * activity at the tapped row's index. The rows and the tap lookup both read SCREENS, so a row
 * stays paired with its target only while the names are built in array order.
 */
package com.talrinor.dailyHoroscopeTamil;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: lists the horoscope screens by class name and opens the one that is tapped.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The 47 screen activities, in display order; a row's position is its index here.
     * MainActivityTest requires the simple names to equal HoroscopeScreensTest.screenNames(), so a
     * screen added here must be added there too.
     */
    static final Class<?>[] SCREENS = {
            Aries_Daily.class, Aries_Weekly.class, Aries_Monthly.class, Aries_Yearly.class,
            Taurus_Daily.class, Taurus_Weekly.class, Taurus_Monthly.class, Taurus_Yearly.class,
            Gemini_Daily.class, Gemini_Weekly.class, Gemini_Monthly.class, Gemini_Yearly.class,
            Cancer_Daily.class, Cancer_Weekly.class, Cancer_Monthly.class, Cancer_Yearly.class,
            Leo_Daily.class, Leo_Weekly.class, Leo_Monthly.class, Leo_Yearly.class,
            Virgo_Daily.class, Virgo_Weekly.class, Virgo_Monthly.class, Virgo_Yearly.class,
            Libra_Daily.class, Libra_Weekly.class, Libra_Monthly.class, Libra_Yearly.class,
            Scorpio_Daily.class, Scorpio_Weekly.class, Scorpio_Monthly.class, Scorpio_Yearly.class,
            Sagittarius_Daily.class, Sagittarius_Weekly.class, Sagittarius_Monthly.class,
            Sagittarius_Yearly.class,
            Capricorn_Daily.class, Capricorn_Weekly.class, Capricorn_Monthly.class, Capricorn_Yearly.class,
            Aquarius_Weekly.class, Aquarius_Monthly.class, Aquarius_Yearly.class,
            Pisces_Daily.class, Pisces_Weekly.class, Pisces_Monthly.class, Pisces_Yearly.class
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        // Names are appended in array order, so row i shows SCREENS[i].
        for (Class<?> screen : SCREENS) {
            names.add(screen.getSimpleName());
        }
        // The list is made in code and is the whole content view; the tests reach it as the first
        // child of android.R.id.content.
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The clicked position indexes SCREENS directly, so tapping row 4 opens Taurus_Daily.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, SCREENS[position])));
        setContentView(list);
    }
}
