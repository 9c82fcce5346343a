/*
 * Test helpers shared with MainActivityTest, plus a runnable test that prints the screen after one
 * translation. host() comes first: it makes bindService calls for Spicy get the binder of a
 * service Robolectric has set up, then builds and resumes MainActivity_. translate() and await()
 * then drive a request and poll until its progress bar stops being visible.
 */
package ru.brivizo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.brivizo.api.Spicy;

/** Starts the app, translates -Dtext and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** The host's part: binds Spicy and starts the activity. */
    static ActivityController<MainActivity_> host() {
        Application app = RuntimeEnvironment.getApplication();
        Spicy spicy = Robolectric.setupService(Spicy.class);
        // Without this, a bind to Spicy in the Robolectric application would find no service; the
        // binder comes from onBind of the instance set up above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Spicy.class),
                spicy.onBind(new Intent(app, Spicy.class)));
        // setup() takes the activity through create, start and resume, so its view fields are
        // bound before this returns.
        return Robolectric.buildActivity(MainActivity_.class).setup();
    }

    /** Runs the main looper until no request is under way. */
    static void await(MainActivity activity) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 seconds; on timeout it just returns, leaving the
        // caller's assertions to fail.
        for (int i = 0; i < 200; i++) {
            // Idling first runs the posted callbacks, so a result that has already arrived hides
            // the progress bar before the check.
            shadowOf(Looper.getMainLooper()).idle();
            // Any state but VISIBLE counts as done, so both INVISIBLE and GONE end the wait.
            if (activity.progress.getVisibility() != View.VISIBLE)
                return;
            Thread.sleep(50);
        }
    }

    static void translate(MainActivity_ activity, String text) throws InterruptedException {
        activity.input.setText(text);
        // The click goes through MainActivity_.onOptionsItemSelected, which calls translate().
        shadowOf(activity).clickMenuItem(R.id.translate);
        await(activity);
    }

    @Test
    public void start() throws Exception {
        MainActivity_ activity = host().get();
        // With no text property set, an empty string is translated.
        translate(activity, System.getProperty("text", ""));
        System.out.println("title: " + activity.getActionBar().getTitle() + "\ninput: " + activity.input.getText()
                + "\noutput: " + activity.output.getText() + "\nerror: " + activity.error.getText());
    }
}
