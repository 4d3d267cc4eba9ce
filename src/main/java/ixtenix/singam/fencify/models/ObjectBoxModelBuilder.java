package ixtenix.singam.fencify.models;

/**
 * Builds the ObjectBox model for the app's entities.
 */
public class ObjectBoxModelBuilder {
	/**
	 * Registers both entity infos on a builder made from the model bytes. An entity left out here
	 * is not registered.
	 */
	public static io.objectbox.BoxStoreBuilder createObjectBoxModel() {
		io.objectbox.BoxStoreBuilder builder = new io.objectbox.BoxStoreBuilder(buildModelBytes());
		builder.entity(NotificationEntityInfo.instance);
		builder.entity(UserModelInfo.__INSTANCE);
		return builder;
	}

	/**
	 * These pairs must agree with the entity infos: NotificationEntityInfo uses entity number 2
	 * and property ids 1 to 3, matching the Notification block. Each entity's lastPropertyId pair repeats
	 * the pair of its last listed property.
	 */
	private static byte[] buildModelBytes() {
		io.objectbox.ModelBuilder modelBuilder = new io.objectbox.ModelBuilder();
		modelBuilder.lastEntityId(2, 6351411786851507541L);
		modelBuilder.lastIndexId(0, 0L);
		modelBuilder.lastRelationId(0, 0L);
		io.objectbox.ModelBuilder.EntityBuilder entityBuilder;
		entityBuilder = modelBuilder.entity("Notification");
		entityBuilder.id(2, 6351411786851507541L).lastPropertyId(3, 5183563488100342633L);
		entityBuilder.flags(1);
		entityBuilder.property("id", 6).id(1, 2029319488451892798L).flags(5);
		entityBuilder.property("message", 9).id(2, 1005266264335498077L);
		entityBuilder.property("date", 10).id(3, 5183563488100342633L);
		entityBuilder.entityDone();
		entityBuilder = modelBuilder.entity("UserModel");
		entityBuilder.id(1, 5990341241822013451L).lastPropertyId(9, 5844263782712595315L);
		entityBuilder.flags(1);
		entityBuilder.property("id", 6).id(1, 5951046261779422563L).flags(5);
		entityBuilder.property("name", 9).id(2, 7196668155683516266L);
		entityBuilder.property("date", 10).id(4, 8849365541381498411L);
		entityBuilder.property("hashid", 9).id(5, 1264866559565792963L);
		entityBuilder.property("salt", 9).id(8, 8572457125011531068L);
		entityBuilder.property("lastX", 8).id(6, 3630800075324882710L).flags(2);
		entityBuilder.property("lastY", 8).id(7, 2173782022048018988L).flags(2);
		entityBuilder.property("distance", 8).id(9, 5844263782712595315L).flags(2);
		entityBuilder.entityDone();
		return modelBuilder.build();
	}
}
