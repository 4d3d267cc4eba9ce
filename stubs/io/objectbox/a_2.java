package io.objectbox;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the object store's box of one entity: a(T) put, b(T) remove, e() query.
 */
public class a_2<T> {
    private final BoxStore store;
    private final c<T> info;
    private final BoxStore.Table table;

    a_2(BoxStore store, c<T> info, BoxStore.Table table) {
        this.store = store;
        this.info = info;
        this.table = table;
    }

    /** Puts the entity through its generated cursor and returns its id. */
    public long a(T entity) {
        synchronized (store) {
            long handle = Cursor.open(table);
            try {
                long id = info.f().a(new Transaction(), handle, store).a(entity);
                store.save();
                return id;
            } finally {
                Cursor.close(handle);
            }
        }
    }

    public void b(T entity) {
        synchronized (store) {
            table.rows.remove(info.e().a(entity));
            store.save();
        }
    }

    public QueryBuilder<T> e() {
        return new QueryBuilder<>(this);
    }

    /** Every row, by id, rebuilt as a new entity. */
    List<T> find() {
        List<T> found = new ArrayList<>();
        synchronized (store) {
            try {
                for (Map.Entry<Long, HashMap<Integer, Object>> row : table.rows.entrySet()) {
                    T entity = info.b().getDeclaredConstructor().newInstance();
                    for (g property : info.d()) {
                        Object value = property.isId ? row.getKey() : row.getValue().get(property.b);
                        if (value != null) {
                            Field field = info.b().getDeclaredField(property.name);
                            field.setAccessible(true);
                            field.set(entity, property.type == Date.class ? new Date((Long) value) : value);
                        }
                    }
                    found.add(entity);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return found;
    }
}
