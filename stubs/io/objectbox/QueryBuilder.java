package io.objectbox;

/**
 * Stand-in for the object store's query builder; build() builds a query for every row.
 */
public class QueryBuilder<T> {
    private final Box<T> box;

    QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public Query<T> build() {
        return new Query<>(box);
    }
}
