// React Native stand-in.
package com.facebook.react.bridge;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ReactApplicationContext {

    public final List<LifecycleEventListener> lifecycleEventListeners = new ArrayList<>();
    private final Activity mActivity;

    public ReactApplicationContext(Activity activity) {
        mActivity = activity;
    }

    /**
     * Only adds the listener; React Native also calls onHostResume at once if the host is already
     * resumed.
     */
    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleEventListeners.add(listener);
    }

    public Activity getCurrentActivity() {
        return mActivity;
    }
}
