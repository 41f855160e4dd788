/*
 * Stores a gas station as a Realm row with a string id and a second string, using the same proxy
 * pattern as the other models. The accessors touch plain fields here and are overridden for
 * managed objects.
 */
package com.miretra.octane.realm.model;

import io.realm.RealmObject;
import io.realm.com_miretra_octane_realm_model_RealmGasStationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmGasStation extends RealmObject
        implements com_miretra_octane_realm_model_RealmGasStationRealmProxyInterface {
    public String gasStationId;
    public String gasStationStr;

    /**
     * Only a managed proxy gets its object context attached; an unmanaged instance keeps its
     * values in these fields.
     */
    public RealmGasStation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$gasStationId() {
        return gasStationId;
    }

    @Override
    public String realmGet$gasStationStr() {
        return gasStationStr;
    }

    @Override
    public void realmSet$gasStationId(String gasStationId) {
        this.gasStationId = gasStationId;
    }

    @Override
    public void realmSet$gasStationStr(String gasStationStr) {
        this.gasStationStr = gasStationStr;
    }
}
