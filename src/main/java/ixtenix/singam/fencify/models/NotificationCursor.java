/*
 * ObjectBox cursor that writes Notification objects into the store. NotificationEntityInfo hands
 * out its factory, and the static offsets are property ids read from that info, so the two must
 * change together. put sends the message and date in one collect call, marking each absent value
 * with id 0, and copies the id the store returns back into the entity.
 */
package ixtenix.singam.fencify.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

public final class NotificationCursor extends Cursor<Notification>
{
	private final static NotificationEntityInfo.NotificationIdGetter idGetter = NotificationEntityInfo.idGetter;
	private final static int messageOffset = NotificationEntityInfo.messageProperty.id;
	private final static int dateOffset = NotificationEntityInfo.dateProperty.id;
	
	public NotificationCursor(Transaction tx, long cursorHandle, BoxStore boxStore)
	{
		super(tx, cursorHandle, NotificationEntityInfo.instance, boxStore);
	}

public final long getKey(Notification entity) { return idGetter.getId(entity); }

static final class NotificationCursorFactory implements io.objectbox.internal.CursorFactory<Notification>
{
@Override
public Cursor<Notification> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities)
{
	return new NotificationCursor(tx, cursorHandle, boxStoreForEntities);
}
}

/** Puts an object into its box. */
public final long put(Notification entity)
{
    String message = entity.message;
    int messageId;
    if (message != null) {
        messageId = messageOffset;
    } else {
        messageId = 0;
    }
    Date date = entity.date;
    int dateId;
    if (date != null) {
        dateId = dateOffset;
    } else {
        dateId = 0;
    }
    // The date goes in as epoch milliseconds from getTime; with a null date the id is 0 and the 0L
    // is ignored. An entity id of 0 makes the store assign a new one, and the 3 marks this single
    // call as both the first and the last part of the put.
    entity.id = collect313311(cursor, entity.id, 3, messageId, message, 0, null, 0, null, 0, null, dateId, dateId != 0 ? date.getTime() : 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    return entity.id;
}
}
