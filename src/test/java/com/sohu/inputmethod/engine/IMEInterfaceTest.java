package com.sohu.inputmethod.engine;

import static org.junit.Assert.assertFalse;

import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IMEInterfaceTest {

    /** After cloud setup, a cache lookup the engine answers with no words reads its session and finds nothing. */
    @Test
    public void cloudCacheLookupAfterSetup() {
        BaseInterfaceImpl.sBaseInterfaceImplContext = RuntimeEnvironment.getApplication();
        IMEInterface ime = IMEInterface.getInstance(RuntimeEnvironment.getApplication());
        ime.initCloudInput();
        assertFalse(ime.getCloudCacheResult());
    }
}
