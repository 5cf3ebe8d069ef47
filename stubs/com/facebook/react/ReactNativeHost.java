// React Native stand-in.
package com.facebook.react;

import java.util.List;

/**
 * React Native's ReactNativeHost takes an Application in its constructor; this stub takes none.
 */
public abstract class ReactNativeHost {
    protected abstract List<ReactPackage> getPackages();
}
