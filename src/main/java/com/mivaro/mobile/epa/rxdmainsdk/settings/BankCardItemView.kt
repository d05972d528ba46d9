/*
 * Shows one bank card as a list row. It inflates its layout into itself, then binds a
 * RepayCardInfo's name, icon, masked number and repay label. setCheckMode switches the row between
 * a selectable look and an unusable look with label and mask. setSelected only swaps the check
 * image, which is visible only in check mode.
 */
package com.mivaro.mobile.epa.rxdmainsdk.settings

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.volley.toolbox.ImageLoader
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.rxdmainsdk.R

class BankCardItemView(ctx: Context) : RelativeLayout(ctx) {

    private val bankIcon: ImageView
    private val bankName: TextView
    private val cardNum: TextView
    private val repayLabel: ImageView
    private val unusableLabel: TextView
    private val check: ImageView
    private val mask: View?

    init {
        // Inflating with this as the root attaches the layout as children, so the findViewById
        // calls below find its views.
        View.inflate(ctx, R.layout.listview_rxd_repay_bankcard_item, this)

        bankIcon = findViewById<View>(R.id.bank_icon) as ImageView
        bankName = findViewById<View>(R.id.bank_name) as TextView
        cardNum = findViewById<View>(R.id.card_num) as TextView
        repayLabel = findViewById<View>(R.id.repay_label) as ImageView
        unusableLabel = findViewById<View>(R.id.unusable_label) as TextView
        check = findViewById<View>(R.id.check) as ImageView
        // Kept nullable, but setCheckMode dereferences it with !!, so the layout must contain a
        // view with this id.
        mask = findViewById(R.id.mask)
    }

    /**
     * A null cardInfo leaves the row showing whatever it last displayed.
     */
    fun bind(cardInfo: RepayCardInfo?) {
        cardInfo?.let {
            bankName.text = it.bankName

            val controller = VolleyRequestController.getInstance()
            // The default bank drawable is shown while the icon loads and also if loading fails.
            controller.imageLoader.get(
                    it.iconUrl,
                    ImageLoader.getImageListener(
                            bankIcon,
                            R.drawable.rxd_bank_default,
                            R.drawable.rxd_bank_default))

            cardNum.setText("**** **** **** " + it.cardEndNo)

            if (it.isRepayCard) {
                repayLabel.visibility = View.VISIBLE
            } else {
                repayLabel.visibility = View.GONE
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        if (selected) {
            check.setImageResource(R.drawable.rxd_bind_selected)

        } else {
            check.setImageResource(R.drawable.rxd_bind_unselected)
        }
    }

    fun setCheckMode(checkMode: Boolean) {
        if (checkMode) {
            check.visibility = View.VISIBLE

            unusableLabel.visibility = View.GONE
            mask!!.visibility = View.GONE
        } else {
            check.visibility = View.GONE

            unusableLabel.visibility = View.VISIBLE
            mask!!.visibility = View.VISIBLE
        }
    }
}
