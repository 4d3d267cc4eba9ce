/*
 * Describes the Notification entity to ObjectBox: its class, its name, entity id 2, its three
 * properties, how to read an object's id and how to create cursors. The Property ids 1 to 3 here
 * are what NotificationCursor uses as offsets, so renumbering them changes what put writes.
 */
package ixtenix.singam.fencify.models;

import java.util.Date;

/**
 * Entity metadata for Notification.
 */
public final class NotificationEntityInfo implements io.objectbox.EntityInfo<Notification> {
	public static final Class<Notification> entityClass = Notification.class;
	public static final io.objectbox.internal.CursorFactory<Notification> cursorFactory = new NotificationCursor.NotificationCursorFactory();
	static final NotificationIdGetter idGetter = new NotificationIdGetter();
	/**
	 * The true argument marks this as the id property; it is listed first and primaryKeyProperty
	 * points at it.
	 */
	public static final io.objectbox.Property idProperty = new io.objectbox.Property(0, 1, long.class, "id", true, "id");
	public static final io.objectbox.Property messageProperty = new io.objectbox.Property(1, 2, String.class, "message");
	public static final io.objectbox.Property dateProperty = new io.objectbox.Property(2, 3, Date.class, "date");
	public static final io.objectbox.Property[] properties = {
		idProperty,
		messageProperty,
		dateProperty
	};
	public static final io.objectbox.Property primaryKeyProperty = idProperty;
	public static final NotificationEntityInfo instance = new NotificationEntityInfo();
	
	@Override
	public int getEntityId() {
		// Must match the entity id 2 given to "Notification" in ObjectBoxModelBuilder.
		return 2;
	}

	@Override
	public Class<Notification> getEntityClass() {
		return entityClass;
	}

	@Override
	public String getEntityName() {
		return "Notification";
	}

	@Override
	public io.objectbox.Property[] getAllProperties() {
		return properties;
	}

	@Override
	public io.objectbox.internal.IdGetter<Notification> getIdGetter() {
		return idGetter;
	}

	@Override
	public io.objectbox.internal.CursorFactory<Notification> getCursorFactory() {
		return cursorFactory;
	}
	
	/**
	 * Reads the id field directly; it stays 0 until the entity is first put.
	 */
	static final class NotificationIdGetter implements io.objectbox.internal.IdGetter<Notification> {
		@Override
		public long getId(Notification object) {
			return object.id;
		}
	}

}
