// React Native stand-in.
package com.facebook.react.bridge;

import android.app.Activity;

/**
 * Lacks React Native's getReactApplicationContext accessor.
 */
public abstract class ReactContextBaseJavaModule implements NativeModule {

    private final ReactApplicationContext mReactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        mReactContext = reactContext;
    }

    protected Activity getCurrentActivity() {
        return mReactContext.getCurrentActivity();
    }
}
