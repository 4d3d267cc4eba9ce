/*
 * Writes the model table of an object store schema with FlatBuffers: startModel opens a table of
 * eight field slots, the add methods fill slots in any order, and endModel closes the table and
 * returns its offset. Strings and vectors must be built before startModel. Each struct must be
 * written immediately before its add call, because addStruct accepts only the builder's current
 * offset.
 */
package io.objectbox.model;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class Model extends Table {
    public static void startModel(FlatBufferBuilder builder) {
        builder.startTable(8);
    }

    public static void addName(FlatBufferBuilder builder, int nameOffset) {
        builder.addOffset(1, nameOffset, 0);
    }

    public static void addModelVersion(FlatBufferBuilder builder, long value) {
        // Only the low 32 bits of the value are stored, and a value equal to the default 0 is left
        // out of the table.
        builder.addInt(0, (int) value, 0);
    }

    public static int endModel(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    public static void addEntities(FlatBufferBuilder builder, int entitiesOffset) {
        builder.addOffset(3, entitiesOffset, 0);
    }

    public static void addVersion(FlatBufferBuilder builder, long value) {
        builder.addLong(2, value, 0L);
    }

    public static void addLastEntityId(FlatBufferBuilder builder, int lastEntityIdOffset) {
        builder.addStruct(4, lastEntityIdOffset, 0);
    }

    public static void addLastIndexId(FlatBufferBuilder builder, int lastIndexIdOffset) {
        builder.addStruct(5, lastIndexIdOffset, 0);
    }

    public static void addLastRelationId(FlatBufferBuilder builder, int lastRelationIdOffset) {
        // Slot 6 is reserved by startTable(8) but no method here writes it.
        builder.addStruct(7, lastRelationIdOffset, 0);
    }
}
