/*
 * Callback that receives the int position of the item that was selected.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.loanrecord;

public interface OnItemClickListener {
    void onPositionSelected(int position);
}
