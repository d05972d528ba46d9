package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.fragmentBackManager.BackHandlerHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.fragmentBackManager.FragmentBackHandler;

/**
 * A page of the cashier's bottom sheet (PayBaseSheetActivity). The back key reaches it first:
 * a page that is busy keeps it (interceptBackPressed), otherwise its own child pages get it.
 */
public class NewPayBaseFragment extends Fragment implements FragmentBackHandler {

    protected PayBaseSheetActivity baseSheetActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        baseSheetActivity = (PayBaseSheetActivity) context;
    }

    /**
     * Takes the touches on the page's root, so the page under it gets none.
     */
    protected void interceptViewClickListener(View rootView) {
        rootView.setClickable(true);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getView(View rootView, int id) {
        return (T) rootView.findViewById(id);
    }

    /**
     * True keeps the back key on this page (while it is busy, or where there is no way back).
     */
    public boolean interceptBackPressed() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return interceptBackPressed() || BackHandlerHelper.handleBackPress(getChildFragmentManager());
    }
}
