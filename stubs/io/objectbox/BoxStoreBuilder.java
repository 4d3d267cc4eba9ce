package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the object store's builder: registers the entity infos and builds the store in the
 * app's files dir. The model is taken as given; each entity's rows follow its own info.
 */
public class BoxStoreBuilder {
    private final Map<Class<?>, EntityInfo<?>> infos = new HashMap<>();
    private File file;

    public BoxStoreBuilder(byte[] model) {
    }

    public void entity(EntityInfo<?> info) {
        infos.put(info.getEntityClass(), info);
    }

    public BoxStoreBuilder androidContext(Context context) {
        file = new File(new File(context.getFilesDir(), "objectbox"), "data.bin");
        return this;
    }

    public BoxStore build() {
        return new BoxStore(file, infos);
    }
}
