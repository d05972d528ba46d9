/*
 * Supplies a single shared listener that does nothing when the safe-keyboard popup is dismissed.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail

import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboardPopWindow

object EmptyPopWindowsDismissListener : NewSafeKeyboardPopWindow.OnPopWindowsDismissListener {
    override fun OnPopWindowsDismissed() {

    }

}
