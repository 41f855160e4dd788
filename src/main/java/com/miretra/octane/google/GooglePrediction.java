/*
 * One autocomplete suggestion; toString gives description, so printing shows readable text.
 */
package com.miretra.octane.google;

public class GooglePrediction {
    public String id;
    public String description;
    public String reference;

    public String toString() {
        return description;
    }
}
