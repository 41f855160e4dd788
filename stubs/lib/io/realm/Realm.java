// Stand-in for Realm's database entry point: a small object store for the app's model classes, saved as JSON in the app's files folder on each commit.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;

public final class Realm implements Closeable {

    private static final String FILE_NAME = "default.realm.json";

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    /** The process's store; opened (read from its file) on first use after init or a new configuration. */
    private static RealmStore store;

    private final RealmStore instanceStore;
    private volatile boolean closed;

    private Realm(RealmStore store) {
        this.instanceStore = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
        store = null;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
        store = null;
    }

    /**
     * Each call gives a new Realm over one shared store, with no thread check; real Realm caches
     * one reference-counted instance per thread and throws when that instance is used on another
     * thread.
     */
    public static synchronized Realm getDefaultInstance() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        if (store == null) {
            store = RealmStore.open(new File(applicationContext.getFilesDir(), FILE_NAME),
                    defaultConfiguration.deleteRealmIfMigrationNeeded);
        }
        return new Realm(store);
    }

    public void beginTransaction() {
        checkOpen();
        if (instanceStore.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        instanceStore.writeLock.lock();
    }

    public void commitTransaction() {
        checkInTransaction();
        try {
            instanceStore.save();
        } finally {
            instanceStore.writeLock.unlock();
        }
    }

    /** Runs the transaction and commits it; if it throws, the store goes back to its last commit. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        boolean committed = false;
        try {
            transaction.execute(this);
            commitTransaction();
            committed = true;
        } finally {
            if (!committed && instanceStore.writeLock.isHeldByCurrentThread()) {
                try {
                    instanceStore.load();
                } finally {
                    instanceStore.writeLock.unlock();
                }
            }
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Makes a new object of the class and adds it to the store; its fields are saved on commit. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        E object;
        try {
            // Real Realm returns a managed object that rejects changes made outside a transaction;
            // this stub returns the plain new instance, which takes changes at any time and writes
            // them to the file at the next commit.
            object = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create an object of " + clazz.getName(), e);
        }
        instanceStore.add(object);
        return object;
    }

    @Override
    public void close() {
        closed = true;
    }

    RealmStore store() {
        return instanceStore;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (!instanceStore.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
