package com.zaldarel.face;

import com.facebook.soloader.SoLoader;
import com.zaldarel.face.module.SEApp;

/**
 * The app as Robolectric hosts it: Fresco's native loader runs in its test mode, since the host
 * has no native library folder.
 */
public class TestApp extends SEApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
