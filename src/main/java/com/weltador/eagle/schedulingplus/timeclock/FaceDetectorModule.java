/*
 * Exposes face-detector controls and a picture request to JavaScript, reaching the view only
 * through the manager's current reference. start, resume and pause each fetch that view and reject
 * with a numbered code when none exists. getImage polls the view once per second on a Timer
 * thread, counting down while no face is seen, and settles its promise with a base64 image, a
 * timeout or a save failure. cameraDisplayTimer, _promise, fdView and timeForCameraDisplay are
 * shared between the bridge thread and the timer thread. Host pause and resume are forwarded to
 * the view, and host destroy cancels any pending request before releasing the view.
 */
package com.weltador.eagle.schedulingplus.timeclock;

import com.weltador.eagle.schedulingplus.timeclock.ui.FaceDetectorView;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Timer;
import java.util.TimerTask;

public class FaceDetectorModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    /**
     * Non-null only while a getImage request is pending, so it also marks _promise as unsettled.
     */
    Timer cameraDisplayTimer = null;
    Promise _promise;
    /**
     * Countdown measured in timer ticks, one tick per second.
     */
    int timeForCameraDisplay;

    private FaceDetectorManager mFaceDetectorManager;
    /**
     * Cached view reference, refreshed by each private helper and by the timer task whenever it is
     * null.
     */
    private FaceDetectorView fdView = null;

    public FaceDetectorModule(ReactApplicationContext reactContext, FaceDetectorManager fdManager) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
        mFaceDetectorManager = fdManager;
    }

    @ReactMethod
    public void start(Promise promise) {
        if (start()) {
            promise.resolve(null);
        } else {
            promise.reject("1", "Attempted to START face detector before face detector view was instantiated.");
        }
    }

    @ReactMethod
    public void resume(Promise promise) {
        if (resume()) {
            promise.resolve(null);
        } else {
            promise.reject("2", "Attempted to RESUME face detector before face detector view was instantiated.");
        }
    }

    @ReactMethod
    public void pause(Promise promise) {
        if (pause()) {
            promise.resolve(null);
        } else {
            promise.reject("3", "Attempted to PAUSE face detector before face detector view was instantiated.");
        }
    }

    @ReactMethod
    public void getImage(final Promise promise) {
        // Only one picture request may be pending: the older promise is rejected with "cancelled"
        // before being replaced.
        if (cameraDisplayTimer != null) {
            clearTimer();
            _promise.reject("cancelled", "Another picture was requested");
        }
        this._promise=promise;
        // With the view available and no face ever seen, ticks at 0 s through 10 s lower the count
        // from 11 to 0, so rejection comes on the eleventh tick, about ten seconds in.
        timeForCameraDisplay=11;
        try {
            cameraDisplayTimer = new Timer();
            cameraDisplayTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // A tick that only fetches the view does nothing else, so the countdown begins
                    // on the following tick.
                    if (fdView == null) {
                        // This can be null when start() method is not called or after destroy is called
                        fdView = mFaceDetectorManager.getFaceDetectorView();
                        return;
                    }
                    //If app is in pause state, don't do anything in this method
                    if(fdView.appIsInPauseState)
                        return;

                    //If no face is detected, decrease the remaining time
                    if(!fdView.isFaceDetectedByCamera()) {
                        // Seconds with a face in view do not count against the limit.
                        timeForCameraDisplay = timeForCameraDisplay-1;
                    }

                    if(timeForCameraDisplay<=0){
                        //If picture is not taken within given time, reject promise and stop checking the condition for captured picture in the next method call
                        clearTimer();
                        // release re-fetches the view from the manager, so it must run before
                        // destroyFaceDetectorView drops that reference.
                        release();
                        destroyFaceDetectorView();
                        promise.reject("no_image", "No picture was taken within a specified time", null);
                    } else {
                        if(fdView.isPictureCapture()) {
                            //When picture is captured, stop the timer
                            clearTimer();
                            String image = fdView.getImage();
                            // Empties the view's imageBase64 field once the image has been read.
                            fdView.imageBase64 ="";
                            destroyFaceDetectorView();
                            // An empty string from the view is treated as a failed save.
                            if(!image.isEmpty()){
                                //When base64 string is generated, resolve promise
                                promise.resolve(image);
                            } else {
                                //When base64 string is not generated (file not saved due to some issue), reject promise
                                promise.reject("picture_saved_failed", "Failed to take picture. Please try again", null);
                            }
                        }
                    }
                }
            }, 0,1000);
        } catch (Exception e) {
            // Any exception while creating or scheduling the timer rejects the promise just stored
            // in _promise.
            clearTimer();
            release();
            destroyFaceDetectorView();
            _promise.reject("error", e);
        }
    }

    /**
     * After this, start, resume and pause reject until the manager creates a new view.
     */
    public void destroyFaceDetectorView() {
        if(mFaceDetectorManager != null) {
            mFaceDetectorManager.destroyFaceDetectorView();
        }
        // Set it to null because when the timer executes again, it will keep returning FaceDetectorView instance
        fdView = null;
    }

    public void clearTimer() {
        //If a scheduled timer exists, cancel it
        if(cameraDisplayTimer!=null) {
            // cancel stops future ticks; a tick that is already running still finishes.
            cameraDisplayTimer.cancel();
            cameraDisplayTimer = null;
        }
    }

    @Override
    public void onHostResume() {
        // The result is ignored; with no view nothing happens.
        resume();
    }

    @Override
    public void onHostPause() {
        pause();
    }

    @Override
    public void onHostDestroy() {
        if (cameraDisplayTimer != null) {
            clearTimer();
            // The pending promise is rejected before the view is released.
            _promise.reject("cancelled", "The app was closed");
        }
        release();
    }

    private boolean start() {
        fdView = mFaceDetectorManager.getFaceDetectorView();
        if (fdView != null) {
            fdView.start();
        }
        return fdView != null;
    }

    private boolean resume() {
        fdView = mFaceDetectorManager.getFaceDetectorView();
        if (fdView != null) {
            fdView.resume();
        }
        return fdView != null;
    }

    private boolean pause() {
        fdView = mFaceDetectorManager.getFaceDetectorView();
        if (fdView != null) {
            fdView.pause();
        }
        return fdView != null;
    }

    private boolean release() {
        fdView = mFaceDetectorManager.getFaceDetectorView();
        if (fdView != null) {
            fdView.release();
        }
        return fdView != null;
    }

    @Override
    public String getName() {
        return "RCTFaceDetectorModule";
    }
}
