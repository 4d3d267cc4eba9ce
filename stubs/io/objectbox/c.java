package io.objectbox;

/**
 * Stand-in for the object store's entity info: a() entity id, b() class, c() name, d() properties,
 * e() id getter, f() cursor factory.
 */
public interface c<T> {
    int a();

    Class<T> b();

    String c();

    g[] d();

    io.objectbox.internal.b_2<T> e();

    io.objectbox.internal.a_2<T> f();
}
