/*
 * Process-wide holder of notifications: keeps a static in-memory list that mirrors the
 * Notification box and forwards messages from an RpcFacade to one registered listener.
 * getOrCreateInstance builds the single instance on first use, and getInstance returns null before
 * that. The constructor opens the box, installs a no-op listener, hooks the message callback and
 * loads the list, so callers see stored entries at once.
 */
package ixtenix.singam.fencify.models;

import android.content.Context;

import ixtenix.singam.fencify.App;
import ixtenix.singam.fencify.network.RpcClient;
import ixtenix.singam.fencify.network.RpcFacade;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationManager2 {
    private static NotificationManager2 instance;
    private RpcFacade broadcaster;
    private Context context;
    private static io.objectbox.Box<Notification> notificationBox;
    private static List<Notification> notifications;
    /**
     * Static and never null after construction, since resetListener installs an empty one;
     * setListener replaces it for every caller in the process.
     */
    private static NotificationListener listener;


    public static NotificationManager2 getOrCreateInstance(Context context) {
        if (instance == null) {
            instance = new NotificationManager2(context);
        }
        return instance;
    }

    public static NotificationManager2 getInstance() {
        return instance;
    }

    public interface NotificationListener {
        void onNotification(String message);
    }

    public NotificationManager2(Context context) {
        this.context = context;
        this.broadcaster = new RpcFacade();
        notifications = new ArrayList<>();
        notificationBox = ((App) context.getApplicationContext()).getBoxStore().boxFor(Notification.class);
        resetListener();
        this.broadcaster.setMessageListener(new RpcClient.MessageListener() {
            @Override
            public void onMessage(String message) {
                // An incoming message is only passed to the listener; this callback stores
                // nothing.
                listener.onNotification(message);
            }
        });
        reload();
    }

    public void reload(){
        // Refills the same list object, so a list obtained earlier from getNotifications stays
        // current.
        notifications.clear();
        notifications.addAll(notificationBox
                .query()
                .build()
                .find());
    }

    /**
     * Removes the given notification from the box, then rebuilds the list from what remains.
     */
    public void save(Notification notification) {
        notificationBox.remove(notification);
        reload();
    }

    public void setListener(NotificationListener listener) {
        NotificationManager2.listener = listener;
    }

    /**
     * The entry is put first so the box assigns its id, then the same object is appended, keeping
     * the list in step with the box without a full reload.
     */
    public void addNotification(String message){
        Notification entry = new Notification(message,new Date());
        notificationBox.put(entry);
        notifications.add(entry);
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    /**
     * Replaces the listener with one that ignores messages, so onMessage never meets a null
     * listener.
     */
    public void resetListener(){
        listener = new NotificationListener() {
            @Override
            public void onNotification(String message) {
            }
        };
    }
}
