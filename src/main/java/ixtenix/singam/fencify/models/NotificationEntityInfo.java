package ixtenix.singam.fencify.models;

import java.util.Date;

/**
 * Entity metadata for Notification.
 */
public final class NotificationEntityInfo implements io.objectbox.c<Notification> {
	/**
	 * Static fields initialize in textual order, so instance is created only after every property
	 * and getter it returns.
	 */
	public static final Class<Notification> entityClass = Notification.class;
	public static final io.objectbox.internal.a_2<Notification> cursorFactory = new NotificationCursor.NotificationCursorFactory();
	static final NotificationIdGetter idGetter = new NotificationIdGetter();
	/**
	 * The second arguments 1, 2 and 3 match the property ids in ObjectBoxModelBuilder. Only
	 * idProperty is passed true, and it serves as the primary key.
	 */
	public static final io.objectbox.g idProperty = new io.objectbox.g(0, 1, long.class, "id", true, "id");
	public static final io.objectbox.g messageProperty = new io.objectbox.g(1, 2, String.class, "message");
	public static final io.objectbox.g dateProperty = new io.objectbox.g(2, 3, Date.class, "date");
	public static final io.objectbox.g[] properties = {
		idProperty,
		messageProperty,
		dateProperty
	};
	public static final io.objectbox.g primaryKeyProperty = idProperty;
	public static final NotificationEntityInfo instance = new NotificationEntityInfo();
	
	/**
	 * Must equal the Notification entity number, 2, given in ObjectBoxModelBuilder.
	 */
	@Override
	public int a() {
		return 2;
	}

	@Override
	public Class<Notification> b() {
		return entityClass;
	}

	@Override
	public String c() {
		return "Notification";
	}

	@Override
	public io.objectbox.g[] d() {
		return properties;
	}

	@Override
	public io.objectbox.internal.b_2<Notification> e() {
		return idGetter;
	}

	@Override
	public io.objectbox.internal.a_2<Notification> f() {
		return cursorFactory;
	}
	
	static final class NotificationIdGetter implements io.objectbox.internal.b_2<Notification> {
		@Override
		public long a(Notification object) {
			return object.id;
		}
	}

}
