package ixtenix.singam.fencify.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

public final class NotificationCursor extends Cursor
{
	private final static NotificationEntityInfo.NotificationIdGetter idGetter = NotificationEntityInfo.idGetter;
	/**
	 * Read once when the class loads. put passes these to mark which fields are written.
	 */
	private final static int messageOffset = NotificationEntityInfo.messageProperty.b;
	private final static int dateOffset = NotificationEntityInfo.dateProperty.b;
	
	public NotificationCursor(Transaction tx, long cursorHandle, BoxStore boxStore)
	{
		super(tx, cursorHandle, NotificationEntityInfo.instance, boxStore);
	}

public final long getKey(Notification entity) { return idGetter.a(entity); }

static final class NotificationCursorFactory implements io.objectbox.internal.a_2<Notification>
{
@Override
public Cursor<Notification> a(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities)
{
	return new NotificationCursor(tx, cursorHandle, boxStoreForEntities);
}
}

	@Override
	public long a(Object entity) {
		return put((Notification)entity);
	}

/** Puts an object into its box. */
public final long put(Notification entity)
{
    // A null message or date is passed with offset 0 and no value, so it is not written.
    String message = entity.message;
    int collect_13;
    if (message != null) {
        collect_13 = messageOffset;
    } else {
        collect_13 = 0;
    }
    Date date = entity.date;
    int collect_14;
    if (date != null) {
        collect_14 = dateOffset;
    } else {
        collect_14 = 0;
    }
    // The date goes in as epoch milliseconds from getTime(). The returned id is written back onto
    // the entity and is also returned.
    entity.id = collect313311(d_3, entity.id, 3, collect_13, message, 0, null, 0, null, 0, null, collect_14, collect_14 != 0 ? date.getTime() : 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    return entity.id;
}

	@Override
	public long b(Object entity) {
		return getKey((Notification)entity);
	}
}
