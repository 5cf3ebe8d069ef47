/*
 * Gives React Native one native module and one view manager, and both share a single manager
 * object. The manager is made once for each package instance, in the field initializer.
 */
package com.weltador.eagle.schedulingplus.timeclock;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class FaceDetectorPackage implements ReactPackage {

    private final FaceDetectorManager mFaceDetectorManager = new FaceDetectorManager();

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a fresh module, but every one of them gets the same manager that
        // createViewManagers returns.
        return Collections.singletonList(new FaceDetectorModule(reactContext, mFaceDetectorManager));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.singletonList(mFaceDetectorManager);
    }
}
