// Stand-in for Realm's generated-proxy marker; the app's models are never proxied here.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
