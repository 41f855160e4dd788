// Stand-in for Realm's query: conditions on a model's public fields, checked against the stored objects.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Objects whose field equals the value (a null value matches a null field). */
    public RealmQuery<E> equalTo(String fieldName, final String value) {
        conditions.add(new Condition(stringField(fieldName)) {
            @Override
            boolean matches(Object fieldValue) {
                return value == null ? fieldValue == null : value.equals(fieldValue);
            }
        });
        return this;
    }

    /** Objects whose field contains the value, case-sensitively. */
    public RealmQuery<E> contains(String fieldName, final String value) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        conditions.add(new Condition(stringField(fieldName)) {
            @Override
            boolean matches(Object fieldValue) {
                return fieldValue != null && ((String) fieldValue).contains(value);
            }
        });
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        // Real RealmResults stay live and update as the store changes; the list built here is
        // fixed at the moment of this call.
        List<E> matches = new ArrayList<>();
        for (E object : realm.store().snapshot(clazz)) {
            if (matchesAll(object)) {
                matches.add(object);
            }
        }
        return new RealmResults<>(realm, clazz, matches);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        realm.checkOpen();
        for (E object : realm.store().snapshot(clazz)) {
            if (matchesAll(object)) {
                return object;
            }
        }
        return null;
    }

    private boolean matchesAll(E object) {
        for (Condition condition : conditions) {
            if (!condition.matches(read(condition.field, object))) {
                return false;
            }
        }
        return true;
    }

    private Field stringField(String fieldName) {
        Field field = field(clazz, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a String field.");
        }
        return field;
    }

    /** The model's public, non-static field of that name. */
    static Field field(Class<?> clazz, String fieldName) {
        try {
            // getField finds only public fields, inherited ones included, and static ones are
            // refused; real Realm queries the model's persisted fields, private ones too.
            Field field = clazz.getField(fieldName);
            if (!Modifier.isStatic(field.getModifiers())) {
                return field;
            }
        } catch (NoSuchFieldException ignored) {
            // reported below
        }
        throw new IllegalArgumentException(
                "Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private abstract static class Condition {
        final Field field;

        Condition(Field field) {
            this.field = field;
        }

        abstract boolean matches(Object fieldValue);
    }
}
