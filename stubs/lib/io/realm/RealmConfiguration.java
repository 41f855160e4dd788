// Stand-in for Realm's configuration: only whether an unreadable database file may be deleted.
package io.realm;

public final class RealmConfiguration {

    final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public static class Builder {

        private boolean deleteRealmIfMigrationNeeded;

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
