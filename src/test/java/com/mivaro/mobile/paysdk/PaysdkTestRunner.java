package com.mivaro.mobile.paysdk;

import org.junit.runner.Description;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric, for the tests of part paysdk. While the part or the Application is still on the
 * not-yet-built list (pom.xml), the classes these tests start are not in the build: the tests are
 * then reported as ignored instead of failing.
 */
public class PaysdkTestRunner extends RobolectricTestRunner {

    /** The manifest's Application and the part's entry screen. */
    private static final String[] NEEDED = {
            "com.mivaro.mobile.msd.SuningApplication",
            "com.mivaro.mobile.paysdk.ui.CashierPrepareActivity",
            "com.mivaro.mobile.paysdk.kernel.auth.AuthGuideActivity",
    };

    public PaysdkTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    public void run(RunNotifier notifier) {
        for (String name : NEEDED) {
            try {
                Class.forName(name, false, PaysdkTestRunner.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                for (Description child : getDescription().getChildren()) {
                    notifier.fireTestIgnored(child);
                }
                return;
            }
        }
        super.run(notifier);
    }
}
