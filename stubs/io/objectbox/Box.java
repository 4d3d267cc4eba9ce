package io.objectbox;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the object store's box of one entity.
 */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final BoxStore.Table table;

    Box(BoxStore store, EntityInfo<T> info, BoxStore.Table table) {
        this.store = store;
        this.info = info;
        this.table = table;
    }

    /** Puts the entity through its generated cursor and returns its id. */
    public long put(T entity) {
        synchronized (store) {
            long handle = Cursor.open(table);
            try {
                long id = info.getCursorFactory().createCursor(new Transaction(), handle, store).put(entity);
                // Here every put rewrites the whole store to one file. In ObjectBox, a put instead
                // commits a write transaction in its native database.
                store.save();
                return id;
            } finally {
                Cursor.close(handle);
            }
        }
    }

    public void remove(T entity) {
        synchronized (store) {
            table.rows.remove(info.getIdGetter().getId(entity));
            store.save();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Every row, by id, rebuilt as a new entity. */
    List<T> find() {
        List<T> found = new ArrayList<>();
        synchronized (store) {
            try {
                for (Map.Entry<Long, HashMap<Integer, Object>> row : table.rows.entrySet()) {
                    T entity = info.getEntityClass().getDeclaredConstructor().newInstance();
                    for (Property property : info.getAllProperties()) {
                        Object value = property.isId ? row.getKey() : row.getValue().get(property.id);
                        if (value != null) {
                            Field field = info.getEntityClass().getDeclaredField(property.name);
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
