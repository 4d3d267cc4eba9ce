/*
 * Feeds a list of UserModel objects to a RecyclerView, one row per user, showing the name with a
 * delete button and a fence button. Binding attaches click handlers that pass the row's user to
 * the delete or fence listener. Both listeners start as no-ops, so clicks do nothing until the
 * matching setter is called.
 */
package ixtenix.singam.fencify.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ixtenix.singam.fencify.R;
import ixtenix.singam.fencify.models.UserModel;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter {

    List<UserModel> users;

    OnDeleteListener deleteListener;

    OnFenceListener fenceListener;

    public UserAdapter(List<UserModel> users) {
        this.users = users;

        deleteListener = (user) -> {};

        fenceListener = (user) -> {};
    }

    public UserViewHolder createHolder(ViewGroup parent, int viewType) {

        // Inflating against parent without attaching gives the row the parent's layout parameters
        // and leaves attachment to the RecyclerView.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.user_list_row, parent, false);

        return new UserViewHolder(view);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {

        // Passing null here makes a later delete click throw NullPointerException.
        deleteListener = listener;
    }

    public void setOnFenceListener(OnFenceListener fenceListener) {

        this.fenceListener = fenceListener;
    }

    public void bindHolder(UserViewHolder holder, int position) {

        UserModel user = users.get(position);

        holder.nickText.setText(user.getName());

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each handler reads the list at click time using the position captured at bind
                // time, so it reports whatever user sits at that index then.
                deleteListener.onDelete(users.get(position));
            }
        });

        holder.fenceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fenceListener.onFence(users.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder returns only UserViewHolder instances.
        bindHolder((UserViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        public TextView nickText;
        public Button deleteButton;
        public Button fenceButton;

        public UserViewHolder(View v) {

            super(v);

            nickText = v.findViewById(R.id.nick_text);

            deleteButton = v.findViewById(R.id.delete_btn);

            // Each view is looked up once here, so rebinding the row reuses it without searching
            // again.
            fenceButton = v.findViewById(R.id.fence_button);
        }
    }

    public interface OnDeleteListener {

        void onDelete(UserModel user);
    }

    public interface OnFenceListener {

        void onFence(UserModel user);
    }
}
