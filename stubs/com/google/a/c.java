package com.google.a;

/**
 * Stand-in for the FlatBuffers table base class; hands on to flatbuffers-java.
 */
public class c extends com.google.flatbuffers.Table {
}
