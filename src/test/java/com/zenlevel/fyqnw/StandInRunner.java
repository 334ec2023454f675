/*
 * Runs tests under Robolectric after starting StandIns, and keeps the standin package out of the
 * sandbox's instrumented classes. As a result, sandboxed app code and the test share one copy of
 * those classes and their state.
 */
package com.zenlevel.fyqnw;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import standin.StandIns;

/** Robolectric runner whose tests reach the stand-in servers (stubs/standin, one per JVM, outside the sandbox). */
public class StandInRunner extends RobolectricTestRunner {
    public StandInRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // A runner is built per test class, so start is called once for each class that uses this
        // runner.
        StandIns.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The class entry also keeps these sandboxes apart from plain ones: sandbox reuse ignores packages.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin").doNotAcquireClass("standin.StandIns").build();
    }
}
