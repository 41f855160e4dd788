// Stand-in for the accessor interface Realm generates for the RealmAddress model.
package io.realm;

public interface com_miretra_octane_realm_model_RealmAddressRealmProxyInterface {
    String realmGet$addressUUID();

    long realmGet$lastUpdatedTimestamp();

    double realmGet$latitude();

    double realmGet$longitude();

    String realmGet$predictionString();

    void realmSet$addressUUID(String value);

    void realmSet$lastUpdatedTimestamp(long value);

    void realmSet$latitude(double value);

    void realmSet$longitude(double value);

    void realmSet$predictionString(String value);
}
