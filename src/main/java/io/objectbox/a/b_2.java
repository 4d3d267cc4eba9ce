package io.objectbox.a;

/**
 * Each setter writes one numbered field slot (the first builder argument) with default 0. Slot 6
 * has no setter here.
 */
public final class b_2 extends com.google.a.c {
    public static void a(com.google.a.a_2 builder) {
        builder.f(8);
    }

    public static void a(com.google.a.a_2 builder, int i) {
        builder.c(1, i, 0);
    }

    public static void a(com.google.a.a_2 builder, long value) {
        // The long is narrowed to int, so only its low 32 bits are written.
        builder.b(0, (int) value, 0);
    }

    public static int b(com.google.a.a_2 builder) {
        return builder.e();
    }

    public static void b(com.google.a.a_2 builder, int i) {
        builder.c(3, i, 0);
    }

    public static void b(com.google.a.a_2 builder, long value) {
        builder.a(2, value, 0L);
    }

    public static void c(com.google.a.a_2 builder, int i) {
        builder.d(4, i, 0);
    }

    public static void d(com.google.a.a_2 builder, int i) {
        builder.d(5, i, 0);
    }

    public static void e(com.google.a.a_2 builder, int i) {
        builder.d(7, i, 0);
    }
}
