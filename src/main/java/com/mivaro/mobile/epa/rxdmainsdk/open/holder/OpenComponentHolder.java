/*
 * Holds four responses, an AdmitResponse, a QueueWaitResponse, an AdmitPageResponse and a
 * WaitTimeResponse, in public static fields shared by every caller. Access through INSTANCE only
 * forwards to those statics, so a value set anywhere is seen everywhere until it is overwritten.
 * No method here resets them.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.holder;

import com.mivaro.mobile.epa.rxdmainsdk.open.contract.AdmitPageResponse;
import com.mivaro.mobile.epa.rxdmainsdk.open.contract.AdmitResponse;
import com.mivaro.mobile.epa.rxdmainsdk.open.contract.QueueWaitResponse;
import com.mivaro.mobile.epa.rxdmainsdk.open.contract.WaitTimeResponse;

public final class OpenComponentHolder {

    public static final OpenComponentHolder INSTANCE = new OpenComponentHolder();
    /**
     * Each field is null until its setter runs, so every getter can return null.
     */
    public static AdmitResponse coreState;
    public static QueueWaitResponse dialogState;
    public static AdmitPageResponse helperState;
    public static WaitTimeResponse sideState;

    private OpenComponentHolder() {
    }

    public final AdmitResponse getCoreState() {
        return coreState;
    }

    public final void setCoreState(AdmitResponse coreState) {
        OpenComponentHolder.coreState = coreState;
    }

    public final void setDialogState(QueueWaitResponse dialogState) {
        OpenComponentHolder.dialogState = dialogState;
    }

    public final QueueWaitResponse getDialogState() {
        return dialogState;
    }

    /**
     * The argument is stored into helperState, even though it is named dialogState, so the
     * dialogState field does not change.
     */
    public final void setHelperState(AdmitPageResponse dialogState) {
        OpenComponentHolder.helperState = dialogState;
    }

    public final AdmitPageResponse getHelperState() {
        return helperState;
    }

    public final void setSideState(WaitTimeResponse sideState) {
        OpenComponentHolder.sideState = sideState;
    }

    public final WaitTimeResponse getSideState() {
        return sideState;
    }
}
