/*
 * Declares the callbacks LoginPresenter uses to drive the login screen.
 */
package ixtenix.singam.fencify.login;

public interface LoginContract {

    interface LoginView {
        void onReady();

        void navigateToMain();
    }
}
