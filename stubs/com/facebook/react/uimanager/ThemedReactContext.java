// React Native stand-in.
package com.facebook.react.uimanager;

import android.content.Context;
import android.content.ContextWrapper;

public class ThemedReactContext extends ContextWrapper {
    /**
     * Wraps only a base Context; React Native's also takes a ReactApplicationContext.
     */
    public ThemedReactContext(Context base) {
        super(base);
    }
}
