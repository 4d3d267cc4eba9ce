/*
 * Pairs a UserModel with its Coordinates; only the location can be replaced after construction,
 * because the user has no setter.
 */
package ixtenix.singam.fencify.models;

public class UserModelLocation {

    UserModel user;
    Coordinates location;

    public UserModelLocation(UserModel user, Coordinates location) {
        this.user = user;
        this.location = location;
    }

    public UserModel getUser() {
        return user;
    }

    public void setLocation(Coordinates location) {
        this.location = location;
    }

    public Coordinates getLocation() {
        return location;
    }
}
