package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the object store's cursor. The generated cursors write an entity through the collect
 * calls under the handle cursor: handle, key, flags, then property id and value pairs. An id 0 pair
 * is skipped; flag 1 opens a row, flag 2 completes it under the key or, for key 0, the next id.
 */
public abstract class Cursor<T> {
    private static final AtomicLong lastHandle = new AtomicLong();
    private static final Map<Long, BoxStore.Table> open = new ConcurrentHashMap<>();

    protected final long cursor;

    protected Cursor(Transaction tx, long cursorHandle, EntityInfo<T> info, BoxStore boxStore) {
        cursor = cursorHandle;
    }

    /** Puts the entity and returns its id. */
    public abstract long put(T entity);

    static long open(BoxStore.Table table) {
        long handle = lastHandle.incrementAndGet();
        open.put(handle, table);
        return handle;
    }

    static void close(long handle) {
        open.remove(handle);
    }

    protected static long collect313311(long cursor, long key, int flags,
            int idString1, String string1, int idString2, String string2, int idString3, String string3,
            int idBytes, byte[] bytes,
            int idLong1, long long1, int idLong2, long long2, int idLong3, long long3,
            int idInt1, int int1, int idInt2, int int2, int idInt3, int int3,
            int idFloat, float float1, int idDouble, double double1) {
        return collect(cursor, key, flags, idString1, string1, idString2, string2, idString3, string3,
                idBytes, bytes, idLong1, long1, idLong2, long2, idLong3, long3,
                idInt1, int1, idInt2, int2, idInt3, int3, idFloat, float1, idDouble, double1);
    }

    protected static long collect002033(long cursor, long key, int flags,
            int idLong1, long long1, int idLong2, long long2,
            int idFloat1, float float1, int idFloat2, float float2, int idFloat3, float float3,
            int idDouble1, double double1, int idDouble2, double double2, int idDouble3, double double3) {
        return collect(cursor, key, flags, idLong1, long1, idLong2, long2,
                idFloat1, float1, idFloat2, float2, idFloat3, float3,
                idDouble1, double1, idDouble2, double2, idDouble3, double3);
    }

    private static long collect(long cursor, long key, int flags, Object... pairs) {
        BoxStore.Table table = open.get(cursor);
        if ((flags & 1) != 0) {
            table.pending = new HashMap<>();
        }
        for (int i = 0; i < pairs.length; i += 2) {
            if ((Integer) pairs[i] != 0) {
                table.pending.put((Integer) pairs[i], pairs[i + 1]);
            }
        }
        if ((flags & 2) == 0) {
            return key;
        }
        if (key == 0) {
            key = ++table.lastId;
        } else {
            table.lastId = Math.max(table.lastId, key);
        }
        table.rows.put(key, table.pending);
        return key;
    }
}
