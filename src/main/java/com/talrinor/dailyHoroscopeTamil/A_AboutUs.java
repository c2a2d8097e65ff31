package com.talrinor.dailyHoroscopeTamil;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The "About us" entry of the shared options menu: a dialog that tells what the app is.
 */
public class A_AboutUs {

    public static void aboutUs(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.about_us)
                .setMessage(R.string.about_us_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
