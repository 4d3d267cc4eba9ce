package ixtenix.singam.fencify.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

public final class UserModelCursor extends Cursor
{
	private final static UserModelInfo.UserModelIdGetter idGetter = UserModelInfo.idGetter;
	/**
	 * Cached once at class load from UserModelInfo. A null field is sent with offset 0 in place of
	 * its offset.
	 */
	private final static int nameOffset = UserModelInfo.name.b;
	private final static int dateOffset = UserModelInfo.date.b;
	private final static int hashidOffset = UserModelInfo.hashId.b;
	private final static int saltOffset = UserModelInfo.salt.b;
	private final static int lastXOffset = UserModelInfo.lastX.b;
	private final static int lastYOffset = UserModelInfo.lastY.b;
	private final static int distanceOffset = UserModelInfo.distance.b;
	
	public UserModelCursor(Transaction tx, long cursorHandle, BoxStore boxStore)
	{
		super(tx, cursorHandle, UserModelInfo.__INSTANCE, boxStore);
	}

public final long getKey(UserModel entity) { return idGetter.a(entity); }

static final class UserModelCursorFactory implements io.objectbox.internal.a_2<UserModel>
{
@Override
public Cursor<UserModel> a(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities)
{
	return new UserModelCursor(tx, cursorHandle, boxStoreForEntities);
}
}

	@Override
	public long a(Object entity) {
		return put((UserModel)entity);
	}

/** Puts an object into its box. */
public final long put(UserModel entity)
{
    // The fields are split over two collect calls. Name, hashid, salt, date and lastX go in the
    // first; lastY and distance go in the second.
    String name = entity.name;
    int collect_13;
    if (name != null) {
        collect_13 = nameOffset;
    } else {
        collect_13 = 0;
    }
    String hashid = entity.hashid;
    int collect_14;
    if (hashid != null) {
        collect_14 = hashidOffset;
    } else {
        collect_14 = 0;
    }
    String salt = entity.salt;
    int collect_15;
    if (salt != null) {
        collect_15 = saltOffset;
    } else {
        collect_15 = 0;
    }
    Date date = entity.date;
    int collect_16;
    if (date != null) {
        collect_16 = dateOffset;
    } else {
        collect_16 = 0;
    }
    Double lastX = entity.lastX;
    int collect_17;
    if (lastX != null) {
        collect_17 = lastXOffset;
    } else {
        collect_17 = 0;
    }
    // This call passes 0L as the id and its result is discarded. The date is sent as epoch
    // milliseconds from getTime().
    collect313311(d_3, 0L, 1, collect_13, name, collect_14, hashid, collect_15, salt, 0, null, collect_16, collect_16 != 0 ? date.getTime() : 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, collect_17, collect_17 != 0 ? lastX.doubleValue() : 0.0);
    Double lastY = entity.lastY;
    int collect_18;
    if (lastY != null) {
        collect_18 = lastYOffset;
    } else {
        collect_18 = 0;
    }
    Double distance = entity.distance;
    int collect_19;
    if (distance != null) {
        collect_19 = distanceOffset;
    } else {
        collect_19 = 0;
    }
    // Only this second call receives entity.id, and its result becomes the entity's id, so it has
    // to stay the last call.
    entity.id = collect002033(d_3, entity.id, 2, 0, 0L, 0, 0L, 0, 0.0F, 0, 0.0F, 0, 0.0F, collect_18, collect_18 != 0 ? lastY.doubleValue() : 0.0, collect_19, collect_19 != 0 ? distance.doubleValue() : 0.0, 0, 0.0);
    return entity.id;
}

	@Override
	public long b(Object entity) {
		return getKey((UserModel)entity);
	}
}
