/*
 * Drives the list of pay options on a checkout screen. Each bean in mList carries a numeric type
 * stored as a string, which getItemViewType parses so onCreateViewHolder can pick one of ten item
 * layouts. On bind, ViewHolder.refreshItemView gives the layout its bean, the shared timer map,
 * tempTime and a click handler. That handler, throttled by isTimeEnabled, asks
 * NewCart3ToPayPresenter to expand or collapse lists, switch the chosen pay path or query card
 * adding. It then updates the price held by the first time row and tells INewCart3ToPayView which
 * pay button to show. cancelAllTimers stops every timer found in countDownMap.
 */
package moblie.msd.transcart.newcart3.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeInstalmentInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.newcart3.adapter.layout.NewCart3AddBankCardItemLayout;
import moblie.msd.transcart.newcart3.adapter.layout.NewCart3BannerItemLayout;
import moblie.msd.transcart.newcart3.adapter.layout.NewCart3ItemMoreLayout;
import moblie.msd.transcart.newcart3.adapter.layout.NewCart3ItemOtherLayout;
import moblie.msd.transcart.newcart3.adapter.layout.NewCart3LineItemLayout;
import moblie.msd.transcart.newcart3.adapter.layout.NewCart3PayMoreLayout;
import moblie.msd.transcart.newcart3.adapter.layout.NewCart3SNChildPayItemLayout;
import moblie.msd.transcart.newcart3.adapter.layout.NewCart3SNPayTitleLayout;
import moblie.msd.transcart.newcart3.adapter.layout.NewCart3ThirdPayItemLayout;
import moblie.msd.transcart.newcart3.adapter.layout.NewCart3TimeItemLayout;
import moblie.msd.transcart.newcart3.adapter.listener.NewCart3ItemDataListener;
import moblie.msd.transcart.newcart3.adapter.listener.RenXinFuStageChoiceUiUpdateListener;
import moblie.msd.transcart.newcart3.constants.NewCart3Constants;
import moblie.msd.transcart.newcart3.model.bean.NewCart3AddCardPmBean;
import moblie.msd.transcart.newcart3.model.bean.NewCart3RecBean;
import moblie.msd.transcart.newcart3.model.bean.NewCart3TimeBean;
import moblie.msd.transcart.newcart3.model.bean.payAndSalesListBean;
import moblie.msd.transcart.newcart3.presenter.NewCart3ToPayPresenter;
import moblie.msd.transcart.newcart3.utils.Cart3StatUtils;
import moblie.msd.transcart.newcart3.view.INewCart3ToPayView;

public class NewCart3RecAdapter extends RecyclerView.Adapter<NewCart3RecAdapter.ViewHolder> implements RenXinFuStageChoiceUiUpdateListener {

