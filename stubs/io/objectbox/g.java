package io.objectbox;

/**
 * Stand-in for the object store's property: its id b (the key its values are stored under), its
 * type, the name of the entity field that holds it, and whether it is the entity's id.
 */
public class g {
    public final int b;
    final Class<?> type;
    final String name;
    final boolean isId;

    public g(int ordinal, int id, Class<?> type, String name) {
        this(ordinal, id, type, name, false, name);
    }

    public g(int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.b = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
    }
}
