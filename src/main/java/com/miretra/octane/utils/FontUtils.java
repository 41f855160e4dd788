/*
 * Loads the app's custom regular, bold and medium typefaces from assets, reading each asset path
 * from a string resource through the shared application context. Utils.init must run first, and
 * every call creates a new Typeface.
 */
package com.miretra.octane.utils;

import android.graphics.Typeface;

import com.miretra.octane.R;

/**
 * UI font util wrapper.
 *
 */
public class FontUtils {
    public static Typeface getTypefaceRegular() {
        return Typeface.createFromAsset(Utils.getContext().getAssets(), Utils.getContext().getString(R.string.custom_font_regular));
    }

    public static Typeface getTypefaceBold() {
        return Typeface.createFromAsset(Utils.getContext().getAssets(), Utils.getContext().getString(R.string.custom_font_bold));
    }

    public static Typeface getTypefaceMedium() {
        return Typeface.createFromAsset(Utils.getContext().getAssets(), Utils.getContext().getString(R.string.custom_font_medium));
    }
}   // end class
