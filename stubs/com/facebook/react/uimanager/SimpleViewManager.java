// React Native stand-in.
package com.facebook.react.uimanager;

import android.view.View;

/**
 * Empty here; React Native's version supplies shadow-node methods.
 */
public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {
}
