/*
 * Proxy activity that hands back presses straight to the hosted mRemoteActivity.
 */
package com.mivaro.dl.ebuy.dynamicload;

public class EPAChargeProxySingleTaskActivity extends SuningDLProxyActivity {
    @Override
    public void onBackPressed() {
        mRemoteActivity.onBackPressed();
    }
}
