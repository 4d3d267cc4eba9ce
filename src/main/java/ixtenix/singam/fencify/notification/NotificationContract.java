/*
 * Declares the calls NotificationPresenter makes on the notification list screen.
 */
package ixtenix.singam.fencify.notification;

import ixtenix.singam.fencify.models.Notification;

import java.util.List;

public interface NotificationContract {

    interface NotificationView{

        void showNotifications(List<Notification> notifications);

        void setupView();

    }
}
