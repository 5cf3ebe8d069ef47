/*
 * Provides the app's React Native host, which lists the packages to load: the splash screen
 * package, then the face detector package. The host is built once for each application object and
 * returned on every request.
 */
package com.weltador.eagle.schedulingplus.timeclock;

import android.app.Application;

import com.cboy.rn.splashscreen.SplashScreenReactPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost() {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.asList(new SplashScreenReactPackage(), new FaceDetectorPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }
}
