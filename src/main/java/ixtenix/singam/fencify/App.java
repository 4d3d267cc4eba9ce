/*
 * Sets up process-wide state once when the application starts. onCreate runs the a_3 builder chain
 * with this context, private mode and the package name. It then opens the ObjectBox store that
 * getBoxStore hands out, creates an RpcFacade, and creates the UserManager and
 * NotificationManager2 instances.
 */
package ixtenix.singam.fencify;

import android.app.Application;
import android.content.Context;

import ixtenix.singam.fencify.models.NotificationManager2;
import ixtenix.singam.fencify.models.ObjectBoxModelBuilder;
import ixtenix.singam.fencify.models.UserManager;
import ixtenix.singam.fencify.network.RpcFacade;

import io.objectbox.BoxStore;

public class App extends Application{

    private BoxStore boxStore;

    private RpcFacade locationClient;

    public BoxStore getBoxStore(){

        return boxStore;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        new com.d.a.a.a_2.a_3()
                .a(this)
                .a(Context.MODE_PRIVATE)
                .a(getPackageName())
                .a(true)
                .a();

        // getBoxStore returns null until this line has run.
        boxStore = ObjectBoxModelBuilder.createObjectBoxModel()
                .androidContext(App.this)
                .build();

        locationClient = new RpcFacade("location.server.example", 63669);

        UserManager.getOrCreateInstance(this);

        NotificationManager2.getOrCreateInstance(this);
    }
}
