/*
 * Runs the login handshake with the server through RpcFacade and the shared UserManager. start
 * sends a remove request for the stored hash and salt. A true reply navigates to the main screen;
 * a false one generates a new salt and, if a name was submitted, registers it. The register reply
 * stores the returned hash and repeats the remove request, so a successful registration ends on
 * the main screen.
 */
package ixtenix.singam.fencify.login;

import ixtenix.singam.fencify.models.UserManager;
import ixtenix.singam.fencify.network.RpcClient;
import ixtenix.singam.fencify.network.RpcFacade;

public class LoginPresenter {

    UserManager userStore;
    RpcFacade rpcFacade;
    LoginContract.LoginView view;

    public LoginPresenter(LoginContract.LoginView view) {
        this.view = view;
        this.rpcFacade = new RpcFacade();
        this.userStore = UserManager.getInstance();
    }

    public void start() {
        view.onReady();
        unregister(false);
    }

    public void submitName(String name) {
        // Names of three characters or fewer are ignored: "abc" does nothing, while "abcd" is
        // stored and registered.
        if (name.length() > 3) {
            userStore.setUserName(name);
            unregister(true);
        }
    }

    public void unregister(final boolean shouldRegister) {
        // Each call replaces the single remove listener, so only the latest shouldRegister value
        // applies to the next reply.
        rpcFacade.setRemoveListener(new RpcClient.RemoveListener() {
            @Override
            public void onRemove(boolean status) {
                if (status) {
                    view.navigateToMain();
                } else {
                    userStore.generateSalt();
                    if (shouldRegister) {
                        registerUser(userStore.getUserName());
                    }
                }
            }
        });
        String salt = userStore.getSalt();
        String hash = userStore.getHashId();
        rpcFacade.remove(hash, salt);
    }

    public void stop() {
        rpcFacade.resetRemoveListener();
        rpcFacade.resetHashListener();
        rpcFacade = null;
    }

    public void registerUser(final String userName) {
        rpcFacade.setHashListener(new RpcClient.HashListener() {
            @Override
            public void onHash(String hashId) {
                userStore.setHashId(hashId);
                unregister(false);
            }
        });
        rpcFacade.register(userName, userStore.getSalt());
    }
}
