// Stand-in for the accessor interface Realm generates for the RealmGasStation model.
package io.realm;

public interface com_miretra_octane_realm_model_RealmGasStationRealmProxyInterface {
    String realmGet$gasStationId();

    String realmGet$gasStationStr();

    void realmSet$gasStationId(String value);

    void realmSet$gasStationStr(String value);
}
