/*
 * Keeps one app-wide instance that builds a single AdRequest after injection and, on each initAd
 * call, adds a new banner AdView to the given frame and loads that shared request into it.
 */
package ru.brivizo;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.res.StringRes;

@EBean(scope = EBean.Scope.Singleton)
public class Utils {

    @StringRes
    String bannerAdUnitId;

    @RootContext
    Context context;

    AdRequest adRequest;

    @AfterInject
    void init() {
        adRequest = new AdRequest.Builder().build();
    }

    public void initAd(FrameLayout frame) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerAdUnitId);
        // Each call adds another view, so calling twice on one frame leaves two banners.
        frame.addView(adView);
        adView.loadAd(adRequest);
    }
}
