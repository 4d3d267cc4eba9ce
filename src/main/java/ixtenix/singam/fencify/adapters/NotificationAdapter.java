/*
 * Feeds a list of Notification objects to a RecyclerView. onCreateViewHolder inflates a row and
 * wraps it in a NotificationViewHolder, and onBindViewHolder fills in its message and date.
 * Binding also wires the delete button so that a click hands that row's notification to the
 * current listener. The list is held by reference, so getItemCount reflects whatever the caller's
 * list holds.
 */
package ixtenix.singam.fencify.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ixtenix.singam.fencify.R;
import ixtenix.singam.fencify.models.Notification;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {

    List<Notification> notifications;

    OnNotificationClickListener listener;

    public NotificationAdapter(List<Notification> notifications) {
        this.notifications = notifications;

        // The no-op default means clicks do nothing until setListener is called; passing null to
        // setListener makes a later click throw NullPointerException.
        listener = (notification) -> {};
    }

    public NotificationViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.notification_list_row, parent, false);

        return new NotificationViewHolder(view);
    }

    public void setListener(OnNotificationClickListener listener) {

        this.listener = listener;
    }

    public void bindHolder(NotificationViewHolder holder, int position) {

        Notification notification = notifications.get(position);

        holder.messageText.setText(notification.getMessage());
        // The date is shown in its toString form.
        holder.dateText.setText(notification.getDate().toString());

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is captured at bind time, so a click reports whatever sits at that
                // index when the click happens.
                listener.onNotificationClick(notifications.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates NotificationViewHolder rows.
        bindHolder((NotificationViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public TextView messageText;
        public TextView dateText;
        public Button deleteButton;

        public NotificationViewHolder(View v) {

            super(v);

            messageText = v.findViewById(R.id.message_text);
            dateText = v.findViewById(R.id.date_text);

            deleteButton = v.findViewById(R.id.delete_btn);
        }
    }

    public interface OnNotificationClickListener {

        void onNotificationClick(Notification notification);
    }
}
