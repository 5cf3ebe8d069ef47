/*
 * Creates the native face-detector view for React Native and remembers the most recently created
 * instance, which FaceDetectorModule reads through getFaceDetectorView; destroyFaceDetectorView
 * only forgets that reference and does not stop the view.
 */
package com.weltador.eagle.schedulingplus.timeclock;

import com.weltador.eagle.schedulingplus.timeclock.ui.FaceDetectorView;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class FaceDetectorManager extends SimpleViewManager<FaceDetectorView> {

    private FaceDetectorView mFaceDetectorView;

    @Override
    protected FaceDetectorView createViewInstance(ThemedReactContext reactContext) {
        // Each new view replaces the previous reference, so only the latest instance is reachable.
        mFaceDetectorView = new FaceDetectorView(reactContext);
        return mFaceDetectorView;
    }

    public FaceDetectorView getFaceDetectorView() {
        return this.mFaceDetectorView;
    }

    public void destroyFaceDetectorView() {
        this.mFaceDetectorView = null;
    }

    @Override
    public String getName() {
        return "RCTFaceDetectorManager";
    }
}
