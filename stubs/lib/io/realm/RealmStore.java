// Part of the Realm stand-in: the objects of each model class, read from and written to one JSON file.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    /** Held by the thread that is in a write transaction. */
    final ReentrantLock writeLock = new ReentrantLock();

    private final File file;
    private final boolean deleteIfUnreadable;
    private final Gson gson = new GsonBuilder().serializeNulls().serializeSpecialFloatingPointValues().create();
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();

    private RealmStore(File file, boolean deleteIfUnreadable) {
        this.file = file;
        this.deleteIfUnreadable = deleteIfUnreadable;
    }

    static RealmStore open(File file, boolean deleteIfUnreadable) {
        RealmStore store = new RealmStore(file, deleteIfUnreadable);
        store.load();
        return store;
    }

    /** The objects of the class, in the order they were created. */
    synchronized <E> List<E> snapshot(Class<E> clazz) {
        List<E> result = new ArrayList<>();
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            for (RealmObject object : table) {
                result.add(clazz.cast(object));
            }
        }
        return result;
    }

    synchronized void add(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        table.add(object);
    }

    synchronized boolean remove(Collection<?> objects) {
        Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<>());
        doomed.addAll(objects);
        boolean removed = false;
        for (List<RealmObject> table : tables.values()) {
            removed |= table.removeIf(doomed::contains);
        }
        return removed;
    }

    /** Replaces what is in memory with what the file holds (nothing if there is no file). */
    synchronized void load() {
        tables.clear();
        if (!file.exists()) {
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                Class<? extends RealmObject> clazz = Class.forName(entry.getKey()).asSubclass(RealmObject.class);
                List<RealmObject> table = new ArrayList<>();
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    table.add(gson.fromJson(element, clazz));
                }
                tables.put(clazz, table);
            }
        } catch (IOException | RuntimeException | ClassNotFoundException e) {
            tables.clear();
            // Real Realm's deleteRealmIfMigrationNeeded deletes the file only when the schema has
            // changed; here any read failure, bad JSON or an unknown class name included, deletes
            // the file when the flag is set and throws when it is not.
            if (!deleteIfUnreadable) {
                throw new IllegalStateException("Cannot read the Realm file " + file, e);
            }
            if (!file.delete()) {
                throw new IllegalStateException("Cannot delete the unreadable Realm file " + file, e);
            }
        }
    }

    synchronized void save() {
        JsonObject root = new JsonObject();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
            JsonArray array = new JsonArray();
            for (RealmObject object : entry.getValue()) {
                array.add(gson.toJsonTree(object, entry.getKey()));
            }
            root.add(entry.getKey().getName(), array);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IllegalStateException("Cannot create the folder " + parent);
        }
        File temporary = new File(file.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(temporary), StandardCharsets.UTF_8)) {
            gson.toJson(root, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the Realm file " + file, e);
        }
        if (!temporary.renameTo(file)) {
            throw new IllegalStateException("Cannot replace the Realm file " + file);
        }
    }
}
