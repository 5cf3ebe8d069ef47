/*
 * A camera preview surface that watches the front camera for faces. On the first detection it
 * takes one picture, writes it to face.jpg in the cache directory and keeps it as Base64 text. The
 * call order is: start opens the camera and begins preview and detection; pause and resume stop
 * and restart them; the capture path releases the camera by itself. Callers poll
 * isFaceDetectedByCamera, isPictureCapture and getImage. Those fields are volatile, so writes made
 * in camera callbacks can be seen by reads on other threads.
 */
package com.weltador.eagle.schedulingplus.timeclock.ui;

import android.hardware.Camera;
import android.util.Base64;
import android.view.SurfaceView;

import com.facebook.react.uimanager.ThemedReactContext;

import java.io.*;

public class FaceDetectorView extends SurfaceView implements Camera.FaceDetectionListener, Camera.PictureCallback {

    public volatile boolean appIsInPauseState;
    public volatile String imageBase64 = "";

    private volatile Camera mCamera;
    private volatile boolean mFaceDetected;
    private volatile boolean mPictureCaptured;

    public FaceDetectorView(ThemedReactContext context) {
        super(context);
    }

    public void start() {
        // Camera.open throws a RuntimeException if the front camera can't be opened, and an
        // IOException from setPreviewDisplay is rethrown unchecked, so start can fail at either
        // step.
        mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
        try {
            mCamera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        mCamera.setFaceDetectionListener(this);
        mCamera.startPreview();
        mCamera.startFaceDetection();
    }

    public void resume() {
        // Restarts only when a camera exists and pause ran before; the flag is cleared in either
        // case.
        if (mCamera != null && appIsInPauseState) {
            mCamera.startPreview();
            mCamera.startFaceDetection();
        }
        appIsInPauseState = false;
    }

    public void pause() {
        appIsInPauseState = true;
        if (mCamera != null) {
            mCamera.stopFaceDetection();
            mCamera.stopPreview();
        }
    }

    public void release() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    public boolean isFaceDetectedByCamera() {
        return mFaceDetected;
    }

    public boolean isPictureCapture() {
        return mPictureCaptured;
    }

    public String getImage() {
        return imageBase64;
    }

    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
        // Any non-empty face array counts. The listener is detached before the picture is
        // requested, with this view passed as the JPEG callback.
        mFaceDetected = faces.length > 0;
        if (mFaceDetected) {
            mCamera.setFaceDetectionListener(null);
            mCamera.takePicture(null, null, this);
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try (FileOutputStream out = new FileOutputStream(new File(getContext().getCacheDir(), "face.jpg"))) {
            out.write(data);
            // Empty data is still written to the file but leaves imageBase64 as it was, so
            // getImage keeps returning the earlier value, which is the empty string at first. For
            // example, the single byte 7 encodes to Bw==.
            if (data.length > 0) {
                imageBase64 = Base64.encodeToString(data, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            imageBase64 = "";
        }
        // The module drops this view unreleased.
        release();
        // Set last, after release, so a caller that reads true also sees the image and the
        // released camera.
        mPictureCaptured = true;
    }
}
