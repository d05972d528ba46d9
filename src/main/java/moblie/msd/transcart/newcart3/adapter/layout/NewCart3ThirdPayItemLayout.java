/*
 * Binds one third-party payment option row in the cart list. bindView looks up the checkbox, icon,
 * name and promotion container inside mRlContainer, and bindData styles the row and fills those
 * views from a NewCart3RecBean. The corner background follows the item's round type, the name and
 * icon follow the payment code, and the checkbox mirrors the item's checked state. Only the "01"
 * and "04" codes get a promotion list, which doCxAdd builds as one orange tag per sales activity.
 */
package moblie.msd.transcart.newcart3.adapter.layout;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

import moblie.msd.transcart.newcart3.model.bean.NewCart3RecBean;
import moblie.msd.transcart.newcart3.model.bean.payAndSalesListBean;
import moblie.msd.transcart.newcart3.model.bean.salesActivityListBean;
import moblie.msd.transcart.newcart3.utils.NewCart3Utils;

public class NewCart3ThirdPayItemLayout extends NewCart3BaseItemLayout {

    private CheckBox mCheckBox;
    private ImageView mIconView;
    private TextView mTvThird;
    private LinearLayout mPromotionLayout;

    public NewCart3ThirdPayItemLayout(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_newcart3_item_third_pay;
    }

    @Override
    public void bindView() {
        mCheckBox = (CheckBox) mRlContainer.findViewById(R.id.cb_third);
        mIconView = (ImageView) mRlContainer.findViewById(R.id.iv_third);
        mTvThird = (TextView) mRlContainer.findViewById(R.id.tv_third);
        mPromotionLayout = (LinearLayout) mRlContainer.findViewById(R.id.ll_third_pay_cx);
    }

    @Override
    public void bindData(NewCart3RecBean data, long fetchCmsTime, SparseArray<CountDownTimer> countDownTimers) {
        if (data == null) {
            return;
        }
        // Round type "2" rounds the top corners, "3" rounds the bottom ones and "1" gives a plain
        // white background; any other value leaves whatever background the row already had.
        if (data.getRoundType().equals("2")) {
            mRlContainer.setBackgroundResource(R.drawable.bg_shape_item_top);
        } else if (data.getRoundType().equals("3")) {
            mRlContainer.setBackgroundResource(R.drawable.bg_shape_item_bottom);
        } else if (data.getRoundType().equals("1")) {
            mRlContainer.setBackgroundResource(R.color.white);
        }
        if (data.getData() instanceof payAndSalesListBean) {
            payAndSalesListBean payAndSalesBean = (payAndSalesListBean) data.getData();
            // This unbraced if governs the whole payment-code chain, so a non-old item with this
            // payload keeps the name, icon and promotions from the previous bind.
            if (data.isOld())
                if ("01".equals(payAndSalesBean.getPayCode())) {
                    mTvThird.setText("苏宁支付");
                    mIconView.setImageResource(R.mipmap.icon_spc_shop_yfb);
                    doCxAdd(payAndSalesBean);
                } else if ("02".equals(payAndSalesBean.getPayCode())) {
                    mTvThird.setText("支付宝");
                    mIconView.setImageResource(R.mipmap.icon_spc_ali_pay);
                    mPromotionLayout.setVisibility(View.GONE);
                } else if ("04".equals(payAndSalesBean.getPayCode())) {
                    mTvThird.setText("一网通支付");
                    mIconView.setImageResource(R.mipmap.icon_spc_zs_pay);
                    doCxAdd(payAndSalesBean);
                } else {
                    mTvThird.setText("微信支付");
                    mIconView.setImageResource(R.mipmap.icon_spc_wx_pay);
                    mPromotionLayout.setVisibility(View.GONE);
                }
        }
        // Set on every bind, whether or not the payload matched, so the checkbox tracks the item's
        // current state.
        if (data.isChecked()) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }
    }

    /**
     * Builds the promotion list for a payment option; a null or empty activity list hides the
     * container without removing its old children.
     */
    private void doCxAdd(payAndSalesListBean payAndSalesBean) {
        List<salesActivityListBean> salesActivityList = payAndSalesBean.getSalesActivityList();
        if (salesActivityList == null || salesActivityList.size() == 0) {
            mPromotionLayout.setVisibility(View.GONE);
        } else {
            mPromotionLayout.setVisibility(View.VISIBLE);
            // Removing the old tags before adding keeps a rebound row from stacking tags from
            // earlier items.
            mPromotionLayout.removeAllViews();
            for (int i = 0; i < salesActivityList.size(); i++) {
                // One tag per activity, in list order: a single ellipsized line at 10sp in orange,
                // with a 5dp top margin and 5dp padding on each side.
                TextView tv = new TextView(mActivity);
                tv.setText(salesActivityList.get(i).getActivityMsg());
                LinearLayout.LayoutParams lpTv = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lpTv.setMargins(0, NewCart3Utils.dp2px(mActivity, 5), 0, 0);
                tv.setLayoutParams(lpTv);
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setPadding(NewCart3Utils.dp2px(mActivity, 5), 0, NewCart3Utils.dp2px(mActivity, 5), 0);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                tv.setTextColor(Color.parseColor("#FF5B00"));
                tv.setBackgroundResource(R.drawable.bg_spc_coupon_show_newcart3);
                mPromotionLayout.addView(tv);
            }
        }
    }
}
