/*
 * Runs MainActivity_ under Robolectric through the Start helpers. Each test starts a fresh
 * activity with Start.host() and calls Start.await after anything that starts a request, since
 * results only show once the main looper has run. The tests cover keeping the last translation
 * across activity instances, error display, the connectivity receiver's lifetime, language
 * swapping with the letter buttons, and the clear confirmation.
 */
package ru.brivizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.octo.android.robospice.exception.RequestCancelledException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Its action equals the string the activity's receiver filters on, so broadcasting it runs
     * translate().
     */
    Intent connectivityChange = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

    static String text(TextView view) {
        // getText returns a CharSequence, an Editable for EditText, which would not equal a String
        // in assertEquals.
        return view.getText().toString();
    }

    @Test
    public void translateSavesAndStartRestores() throws Exception {
        ActivityController<MainActivity_> controller = Start.host();
        Start.translate(controller.get(), "Привет, мир");
        assertEquals("Прывітанне, свет", text(controller.get().output));
        assertEquals(View.INVISIBLE, controller.get().progress.getVisibility());
        // The first activity is fully destroyed before a second one starts, so the input and
        // output the second shows must have been kept across instances.
        controller.pause().stop().destroy();

        MainActivity_ activity = Start.host().get();
        assertEquals(activity.languages[1], activity.getActionBar().getTitle());
        assertEquals("Привет, мир", text(activity.input));
        assertEquals("Прывітанне, свет", text(activity.output));
        assertEquals(View.GONE, activity.lettersLayout.getVisibility());
        // Exactly one child is expected in the ad frame after a fresh start.
        assertEquals(1, activity.ad.getChildCount());
    }

    @Test
    public void failuresShowTheirMessageUntilASuccess() throws Exception {
        MainActivity_ activity = Start.host().get();
        // Sets the HTTP proxy port to 9 for one translation, which the next assertion expects to
        // fail with the service error message; the old value is put back before the retry.
        String port = System.setProperty("http.proxyPort", "9");
        Start.translate(activity, "как");
        System.setProperty("http.proxyPort", port);
        assertEquals("Exception occurred during invocation of web service.", text(activity.error));
        Start.translate(activity, "как");
        // A later success hides the error and shows the result.
        assertEquals(View.GONE, activity.error.getVisibility());
        assertEquals("як", text(activity.output));

        // With no active network, the activity must show its no-network message and leave the
        // progress bar invisible.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Start.translate(activity, "дела");
        assertEquals(activity.noNetworkExceptionCanQuit, text(activity.error));
        assertEquals(View.VISIBLE, activity.error.getVisibility());
        assertEquals(View.INVISIBLE, activity.progress.getVisibility());

        // After a translate click, a cancellation reported to onRequestFailure must leave the
        // progress bar visible.
        shadowOf(activity).clickMenuItem(R.id.translate);
        activity.onRequestFailure(new RequestCancelledException(""));
        assertEquals(View.VISIBLE, activity.progress.getVisibility());
    }

    @Test
    public void connectivityChangeTranslatesWhileTheActivityLives() throws Exception {
        ActivityController<MainActivity_> controller = Start.host();
        controller.get().input.setText("книга");
        // The broadcast alone must trigger translation of the typed text.
        app.sendBroadcast(connectivityChange);
        Start.await(controller.get());
        assertEquals("кніга", text(controller.get().output));
        controller.pause().stop().destroy();
        // After destroy no receiver is left registered for this action.
        assertTrue(shadowOf(app).getReceiversForIntent(connectivityChange).isEmpty());
    }

    @Test
    public void swapLanguagesTwiceAndTypeALetter() throws Exception {
        // Seeds a saved text for each direction; each swap must then restore the text saved for
        // the new direction and translate it.
        app.getSharedPreferences("MainActivity__Prefs", 0).edit()
                .putString("backupFromRussian", "да").putString("backupToRussian", "свет").commit();
        MainActivity_ activity = Start.host().get();
        shadowOf(activity).clickMenuItem(R.id.swap_languages);
        assertEquals(activity.languages[0], activity.getActionBar().getTitle());
        // One letter button per entry of Constants.letters, shown only in this direction.
        assertEquals(Constants.letters.length, activity.lettersLayout.getChildCount());
        assertEquals(View.VISIBLE, activity.lettersLayout.getVisibility());
        Start.await(activity);
        assertEquals("свет", text(activity.input));
        assertEquals("мир", text(activity.output));
        // The first button's text is replaced, so the click must insert the button's current text
        // at the cursor: with the selection at 1, "свет" becomes "с" + "ў" + "вет".
        Button letter = (Button) activity.lettersLayout.getChildAt(0);
        letter.setText("ў");
        activity.input.setSelection(1);
        letter.performClick();
        assertEquals("сўвет", text(activity.input));

        // Swapping back hides the letters and restores the other saved text.
        shadowOf(activity).clickMenuItem(R.id.swap_languages);
        Start.await(activity);
        assertEquals(activity.languages[1], activity.getActionBar().getTitle());
        assertEquals(View.GONE, activity.lettersLayout.getVisibility());
        assertEquals("да", text(activity.input));
        assertEquals("так", text(activity.output));
    }

    @Test
    public void clearEmptiesOnlyOnYes() throws Exception {
        MainActivity_ activity = Start.host().get();
        Start.translate(activity, "да");
        // NEGATIVE runs first, and the assertion at the top of the second pass shows it left both
        // fields intact; only the POSITIVE pass empties them.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertEquals("да" + "так", text(activity.input) + text(activity.output));
            shadowOf(activity).clickMenuItem(R.id.clear);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.do_clear), shadowOf(dialog).getMessage());
            dialog.getButton(button).performClick();
            // Lets the dialog's click handling run before the fields are read again.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", text(activity.input) + text(activity.output));
    }
}
