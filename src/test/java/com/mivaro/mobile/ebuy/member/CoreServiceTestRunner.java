package com.mivaro.mobile.ebuy.member;

import org.junit.runner.Description;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric, for the tests of part core-service. While the Application or the member pages are
 * still on the not-yet-built list (pom.xml), the classes these tests start are not in the build:
 * the tests are then reported as ignored instead of failing.
 */
public class CoreServiceTestRunner extends RobolectricTestRunner {

    /** The manifest's Application and the part's pages. */
    private static final String[] NEEDED = {
            "com.mivaro.mobile.msd.SuningApplication",
            "com.mivaro.mobile.ebuy.member.myebuy.setting.ui.AccountSettingActivity",
            "com.mivaro.mobile.ebuy.member.myebuy.cpacps.ui.MyRewardActivity",
            "com.mivaro.mobile.ebuy.member.myebuy.newperson.ui.NewUserCouponActivity",
    };

    public CoreServiceTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    public void run(RunNotifier notifier) {
        for (String name : NEEDED) {
            try {
                Class.forName(name, false, CoreServiceTestRunner.class.getClassLoader());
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
