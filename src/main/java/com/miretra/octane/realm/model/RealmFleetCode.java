/*
 * Holds one fleet code row, a code and its type. WebService's searches match the code field by
 * substring to choose the fleet code they send.
 */
package com.miretra.octane.realm.model;

import io.realm.RealmObject;
import io.realm.com_miretra_octane_realm_model_RealmFleetCodeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmFleetCode extends RealmObject implements com_miretra_octane_realm_model_RealmFleetCodeRealmProxyInterface {
    public String code;
    public String codeType;

    public RealmFleetCode() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Routing through realmSet$ rather than the field lets a managed proxy, whose override writes
     * to the Realm, receive the value; such a write needs an open write transaction.
     */
    public void setCode(String code) {
        realmSet$code(code);
    }

    public void setCodeType(String codeType) {
        realmSet$codeType(codeType);
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$codeType() {
        return codeType;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$codeType(String codeType) {
        this.codeType = codeType;
    }
}
