/*
 * Reports a picked option as the option array plus an index into it.
 */
package com.mivaro.mobile.msd.member.entrance.callback;

public interface SwitchItemCallback {
    void onOptionSelected(String[] optionArr, int selectIndex);
}
