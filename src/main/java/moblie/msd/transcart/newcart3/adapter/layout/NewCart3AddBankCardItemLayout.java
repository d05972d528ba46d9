/*
 * Renders the row for paying with a new bank card. The base constructor inflates the layout, and
 * bindView then looks up the promotion strip, the check box and the arrow. bindData sets the row's
 * rounded background from the bean's round type. When the data is an add-card bean, it rebuilds up
 * to three orange promotion tags from the bean's activity list and switches between the check box
 * and the arrow by the bean's flag. In that same case the check state copies bean.isChecked().
 */
package moblie.msd.transcart.newcart3.adapter.layout;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.camp.PayModeAddCardCampInfo;

import moblie.msd.transcart.newcart3.model.bean.NewCart3AddCardPmBean;
import moblie.msd.transcart.newcart3.model.bean.NewCart3RecBean;
import moblie.msd.transcart.newcart3.utils.NewCart3Utils;

/*
 * 新卡支付
 * */
public class NewCart3AddBankCardItemLayout extends NewCart3BaseItemLayout {
    /**
     * Holds the promotion tags; it is emptied before each refill, so binding again never stacks
     * old tags on top of new ones.
     */
    private LinearLayout mPmLinearLayout;
    private CheckBox mCheckBox;
    private ImageView mIVAddCard;


    @Override
    public int getLayoutId() {
        return R.layout.layout_newcart3_item_suning_child_add_pay;
    }

    public NewCart3AddBankCardItemLayout(Activity context) {
        super(context);
    }

    @Override
    public void bindView() {
        mPmLinearLayout = findViewById(R.id.ll_add_bank_pm);
        // mRlContainer is this view itself, because the base class inflates with attachToRoot
        // true, so this lookup searches the same tree as the findViewById calls beside it.
        mCheckBox = (CheckBox) mRlContainer.findViewById(R.id.iv_child_cb);
        mIVAddCard = (ImageView) findViewById(R.id.iv_add_card_arrow);
    }

    @Override
    public void bindData(NewCart3RecBean bean, long endTime, SparseArray<CountDownTimer> mCountDownTimers) {
        if (bean == null) return;
        // Round type "2" gives a top-rounded shape, "3" a bottom-rounded one and "1" a plain white
        // fill; any other value keeps whatever background the row already had.
        if (bean.getRoundType().equals("2")) {
            mRlContainer.setBackgroundResource(R.drawable.bg_shape_item_top);
        } else if (bean.getRoundType().equals("3")) {
            mRlContainer.setBackgroundResource(R.drawable.bg_shape_item_bottom);
        } else if (bean.getRoundType().equals("1")) {
            mRlContainer.setBackgroundResource(R.color.white);
        }
        if (bean.getData() != null && bean.getData() instanceof NewCart3AddCardPmBean) {
            NewCart3AddCardPmBean addCardPmBean = (NewCart3AddCardPmBean) bean.getData();
            if (addCardPmBean != null) {
                mPmLinearLayout.removeAllViews();
                if (addCardPmBean.getActivityInfoList() != null) {
                    // at most three promotion tags are shown
                    for (int i = 0; i < addCardPmBean.getActivityInfoList().size(); i++) {
                        TextView textView = new TextView(mActivity);
                        textView.setText(addCardPmBean.getActivityInfoList().get(i).getDesc());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Sizes are in dp and converted for screen density: a 5 dp top margin, 5
                        // dp side and 1 dp vertical padding, and 10 sp text.
                        lp.setMargins(0, NewCart3Utils.dp2px(mActivity, 5), 0, 0);
                        textView.setLayoutParams(lp);
                        textView.setPadding(NewCart3Utils.dp2px(mActivity, 5), NewCart3Utils.dp2px(mActivity, 1), NewCart3Utils.dp2px(mActivity, 5), NewCart3Utils.dp2px(mActivity, 1));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        textView.setTextColor(Color.parseColor("#FF5B00"));
                        textView.setBackgroundResource(R.drawable.bg_spc_coupon_show_newcart3);
                        mPmLinearLayout.addView(textView);
                        // Trace: with five entries, tags for indices 0, 1 and 2 are added and the
                        // loop exits right after index 2; with two entries both are added and the
                        // loop ends normally.
                        if (i == 2) break;
                    }
                }
                mPmLinearLayout.setVisibility(View.VISIBLE);
                // The check box and the arrow never show together: a true flag shows the check box
                // and hides the arrow, and false does the reverse.
                mCheckBox.setVisibility(addCardPmBean.isShowAddCardCheck() ? View.VISIBLE : View.GONE);
                mIVAddCard.setVisibility(addCardPmBean.isShowAddCardCheck() ? View.GONE : View.VISIBLE);
            }
            // Both branches set the state, so binding a row again to an unchecked bean clears a
            // tick left from an earlier bind.
            if (bean.isChecked()) {
                mCheckBox.setChecked(true);
            } else {
                mCheckBox.setChecked(false);
            }
        }


    }


}
