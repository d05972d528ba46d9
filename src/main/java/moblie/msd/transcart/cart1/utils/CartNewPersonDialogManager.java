/*
 * Lazily creates one shared manager that opens CartNewPersonDialogActivity with a list of error
 * pop-up entries. It keeps the caller's DialogListener so it can be fetched later through
 * getCallbackListener(). The listener accessors are synchronized on the instance. Only one
 * listener is held at a time.
 */
package moblie.msd.transcart.cart1.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.AddShopcartBean;
import moblie.msd.transcart.cart1.ui.CartNewPersonDialogActivity;

public class CartNewPersonDialogManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first getInstance() call and kept in this static field from then on.
     */
    private static CartNewPersonDialogManager cartNewPersonDialogManager;

    /**
     * Each showDialog call that opens the dialog replaces the stored listener, and nothing in this
     * class clears it.
     */
    public synchronized void setCallbackListener(DialogListener listener) {
        this.mCallbackListener = listener;
    }

    private DialogListener mCallbackListener;

    /**
     * The listener of the dialog shown last; the dialog tells it the user's choice.
     */
    public synchronized DialogListener getCallbackListener() {
        return mCallbackListener;
    }

    private CartNewPersonDialogManager() {

    }

    public static CartNewPersonDialogManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 85721, new Class[0], CartNewPersonDialogManager.class);
        if (proxyResult.isSupported) {
            return (CartNewPersonDialogManager) proxyResult.result;
        }

        // The check is repeated after taking the class lock because another thread may have
        // created the instance while this one waited.
        if (cartNewPersonDialogManager == null) {
            synchronized (CartNewPersonDialogManager.class) {
                if (cartNewPersonDialogManager == null) {
                    cartNewPersonDialogManager = new CartNewPersonDialogManager();
                }
            }
        }
        return cartNewPersonDialogManager;
    }


    public interface DialogListener {
        void onUpdate(String status);
    }


    public void showDialog(Context context, List<AddShopcartBean.ErrorPopListBean> errorPopListBeans, DialogListener cb) {
        if (PatchProxy.proxy(new Object[]{context, errorPopListBeans, cb}, this, changeQuickRedirect, false, 85722, new Class[]{Context.class, List.class, DialogListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // With a null context or a null or empty list, nothing happens and the previous listener
        // stays set.
        if (context != null && errorPopListBeans != null && !errorPopListBeans.isEmpty()) {
            // The listener is stored before the activity starts, so it is already available
            // through getCallbackListener() once the activity runs.
            setCallbackListener(cb);
            Intent intent = new Intent(context, CartNewPersonDialogActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as the application.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // putParcelableArrayListExtra takes an ArrayList, so the entries are copied into one
            // under the key "errorPopListBeans".
            intent.putParcelableArrayListExtra("errorPopListBeans", new ArrayList<>(errorPopListBeans));
            context.startActivity(intent);
        }
    }


}
