package ixtenix.singam.fencify.main;

//// Actual head of the app, it's task is to
//// understand operations of the user and act accordingly
//// in other words, it's acts according to user
//// this class helps View to know which operation
//// needs to run out

public class MainPresenter {
    /**
     * Every show method sets the title before it swaps the fragment, and both calls go to this
     * view.
     */
    MainView view;

    public MainPresenter(MainView view) {
        this.view = view;
    }

    /**
     * Calls back into the view, which in MainActivity calls onDataLoaded below. That method is
     * empty, so the round trip has no effect.
     */
    public void init(){
        view.onDataLoaded();
    }
    public void onDataLoaded(){

    }
    public void showAreaMap() {
        view.showTitle("Area Map");
        view.showAreaMapFragment();
    }

    public void showTrackList() {
        view.showTitle("Your Track List");
        view.showTrackListFragment();
    }

    public void showProfile() {
        view.showTitle("Myself");
        view.showProfileFragment();
    }

    public void showAddUser() {
        view.showTitle("Add Track");
        view.showAddUserFragment();
    }

    public void showNotifications() {
        view.showTitle("Your Notifications");
        view.showNotificationsFragment();

    }
}
