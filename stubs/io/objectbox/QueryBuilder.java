package io.objectbox;

/**
 * Stand-in for the object store's query builder; b() builds a query for every row.
 */
public class QueryBuilder<T> {
    private final a_2<T> box;

    QueryBuilder(a_2<T> box) {
        this.box = box;
    }

    public Query<T> b() {
        return new Query<>(box);
    }
}
