/*
 * Provides two static error helpers. One shows a toast through SuningToaster using the application
 * context, so it needs no Activity. The other opens a dialog route through ARouter, passing the
 * given action string as the "action" extra.
 */
package moblie.msd.transcart.cart1.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.components.toast.SuningToaster;

public class CommonErrorsUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void toToast(String errMessage){
        if (PatchProxy.proxy(new Object[]{errMessage}, null, changeQuickRedirect, true, 85827, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        SuningToaster.showMessage(SuningApplication.getInstance().getApplicationContext(), errMessage);
    }

    public static void toActivity(String action){
        if (PatchProxy.proxy(new Object[]{action}, null, changeQuickRedirect, true, 85828, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // This path must match the route registered for the target activity, or navigation finds
        // nothing.
        ARouter.getInstance().build("/transcart/cart1/ui/PolymerizationDialogActivity")
                .withString("action",action)
                .navigation();
    }
}
