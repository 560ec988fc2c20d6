// Stand-in for Realm's query (io.realm.RealmQuery): filters the in-memory rows of one class by
// field name; see Realm.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E>
{
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz)
    {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Keeps the rows whose field equals the value. */
    public RealmQuery<E> a(String fieldName, Object value)
    {
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    /** All matching rows. */
    public List<E> a()
    {
        // Returns a plain list that later writes leave as it is, unlike Realm's live results.
        List<E> result = new ArrayList<>();
        for (Object row : realm.table(clazz))
            if (matches(row))
                result.add(clazz.cast(row));
        return result;
    }

    /** The first matching row, or null. */
    public E b()
    {
        List<E> result = a();
        return result.isEmpty() ? null : result.get(0);
    }

    /** All matching rows, sorted by the field. */
    @SuppressWarnings("unchecked")
    public List<E> a(String fieldName, Sort sort)
    {
        List<E> result = a();
        Comparator<E> comparator = Comparator.comparing(row -> (Comparable<Object>) Realm.value(row, fieldName));
        result.sort(sort == Sort.DESCENDING ? comparator.reversed() : comparator);
        return result;
    }

    /** Deletes all matching rows. */
    public void c()
    {
        realm.table(clazz).removeIf(this::matches);
    }

    private boolean matches(Object row)
    {
        for (int i = 0; i < fields.size(); i++)
            if (!Objects.equals(Realm.value(row, fields.get(i)), values.get(i)))
                return false;
        return true;
    }
}
