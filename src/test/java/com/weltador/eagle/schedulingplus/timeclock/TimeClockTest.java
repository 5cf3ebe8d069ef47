/*
 * Robolectric tests that boot MainActivity through the React host and then drive
 * FaceDetectorModule by reflection, as JavaScript would. send finds the module method that takes
 * one Promise and passes it a proxy. Whichever promise method runs, the proxy completes a future
 * with that method's first argument, so a resolved value and a reject code look alike. call waits
 * up to 20 seconds for that result. start mounts the view through the manager and expects the
 * module's start to settle with null.
 */
package com.weltador.eagle.schedulingplus.timeclock;

import static org.junit.Assert.*;

import android.hardware.Camera;

import com.cboy.rn.splashscreen.SplashScreenModule;
import com.facebook.react.bridge.Promise;
import com.weltador.eagle.schedulingplus.timeclock.ui.FaceDetectorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class TimeClockTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a newly set-up activity and
     * module.
     */
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    FaceDetectorModule module = (FaceDetectorModule) activity.getNativeModule("RCTFaceDetectorModule");

    // Calls a module method as JavaScript does; settles with its promise's value or code.
    CompletableFuture<Object> send(String method) throws Exception {
        CompletableFuture<Object> settled = new CompletableFuture<>();
        module.getClass().getMethod(method, Promise.class).invoke(module, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {Promise.class}, (p, m, args) -> settled.complete(args[0])));
        return settled;
    }

    Object call(String method) throws Exception {
        return send(method).get(20, TimeUnit.SECONDS);
    }

    FaceDetectorView start() throws Exception {
        FaceDetectorView view = (FaceDetectorView) activity.mountView("RCTFaceDetectorManager");
        assertNull(call("start"));
        return view;
    }

    @Test
    public void appStarts() {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(module);
        ((SplashScreenModule) activity.getNativeModule("SplashScreen")).hide();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void getImageSettles() throws Exception {
        start();
        CompletableFuture<Object> first = send("getImage");
        long begin = System.currentTimeMillis();
        // With no face detected, the second request takes at least 10 seconds to give no_image,
        // and by then the earlier pending request has been given cancelled.
        assertEquals("no_image", call("getImage"));
        assertTrue(System.currentTimeMillis() - begin >= 10000);
        assertEquals("cancelled", first.getNow(null));
        // ShadowCamera hands the picture callback empty data.
        start().onFaceDetection(new Camera.Face[] {new Camera.Face()}, null);
        // The detected face triggers the capture, and the empty picture makes getImage report
        // picture_saved_failed.
        assertEquals("picture_saved_failed", call("getImage"));
        start().onPictureTaken(new byte[] {7}, null);
        // Passing one byte of data straight to the callback gives its Base64 text, Bw==.
        assertEquals("Bw==", call("getImage"));
    }

    @Test
    public void pauseAndResumeNeedMountedView() throws Exception {
        // With no mounted view, start, resume and pause settle with 1, 2 and 3, which are joined
        // here as 123.
        assertEquals("123", "" + call("start") + call("resume") + call("pause"));
        FaceDetectorView view = start();
        controller.pause();
        assertTrue(view.appIsInPauseState);
        controller.resume();
        assertFalse(view.appIsInPauseState);
        // Calling pause from JavaScript sets the same flag that an activity pause sets, and
        // settles with null.
        assertNull(call("pause"));
        assertTrue(view.appIsInPauseState);
    }
}
