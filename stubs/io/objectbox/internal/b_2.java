package io.objectbox.internal;

/**
 * Stand-in for the object store's id getter of an entity.
 */
public interface b_2<T> {
    long a(T entity);
}
