package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the object store's builder: registers the entity infos and builds the store in the
 * app's files dir. The model is taken as given; each entity's rows follow its own info.
 */
public class b_2 {
    private final Map<Class<?>, c<?>> infos = new HashMap<>();
    private File file;

    public b_2(byte[] model) {
    }

    public void a(c<?> info) {
        infos.put(info.b(), info);
    }

    public b_2 a(Context context) {
        file = new File(new File(context.getFilesDir(), "objectbox"), "data.bin");
        return this;
    }

    public BoxStore a() {
        return new BoxStore(file, infos);
    }
}
