/*
 * Screen listing the stored users, with per-row delete and fence actions handled through a
 * UserListPresenter. onActivityCreated creates the presenter and finds the RecyclerView before
 * presenter.start, whose showLoading callback builds the adapter and fence dialog and then asks
 * for the first user list. A fence tap opens one shared FenceDialog prefilled with that user's
 * distance. The entered value goes to updateFence, and the dialog closes only when the presenter
 * calls dismissFenceDialog.
 */
package ixtenix.singam.fencify.userlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ixtenix.singam.fencify.R;
import ixtenix.singam.fencify.adapters.UserAdapter;
import ixtenix.singam.fencify.dialog.FenceDialog;
import ixtenix.singam.fencify.models.UserModel;

import java.util.ArrayList;
import java.util.List;

public class UserListFragment extends Fragment implements FenceDialog.DistanceListener, UserListContract.UserListView {
  View rootView;
  RecyclerView recyclerView;
  List<UserModel> users;
  UserAdapter adapter;
  UserListPresenter presenter;
  FenceDialog fenceDialog;
  /**
   * Set on each fence tap and read by onDistanceSet, so an entered distance applies to the last
   * row whose fence action was used.
   */
  UserModel selectedUser;

  @Override public void showLoading() {
    users = new ArrayList<>();
    adapter = new UserAdapter(users);
    fenceDialog = new FenceDialog();
    fenceDialog.setListener(this);
    adapter.setOnDeleteListener(new UserAdapter.OnDeleteListener() {
      @Override public void onDelete(UserModel user) {
        presenter.removeUser(user);
      }
    });
    adapter.setOnFenceListener(new UserAdapter.OnFenceListener() {
      @Override public void onFence(UserModel user) {
        selectedUser = user;
        fenceDialog.setDistance(user.getDistance());
        fenceDialog.show(UserListFragment.this.getActivity().getSupportFragmentManager(), "fence");
      }
    });
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(adapter);
    presenter.refreshUsers();
  }

  @Override public void onDistanceSet(double distance) {
    presenter.updateFence(selectedUser, distance);
  }

  /**
   * Refills the list the adapter already holds instead of replacing it, so the adapter sees the
   * new rows. The refill and notify are posted to the UI thread because removals report back
   * through a service listener.
   */
  @Override public void showUsers(final List<UserModel> userList) {
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        users.clear();
        for (UserModel user : userList) {
          users.add(user);
        }
        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override public void dismissFenceDialog() {
    fenceDialog.dismiss();
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    presenter = new UserListPresenter(this);
    // Must be assigned before start, since showLoading sets the layout manager and adapter on it
    // at once.
    recyclerView = rootView.findViewById(R.id.recycler_view);
    presenter.start();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_user_list, container, false);
    return rootView;
  }

  @Override public void onDestroy() {
    // stop nulls the presenter's service and repository, so no delete or fence action may reach it
    // after this.
    presenter.stop();
    super.onDestroy();
  }
}
