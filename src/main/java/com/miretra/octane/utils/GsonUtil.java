package com.miretra.octane.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson utility. Creates a Gson instance with default settings.
 */
public class GsonUtil {
    /**
     * Returns a new Gson with default settings on every call.
     */
    public static Gson createGson() {
        return new GsonBuilder().create();
    }

}   // end class
