/*
 * Keeps one Utils_ per process, built on first use from the application context. init_ fills the
 * banner ad unit id and context fields from resources before it calls init. The view change
 * notifier is set to null during construction and restored afterwards.
 */
package ru.brivizo;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Utils_
    extends Utils
{

    private Context context_;
    private static Utils_ instance_;

    private Utils_(Context context) {
        context_ = context;
    }

    public static Utils_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Holding the application context rather than the caller keeps the static instance
            // from pinning an activity.
            instance_ = new Utils_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        bannerAdUnitId = context_.getResources().getString(R.string.banner_ad_unit_id);
        context = context_;
        init();
    }

}
