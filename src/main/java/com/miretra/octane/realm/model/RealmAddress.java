/*
 * Stores an address as a Realm row: a UUID string, latitude and longitude, a prediction string and
 * a last-updated timestamp. The realmGet$ and realmSet$ methods implement Realm's proxy interface.
 * Here they only read and write the plain fields; for a managed object, Realm's proxy subclass
 * overrides them so that reads and writes go to the database.
 */
package com.miretra.octane.realm.model;

import io.realm.RealmObject;
import io.realm.com_miretra_octane_realm_model_RealmAddressRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmAddress extends RealmObject implements com_miretra_octane_realm_model_RealmAddressRealmProxyInterface {
    public String addressUUID;
    public double latitude;
    public double longitude;
    public String predictionString;
    public long lastUpdatedTimestamp;

    /**
     * Realm creates managed objects as proxy subclasses, and only those need their object context
     * attached; a plain new RealmAddress skips this and stays unmanaged.
     */
    public RealmAddress() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$addressUUID() {
        return addressUUID;
    }

    @Override
    public long realmGet$lastUpdatedTimestamp() {
        return lastUpdatedTimestamp;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$predictionString() {
        return predictionString;
    }

    @Override
    public void realmSet$addressUUID(String addressUUID) {
        this.addressUUID = addressUUID;
    }

    @Override
    public void realmSet$lastUpdatedTimestamp(long lastUpdatedTimestamp) {
        this.lastUpdatedTimestamp = lastUpdatedTimestamp;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$predictionString(String predictionString) {
        this.predictionString = predictionString;
    }
}
