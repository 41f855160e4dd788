// Stand-in for Realm's query results: a list of the matching stored objects.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> items;

    RealmResults(Realm realm, Class<E> clazz, List<E> items) {
        this.realm = realm;
        this.clazz = clazz;
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** The same objects ordered by the field's value (nulls first when ascending). */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        final Field field = RealmQuery.field(clazz, fieldName);
        Comparator<E> ascending = new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E left, E right) {
                Object a = RealmQuery.read(field, left);
                Object b = RealmQuery.read(field, right);
                if (a == null || b == null) {
                    return a == null ? (b == null ? 0 : -1) : 1;
                }
                if (!(a instanceof Comparable)) {
                    throw new IllegalArgumentException("Field '" + fieldName + "' cannot be sorted.");
                }
                return ((Comparable) a).compareTo(b);
            }
        };
        List<E> sorted = new ArrayList<>(items);
        Collections.sort(sorted, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(ascending) : ascending);
        return new RealmResults<>(realm, clazz, sorted);
    }

    /** Removes these objects from the store (inside a transaction); true if there were any. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        if (items.isEmpty()) {
            return false;
        }
        realm.store().remove(items);
        // Real Realm also makes each deleted object invalid, so later reads of it throw; here the
        // removed objects stay ordinary instances that keep their old field values.
        items.clear();
        return true;
    }
}
