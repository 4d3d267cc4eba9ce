package io.objectbox;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Stand-in for the object store's model builder. The entities and properties reach the store
 * through their infos, so a() writes only the model header: its version and the last entity,
 * index and relation ids, through io.objectbox.a.b_2.
 */
public class e {
    private final long[] lastIds = new long[6];

    /** Last entity id. */
    public void a(int id, long uid) {
        lastIds[0] = id;
        lastIds[1] = uid;
    }

    /** Last index id. */
    public void b(int id, long uid) {
        lastIds[2] = id;
        lastIds[3] = uid;
    }

    /** Last relation id. */
    public void c(int id, long uid) {
        lastIds[4] = id;
        lastIds[5] = uid;
    }

    public a_2 a(String name) {
        return new a_2();
    }

    public byte[] a() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        io.objectbox.a.b_2.a(builder);
        io.objectbox.a.b_2.a(builder, 1L);
        io.objectbox.a.b_2.c(builder, idUid(builder, 0));
        io.objectbox.a.b_2.d(builder, idUid(builder, 2));
        io.objectbox.a.b_2.e(builder, idUid(builder, 4));
        builder.finish(io.objectbox.a.b_2.b(builder));
        return builder.sizedByteArray();
    }

    /** Writes an id and uid pair inline, as a struct must be. */
    private int idUid(FlatBufferBuilder builder, int index) {
        builder.prep(8, 16);
        builder.putLong(lastIds[index + 1]);
        builder.pad(4);
        builder.putInt((int) lastIds[index]);
        return builder.offset();
    }

    /** Takes an entity's and its properties' ids, uids, types and flags. */
    public static class a_2 {
        public a_2 a(int id, long uid) {
            return this;
        }

        public a_2 b(int id, long uid) {
            return this;
        }

        public void a(int flags) {
        }

        public a_2 a(String name, int type) {
            return this;
        }

        public void b() {
        }
    }
}
