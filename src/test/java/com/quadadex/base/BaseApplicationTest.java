package com.quadadex.base;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    @Test
    public void theManifestsApplicationClassIsCreated() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
    }
}
