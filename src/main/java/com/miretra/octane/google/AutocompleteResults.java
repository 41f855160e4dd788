/*
 * Gson target for a Places autocomplete reply: status and predictions.
 */
package com.miretra.octane.google;

import java.util.ArrayList;

public class AutocompleteResults {
    public String status;
    public ArrayList<GooglePrediction> predictions;
}
