package ixtenix.singam.fencify.models;

/**
 * Builds the ObjectBox model for the app's entities.
 */
public class ObjectBoxModelBuilder {
	/**
	 * Registers both entity infos on a builder made from the model bytes. An entity left out here
	 * is not registered.
	 */
	public static io.objectbox.b_2 createObjectBoxModel() {
		io.objectbox.b_2 builder = new io.objectbox.b_2(buildModelBytes());
		builder.a(NotificationEntityInfo.instance);
		builder.a(UserModelInfo.__INSTANCE);
		return builder;
	}

	/**
	 * These pairs must agree with the entity infos: NotificationEntityInfo uses entity number 2
	 * and property ids 1 to 3, matching the Notification block. Each entity's b() pair repeats the
	 * pair of its last listed property.
	 */
	private static byte[] buildModelBytes() {
		io.objectbox.e modelBuilder = new io.objectbox.e();
		modelBuilder.a(2, 6351411786851507541L);
		modelBuilder.b(0, 0L);
		modelBuilder.c(0, 0L);
		io.objectbox.e.a_2 entityBuilder;
		entityBuilder = modelBuilder.a("Notification");
		entityBuilder.a(2, 6351411786851507541L).b(3, 5183563488100342633L);
		entityBuilder.a(1);
		entityBuilder.a("id", 6).a(1, 2029319488451892798L).a(5);
		entityBuilder.a("message", 9).a(2, 1005266264335498077L);
		entityBuilder.a("date", 10).a(3, 5183563488100342633L);
		entityBuilder.b();
		entityBuilder = modelBuilder.a("UserModel");
		entityBuilder.a(1, 5990341241822013451L).b(9, 5844263782712595315L);
		entityBuilder.a(1);
		entityBuilder.a("id", 6).a(1, 5951046261779422563L).a(5);
		entityBuilder.a("name", 9).a(2, 7196668155683516266L);
		entityBuilder.a("date", 10).a(4, 8849365541381498411L);
		entityBuilder.a("hashid", 9).a(5, 1264866559565792963L);
		entityBuilder.a("salt", 9).a(8, 8572457125011531068L);
		entityBuilder.a("lastX", 8).a(6, 3630800075324882710L).a(2);
		entityBuilder.a("lastY", 8).a(7, 2173782022048018988L).a(2);
		entityBuilder.a("distance", 8).a(9, 5844263782712595315L).a(2);
		entityBuilder.b();
		return modelBuilder.a();
	}
}
