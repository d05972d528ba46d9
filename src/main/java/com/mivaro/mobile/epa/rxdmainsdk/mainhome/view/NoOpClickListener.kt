/*
 * A shared click listener that does nothing, used by dialog buttons.
 */
package com.mivaro.mobile.epa.rxdmainsdk.mainhome.view

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
