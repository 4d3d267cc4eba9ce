/*
 * ObjectBox cursor that writes UserModel objects. Its offsets are property ids taken from
 * UserModelInfo, and UserModelCursorFactory lets the entity info create cursors. put splits one
 * object over two collect calls: the first, with flag 1 and id 0, sends name, hashid, salt, date
 * and lastX; the second, with flag 2 and the entity id, sends lastY and distance and returns the
 * id, which is stored back into the entity.
 */
package ixtenix.singam.fencify.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

public final class UserModelCursor extends Cursor<UserModel>
{
	private final static UserModelInfo.UserModelIdGetter idGetter = UserModelInfo.idGetter;
	private final static int nameOffset = UserModelInfo.name.id;
	private final static int dateOffset = UserModelInfo.date.id;
	private final static int hashidOffset = UserModelInfo.hashId.id;
	private final static int saltOffset = UserModelInfo.salt.id;
	private final static int lastXOffset = UserModelInfo.lastX.id;
	private final static int lastYOffset = UserModelInfo.lastY.id;
	private final static int distanceOffset = UserModelInfo.distance.id;
	
	public UserModelCursor(Transaction tx, long cursorHandle, BoxStore boxStore)
	{
		super(tx, cursorHandle, UserModelInfo.__INSTANCE, boxStore);
	}

public final long getKey(UserModel entity) { return idGetter.getId(entity); }

static final class UserModelCursorFactory implements io.objectbox.internal.CursorFactory<UserModel>
{
@Override
public Cursor<UserModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities)
{
	return new UserModelCursor(tx, cursorHandle, boxStoreForEntities);
}
}

/** Puts an object into its box. */
public final long put(UserModel entity)
{
    String name = entity.name;
    int nameId;
    if (name != null) {
        nameId = nameOffset;
    } else {
        nameId = 0;
    }
    String hashid = entity.hashid;
    int hashidId;
    if (hashid != null) {
        hashidId = hashidOffset;
    } else {
        hashidId = 0;
    }
    String salt = entity.salt;
    int saltId;
    if (salt != null) {
        saltId = saltOffset;
    } else {
        saltId = 0;
    }
    Date date = entity.date;
    int dateId;
    if (date != null) {
        dateId = dateOffset;
    } else {
        dateId = 0;
    }
    Double lastX = entity.lastX;
    int lastXId;
    if (lastX != null) {
        lastXId = lastXOffset;
    } else {
        lastXId = 0;
    }
    // Each value goes with its property id, or with 0 when it is null so the store skips that
    // slot; a user without a salt, for example, passes saltId 0 and salt null.
    collect313311(cursor, 0L, 1, nameId, name, hashidId, hashid, saltId, salt, 0, null, dateId, dateId != 0 ? date.getTime() : 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, lastXId, lastXId != 0 ? lastX.doubleValue() : 0.0);
    Double lastY = entity.lastY;
    int lastYId;
    if (lastY != null) {
        lastYId = lastYOffset;
    } else {
        lastYId = 0;
    }
    Double distance = entity.distance;
    int distanceId;
    if (distance != null) {
        distanceId = distanceOffset;
    } else {
        distanceId = 0;
    }
    // The Double fields are unboxed only when non-null; an absent one goes as 0.0 with id 0. The
    // returned id is the one the store assigned or kept.
    entity.id = collect002033(cursor, entity.id, 2, 0, 0L, 0, 0L, 0, 0.0F, 0, 0.0F, 0, 0.0F, lastYId, lastYId != 0 ? lastY.doubleValue() : 0.0, distanceId, distanceId != 0 ? distance.doubleValue() : 0.0, 0, 0.0);
    return entity.id;
}
}
