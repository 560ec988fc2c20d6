// Stand-in for Realm's database (io.realm.Realm), which needs native Android libraries: a small
// in-memory store written to the one-letter calls that the launcher makes. Rows are kept per class;
// a row's key is its field "id".
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm
{
    public interface Transaction
    {
        void execute(Realm realm);
    }

    private static Realm defaultInstance;

    private Map<Class<?>, List<Object>> tables = new HashMap<>();
    private Map<Class<?>, List<Object>> snapshot;

    public static synchronized Realm getDefaultInstance()
    {
        if (defaultInstance == null)
            defaultInstance = new Realm();
        return defaultInstance;
    }

    /**
     * Runs the transaction between b() and c(); when it throws, the store is rolled back to how it
     * was at b() and the exception goes on to the caller.
     */
    public void a(Transaction transaction)
    {
        b();
        try
        {
            transaction.execute(this);
        } catch (RuntimeException | Error e)
        {
            tables = snapshot;
            snapshot = null;
            throw e;
        }
        c();
    }

    /** Begins a transaction. */
    public void b()
    {
        // A second begin overwrites the snapshot here; Realm throws on a nested transaction.
        snapshot = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet())
            snapshot.put(table.getKey(), new ArrayList<>(table.getValue()));
    }

    /** Commits the transaction. */
    public void c()
    {
        snapshot = null;
    }

    /** Inserts a row; a row with the same id already stored makes it throw. */
    public void a(Object object)
    {
        // Nothing checks for an open transaction here; Realm throws on writes outside one.
        if (indexOf(object) >= 0)
            throw new IllegalStateException("Primary key value already exists: " + value(object, "id"));
        table(object.getClass()).add(object);
    }

    /** Inserts a row, or replaces the row with the same id. */
    public void c(Object object)
    {
        int index = indexOf(object);
        if (index >= 0)
            table(object.getClass()).set(index, object);
        else
            table(object.getClass()).add(object);
    }

    public <E> RealmQuery<E> a(Class<E> clazz)
    {
        return new RealmQuery<>(this, clazz);
    }

    List<Object> table(Class<?> clazz)
    {
        return tables.computeIfAbsent(clazz, k -> new ArrayList<>());
    }

    private int indexOf(Object object)
    {
        List<Object> rows = table(object.getClass());
        Object id = value(object, "id");
        for (int i = 0; i < rows.size(); i++)
            if (Objects.equals(value(rows.get(i), "id"), id))
                return i;
        return -1;
    }

    static Object value(Object row, String fieldName)
    {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass())
        {
            try
            {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException e)
            {
                // look in the superclass
            } catch (IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + row.getClass().getName());
    }
}
