package io.objectbox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the object store: one table of rows per registered entity, kept in memory and saved
 * to one file after every change; a store built on the same file reads them back.
 */
public class BoxStore {
    private final File file;
    private final Map<Class<?>, EntityInfo<?>> infos;
    private HashMap<String, Table> tables = new HashMap<>();

    static class Table implements Serializable {
        long lastId;
        TreeMap<Long, HashMap<Integer, Object>> rows = new TreeMap<>();
        transient HashMap<Integer, Object> pending;
    }

    @SuppressWarnings("unchecked")
    BoxStore(File file, Map<Class<?>, EntityInfo<?>> infos) {
        this.file = file;
        this.infos = infos;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                tables = (HashMap<String, Table>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        for (EntityInfo<?> info : infos.values()) {
            tables.putIfAbsent(info.getEntityName(), new Table());
        }
    }

    /** The box of the entity class. */
    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
        return new Box<>(this, info, tables.get(info.getEntityName()));
    }

    void save() {
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
