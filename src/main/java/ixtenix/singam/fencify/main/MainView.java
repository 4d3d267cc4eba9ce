/*
 * Screen operations MainPresenter drives: setting the title and showing one of five fragments.
 */
package ixtenix.singam.fencify.main;

public interface MainView {

    void showTitle(String title);
    void onDataLoaded();


    void showProfileFragment();

    void showAreaMapFragment();

    void showAddUserFragment();

    void showTrackListFragment();

    void showNotificationsFragment();
}
