package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android does, under Robolectric: SfApplication from the manifest, then the
 * launcher activity, then each activity the app opens, with the main looper running the app's
 * posted work. Run it with the README's start command; it checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        Intent next;
        // Opens each started activity in turn until none is pending, including ones opened by
        // earlier ones.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Class<? extends Activity> activity = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity opened = Robolectric.buildActivity(activity, next).setup().get();
            // Five seconds lets delayed loads and a shown ad's own time run before reporting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Reports only whether the activity finished; nothing is asserted.
            System.out.println(activity.getSimpleName() + (opened.isFinishing() ? " finished, back to the game" : " still open"));
        }
    }
}
