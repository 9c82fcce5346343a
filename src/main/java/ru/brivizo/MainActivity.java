/*
 * Translates the text in the input box through a RoboSpice request and shows the returned
 * translations as HTML in the output view. One flag kept in shared preferences sets the direction,
 * and it decides the action bar title, which saved input and output are restored, whether letter
 * buttons appear and which codes the request sends. The input is saved for the current direction
 * when a translation starts and the result when it succeeds, so swapping directions brings back
 * what was last shown for each one. The spice manager is started in onStart and stopped in onStop,
 * and translate runs its requests through it.
 */
package ru.brivizo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.annotations.sharedpreferences.Pref;

import ru.brivizo.api.Spicy;
import ru.brivizo.api.TranslateRequest;
import ru.brivizo.model.Root;

@EActivity(R.layout.activity_main)
@OptionsMenu(R.menu.activity_main)
public class MainActivity extends ActionBarActivity implements RequestListener<Root> {

    @ViewById
    EditText input;

    @ViewById
    TextView output;

    @ViewById
    TextView error;

    @ViewById(R.id.letters)
    ViewGroup lettersLayout;

    @ViewById
    ProgressBar progress;

    @ViewById
    FrameLayout ad;

    @Pref
    Prefs_ prefs;

    @Bean
    Utils adUtils;

    public TranslateRequest request;

    @StringArrayRes
    String[] languages;

    @StringRes
    String noNetworkExceptionCanQuit;

    /**
     * Bound to the Spicy service class, which supplies the converter and server address for every
     * request made here.
     */
    SpiceManager spiceManager = new SpiceManager(Spicy.class);

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the manager with this activity as its context so that requests from translate can
        // reach the service.
        spiceManager.start(this);
    }

    @Override
    protected void onStop() {
        // Stops the manager while the activity is hidden; onStart starts it again.
        spiceManager.shouldStop();
        super.onStop();
    }

    /**
     * Runs once after the views are bound and again from swapLanguages, so every step here must
     * also work when the screen is already filled for the other direction.
     */
    @AfterViews
    void init() {

        adUtils.initAd(ad);

        ActionBar bar = getSupportActionBar();

        // Index 1 of the languages array titles the from-Russian direction and index 0 the other
        // one.
        bar.setTitle(languages[fromRussian() ? 1 : 0]);

        // The false flag reads the saved input and the true flag reads the saved translation, both
        // for the current direction.
        input.setText(persist(fromRussian(), false));
        setOutput(persist(fromRussian(), true));

        if (Constants.letters != null && !fromRussian()) {

            // Clears the buttons from an earlier init call so that swapping twice does not add a
            // second set.
            lettersLayout.removeAllViewsInLayout();
            lettersLayout.setVisibility(View.VISIBLE);

            for (String letter : Constants.letters) {
                Button button = (Button) View.inflate(this, R.layout.view_button_letter, null);
                button.setText(letter);
                button.setOnClickListener(letterInserter);

                lettersLayout.addView(button);
            }
        } else {
            lettersLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the stored direction, which Prefs_ defaults to true when the key was never written.
     */
    boolean fromRussian() {
        return prefs.fromRussian().get();
    }

    void fromRussian(boolean value) {
        prefs.fromRussian().put(value);
    }

    /**
     * Flips the flag first so that init restores the other direction's texts, then translate sends
     * the restored input.
     */
    @OptionsItem
    void swapLanguages() {
        fromRussian(!fromRussian());
        init();
        translate();
    }

    @OptionsItem
    void clear() {
        // Confirmation only clears the two views; the stored input and result are overwritten
        // later, when translate or a success runs.
        new AlertDialog.Builder(this)
                .setMessage(R.string.do_clear)
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        input.setText("");
                        setOutput("");
                    }
                }).show();
    }

    /**
     * Runs from the menu and also when a connectivity change broadcast arrives.
     */
    @OptionsItem
    @Receiver(actions = "android.net.conn.CONNECTIVITY_CHANGE")
    void translate() {
        // A previous request is cancelled only when isAggregatable is true; onRequestFailure
        // ignores the cancellation it reports.
        if (request != null && request.isAggregatable())
            request.cancel();

        String text = input.getText().toString();
        // Adds the direction to the text, so "hello" becomes "hellotrue" or "hellofalse" and the
        // same text is cached separately for each direction.
        String cacheKey = text + fromRussian();

        request = new TranslateRequest(text, fromRussian());
        spiceManager.execute(request, cacheKey, 0L, this);
        // The input is saved at request time, not on success, so it survives even if the request
        // fails.
        persist(fromRussian(), false, text);

        progress(true);
    }

    @Override
    public void onRequestFailure(SpiceException exception) {

        // Returns without hiding the progress bar, because the request that replaced this one
        // still owns it.
        if (exception instanceof RequestCancelledException)
            return;

        progress(false);

        error.setVisibility(View.VISIBLE);
        // With no network the user sees the localized string; any other failure shows the
        // exception message as it is.
        String message = exception instanceof NoNetworkException ? noNetworkExceptionCanQuit : exception.getMessage();
        error.setText(message);
    }

    @Override
    public void onRequestSuccess(Root root) {

        error.setVisibility(View.GONE);

        // Joins the translations with a semicolon and newline, so ["a", "b"] becomes "a;\nb".
        String result = TextUtils.join(";\n", root.data.translations);

        setOutput(result);

        persist(fromRussian(), true, result);

        progress(false);
    }

    void setOutput(String text) {
        output.setText(Html.fromHtml(text));
    }

    /**
     * The result flag picks a translated or a backup key and the direction picks the FromRussian
     * or ToRussian one, so four keys are used in all.
     */
    public void persist(boolean fromRussian, boolean result, String text) {
        if (result) {
            if (fromRussian)
                prefs.translatedFromRussian().put(text);
            else
                prefs.translatedToRussian().put(text);
        } else {
            if (fromRussian)
                prefs.backupFromRussian().put(text);
            else
                prefs.backupToRussian().put(text);
        }
    }

    /**
     * Reads back the same four keys as the writer above; an unset key yields the empty default
     * from Prefs_.
     */
    public String persist(boolean fromRussian, boolean result) {
        return result
                ? fromRussian ? prefs.translatedFromRussian().get() : prefs.translatedToRussian().get()
                : fromRussian ? prefs.backupFromRussian().get() : prefs.backupToRussian().get();
    }

    View.OnClickListener letterInserter = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Button button = (Button) view;
            // Inserts the clicked button's label at the start of the current selection in the
            // input box.
            input.getText().insert(input.getSelectionStart(), button.getText());
        }
    };

    void progress(boolean visible) {
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift when it
        // hides.
        progress.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
