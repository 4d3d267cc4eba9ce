package io.objectbox.a;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Each setter writes one numbered field slot (the first builder argument) with default 0. Slot 6
 * has no setter here.
 */
public final class b_2 extends Table {
    public static void a(FlatBufferBuilder builder) {
        builder.startTable(8);
    }

    public static void a(FlatBufferBuilder builder, int i) {
        builder.addOffset(1, i, 0);
    }

    public static void a(FlatBufferBuilder builder, long value) {
        // The long is narrowed to int, so only its low 32 bits are written.
        builder.addInt(0, (int) value, 0);
    }

    public static int b(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    public static void b(FlatBufferBuilder builder, int i) {
        builder.addOffset(3, i, 0);
    }

    public static void b(FlatBufferBuilder builder, long value) {
        builder.addLong(2, value, 0L);
    }

    public static void c(FlatBufferBuilder builder, int i) {
        builder.addStruct(4, i, 0);
    }

    public static void d(FlatBufferBuilder builder, int i) {
        builder.addStruct(5, i, 0);
    }

    public static void e(FlatBufferBuilder builder, int i) {
        builder.addStruct(7, i, 0);
    }
}
