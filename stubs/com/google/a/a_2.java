package com.google.a;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Stand-in for the FlatBuffers builder under the name the object store's model table calls;
 * hands on to flatbuffers-java.
 */
public class a_2 extends FlatBufferBuilder {
    public void f(int fields) {
        startTable(fields);
    }

    public void c(int field, int offset, int defaultValue) {
        addOffset(field, offset, defaultValue);
    }

    public void b(int field, int value, int defaultValue) {
        addInt(field, value, defaultValue);
    }

    public void a(int field, long value, long defaultValue) {
        addLong(field, value, defaultValue);
    }

    public void d(int field, int offset, int defaultValue) {
        addStruct(field, offset, defaultValue);
    }

    public int e() {
        return endTable();
    }
}
