/*
 * ObjectBox entity for one tracked user: a name, a hashid that is matched against stream sender
 * ids, a salt, a date, a last x/y position and a distance. The fields are package-private, so the
 * cursor in the same package reads them directly when putting.
 */
package ixtenix.singam.fencify.models;

import io.objectbox.annotation.Entity;

import java.util.Date;

///// Model for Storing User values in ObjectBox

@Entity
public class UserModel {

    /**
     * 0 until the entity is first put; the store then assigns an id and UserModelCursor.put writes
     * it back here.
     */
    long id;

    String name;
    Date date;
    String hashid;
    String salt;
    Double lastX;
    Double lastY;
    Double distance;

    public UserModel(){

    }

    /**
     * distance starts at 100.0, as in addUser; the no-argument constructor leaves every field but
     * id null.
     */
    public UserModel(String name,String hashid, Date date,Double lastX, Double lastY){
        this.name = name;
        this.date = date;
        this.hashid = hashid;
        this.lastX = lastX;
        this.lastY = lastY;
        this.distance = 100.0d;
    }

    public String getName() {
        return name;
    }

    public void setLastX(Double lastX) {
        this.lastX = lastX;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHashid() {
        return hashid;
    }

    public void setLastY(Double lastY) {
        this.lastY = lastY;
    }

    public void setHashid(String hashid) {
        this.hashid = hashid;
    }

    public Double getLastX() {
        return lastX;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public Double getLastY() {
        return lastY;
    }

    public String getSalt() {
        return salt;
    }

    public Double getDistance() {
        return distance;
    }
}
