package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Stand-in for the object store's entity info.
 */
public interface EntityInfo<T> {
    int getEntityId();

    Class<T> getEntityClass();

    String getEntityName();

    Property[] getAllProperties();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
