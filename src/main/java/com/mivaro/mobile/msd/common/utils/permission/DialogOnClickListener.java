/*
 * Callbacks a permission dialog fires; negative receives the checkbox state.
 */
package com.mivaro.mobile.msd.common.utils.permission;

interface DialogOnClickListener {

    public void negative(boolean prompt);

    public void positive();
}
