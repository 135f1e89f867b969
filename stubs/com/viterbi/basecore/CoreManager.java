// Stand-in for the ad library's manager: shows no ads, runs every callback at once, keeps the
// personalised-ads switch in SharedPreferences.
package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

/**
 * In this stub the ad library does no ad work: the init, attach, container and scene calls return
 * without doing anything.
 */
public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public interface InitCallback {
        void onInitComplete();
    }

    public interface SplashCallback {
        void onSplashFinished();
    }

    public interface ActionCallback {
        void onAction();
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
    }

    /**
     * The channel is ignored, and callback runs at once, inside this call.
     */
    public void init(Activity activity, String channel, InitCallback callback) {
        callback.onInitComplete();
    }

    public boolean isAdShowing() {
        return false;
    }

    public void showSplashAd(Activity activity, ViewGroup container, SplashCallback callback) {
        callback.onSplashFinished();
    }

    public void attach(Activity activity) {
    }

    public void showInContainer(Activity activity, ViewGroup container) {
    }

    public void runAction(Activity activity, ActionCallback callback) {
        callback.onAction();
    }

    public void onResumeScene(Activity activity, ResumeScene scene) {
    }

    /** Defaults to true. */
    public boolean isPersonalizedEnabled(Activity activity) {
        // Stored in the private "core_manager" preferences under "personalized".
        return prefs(activity).getBoolean("personalized", true);
    }

    public void setPersonalizedEnabled(Activity activity, boolean enabled) {
        prefs(activity).edit().putBoolean("personalized", enabled).apply();
    }

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("core_manager", Context.MODE_PRIVATE);
    }
}
