package io.objectbox;

/**
 * Stand-in for the object store's property: its ordinal, its id b (the key its values are stored
 * under), its type and the name of the entity field that holds it.
 */
public class g {
    public final int ordinal;
    public final int b;
    public final Class<?> type;
    public final String name;
    public final boolean isId;

    public g(int ordinal, int id, Class<?> type, String name) {
        this(ordinal, id, type, name, false, name);
    }

    public g(int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.ordinal = ordinal;
        this.b = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
    }
}
