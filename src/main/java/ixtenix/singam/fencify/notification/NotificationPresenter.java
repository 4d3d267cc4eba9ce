package ixtenix.singam.fencify.notification;

import ixtenix.singam.fencify.models.Notification;
import ixtenix.singam.fencify.models.NotificationManager2;

/**
 * Connects the notification view to the NotificationManager2 singleton.
 */
public class NotificationPresenter {
    NotificationManager2 model;
    NotificationContract.NotificationView view;

    public NotificationPresenter(NotificationContract.NotificationView view) {
        this.view = view;

        this.model = NotificationManager2.getInstance();
    }

    public void setupView() {
        view.setupView();
    }

    public void addNotification(Notification notification) {

        model.save(notification);

        // The full list is reread after saving, so the view always shows the model's current
        // state.
        view.showNotifications(model.getNotifications());
    }

    public void refresh() {
        view.showNotifications(model.getNotifications());
    }

    /**
     * model is null afterwards, so no other method may be called after destroy. The model's
     * listener belongs to the location service and stays.
     */
    public void destroy() {
        model = null;
    }
}
