/*
 * Handles user list actions by checking with a remote service first. A delete goes through only if
 * checkMatch reports a match, and a new fence distance is stored only if checkProximity reports
 * the user within that distance. Each method registers its reply listener before sending the
 * request.
 */
package ixtenix.singam.fencify.userlist;

import ixtenix.singam.fencify.models.UserManager;
import ixtenix.singam.fencify.models.UserModel;
import ixtenix.singam.fencify.network.RpcClient;
import ixtenix.singam.fencify.network.RpcFacade;

public class UserListPresenter {

  UserListContract.UserListView view;
  UserManager repository;
  RpcFacade service;

  public UserListPresenter(UserListContract.UserListView view) {
    this.view = view;
    service = new RpcFacade();
    repository = UserManager.getInstance();
  }

  public void start() {
    view.showLoading();
  }

  public void removeUser(final UserModel user) {
    service.setMatchListener(new RpcClient.MatchListener() {
      @Override public void onMatch(boolean isMatched) {
        if (isMatched) {
          repository.deleteUser(user);
          // The view gets a fresh list from the repository after the delete and refills its own
          // list on the UI thread.
          view.showUsers(repository.getUsers());
        }
      }
    });
      service.checkMatch(repository.getHashId(), repository.getSalt(), user.getHashid());
  }

  /**
   * The new distance is used as the proximity radius; when the user is not close, nothing is
   * stored and the dialog stays open with the typed value.
   */
  public void updateFence(final UserModel user, final double distance) {
    service.setProximityListener(new RpcClient.ProximityListener() {
      @Override public void onProximity(boolean isClose) {
        if (isClose) {
          view.dismissFenceDialog();
          user.setDistance(distance);
          repository.updateUser(user);
        }
      }
    });
    service.checkProximity(repository.getHashId(), repository.getSalt(), user.getHashid(), distance);
  }

  public void refreshUsers() {
    view.showUsers(repository.getUsers());
  }

  /**
   * Service and repository are null afterwards, so no call may follow stop; replies still on their
   * way go to no-op listeners.
   */
  public void stop() {
    service.resetProximityListener();
    service.setMatchListener(new RpcClient.MatchListener() {
      @Override public void onMatch(boolean isMatched) {
      }
    });
    service = null;
    repository = null;
  }
}