    /**
     * Pay button code sent to the view when the chosen credit or loan option carries a complete
     * protocol; its value 10 lies outside the 0 to 9 item types.
     */
    public static final int EPP_CREDITPAYMENT = 10;
    /**
     * Item view types. Beans store them as strings, so comparisons build the string from the
     * number (TYPE_MORE + "" is "4"), and getItemViewType parses them back.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_THIRD = 1;
    public static final int TYPE_TIME = 2;
    public static final int TYPE_LINE = 3;
    public static final int TYPE_MORE = 4;
    public static final int TYPE_OTHER = 5;
    public static final int TYPE_CHILD = 6;
    public static final int TYPE_MAIN_TATIL = 7;
    public static final int TYPE_ADD_BACK = 8;
    public static final int TYPE_OTHER_MORE = 9;
    private NewCart3ToPayPresenter mNewCart3ToPayPresenter;
    private List<NewCart3RecBean> mList;
    private Activity mActivity;
    private INewCart3ToPayView mView;
    /**
     * Timer map handed to every item layout on bind; this adapter itself only reads it, in
     * cancelAllTimers.
     */
    private SparseArray<CountDownTimer> countDownMap;
    /**
     * Fixed at construction and passed unchanged to every item layout together with the timer map.
     */
    private long tempTime;
    /**
     * Second list handed to the presenter, with mList, when a TYPE_MORE row is expanded or
     * collapsed.
     */
    private List<NewCart3RecBean> mAddList;
    /**
     * Index of the first title row (type 7), or 0 when there is none; since 0 also means a title
     * at the head, child click statistics are skipped in both cases.
     */
    private int mTitleIndex = 0;
    /**
     * Click throttle window in milliseconds. lastTimeMillis is static, so the window is shared by
     * every adapter instance, and a click counts only when more than 400 ms have passed since the
     * last accepted one.
     */
    private static final long MIN_CLICK_INTERVAL = 400;
    private static long lastTimeMillis;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holder around one of the item layouts; binding only happens when the layout implements
     * NewCart3ItemDataListener, and any other view is left as it is.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ChangeQuickRedirect changeQuickRedirect;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The click handler keeps this position and reads mList when the click happens, so its
         * branches act on whatever bean sits at that index at that moment.
         */
        public void refreshItemView(final int position) {
            // When the patch proxy reports it handled the call, the rest of the method is skipped;
            // the same check opens every method below.
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 88932, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (itemView instanceof NewCart3ItemDataListener) {
                ((NewCart3ItemDataListener) itemView).onTimeDataChanged(new TimeOutListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void TimeOut() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88933, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (mView == null) {
                            return;
                        }
                        mView.setPayButton(-1, null);
                    }
                });
                ((NewCart3ItemDataListener) itemView).onItemDataChanged(mList.get(position), new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 88934, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Clicks inside the throttle window are dropped entirely, including the
                        // final scroll head refresh; a missing presenter also ends the click.
                        if (isTimeEnabled()) {
                            if (mNewCart3ToPayPresenter == null) {
                                return;
                            }
                            // A "more" row toggles. Closing asks the presenter to delete the extra
                            // entries and opening asks it to add them using mAddList, and each
                            // direction logs its own click statistic.
                            if (mList.get(position).getItemType().equals(TYPE_MORE + "")) {
                                if (mList.get(position).isOpen()) {
                                    mList.get(position).setOpen(false);
                                    mNewCart3ToPayPresenter.deletePayList(mList, mAddList, position);
                                    CartStatistics.onElementClick(NewCart3Constants.STATIS_ns114_5_SQ[0],
                                            mNewCart3ToPayPresenter.getPoiId(), NewCart3Constants.STATIS_ns114_5_SQ[1]);
                                } else {
                                    mList.get(position).setOpen(true);
                                    mNewCart3ToPayPresenter.addPayList(mList, mAddList, position);
                                    CartStatistics.onElementClick(NewCart3Constants.STATIS_ns114_5_ZK[0],
                                            mNewCart3ToPayPresenter.getPoiId(), NewCart3Constants.STATIS_ns114_5_ZK[1]);
                                }
                            } else if (mList.get(position).getItemType().equals(TYPE_CHILD + "") || mList.get(position).getItemType().equals(TYPE_THIRD + "")) {
                                // Child and third-party rows check for a PayModeStamp bean and
                                // then for a payAndSalesListBean bean. payModeStamp stays null and
                                // the protocol flag stays false unless the first branch runs.
                                PayModeStamp payModeStamp = null;
                                boolean haveEPPCREDITPAYMENTProtocol = false;
                                if (mList.get(position).getData() instanceof PayModeStamp) {
                                    PayModeStamp child = (PayModeStamp) mList.get(position).getData();
                                    if (child == null) {
                                        return;
                                    }
                                    // An unusable stamp ends the click without changing the
                                    // selection, the price or the pay button.
                                    if ((!child.isIsUsable())) {
                                        return;
                                    }
                                    haveEPPCREDITPAYMENTProtocol = haveEPPCREDITPAYMENTProtocol(child);
                                    payModeStamp = child;
                                    if (child.isIsUsable()) {
                                        mNewCart3ToPayPresenter.changePayPathList(mList, position);
                                    }

                                    if ("EPP_SCPAY".equals(child.getPayTypeCode())) {
                                        CartStatistics.onElementClick(NewCart3Constants.STATIS_ns114_6[0],
                                                mNewCart3ToPayPresenter.getPoiId(), NewCart3Constants.STATIS_ns114_6[1]);
                                    }
                                    // Only the first TYPE_TIME row is updated. For the credit and
                                    // loan codes, its price becomes the final amount of the first
                                    // instalment marked best; it stays unchanged when none is
                                    // marked or the list is null. Any other code uses the stamp's
                                    // own final amount. Example: with instalments of 100 and 98
                                    // where only the second is best, the price becomes 98.
                                    for (int i = 0; i < mList.size(); i++) {
                                        if (mList.get(i).getItemType().equals(TYPE_TIME + "")) {
                                            if ("EPP_CREDITPAYMENT".equals(child.getPayTypeCode()) || "EPP_LOANPAYMENT".equals(child.getPayTypeCode())) {
                                                // The statistic call is wrapped so that a failure
                                                // there cannot stop the price update that follows.
                                                try {
                                                    Cart3StatUtils.snpmClickStat(NewCart3Constants.STATIS_REN_XIN_FU_ITEM_CHOICE);
                                                } catch (Exception e) {
                                                    // 捕获异常，不影响后续业务逻辑
                                                }
                                                List<PayModeInstalmentInfo> list = child.getInstalmentInfos();
                                                if (list != null)
                                                for (PayModeInstalmentInfo mode : list) {
                                                    if (mode != null && mode.isBestInstalment()) {
                                                        ((NewCart3TimeBean) mList.get(i).getData()).setNowPrice(mode.getFinalPayAmount());
                                                        break;
                                                    }
                                                }
                                            } else {
                                                ((NewCart3TimeBean) mList.get(i).getData()).setNowPrice(child.getFinalPayAmount());
                                            }
                                            break;
                                        }
                                    }
                                    // Child statistics use the offset from the title row, so a
                                    // title at index 3 and a click at index 5 report 2.
                                    if (mTitleIndex != 0) {
                                        mNewCart3ToPayPresenter.doChildStatis(position - mTitleIndex);
                                    }
                                }
                                // A sales list bean logs one of three statistics by pay code
                                // ("01", "02", or anything else) and selects the path. It then
                                // resets the time row's price to its old price, undoing any
                                // instalment price set earlier.
                                if (mList.get(position).getData() instanceof payAndSalesListBean) {
                                    payAndSalesListBean payModeStamp_ = (payAndSalesListBean) mList.get(position).getData();
                                    if (payModeStamp_ != null) {
                                        if ("01".equals(payModeStamp_.getPayCode())) {
                                            CartStatistics.onElementClick(NewCart3Constants.STATIS_ns114_3[0], mNewCart3ToPayPresenter.getPoiId(), NewCart3Constants.STATIS_ns114_3[1]);
                                        } else if ("02".equals(payModeStamp_.getPayCode())) {
                                            CartStatistics.onElementClick(NewCart3Constants.STATIS_ns114_3_ZFB[0], mNewCart3ToPayPresenter.getPoiId(), NewCart3Constants.STATIS_ns114_3_ZFB[1]);
                                        } else {
                                            CartStatistics.onElementClick(NewCart3Constants.STATIS_ns114_3_WX[0], mNewCart3ToPayPresenter.getPoiId(), NewCart3Constants.STATIS_ns114_3_WX[1]);
                                        }
                                    }
                                    mNewCart3ToPayPresenter.changePayPathList(mList, position);
                                    for (int i = 0; i < mList.size(); i++) {
                                        if (mList.get(i).getItemType().equals(TYPE_TIME + "")) {
                                            ((NewCart3TimeBean) mList.get(i).getData()).setNowPrice(((NewCart3TimeBean) mList.get(i).getData()).getOldPrice());
                                            break;
                                        }
                                    }
                                }

                                // The button code depends only on the protocol flag. It is 10 with
                                // the stamp when a best instalment has a full protocol, and
                                // otherwise TYPE_CHILD with null, which also covers sales list
                                // rows.
                                if (mView != null) {
                                    if (haveEPPCREDITPAYMENTProtocol) {
                                        mView.setPayButton(EPP_CREDITPAYMENT, payModeStamp);
                                    } else {
                                        mView.setPayButton(TYPE_CHILD, null);
                                    }
                                }
                            } else if (mList.get(position).getItemType().equals(TYPE_ADD_BACK + "")) {//	添加银行卡类型
                                // The cast assumes an add-card row holds a NewCart3AddCardPmBean.
                                // A missing bean, or one without the check flag, triggers the
                                // presenter's card check query; otherwise the row is selected and
                                // the pay button gets TYPE_ADD_BACK.
                                if (mView != null) {
                                    NewCart3AddCardPmBean bean = (NewCart3AddCardPmBean) mList.get(position).getData();
                                    if (bean == null || !bean.isShowAddCardCheck()) {
                                        mNewCart3ToPayPresenter.queryAddBankCheck();
                                        CartStatistics.onElementClick(NewCart3Constants.STATIS_ns114_5[0],
                                                mNewCart3ToPayPresenter.getPoiId(), NewCart3Constants.STATIS_ns114_5[1]);
                                    } else {
                                        mNewCart3ToPayPresenter.changePayPathList(mList, position);
                                        mView.setPayButton(TYPE_ADD_BACK, null);
                                    }
                                }
                            } else if (mList.get(position).getItemType().equals(TYPE_OTHER_MORE + "")) {
                                // This row only opens: once it is open, later clicks on it do
                                // nothing here.
                                if (!mList.get(position).isOpen()) {
                                    mList.get(position).setOpen(true);
                                    mNewCart3ToPayPresenter.addThirdPayList(mList, position);
                                }
                            }

                            // Runs after every accepted click that has a presenter, whichever
                            // branch ran.
                            mNewCart3ToPayPresenter.setScrollHeadView();
                        }
                    }
                }, false, tempTime, countDownMap);
            }
        }
    }

    /**
     * 当前选择的支付方式，是否包含任心付协议
     */
    private boolean haveEPPCREDITPAYMENTProtocol(PayModeStamp currentData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentData}, this, changeQuickRedirect, false, 88927, new Class[]{PayModeStamp.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // Returns true only when the pay type is EPP_CREDITPAYMENT or EPP_LOANPAYMENT and some
        // instalment is marked best with protocol info whose title and link are both non-empty. A
        // null stamp, another type, an empty list or an incomplete protocol gives false. Example:
        // a best instalment with a title but an empty link gives false.
        boolean haveEPPCREDITPAYMENTProtocol = false;
        if (currentData != null) {
            if ("EPP_CREDITPAYMENT".equals(currentData.getPayTypeCode())
                    || "EPP_LOANPAYMENT".equals(currentData.getPayTypeCode())) {
                ArrayList<PayModeInstalmentInfo> mayModeInstalmentInfoList = currentData.getInstalmentInfos();
                if (mayModeInstalmentInfoList != null && mayModeInstalmentInfoList.size() > 0) {
                    //遍历判断每一期是否包含了协议内容
                    for (int k = 0; k < mayModeInstalmentInfoList.size(); k++) {
                        PayModeInstalmentInfo payModeInstalmentInfo = mayModeInstalmentInfoList
                                .get(k);
                        // Instalments not marked best are never checked, even if they have a full
                        // protocol, and the loop stops at the first match.
                        if (payModeInstalmentInfo != null && payModeInstalmentInfo.isBestInstalment()
                                && !(payModeInstalmentInfo == null)
                                && !(payModeInstalmentInfo.getProtocolInfo() == null)) {
                            String protocolTitle = payModeInstalmentInfo.getProtocolInfo().getProtocolTitle();
                            String protocolLink = payModeInstalmentInfo.getProtocolInfo().getProtocolLink();
                            if (!TextUtils.isEmpty(protocolTitle) && !TextUtils.isEmpty(protocolLink)) {
                                haveEPPCREDITPAYMENTProtocol = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return haveEPPCREDITPAYMENTProtocol;
    }


    /**
     * Stores the passed lists themselves, not copies, and creates an empty timer map. mTitleIndex
     * comes from a scan for the first bean of type "7" and stays 0 when mList is null or holds
     * none.
     */
    public NewCart3RecAdapter(List<NewCart3RecBean> mList, Activity mActivity, INewCart3ToPayView mView, long tempTime, NewCart3ToPayPresenter mNewCart3ToPayPresenter, List<NewCart3RecBean> mAddList) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.mView = mView;
        this.tempTime = tempTime;
        countDownMap = new SparseArray<>();
        this.mNewCart3ToPayPresenter = mNewCart3ToPayPresenter;
        this.mAddList = mAddList;
        if (this.mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                // getItemType must be non-null for every bean scanned, since equals is called on
                // it.
                if (mList.get(i).getItemType().equals("7")) {
                    mTitleIndex = i;
                    break;
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 88924, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        ViewHolder viewHolder = null;
        // Each view type maps to its own layout built on the activity; a type outside 0 to 9
        // leaves viewHolder null, and that null is returned.
        if (viewType == TYPE_BANNER) {
            viewHolder = new ViewHolder(new NewCart3BannerItemLayout(mActivity));
        } else if (viewType == TYPE_TIME) {
            viewHolder = new ViewHolder(new NewCart3TimeItemLayout(mActivity));
        } else if (viewType == TYPE_THIRD) {
            viewHolder = new ViewHolder(new NewCart3ThirdPayItemLayout(mActivity));
        } else if (viewType == TYPE_LINE) {
            viewHolder = new ViewHolder(new NewCart3LineItemLayout(mActivity));
        } else if (viewType == TYPE_MORE) {
            viewHolder = new ViewHolder(new NewCart3ItemMoreLayout(mActivity));
        } else if (viewType == TYPE_OTHER) {
            viewHolder = new ViewHolder(new NewCart3ItemOtherLayout(mActivity));
        } else if (viewType == TYPE_CHILD) {
            // The child layout gets this adapter as its stage choice listener, so onChoiceUiUpdate
            // receives its picks. The presenter's best instalment position, promotion and icon are
            // read once, when each holder is made.
            viewHolder = new ViewHolder(new NewCart3SNChildPayItemLayout(mActivity, this,
                    mNewCart3ToPayPresenter.getBestInstalmentPosition(),
                    mNewCart3ToPayPresenter.getRenXinFuPromotion(),
                    mNewCart3ToPayPresenter.getRenXinFuRecommendIcon()));
        } else if (viewType == TYPE_MAIN_TATIL) {
            viewHolder = new ViewHolder(new NewCart3SNPayTitleLayout(mActivity));
        } else if (viewType == TYPE_ADD_BACK) {
            viewHolder = new ViewHolder(new NewCart3AddBankCardItemLayout(mActivity));
        } else if (viewType == TYPE_OTHER_MORE) {
            viewHolder = new ViewHolder(new NewCart3PayMoreLayout(mActivity));
        }
        return viewHolder;
    }

    /**
     * 校验是否可执行，防止快速重复点击
     */
    public boolean isTimeEnabled() {
        // Returns true and moves the stamp forward only when more than MIN_CLICK_INTERVAL ms have
        // passed. With the last accepted click at 1000, a click at 1300 is refused and the stamp
        // stays 1000, while one at 1401 is accepted and becomes the new stamp.
        boolean flag = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88931, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            flag = (Boolean) result.result;
        } else {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastTimeMillis) > MIN_CLICK_INTERVAL) {
                lastTimeMillis = currentTime;
                flag = true;
            }
        }
        return flag;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 88925, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // All binding is delegated to the holder.
        holder.refreshItemView(position);
    }


    @Override
    public void onChoiceUiUpdate(PayModeStamp payModeStamp) {
        if (PatchProxy.proxy(new Object[]{payModeStamp}, this, changeQuickRedirect, false, 88926, new Class[]{PayModeStamp.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the click path, only a complete protocol changes the button here; otherwise the
        // current button is left alone.
        boolean haveEPPCREDITPAYMENTProtocol = haveEPPCREDITPAYMENTProtocol(payModeStamp);
        if (haveEPPCREDITPAYMENTProtocol) {
            mView.setPayButton(EPP_CREDITPAYMENT, payModeStamp);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88928, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The count follows mList directly, so changes to that list appear once RecyclerView is
        // notified of them.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 88929, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The stored type string is parsed, so a string that isn't a number makes Integer.valueOf
        // throw NumberFormatException.
        return Integer.valueOf(mList.get(position).getItemType());
    }


    /**
     * Callback given to each item layout, called when its countdown runs out.
     */
    public interface TimeOutListener {
        void TimeOut();
    }


    /**
     * 取消所有倒计时
     */

    public void cancelAllTimers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88930, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each timer found is cancelled but left in the map, so a second call cancels the same
        // timers again.
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            int key = countDownMap.keyAt(i);
            CountDownTimer timer = countDownMap.get(key);
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
