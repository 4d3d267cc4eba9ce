/*
 * Describes the UserModel entity to ObjectBox: its entity id 1, its class and name, and the typed
 * Property handles that queries and the generated cursor use. The static block builds one Property
 * per stored field, passing its position in __ALL_PROPERTIES first and its property id second.
 * UserModelIdGetter reads the id field straight from an entity.
 */
package ixtenix.singam.fencify.models;

import java.util.Date;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserModelInfo implements EntityInfo<UserModel> {
    public static final Class<UserModel> modelClass = UserModel.class;
    public static final CursorFactory<UserModel> cursorFactory = new UserModelCursor.UserModelCursorFactory();
    static final UserModelIdGetter idGetter = new UserModelIdGetter();
    public static final Property id;
    public static final Property name;
    public static final Property date;
    public static final Property hashId;
    public static final Property lastX;
    public static final Property lastY;
    public static final Property salt;
    public static final Property distance;
    public static final Property[] __ALL_PROPERTIES;
    /**
     * Refers to the same object as id, not a copy.
     */
    public static final Property __ID_PROPERTY;
    /**
     * __INSTANCE is created before the static block assigns the properties; this works because the
     * getters read the static fields at call time, not in the constructor.
     */
    public static final UserModelInfo __INSTANCE = new UserModelInfo();

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public Class<UserModel> getEntityClass() {
        return modelClass;
    }

    @Override
    public String getEntityName() {
        return "UserModel";
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<UserModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<UserModel> getCursorFactory() {
        return cursorFactory;
    }

    static final class UserModelIdGetter implements IdGetter<UserModel> {
        UserModelIdGetter() {
        }

        @Override
        public long getId(UserModel entity) {
            return entity.id;
        }
    }

    static {
        // Only id is flagged as the primary key. Each Property's first argument equals its index
        // in __ALL_PROPERTIES, which is why salt (4) comes before lastX (5) in the array.
        id = new Property(0, 1, Long.TYPE, "id", true, "id");
        name = new Property(1, 2, String.class, "name");
        date = new Property(2, 4, Date.class, "date");
        // The stored name is lowercase "hashid", unlike the Java field name.
        hashId = new Property(3, 5, String.class, "hashid");
        lastX = new Property(5, 6, Double.class, "lastX");
        lastY = new Property(6, 7, Double.class, "lastY");
        salt = new Property(4, 8, String.class, "salt");
        distance = new Property(7, 9, Double.class, "distance");
        __ALL_PROPERTIES = new Property[]{id, name, date, hashId, salt, lastX, lastY, distance};
        __ID_PROPERTY = id;
    }
}
