package io.objectbox.internal;

/**
 * Stand-in for the object store's id getter of an entity.
 */
public interface IdGetter<T> {
    long getId(T entity);
}
