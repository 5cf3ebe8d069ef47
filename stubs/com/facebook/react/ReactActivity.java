// React Native stand-in.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.HashMap;
import java.util.Map;

public abstract class ReactActivity extends Activity {

    private final Map<String, NativeModule> mModules = new HashMap<>();
    private final Map<String, ViewManager> mViewManagers = new HashMap<>();
    private final ReactApplicationContext mReactContext = new ReactApplicationContext(this);

    protected abstract String getMainComponentName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds every package's modules and view managers here, synchronously, keyed by getName;
        // in React Native they are built when its instance initializes.
        for (ReactPackage reactPackage : ((ReactApplication) getApplication()).getReactNativeHost().getPackages()) {
            reactPackage.createNativeModules(mReactContext).forEach(module -> mModules.put(module.getName(), module));
            reactPackage.createViewManagers(mReactContext).forEach(manager -> mViewManagers.put(manager.getName(), manager));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mReactContext.lifecycleEventListeners.forEach(listener -> listener.onHostResume());
    }

    @Override
    protected void onPause() {
        mReactContext.lifecycleEventListeners.forEach(listener -> listener.onHostPause());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mReactContext.lifecycleEventListeners.forEach(listener -> listener.onHostDestroy());
        super.onDestroy();
    }

    /**
     * getNativeModule and mountView exist only in this stub, not in React Native's ReactActivity.
     */
    public NativeModule getNativeModule(String name) {
        return mModules.get(name);
    }

    public View mountView(String viewManagerName) {
        View view = mViewManagers.get(viewManagerName).createView(new ThemedReactContext(this));
        setContentView(view);
        return view;
    }
}
