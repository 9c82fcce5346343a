/*
 * Extends MainActivity with the wiring it needs. During onCreate it registers itself as the
 * view-changed listener on its own notifier, hooks a connectivity-change receiver to translate(),
 * and fills the resource, preference and Utils fields before super.onCreate runs. setContentView
 * then notifies that notifier, so onViewChanged binds the view fields and calls init() only once
 * the layout exists. The receiver lives from onCreate to onDestroy, and menu clicks are routed to
 * translate, swapLanguages and clear.
 */
package ru.brivizo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier is current only around init_ and super.onCreate, so the listener registration
     * in init_ lands here and not on whichever notifier was current before.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Any broadcast matching intentFilter1_ runs a translation on this activity; it is registered
     * in init_ and unregistered in onDestroy.
     */
    private final BroadcastReceiver translateReceiver_ = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            translate();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because registerOnViewChangedListener adds the listener
        // to whichever notifier is current; the returned previous one is put back right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the old notifier is restored, but setContentView notifies
        // onViewChangedNotifier_ directly, so onViewChanged still fires.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // This action string equals ConnectivityManager.CONNECTIVITY_ACTION, so network changes
        // reach translateReceiver_.
        intentFilter1_.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(translateReceiver_, intentFilter1_);
        languages = resources_.getStringArray(R.array.languages);
        noNetworkExceptionCanQuit = resources_.getString(R.string.no_network_exception_can_quit);
        // Created before super.onCreate, so these fields are already set when MainActivity's
        // onCreate runs.
        prefs = new Prefs_(this);
        adUtils = Utils_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call re-binds every view field and calls init() again, since the listener is
        // notified after each new layout is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init_; after this no receiver for the connectivity action
        // is left behind.
        this.unregisterReceiver(translateReceiver_);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to its widget type; a view of another type under the id throws
        // ClassCastException, and a missing id leaves the field null.
        input = ((EditText) hasViews.findViewById(R.id.input));
        output = ((TextView) hasViews.findViewById(R.id.output));
        error = ((TextView) hasViews.findViewById(R.id.error));
        lettersLayout = ((ViewGroup) hasViews.findViewById(R.id.letters));
        progress = ((ProgressBar) hasViews.findViewById(R.id.progress));
        ad = ((FrameLayout) hasViews.findViewById(R.id.ad));
        // Runs last so init() can use every field bound above.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class gets the first chance; only when it declines are the three ids checked,
        // and any other id reports the item as not handled.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        int itemId_ = item.getItemId();
        if (itemId_ == R.id.translate) {
            translate();
            return true;
        }
        if (itemId_ == R.id.swap_languages) {
            swapLanguages();
            return true;
        }
        if (itemId_ == R.id.clear) {
            clear();
            return true;
        }
        return false;
    }
}
