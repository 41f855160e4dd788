// Stand-in for the accessor interface Realm generates for the RealmFleetCode model.
package io.realm;

public interface com_miretra_octane_realm_model_RealmFleetCodeRealmProxyInterface {
    String realmGet$code();

    String realmGet$codeType();

    void realmSet$code(String value);

    void realmSet$codeType(String value);
}
