package ixtenix.singam.fencify.models;

import io.objectbox.annotation.Entity;

import java.util.Date;

///// Model for Storing Notification values in ObjectBox

@Entity
public class Notification {

    /**
     * Stays 0 until NotificationCursor.put writes its result back here.
     */
    long id;

    String message;
    Date date;

    public Notification(){

    }

    public Notification(String message, Date date){
        this.message = message;
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public Date getDate() {
        return date;
    }
}
