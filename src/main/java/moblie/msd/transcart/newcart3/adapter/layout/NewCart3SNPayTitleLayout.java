/*
 * Renders the Suning Pay title row of the cart list from a NewCart3MainPmBean payload carried by a
 * NewCart3RecBean. bindView caches the child views once, and bindData fills them on each bind. Up
 * to three activity tags go into the flow layout, the operating tip goes into a text line, and a
 * reward image is loaded from the image host. Each section hides its view when it has nothing to
 * show, so a reused row does not keep content from an earlier item.
 */
package moblie.msd.transcart.newcart3.adapter.layout;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.camp.PayModeMainCampInfo;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.utils.StringUtils;
import moblie.msd.transcart.newcart3.model.bean.CMS.NewCart3MainPmBean;
import moblie.msd.transcart.newcart3.model.bean.NewCart3RecBean;
import moblie.msd.transcart.newcart3.widget.banner.view.NewCart3FlowLayout;

/**
 * 苏宁支付Title展示布局
 */
public class NewCart3SNPayTitleLayout extends NewCart3BaseItemLayout {

    private TextView mSNPayName, mReadName;
    private NewCart3FlowLayout mNewCart3FlowLayout;
    private ImageView mIvIcon;
    private ImageView mIvRewordMoney;

    public NewCart3SNPayTitleLayout(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_newcart3_item_suning_main_pay_title;
    }

    @Override
    public void bindView() {
        mIvRewordMoney = (ImageView)findViewById(R.id.iv_reword_money);
        mSNPayName = (TextView) findViewById(R.id.tv_suning_main_pay);
        mReadName = (TextView) findViewById(R.id.tv_suning_main);
        mIvIcon = (ImageView) findViewById(R.id.iv_suning_main_pay);
        mNewCart3FlowLayout = (NewCart3FlowLayout) findViewById(R.id.title_nf_layout);
    }

    /**
     * Returns without touching any view when the wrapper or its payload is null, or the payload
     * has another type, so such an item leaves the row as it was last bound.
     */
    @Override
    public void bindData(NewCart3RecBean data, long fetchCmsTime, SparseArray<CountDownTimer> countDownTimers) {
        if (data == null) {
            return;
        }
        if (data.getData() == null) {
            return;
        }
        if (!(data.getData() instanceof NewCart3MainPmBean)) {
            return;
        }
        NewCart3MainPmBean newCart3MainPmBean = ((NewCart3MainPmBean) data.getData());
        // Cleared first because the row can be rebound; without this, tags from the previous item
        // would stay alongside the new ones.
        mNewCart3FlowLayout.removeAllViews();
        List<String> flags = new ArrayList<>();
        flags.clear();

        if (newCart3MainPmBean.getSnPayActivityTips() != null) {
            for (int i = 0; i < newCart3MainPmBean.getSnPayActivityTips().size(); i++) {
                PayModeMainCampInfo payModeMainCampInfo = newCart3MainPmBean.getSnPayActivityTips().get(i);
                // Null entries and entries with an empty label are skipped and do not count toward
                // the limit of three.
                if (payModeMainCampInfo != null && !TextUtils.isEmpty(payModeMainCampInfo.getActivityLabel())) {
                    // A label that parses to a positive number is treated as a reward amount and
                    // wrapped in the deduction sentence; any other label is shown as is. For
                    // labels "5", "满减", "", "2.5", "x" the tags are the wrapped "5", "满减" and the
                    // wrapped "2.5", and "x" is never reached.
                    if (StringUtils.parseDoubleByString(payModeMainCampInfo.getActivityLabel()) > 0) {
                        StringBuffer sb = new StringBuffer("苏宁支付奖励金抵扣")
                                .append(payModeMainCampInfo.getActivityLabel()).append("元");
                        flags.add(sb.toString());
                    } else {
                        flags.add(payModeMainCampInfo.getActivityLabel());
                    }

                    // Only kept tags count toward this limit, so skipped entries never use up a
                    // slot.
                    if (flags.size() == 3) {
                        break;
                    }
                }
            }
            // Tips that are present but all null or empty yield no tags and hide the flow layout,
            // the same as a null list.
            if (flags.size() == 0) {
                mNewCart3FlowLayout.setVisibility(View.GONE);
            } else {
                mNewCart3FlowLayout.setFlowData(flags);
                mNewCart3FlowLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mNewCart3FlowLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(newCart3MainPmBean.getSnPayOperatingTips())) {
            mReadName.setVisibility(View.VISIBLE);
            mReadName.setText(newCart3MainPmBean.getSnPayOperatingTips());
        } else {
            mReadName.setVisibility(View.GONE);
        }

        String rewordUrl = data.getRewordUrl();
        String rewordMoneyFlag = data.getRewordMoneyFlag();
        // The image URL is the image host followed by the reward path, and it is built even when
        // the path is empty.
        StringBuffer sb = new StringBuffer(ServiceHosts.IMAGE_HOST).append(data.getRewordUrl());
        // The icon is shown only when the flag is exactly "1" and a path exists; the load below
        // still runs while the icon is hidden, as long as the activity is present.
        mIvRewordMoney.setVisibility("1".equals(rewordMoneyFlag) && !TextUtils.isEmpty(rewordUrl)?View.VISIBLE:View.GONE);
        if (mActivity != null) {
            Meteor.with(mActivity).loadImage(sb.toString(), mIvRewordMoney);
        }
    }
}
