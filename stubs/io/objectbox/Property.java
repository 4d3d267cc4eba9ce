package io.objectbox;

/**
 * Stand-in for the object store's property: its id (the key its values are stored under), its
 * type, the name of the entity field that holds it, and whether it is the entity's id.
 */
public class Property {
    public final int id;
    final Class<?> type;
    final String name;
    final boolean isId;

    public Property(int ordinal, int id, Class<?> type, String name) {
        this(ordinal, id, type, name, false, name);
    }

    public Property(int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
    }
}
