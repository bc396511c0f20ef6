package com.ixtatro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the game: init on an activity that shows its root view, with a listener that records (and
 * may print) each event, then the static helpers.
 */
public class Game {
    final List<String> events = new ArrayList<>();
    boolean print;
    Activity activity;
    View root;

    void start(String... enabled) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new View(activity);
        activity.setContentView(root);
        IxtaTro.init(activity, root, (IEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IEventListener.class}, (proxy, method, args) -> {
                    String event = method.getName() + Arrays.toString(args);
                    if (print) {
                        System.out.println(event);
                    }
                    return events.add(event);
                }));
        idle();
        for (String name : enabled) {
            IxtaTro.setWaterfallEnable(name);
        }
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    long count(String event) {
        return events.stream().filter(e -> e.startsWith(event)).count();
    }

    /** Lets the timer tick until the event is heard, a tick and a second at most. */
    boolean waitFor(String event) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 11000; count(event) == 0 && System.currentTimeMillis() < end; idle()) {
            Thread.sleep(100);
        }
        return count(event) > 0;
    }

    void load(String name) {
        IxtaTro.loadBanner(name);
        idle();
    }

    void show(String name) {
        IxtaTro.show(name);
        idle();
    }
}
