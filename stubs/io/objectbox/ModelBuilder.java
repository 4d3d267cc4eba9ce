package io.objectbox;

import com.google.flatbuffers.FlatBufferBuilder;

import io.objectbox.model.Model;

/**
 * Stand-in for the object store's model builder. The entities and properties reach the store
 * through their infos, so build() writes only the model header: its version and the last entity,
 * index and relation ids, through io.objectbox.model.Model.
 */
public class ModelBuilder {
    private final long[] lastIds = new long[6];

    /** Last entity id. */
    public void lastEntityId(int id, long uid) {
        lastIds[0] = id;
        lastIds[1] = uid;
    }

    /** Last index id. */
    public void lastIndexId(int id, long uid) {
        lastIds[2] = id;
        lastIds[3] = uid;
    }

    /** Last relation id. */
    public void lastRelationId(int id, long uid) {
        lastIds[4] = id;
        lastIds[5] = uid;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder();
    }

    public byte[] build() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        Model.startModel(builder);
        Model.addModelVersion(builder, 1L);
        Model.addLastEntityId(builder, idUid(builder, 0));
        Model.addLastIndexId(builder, idUid(builder, 2));
        Model.addLastRelationId(builder, idUid(builder, 4));
        builder.finish(Model.endModel(builder));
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

    /** Takes an entity's ids, uids and flags. */
    public static class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public void flags(int flags) {
        }

        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder();
        }

        public void entityDone() {
        }
    }

    /** Takes a property's id, uid and flags. */
    public static class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            return this;
        }

        public void flags(int flags) {
        }
    }
}
