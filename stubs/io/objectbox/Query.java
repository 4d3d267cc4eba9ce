package io.objectbox;

import java.util.List;

/**
 * Stand-in for the object store's query; c() finds the rows as a new mutable list.
 */
public class Query<T> {
    private final a_2<T> box;

    Query(a_2<T> box) {
        this.box = box;
    }

    public List<T> c() {
        return box.find();
    }
}
