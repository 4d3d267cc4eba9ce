/*
 * Shows saved notifications in a RecyclerView, in the reverse of the order the model returns them.
 * onCreateView inflates the layout. onActivityCreated then creates the presenter, finds the list
 * and asks the presenter to set up the view, which builds the adapter and loads the first list.
 * Clicking an item saves it through the presenter and redraws the list.
 */
package ixtenix.singam.fencify.notification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ixtenix.singam.fencify.R;
import ixtenix.singam.fencify.adapters.NotificationAdapter;
import ixtenix.singam.fencify.models.Notification;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends Fragment implements NotificationContract.NotificationView {

    NotificationPresenter presenter;
    RecyclerView recyclerView;
    NotificationAdapter adapter;
    List<Notification> notifications;
    View rootView;

    @Override
    public void setupView() {
        notifications = new ArrayList<>();
        adapter = new NotificationAdapter(notifications);

        adapter.setListener(new NotificationAdapter.OnNotificationClickListener() {
            @Override
            public void onNotificationClick(Notification notification) {
                // addNotification saves the clicked item and then shows the updated list.
                presenter.addNotification(notification);
            }
        });

        RecyclerView.LayoutManager llm = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Runs last, after the adapter is attached, so the first showNotifications has an adapter
        // to notify.
        presenter.refresh();
    }

    @Override
    public void showNotifications(List<Notification> notifications) {
        this.notifications.clear();
        // Copies in reverse: a model list [a, b, c] is shown as [c, b, a].
        for(int i=notifications.size()-1;i>=0;i--){
            this.notifications.add(notifications.get(i));
            Log.d("NOTIFICFRAGMENT",notifications.get(i).getMessage());
        }

        // Redraws every row, since the order of the whole list may have changed.
        adapter.notifyDataSetChanged();
    }

    public NotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated runs after onCreateView, so rootView is already inflated here.
        presenter = new NotificationPresenter(this);
        // Must be set before presenter.setupView is called, because setupView configures
        // recyclerView.
        recyclerView = rootView.findViewById(R.id.recycler_view);
        presenter.setupView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_notification, container, false);

        return rootView;
    }

    @Override
    public void onDestroy() {

        // The presenter lets go of the model before the fragment is torn down.
        presenter.destroy();

        super.onDestroy();
    }
}
