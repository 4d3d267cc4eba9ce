/*
 * Screen calls a user list presenter makes: setup, showing users, closing the fence dialog.
 */
package ixtenix.singam.fencify.userlist;

import ixtenix.singam.fencify.models.UserModel;

import java.util.List;

public interface UserListContract {
  interface UserListView {
    void showLoading();

    void showUsers(List<UserModel> userList);

    void dismissFenceDialog();
  }
}
