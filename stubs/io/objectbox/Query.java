package io.objectbox;

import java.util.List;

/**
 * Stand-in for the object store's query; find() finds the rows as a new mutable list.
 */
public class Query<T> {
    private final Box<T> box;

    Query(Box<T> box) {
        this.box = box;
    }

    public List<T> find() {
        return box.find();
    }
}
