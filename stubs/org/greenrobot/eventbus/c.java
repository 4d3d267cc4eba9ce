package org.greenrobot.eventbus;

/**
 * Stand-in for the app's handle on the event bus; hands on to EventBus's default bus.
 */
public class c {
    private static final c bus = new c();

    public static c a() {
        return bus;
    }

    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void b(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void c(Object event) {
        EventBus.getDefault().post(event);
    }
}
