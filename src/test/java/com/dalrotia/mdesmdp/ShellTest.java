package com.dalrotia.mdesmdp;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shell's tests: each starts as a new process of the app pointed at the backend stand-in, and
 * leaves nothing of it to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShellTest {

    /** The test class's backend stand-in; the next class's start (Backend.start) stops it. */
    protected static BackendServer backend;

    @BeforeClass
    public static void startTheBackend() throws Exception {
        backend = Backend.start();
    }

    @Before
    public void newProcessOnTheBackend() throws Exception {
        ShellSupport.newProcess();
    }

    @After
    public void endProcess() {
        ShellSupport.endProcess();
    }
}
