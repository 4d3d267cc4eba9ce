package ixtenix.singam.fencify.models;

import java.util.Date;

import io.objectbox.c;
import io.objectbox.g;
import io.objectbox.internal.a_2;
import io.objectbox.internal.b_2;

/**
 * Static descriptor for UserModel. Every accessor returns a shared static instance, so one object
 * serves all callers.
 */
public final class UserModelInfo implements c<UserModel> {
    public static final Class<UserModel> modelClass = UserModel.class;
    public static final a_2<UserModel> cursorFactory = new UserModelCursor.UserModelCursorFactory();
    static final UserModelIdGetter idGetter = new UserModelIdGetter();
    public static final g __ID_PROPERTY;
    public static final g name;
    public static final g date;
    public static final g hashId;
    public static final g lastX;
    public static final g lastY;
    public static final g salt;
    public static final g distance;
    public static final g[] __ALL_PROPERTIES;
    /**
     * Refers to the same object as __ID_PROPERTY, not a copy.
     */
    public static final g __ID_PROPERTY_2;
    public static final UserModelInfo __INSTANCE = new UserModelInfo();

    @Override
    public int a() {
        return 1;
    }

    @Override
    public Class<UserModel> b() {
        return modelClass;
    }

    @Override
    public String c() {
        return "UserModel";
    }

    @Override
    public g[] d() {
        return __ALL_PROPERTIES;
    }

    @Override
    public b_2<UserModel> e() {
        return idGetter;
    }

    @Override
    public a_2<UserModel> f() {
        return cursorFactory;
    }

    static final class UserModelIdGetter implements b_2<UserModel> {
        UserModelIdGetter() {
        }

        @Override
        public long a(UserModel entity) {
            // Reads the field directly, so the entity must be non-null.
            return entity.id;
        }
    }

    static {
        __ID_PROPERTY = new g(0, 1, Long.TYPE, "id", true, "id");
        name = new g(1, 2, String.class, "name");
        date = new g(2, 4, Date.class, "date");
        hashId = new g(3, 5, String.class, "hashid");
        lastX = new g(5, 6, Double.class, "lastX");
        lastY = new g(6, 7, Double.class, "lastY");
        salt = new g(4, 8, String.class, "salt");
        distance = new g(7, 9, Double.class, "distance");
        // The array follows each property's first constructor argument (0 to 7), not the field
        // declaration order. That is why salt (4) comes before lastX (5) and lastY (6).
        __ALL_PROPERTIES = new g[]{__ID_PROPERTY, name, date, hashId, salt, lastX, lastY, distance};
        __ID_PROPERTY_2 = __ID_PROPERTY;
    }
}
