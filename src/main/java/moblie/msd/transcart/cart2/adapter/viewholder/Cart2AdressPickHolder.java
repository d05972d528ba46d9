/*
 * Binds the pickup and self-service ordering section of the second cart step into a RecyclerView
 * row, and sends the user's taps and typing to the order-commit presenter. updateHolder stores the
 * context, activity and presenter, then runs in this order: the header tip and tab row, a fresh
 * arrival-time dialog, listener wiring and the pickup form, time text and arrow, the self-help
 * block, and finally the ad row. The presenter holds the shared state: the tab switch, typed phone
 * and name, recorded mobile, pick time and saved food type. Click and watcher callbacks read that
 * state when they fire, not at bind time. The holder's own fields keep the close flags and the
 * current watchers across rebinds.
 */
package moblie.msd.transcart.cart2.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.common.e.ClickGuard;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

import moblie.msd.transcart.cart2.constants.NormalConstant;
import moblie.msd.transcart.cart2.constants.SaveConstant;
import moblie.msd.transcart.cart2.constants.StatisticsConstant;
import moblie.msd.transcart.cart2.interfaces.OnOptDeliveryTimeListener;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ArrivalTimeInfos;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CmmdtyInfoItemsResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2DeliveryInfoResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2PickPhone;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SelectTimes;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2TakeFoodTypeResponse;
import moblie.msd.transcart.cart2.presenter.Cart2OrderCommitPresenter;
import moblie.msd.transcart.cart2.utils.Cart2Utils;
import moblie.msd.transcart.cart2.utils.IntentUtils;
import moblie.msd.transcart.cart2.utils.StatisticsUtils;
import moblie.msd.transcart.cart2.utils.StringUtils;
import moblie.msd.transcart.cart2.widget.Cart2ArriveTimeDialog;
import moblie.msd.transcart.cart2.widget.ClearableEditText;

/**
 * <p>Description:门店切换配送地址自提视图holder</p>
 */

public class Cart2AdressPickHolder extends RecyclerView.ViewHolder {
    TextView tvHeadView;
    RelativeLayout rlMarketTip;
    ImageView ivMarketTipClose;
    //tab 切换
    RelativeLayout rlTabSwitchView;
    TextView tvDeliveryHome;//配送到家

    //地址门店自提
    LinearLayout llPickUpAdressView;//地址门店自提

    //地址自提
    RelativeLayout rlPickUpAdressView;//地址门店自提点击区域
    TextView tvNoPickAddress;//地址自提无自提点
    RelativeLayout rlHasPickAddress;//地址自提有自提点
    TextView tvMarketFoodHead;
    TextView tvPickPoidName;
    TextView tvPickDistance;
    TextView tvPickDetailAddress;
    TextView tvDistanceAlert;

    //自提时间改版
    RelativeLayout rlPickDiveryTimeView;
    TextView tvPickTime;
    ImageView ivPickTimeArrow;

    ClearableEditText tvClearPickName;
    ClearableEditText tvPickPhone;
    ImageView ivPickPhoneDel;
    CheckBox cbPickUp;
    TextView tvPickUpAgree;//地址自提点

    //自助点餐
    LinearLayout llHelpRootView;//自助点餐布局
    TextView tvHelpStoreName;//自助点餐门店名称
    TextView tvHelpAddressInfo;//自助点餐地址信息
    ClearableEditText etHelpTelePhone;//自助点餐联系人手机号
    ImageView ivHelpPhoneDel;//自助点餐联系人删除按钮
    TextView tvHelpEatInShop;//自助点餐堂食按钮
    TextView tvHelpTakeAway;//自助点餐外卖按钮
    //广告推荐
    boolean haveCloseAdv;
    /**
     * Set once the market tip is closed, like haveCloseAdv above for the ad row. setHeadInfo then
     * keeps the tip hidden on every later bind of this holder, even when a cut-off prompt is
     * present.
     */
    boolean haveCloseMarketTip;
    RelativeLayout rlAdvView;
    ImageView ivAdvTip;
    TextView tvAdTxt;//广告推荐提示标签
    ImageView ivAdvClose;

    /**
     * Null until the first updateHolder. Listeners wired in updateAdressClick read these fields
     * when they fire, so they see whatever the latest bind stored.
     */
    private Context mContext;
    private Resources mResources;
    private Cart2OrderCommitPresenter mPresenter;
    /**
     * Replaced by setTimeDialog on each bind. The time row click shows it, and the listener
     * dismisses it after a choice.
     */
    private Cart2ArriveTimeDialog mPickUpArriveTimeDialog;
    private Activity mActivity;
    /**
     * The three watchers are kept so the next bind can remove the old one before adding a new one.
     * Otherwise each rebind would stack another watcher on the same field, and every keystroke
     * would reach the presenter several times.
     */
    private TextWatcher mPickPhoneWatcher;
    private TextWatcher mPickNameWatcher;
    private TextWatcher mHelpPhoneWatcher;
    /**
     * Looks up every child view once per holder. The two close buttons get their listeners here
     * because they only touch holder fields and views, not bind data.
     */
    public Cart2AdressPickHolder(View itemView) {
        super(itemView);
        tvHeadView = (TextView)itemView.findViewById(R.id.include_tv_market_head);
        rlMarketTip = (RelativeLayout)itemView.findViewById(R.id.rl_market_tip);
        ivMarketTipClose = (ImageView)itemView.findViewById(R.id.iv_market_tip_close);
        rlTabSwitchView = (RelativeLayout)itemView.findViewById(R.id.include_rl_tab_switch_view);
        tvDeliveryHome = (TextView)itemView.findViewById(R.id.include_tv_common_delivery);
        llPickUpAdressView = (LinearLayout)itemView.findViewById(R.id.include_ll_pickup_adress_view);

        rlPickUpAdressView = (RelativeLayout)itemView.findViewById(R.id.include_rl_pickup_adress_view);
        tvNoPickAddress = (TextView)itemView.findViewById(R.id.include_tv_no_pickup_address);
        rlHasPickAddress = (RelativeLayout)itemView.findViewById(R.id.include_rl_has_pickup_address);
        tvMarketFoodHead = (TextView)itemView.findViewById(R.id.include_tv_food_market_head);
        tvPickPoidName = (TextView)itemView.findViewById(R.id.include_tv_pickup_poid_address);
        tvPickDistance = (TextView)itemView.findViewById(R.id.include_tv_pickup_distance);
        tvPickDetailAddress = (TextView)itemView.findViewById(R.id.include_tv_pickup_detail_address);
        tvDistanceAlert = (TextView)itemView.findViewById(R.id.tv_distance_alert);

        rlPickDiveryTimeView = (RelativeLayout)itemView.findViewById(R.id.include_rl_pick_delivery_time);
        tvPickTime = (TextView)itemView.findViewById(R.id.include_tv_pickup_time);
        ivPickTimeArrow = (ImageView)itemView.findViewById(R.id.include_iv_pickup_arrow);

        tvClearPickName = (ClearableEditText)itemView.findViewById(R.id.include_cleartv_pickup_name);
        tvPickPhone = (ClearableEditText)itemView.findViewById(R.id.include_cleartv_pickup_phone);
        ivPickPhoneDel = (ImageView) itemView.findViewById(R.id.include_iv_del_phone);
        cbPickUp = (CheckBox)itemView.findViewById(R.id.include_cb_check_pickup_agree);
        tvPickUpAgree = (TextView)itemView.findViewById(R.id.include_tv_pickup_agree);

        llHelpRootView = (LinearLayout)itemView.findViewById(R.id.include_ll_help_order_view);
        tvHelpStoreName = (TextView)itemView.findViewById(R.id.include_help_store_name);
        tvHelpAddressInfo = (TextView)itemView.findViewById(R.id.include_help_address_info);
        etHelpTelePhone = (ClearableEditText)itemView.findViewById(R.id.include_et_help_phone);
        ivHelpPhoneDel = (ImageView) itemView.findViewById(R.id.include_help_iv_del_phone);
        tvHelpEatInShop = (TextView) itemView.findViewById(R.id.include_tv_eat);
        tvHelpTakeAway = (TextView) itemView.findViewById(R.id.include_tv_take_away);

        rlAdvView = (RelativeLayout)itemView.findViewById(R.id.rl_adv_view);
        ivAdvTip = (ImageView)itemView.findViewById(R.id.iv_adv_tip);
        tvAdTxt = (TextView)itemView.findViewById(R.id.tv_ad_txt);
        ivAdvClose = (ImageView)itemView.findViewById(R.id.iv_adv_close);

        ivAdvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag outlives this click: displayAdInfo checks it and keeps the ad row
                // hidden on later binds, even if ad text comes back.
                haveCloseAdv = true;
                rlAdvView.setVisibility(View.GONE);
            }
        });

        ivMarketTipClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                haveCloseMarketTip = true;
                rlMarketTip.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns with nothing changed when resultData or presenter is null, so the views keep the
     * previous bind's contents. The dialog must exist before dealDeliveryInfo runs, because
     * updateTimeInfo passes arrival times into it.
     */
    public void updateHolder(Cart2QueryDataResponse resultData, Context context, Activity activity, Cart2OrderCommitPresenter presenter) {
        if(resultData == null || presenter == null) {
            return;
        }

        this.mActivity = activity;
        this.mContext = context;
        // Cached for getPickShowDate and the food-type styling methods, which read mResources
        // directly.
        mResources = mContext.getResources();
        this.mPresenter = presenter;

        String storeCode = "";
        String storeOrigin = "";
        String storeCount = "0";
        if(mPresenter != null) {
            storeCode = mPresenter.getStoreCode();
            storeOrigin = mPresenter.getStoreOrgin();
            // For a pre-purchase cart the store origin passed on is forced to "2", whatever
            // getStoreOrgin returned.
            if(mPresenter.isPrePurchaseCmmdty()) {
                storeOrigin = "2";
            }
            storeCount = mPresenter.getStoreCount();
        }

        String h5AdressInfo = "";
        // The protocol URL stays empty when the cart header is absent. The agreement-text click
        // passes it on unchanged.
        if(resultData.getShoppingCartHeader() != null) {
            h5AdressInfo = resultData.getShoppingCartHeader().getProtocalUrl();
        }

        //1:headView info
        setHeadInfo(resultData.getMerchantInfos());

        //2:创建时间弹窗
        setTimeDialog();

        //3:配送地址信息
        dealAdressInfo(storeCode, storeOrigin, storeCount, resultData.getDeliveryInfo(), h5AdressInfo, resultData.getMerchantInfos());

        //4:配送信息
        dealDeliveryInfo(resultData.getMerchantInfos(), resultData.getDeliveryInfo());

        //自助点餐
        dealSelfHelpOrder(resultData.getMerchantInfos(), resultData.getDeliveryInfo());

        //displayAdInfo
        displayAdInfo();
    }

    /**
     * adInfo
     */
    private void displayAdInfo() {
        // For a self-help order this returns before touching rlAdvView, so the ad row keeps
        // whatever visibility it already had.
        boolean isSelfHelp = mPresenter.isSelfHelpOrderCmmdty();
        if(isSelfHelp) {
            return;
        }
        String adInfo = mPresenter.getCart2AdText();
        // The ad row shows only when there is non-empty ad text and the user has not closed it on
        // this holder. Otherwise it is hidden.
        if(!TextUtils.isEmpty(adInfo) && !haveCloseAdv) {
            rlAdvView.setVisibility(View.VISIBLE);
            tvAdTxt.setText(mPresenter.getCart2AdText());
            try{
                // Color.parseColor throws on a missing or malformed color string. The catch leaves
                // the text in its current color instead of failing the whole bind.
                tvAdTxt.setTextColor(Color.parseColor(mPresenter.getCart2AdTextColor()));
            }catch (Exception e) {

            }

            // The icon address is ServiceHosts.IMAGE_HOST followed by the ad label.
            StringBuffer sbBuffer = new StringBuffer(ServiceHosts.IMAGE_HOST);
            sbBuffer.append(mPresenter.getCart2AdLabel());
            String iconuri = sbBuffer.toString();
            Meteor.with(mContext).loadImage(iconuri, ivAdvTip);
        } else {
            rlAdvView.setVisibility(View.GONE);
        }
    }

    /*********************** 自助点餐 start **********************/
    //自助点餐
    private void dealSelfHelpOrder(List<Cart2ShopInfosResponse> merchantInfos, Cart2DeliveryInfoResponse response) {
        if(mPresenter == null) {
            return;
        }

        // Exactly one of the two blocks is visible. Self-help orders get the help block;
        // everything else gets the pickup-address block, and the method stops there.
        boolean isSelfOrderCmmdty = mPresenter.isSelfHelpOrderCmmdty();
        if(isSelfOrderCmmdty) {
            llHelpRootView.setVisibility(View.VISIBLE);
            llPickUpAdressView.setVisibility(View.GONE);
        } else {
            llHelpRootView.setVisibility(View.GONE);
            llPickUpAdressView.setVisibility(View.VISIBLE);
            return;
        }

        if(response != null) {
            //设置堂食打包
            setTakeFoodType(response.getTakeFoodType(), response.getTakeFoodTypeList());

            // With a phone model, the first saved pick phone wins, else the receiver mobile is
            // used. Without a phone model, phone stays empty and the field is cleared.
            String phone = "";
            if(mPresenter.getPhoneModel() != null) {
                List<Cart2PickPhone.PickPhone> pickPhones = mPresenter.getPhoneModel().getPhoneList();
                if(pickPhones != null && pickPhones.size() > 0) {
                    phone = pickPhones.get(0).getPhone();
                } else {
                    phone = response.getReceiverMobile();
                }
            }
            // Listeners were wired earlier in dealAdressInfo, so this setText passes through the
            // help-phone watcher. That watcher ignores text containing '*', so a value shown with
            // '*' is not stored as input.
            etHelpTelePhone.setText(StringUtils.obtainDesensitizeMobileNumber(phone));
            if (!TextUtils.isEmpty(phone) && phone.length() > 0) {
                etHelpTelePhone.setSelection(phone.length());
                etHelpTelePhone.setClearIconVisible(false);
            }
            // The cursor stays hidden until the touch listener in updateAdressClick turns it back
            // on.
            etHelpTelePhone.setCursorVisible(false);
        }

        //设置展示门店信息
        if(merchantInfos == null || merchantInfos.isEmpty()) {
            return;
        }
        // The self-help shop is read from index 1. With fewer than two merchants, the store name
        // and address keep their previous text.
        if(merchantInfos.size() < 2) {
            return;
        }

        //i=1:自助点餐商家
        Cart2ShopInfosResponse selfOrderShopInfo = merchantInfos.get(1);
        if(selfOrderShopInfo ==  null) {
            return;
        }
        String storeName = "";
        if(!TextUtils.isEmpty(selfOrderShopInfo.getStoreName())) {
            storeName = selfOrderShopInfo.getStoreName();
        }

        String storeAddress = selfOrderShopInfo.getStoreAdd();
        String bizMode = selfOrderShopInfo.getBizMode();
        StringBuffer buffer = new StringBuffer(storeName);
        tvHelpStoreName.setText(buffer.toString());
        tvHelpAddressInfo.setText(storeAddress);
    }

    /**
     * 设置堂食、外卖
     * @param takeFoodType
     * @param takeFoodTypeList
     */
    private void setTakeFoodType(String takeFoodType, List<Cart2TakeFoodTypeResponse> takeFoodTypeList) {
        // Both entries are needed: index 0 is the eat-in option and index 1 is the take-away
        // option. A list shorter than two leaves both buttons untouched.
        if(takeFoodTypeList == null || takeFoodTypeList.isEmpty() || takeFoodTypeList.size() < 2) {
            return;
        }

        //堂食类型
        Cart2TakeFoodTypeResponse eatFoodType = takeFoodTypeList.get(0);
        if(eatFoodType != null) {
            tvHelpEatInShop.setText(eatFoodType.getTakeFoodTypeDesc());
            //设置堂食状态
            String foodTypeFlag = TextUtils.isEmpty(eatFoodType.getTakeFoodTypeFlag()) ? NormalConstant.TAKE_FOOD_TYPE[0] : eatFoodType.getTakeFoodTypeFlag();
            setTypeFoodView1(foodTypeFlag, takeFoodType);
        }

        //外卖类型
        Cart2TakeFoodTypeResponse takeAwayType = takeFoodTypeList.get(1);
        if(takeAwayType != null) {
            tvHelpTakeAway.setText(takeAwayType.getTakeFoodTypeDesc());
            //设置外卖状态
            String foodTypeFlag = NormalConstant.TAKE_FOOD_TYPE[1];
            if(eatFoodType != null && !TextUtils.isEmpty(eatFoodType.getTakeFoodTypeFlag())) {
                foodTypeFlag = takeAwayType.getTakeFoodTypeFlag();
            }
            setTypeFoodView2(foodTypeFlag, takeFoodType);
        }
    }

    /**
     * Styles eat-in as selected and take-away as normal, but only when typeFlag equals foodType.
     * typeFlag must be non-null. A null foodType never matches, and then neither button changes.
     */
    private void setTypeFoodView1(String typeFlag, String foodType) {
        if(typeFlag.equals(foodType)) {
            tvHelpEatInShop.setBackgroundResource(R.drawable.bg_spc_self_help_order_selected);
            tvHelpEatInShop.setTextColor(mResources.getColor(R.color.pub_color_222222));

            tvHelpTakeAway.setBackgroundResource(R.drawable.bg_spc_self_help_order_normal);
            tvHelpTakeAway.setTextColor(mResources.getColor(R.color.pub_color_666666));
        }
    }

    /**
     * Mirror of setTypeFoodView1 for the take-away button. It runs second, so if both flags match,
     * take-away ends up selected.
     */
    private void setTypeFoodView2(String typeFlag, String foodType) {
        if(typeFlag.equals(foodType)) {
            tvHelpTakeAway.setBackgroundResource(R.drawable.bg_spc_self_help_order_selected);
            tvHelpTakeAway.setTextColor(mResources.getColor(R.color.pub_color_222222));

            tvHelpEatInShop.setBackgroundResource(R.drawable.bg_spc_self_help_order_normal);
            tvHelpEatInShop.setTextColor(mResources.getColor(R.color.pub_color_666666));
        }
    }
    /*********************** 自助点餐 end **********************/

    /**
     * 设置headInfo
     * @param merchantInfos
     */

    private void setHeadInfo(List<Cart2ShopInfosResponse> merchantInfos) {
        if(mPresenter == null) {
            return;
        }
        // The cut-off prompt comes from the merchant at index 1. It stays empty with fewer than
        // two merchants or a null entry.
        String headViewInfo = "";
        //截单时间提示
        if(merchantInfos != null && merchantInfos.size() >= 2) {
            Cart2ShopInfosResponse orderShopInfo = merchantInfos.get(1);
            if(orderShopInfo != null) {
                headViewInfo = orderShopInfo.getCutOffTimePrompt();
            }
        }

        // The tip shows only for food-market carts with a non-empty prompt that the user has not
        // closed.
        if(mPresenter.isFoodMarketCmmdty() && !TextUtils.isEmpty(headViewInfo) && !haveCloseMarketTip) {
            rlMarketTip.setVisibility(View.VISIBLE);
            tvHeadView.setText(headViewInfo);
        } else {
            rlMarketTip.setVisibility(View.GONE);
        }

        //是否显示tab切换
        if(mPresenter.isPrePurchaseCmmdty() && mPresenter.isNormalDelivery() && mPresenter.isPickDelivery()) {
            rlTabSwitchView.setVisibility(View.VISIBLE);
        } else {
            rlTabSwitchView.setVisibility(View.GONE);
        }

    }

    /**
     * 设置时间弹窗
     */
    private void setTimeDialog() {
        // A new dialog is built on every bind, so the row click and updateTimeInfo both use the
        // one for the current data. The old instance is simply replaced in the field.
        mPickUpArriveTimeDialog = new Cart2ArriveTimeDialog(mContext,new MyOnOptOwnDeliveryTimeListener());
    }

    /**
     * 处理自提地址信息
     * @param storeCode
     * @param storeOrigin
     * @param storeCount
     * @param response
     * @param adressMessageUrl
     * @param merchantInfos
     */
    private void dealAdressInfo(String storeCode, String storeOrigin, String storeCount, Cart2DeliveryInfoResponse response, String adressMessageUrl, List<Cart2ShopInfosResponse> merchantInfos) {
        // Without delivery info, no listeners are wired and the pickup form is not filled. On a
        // rebind, the previous listeners stay in place.
        if(response == null) {
            return;
        }

        // Listeners are wired before the fields are filled. That way the setText calls in
        // updatePickAddressInfo go through the new watchers, not stale ones.
        updateAdressClick(response, storeCode, storeOrigin, storeCount, response.getIsStoreCode(), adressMessageUrl);

        updatePickAddressInfo(response, merchantInfos);
    }

    /**
     * deal配送信息
     * @param merchantInfos
     */
    private boolean dealDeliveryInfo(List<Cart2ShopInfosResponse> merchantInfos, Cart2DeliveryInfoResponse deliveryInfoResponse) {
        if(mPresenter == null) {
            return false;
        }
        // continueFlag says whether the time dialog has a choice to offer. It turns false only
        // when the pickup arrival times hold exactly one date point. The method returns false
        // early with no merchants or a null merchant at index 1, and then the arrow is left as it
        // was.
        boolean continueFlag = true;
        String deliveryInfo = "";
        String isImmediately = "";
        String dilveryTime = "";
        String deliveryType = "";
        String deliveryTypeDesc = "";
        String isToday = "";
        Cart2ArrivalTimeInfos orderArriveTimeInfos = null;
        if(merchantInfos == null || merchantInfos.isEmpty()) {
            return false;
        }

        //配送地址信息
        if(merchantInfos.size() >= 2) {
            Cart2ShopInfosResponse orderShopInfos = merchantInfos.get(1);
            if(orderShopInfos ==  null) {
                return false;
            }

            deliveryInfo = orderShopInfos.getStoreOrigin();
            deliveryType = orderShopInfos.getDeliveryType();
            dilveryTime = orderShopInfos.getDeliveryTime();
            isImmediately = orderShopInfos.getIsImmediately();
            isToday = orderShopInfos.getIsToday();
            deliveryTypeDesc = orderShopInfos.getDeliveryTypeDesc();

            List<Cart2CmmdtyInfoItemsResponse> cmmdtyInfoItemsResponses = null;
            // Arrival times are read only when the merchant's store origin equals STORE_ORGIN[0].
            // They come from the first commodity's available time.
            if(NormalConstant.STORE_ORGIN[0].equals(deliveryInfo)) {
                //自提
                cmmdtyInfoItemsResponses = orderShopInfos.getCmmdtyList();
                if(cmmdtyInfoItemsResponses != null && cmmdtyInfoItemsResponses.size() > 0) {
                    orderArriveTimeInfos = cmmdtyInfoItemsResponses.get(0).getAvailableTime();
                }
            }

            // Null arrival times, or zero or several date points, keep the flag true. For example,
            // one date point hides the arrow and makes the row click do nothing, while three
            // points show the arrow and open the dialog.
            if(orderArriveTimeInfos != null) {
                List<Cart2SelectTimes> selectTimesList = orderArriveTimeInfos.getDatePoints();
                if(selectTimesList != null && selectTimesList.size() == 1) {
                    continueFlag = false;
                }
            }

            //显示日期
            updateTimeInfo(orderArriveTimeInfos, deliveryInfo, isImmediately, dilveryTime, deliveryType, deliveryTypeDesc, isToday, deliveryInfoResponse);
        }
        // With a single merchant the flag stays true, so the arrow shows even though no time data
        // was read.
        ivPickTimeArrow.setVisibility(continueFlag ? View.VISIBLE : View.GONE);

        return continueFlag;
    }

    /**
     * 更新时间显示
     * @param orderArriveTimeInfos
     * @param deliveryInfo
     * @param isImmediately
     * @param dilveryTime
     * @param deliveryType
     * @param deliveryTypeDesc
     * @param isToday
     * @param response
     */
    private void updateTimeInfo(Cart2ArrivalTimeInfos orderArriveTimeInfos, String deliveryInfo, String isImmediately, String dilveryTime, String deliveryType, String deliveryTypeDesc, String isToday, Cart2DeliveryInfoResponse response) {
        if(mPresenter == null) {
            return;
        }

        // tabMatchError is true only for pre-purchase or food-market carts whose tab switch equals
        // HAS_SAVED_METHOD[1]. In any other case the dialog data and the time text keep their
        // previous state.
        boolean tabMatchError = (mPresenter.isPrePurchaseCmmdty() || mPresenter.isFoodMarketCmmdty()) && NormalConstant.HAS_SAVED_METHOD[1].equals(mPresenter.getmTabSwitch());
        if(!tabMatchError) {
            return;
        }

        if(mPickUpArriveTimeDialog != null && mPresenter != null) {
            // The origin passed to the dialog is always STORE_ORGIN[0].
            mPickUpArriveTimeDialog.setArrivalTime(orderArriveTimeInfos, NormalConstant.STORE_ORGIN[0], dilveryTime, mPresenter.getShopServiceType());

            mPickUpArriveTimeDialog.showUi(mPresenter.getmTabSwitch());

            boolean dateControl = false;
            if(response != null) {
                dateControl = NormalConstant.HAS_SAVED_METHOD[1].equals(response.getHasSavedMethod());
            }
            
            // The shown time comes from the presenter's stored pick time and today flag, and
            // getPickShowDate turns it into display text.
            tvPickTime.setText(getPickShowDate(mPresenter.getmPickShowTime(), mPresenter.getIsToday()));
        }
    }

    /**
     * 设置各控件的点击、输入事件
     * @param response
     * @param storeCode
     * @param storeType
     * @param storeCount
     * @param selfStoreCode
     * @param adressMessageUrl
     */
    private void updateAdressClick(Cart2DeliveryInfoResponse response, String storeCode, String storeType, String storeCount, String selfStoreCode, String adressMessageUrl) {
        // The click reads fresh cart data from the presenter at tap time. It then reruns
        // dealDeliveryInfo so the arrow and dialog reflect that data before it decides whether to
        // open.
        rlPickDiveryTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPresenter == null) {
                    return;
                }
                String deliveryInfo = "";
                String isImmediately = "";
                String dilveryTime = "";
                String deliveryType = "";
                String deliveryTypeDesc = "";
                String isToday = "";
                List<Cart2ShopInfosResponse> merchantInfos = null;
                // This local shadows the method's response parameter, so the click uses the
                // presenter's latest delivery info.
                Cart2DeliveryInfoResponse response = null;
                Cart2QueryResponse cart2QueryResponse = mPresenter.getCart2Info();
                if(cart2QueryResponse != null && cart2QueryResponse.getResultData() != null) {
                    merchantInfos = cart2QueryResponse.getResultData().getMerchantInfos();
                    if(merchantInfos == null || merchantInfos.isEmpty()) {
                        return;
                    }

                    response = cart2QueryResponse.getResultData().getDeliveryInfo();
                    //配送地址信息
                    if(merchantInfos.size() >= 2) {
                        Cart2ShopInfosResponse orderShopInfos = merchantInfos.get(1);
                        if(orderShopInfos ==  null) {
                            return;
                        }

                        deliveryInfo = orderShopInfos.getStoreOrigin();
                    } else {
                        return;
                    }
                } else {
                    return;
                }

                //判断是否有时间弹窗数据
                boolean continueFlag = dealDeliveryInfo(merchantInfos, response);
                if(!continueFlag) {
                    return;
                }

                //自提时间弹窗选择
                if(mPickUpArriveTimeDialog != null) {
                    mPickUpArriveTimeDialog.show();
                }
            }
        });

        //自配送弹窗触发
        tvDeliveryHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter == null)
                    return;
                // A true isFastClick result drops the tap before the statistics and the tab switch
                // run.
                if(ClickGuard.isFastClick()) {
                    return;
                }
                tvPickPhone.setCursorVisible(false);
                CartStatistics.onElementClick(StatisticsConstant.CART2_DELIVERY_ARRIVAL[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_DELIVERY_ARRIVAL[1]);
                StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_DELIVERY_ARRIVAL[0], StatisticsConstant.CART2_DELIVERY_ARRIVAL[2], StatisticsConstant.CART2_DELIVERY_ARRIVAL[3]);
                // Sets the tab switch to HAS_SAVED_METHOD[0] and has the presenter save the tab's
                // address parameters. After that, updateTimeInfo stops early, because it requires
                // HAS_SAVED_METHOD[1].
                mPresenter.setmTabSwitch(NormalConstant.HAS_SAVED_METHOD[0]);
                mPresenter.setTabSaveAddressParams();
            }
        });

        //地址选择跳转
        rlPickUpAdressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Statistics are sent before the presenter null check, so the tap is logged even
                // when no presenter is bound.
                CartStatistics.onElementClick(StatisticsConstant.CART2_CHOOSE_PICK[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_CHOOSE_PICK[1]);
                StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_CHOOSE_PICK[0], StatisticsConstant.CART2_CHOOSE_PICK[2], StatisticsConstant.CART2_CHOOSE_PICK[3]);

                if(mPresenter == null) {
                    return;
                }
                String isIntegrantedStore = "";
                // isIntegrantedStore stays empty for any source other than
                // CART2_CMMDTY_SOURCE_SIGN[2] and [3].
                if(NormalConstant.CART2_CMMDTY_SOURCE_SIGN[2].equals(mPresenter.getmSource())) {//市场
                    isIntegrantedStore = NormalConstant.PICK_UP_FLAG[0];
                } else if(NormalConstant.CART2_CMMDTY_SOURCE_SIGN[3].equals(mPresenter.getmSource())) {//9.5
                    isIntegrantedStore = NormalConstant.PICK_UP_FLAG[1];
                }
                // Both branches make the same call. The tap opens address selection only while one
                // of the two address views is visible, and does nothing if both are hidden.
                if(tvNoPickAddress.getVisibility() == View.VISIBLE) {
                    // selfStoreCode is the delivery info's store code, captured at bind time.
                    IntentUtils.skipToPickAddress(mContext, mActivity, selfStoreCode, isIntegrantedStore,
                            mPresenter.getmCart2No(), mPresenter.getmSource(), mPresenter.getMarketSelfPickGlobalSwitch(), mPresenter.getAdvanceSaleGlobalSwitch(), mPresenter.getPickCityCode());
                } else if(rlHasPickAddress.getVisibility() == View.VISIBLE) {
                    IntentUtils.skipToPickAddress(mContext, mActivity, selfStoreCode, isIntegrantedStore,
                            mPresenter.getmCart2No(), mPresenter.getmSource(), mPresenter.getMarketSelfPickGlobalSwitch(), mPresenter.getAdvanceSaleGlobalSwitch(), mPresenter.getPickCityCode());
                }
            }
        });

        //选中自提协议
        cbPickUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Statistics fire only when the box becomes checked. The presenter is told the new
                // state on every tap, including unchecking.
                if(cbPickUp.isChecked()) {
                    CartStatistics.onElementClick(StatisticsConstant.CART2_CHECK_PICK_AGREE[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_CHECK_PICK_AGREE[1]);
                    StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_CHECK_PICK_AGREE[0], StatisticsConstant.CART2_CHECK_PICK_AGREE[2], StatisticsConstant.CART2_CHECK_PICK_AGREE[3]);
                }

                if(mPresenter != null) {
                    mPresenter.setmIsCheckPickAgree(cbPickUp.isChecked());
                }
            }
        });

        tvPickUpAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CartStatistics.onElementClick(StatisticsConstant.CART2_CLICK_PICK_AGREE[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_CLICK_PICK_AGREE[1]);
                StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_CLICK_PICK_AGREE[0], StatisticsConstant.CART2_CLICK_PICK_AGREE[2], StatisticsConstant.CART2_CLICK_PICK_AGREE[3]);
                // adressMessageUrl is captured at bind time: the protocol URL from the latest bind
                // that had delivery info.
                IntentUtils.skipToH5(adressMessageUrl);
            }
        });

        tvPickPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On focus loss, showHisPickPhone is called with true. The phone touch listener
                // below calls it with false.
                if(!b) {
                    if(mPresenter != null) {
                        mPresenter.showHisPickPhone(SaveConstant.SAVE_PHONE, tvPickPhone, true);
                    }
                }
            }
        });

        tvClearPickName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b) {
                    if(mPresenter != null) {
                        mPresenter.showHisPickPhone(SaveConstant.SAVE_NAME, tvClearPickName, true);
                    }
                }
            }
        });

        tvClearPickName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //判断手动输入姓名
                mPresenter.setFocusOnType(SaveConstant.SAVE_NAME);
                // The touch turns on focus, the cursor and the clear icon that
                // updatePickAddressInfo turned off. Returning false lets the view still handle the
                // event itself, so typing and caret placement work.
                tvClearPickName.requestFocus();
                tvClearPickName.setFocusableInTouchMode(true);
                tvClearPickName.setFocusable(true);
                tvClearPickName.setCursorVisible(true);
                tvClearPickName.setClearIconVisible(true);
                if(mPresenter != null) {
                    mPresenter.setmTouchMobile(true);
                }
                return false;
            }
        });

        //user click edit textview
        tvPickPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //判断手动输入手机号
                mPresenter.setFocusOnType(SaveConstant.SAVE_PHONE);
                tvPickPhone.requestFocus();
                tvPickPhone.setFocusableInTouchMode(true);
                tvPickPhone.setFocusable(true);
                tvPickPhone.setCursorVisible(true);
                tvPickPhone.setClearIconVisible(true);
                CartStatistics.onElementClick(StatisticsConstant.CART2_INPUT_PICK_PHONE[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_INPUT_PICK_PHONE[1]);
                StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_INPUT_PICK_PHONE[0], StatisticsConstant.CART2_INPUT_PICK_PHONE[2], StatisticsConstant.CART2_INPUT_PICK_PHONE[3]);

                if(mPresenter != null) {
                    mPresenter.setmTouchMobile(true);
                    // Unlike the name field, the phone touch also sends statistics and calls
                    // showHisPickPhone with false.
                    mPresenter.showHisPickPhone(SaveConstant.SAVE_PHONE, tvPickPhone, false);
                }
                return false;
            }
        });

        if(mPickPhoneWatcher != null) {
            tvPickPhone.removeTextChangedListener(mPickPhoneWatcher);
        }
        // afterTextChanged ignores any text containing '*', so a value shown with '*' is not
        // stored as the user's input.
        tvPickPhone.addTextChangedListener(mPickPhoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(mPresenter != null && (editable == null || !editable.toString().contains("*"))) {
                    String editMoblie = editable.toString();
                    mPresenter.setmInputMobile(editMoblie);
                    if(TextUtils.isEmpty(editMoblie)) {
                        tvPickPhone.setClearIconVisible(false);
                    } else {
                        tvPickPhone.setClearIconVisible(true);
                    }
                    //未输入完整的11位手机号时记录输入
                    if (TextUtils.isEmpty(editMoblie) || editMoblie.length() != 11) {
                        mPresenter.setmRecordMobile(editMoblie);
                        mPresenter.updatePickPhone(editMoblie);
                    }
                }
            }
        });

        if(mPickNameWatcher != null) {
            tvClearPickName.removeTextChangedListener(mPickNameWatcher);
        }
        tvClearPickName.addTextChangedListener(mPickNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same '*' filter as the phone watcher. Name edits only update the input name and
                // the clear icon; nothing is recorded or pushed.
                if(mPresenter != null && (editable == null || !editable.toString().contains("*"))) {
                    String editMoblie = editable.toString();
                    mPresenter.setmInputName(editMoblie);
                    if(TextUtils.isEmpty(editMoblie)) {
                        tvClearPickName.setClearIconVisible(false);
                    } else {
                        tvClearPickName.setClearIconVisible(true);
                    }
                }
            }
        });

        //user click edit textview
        etHelpTelePhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //判断手动输入手机号
                mPresenter.setFocusOnType(SaveConstant.SAVE_PHONE);
                etHelpTelePhone.requestFocus();
                etHelpTelePhone.setFocusableInTouchMode(true);
                etHelpTelePhone.setFocusable(true);
                etHelpTelePhone.setCursorVisible(true);
                etHelpTelePhone.setClearIconVisible(true);
                // Only the element-click statistic is sent here, without the snpm call the pickup
                // phone makes.
                CartStatistics.onElementClick(StatisticsConstant.CART2_INPUT_PICK_PHONE[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_INPUT_PICK_PHONE[1]);

                if(mPresenter != null) {
                    mPresenter.setmTouchMobile(true);
                    mPresenter.showHisPickPhone(SaveConstant.SAVE_PHONE, etHelpTelePhone, false);
                }
                return false;
            }
        });

        etHelpTelePhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b) {
                    if(mPresenter != null) {
                        mPresenter.showHisPickPhone(SaveConstant.SAVE_PHONE, etHelpTelePhone, true);
                    }
                }
            }
        });

        if(mHelpPhoneWatcher != null) {
            etHelpTelePhone.removeTextChangedListener(mHelpPhoneWatcher);
        }
        etHelpTelePhone.addTextChangedListener(mHelpPhoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(mPresenter != null && (editable == null || !editable.toString().contains("*"))) {
                    String editMoblie = editable.toString();
                    mPresenter.setmInputMobile(editMoblie);
                    // An 11-character entry calls setmDeliveryTypeMobile with an empty string. Any
                    // other length, including empty, is recorded and sent with updatePickPhone,
                    // like the pickup phone.
                    if (!TextUtils.isEmpty(editMoblie) && editMoblie.length() == 11) {
                        String deliveryType = "";
                        if(response != null) {
                            deliveryType = response.getDeliveryType();
                        }
                        mPresenter.setmDeliveryTypeMobile("");
                    } else  {
                        mPresenter.setmRecordMobile(editMoblie);
                        mPresenter.updatePickPhone(editMoblie);
                    }
                }
            }
        });

        tvHelpEatInShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // response is the bind's delivery info captured by this closure. It is not
                // refreshed from the presenter, unlike the time-row click.
                if(mPresenter == null || response == null) {
                    return;
                }
                String foodTypeFlag = "";

                CartStatistics.onElementClick(StatisticsConstant.CART2_EAT_IN_SHOP[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_EAT_IN_SHOP[1]);
                StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_EAT_IN_SHOP[0], StatisticsConstant.CART2_EAT_IN_SHOP[2], StatisticsConstant.CART2_EAT_IN_SHOP[3]);
                List<Cart2TakeFoodTypeResponse> takeFoodTypeList = response.getTakeFoodTypeList();
                // Only an empty list stops here. With a single entry the save below still runs,
                // but setTakeFoodType needs two entries, so the buttons are not restyled.
                boolean continueFlag = response.getTakeFoodTypeList() == null || response.getTakeFoodTypeList().isEmpty();
                if(continueFlag) {
                    return;
                }
                Cart2TakeFoodTypeResponse eatFoodType = takeFoodTypeList.get(0);
                if(eatFoodType == null) {
                    return;
                }
                // This flag becomes the current type passed to setTakeFoodType, so the eat-in
                // entry matches and is styled as selected right away. The presenter then saves it
                // with the recorded name, mobile and SELF_FILL_FLAG[0].
                foodTypeFlag = eatFoodType.getTakeFoodTypeFlag();

                //同步保存取餐方式
                setTakeFoodType(foodTypeFlag, takeFoodTypeList);
                mPresenter.setSavePickPhoneParams(mPresenter.getmRecordName(), mPresenter.getmRecordMobile(), NormalConstant.SELF_FILL_FLAG[0], foodTypeFlag);
            }
        });

        tvHelpTakeAway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPresenter == null || response == null) {
                    return;
                }
                String foodTypeFlag = "";

                CartStatistics.onElementClick(StatisticsConstant.CART2_TAKE_AWAY[0], Cart2Utils.getPoiId(), StatisticsConstant.CART2_TAKE_AWAY[1]);
                StatisticsUtils.snpmStat(Cart2Utils.getPoiId(), StatisticsConstant.CART2_TAKE_AWAY[0], StatisticsConstant.CART2_TAKE_AWAY[2], StatisticsConstant.CART2_TAKE_AWAY[3]);
                List<Cart2TakeFoodTypeResponse> takeFoodTypeList = response.getTakeFoodTypeList();
                boolean continueFlag = response.getTakeFoodTypeList() == null;
                continueFlag = continueFlag || response.getTakeFoodTypeList().isEmpty();
                // The take-away entry sits at index 1, so a null, empty or one-entry list returns
                // here.
                continueFlag = continueFlag || takeFoodTypeList.size() < 2;
                if(continueFlag) {
                    return;
                }
                // The entry at index 1 is held in eatFoodType here, but it is the take-away
                // option.
                Cart2TakeFoodTypeResponse eatFoodType = takeFoodTypeList.get(1);
                if(eatFoodType == null) {
                    return;
                }
                foodTypeFlag = eatFoodType.getTakeFoodTypeFlag();

                //同步保存取餐方式
                setTakeFoodType(foodTypeFlag, takeFoodTypeList);
                // Same save as the eat-in handler, with the take-away flag.
                mPresenter.setSavePickPhoneParams(mPresenter.getmRecordName(), mPresenter.getmRecordMobile(), NormalConstant.SELF_FILL_FLAG[0], foodTypeFlag);
            }
        });
    }

    /**************更新控件信息*******************/

    /**
     * 更新自提地址
     * @param resultData
     * @param merchantInfos
     */
    private void updatePickAddressInfo(Cart2DeliveryInfoResponse resultData, List<Cart2ShopInfosResponse> merchantInfos) {
        if(mPresenter == null) {
            return;
        }

        boolean isFood = mPresenter.isFoodMarketCmmdty();//食品市场
        boolean isPre = mPresenter.isPrePurchaseCmmdty();//9.5
        // The heading shows for food-market or pre-purchase carts. It uses the new title when
        // either cart type's own global switch equals "1".
        tvMarketFoodHead.setVisibility((isFood || isPre) ? View.VISIBLE : View.GONE);
        boolean marketPickSignal = "1".equals(mPresenter.getMarketSelfPickGlobalSwitch()) && mPresenter.isFoodMarketCmmdty();//食品市场自提
        boolean prePurchasePickSignal = "1".equals(mPresenter.getAdvanceSaleGlobalSwitch()) && mPresenter.isPrePurchaseCmmdty();//9.5自提

        tvMarketFoodHead.setText(marketPickSignal || prePurchasePickSignal ? mContext.getString(R.string.spc_new_pick_address_title) : mContext.getString(R.string.spc_old_pick_address_title));
        // The heading is set even without delivery info; everything below needs it.
        if(resultData == null) {
            return;
        }

        String name = "";
        String phone = "";
        // The name prefers the first saved pick phone's name, else the receiver name. The phone
        // always comes from the receiver mobile, and is empty when that is blank. Both stay empty
        // without a phone model.
        if(mPresenter.getPhoneModel() != null) {
            List<Cart2PickPhone.PickPhone> pickPhones = mPresenter.getPhoneModel().getPhoneList();
            if(pickPhones != null && pickPhones.size() > 0) {
                name = pickPhones.get(0).getName();
            } else {
                name = resultData.getReceiverName();
            }

            phone = TextUtils.isEmpty(resultData.getReceiverMobile()) ? "" : resultData.getReceiverMobile();
        }

        if(merchantInfos != null && merchantInfos.size() >= 2) {
            String dilveryTime = "";
            String isToday = "";
            Cart2ShopInfosResponse orderShopInfos = merchantInfos.get(1);
            if(orderShopInfos != null) {
                dilveryTime = orderShopInfos.getDeliveryTime();
                isToday = orderShopInfos.getIsToday();
            }
        }

        // A saved method equal to HAS_SAVED_METHOD[1] fills the pickup form. Any other value shows
        // the no-address prompt, hides the time row and clears the phone.
        if(NormalConstant.HAS_SAVED_METHOD[1].equals(resultData.getHasSavedMethod())) {
            //自提
            boolean isMorMarket = mPresenter.isPrePurchaseCmmdty() && "1".equals(mPresenter.getAdvanceSaleGlobalSwitch());
            isMorMarket = isMorMarket || mPresenter.isFoodMarketCmmdty();
            // The time row hides for food-market carts and for pre-purchase carts whose
            // advance-sale switch is "1"; otherwise it shows.
            rlPickDiveryTimeView.setVisibility(isMorMarket ? View.GONE : View.VISIBLE);
            tvPickTime.setText(getPickShowDate(mPresenter.getmPickShowTime(), mPresenter.getIsToday()));
            // These unmasked values pass through the watchers, so the presenter records them as
            // input. The masked text set next contains '*' and is skipped by the same watchers.
            tvPickPhone.setText(phone);
            tvClearPickName.setText(name);
            //脱敏处理
            tvPickPhone.setText(StringUtils.obtainDesensitizeMobileNumber(phone));
            tvClearPickName.setText(StringUtils.obtainDesensitizeName(name));
            // While the fields are prefilled, the cursor goes to the end of the shown text and the
            // clear icons are hidden. Touching a field turns them back on.
            if (!TextUtils.isEmpty(phone) && phone.length() > 0) {
                tvPickPhone.setSelection(tvPickPhone.getText().length());
                tvPickPhone.setClearIconVisible(false);
            }
            if (!TextUtils.isEmpty(name) && name.length() > 0) {
                tvClearPickName.setSelection(tvClearPickName.getText().length());
                tvClearPickName.setClearIconVisible(false);
            }
            tvClearPickName.setCursorVisible(false);
            tvPickPhone.setCursorVisible(false);
            //1、已保存有本地化自提点地址
            if(NormalConstant.CART2_IS_SAVED_ADRESS_INFO_SIGN[0].equals(resultData.getHasSavedInfo())) {
                tvNoPickAddress.setVisibility(View.GONE);
                rlHasPickAddress.setVisibility(View.VISIBLE);

                // Names longer than 18 characters keep their first 18 and get "..." appended. For
                // example, a 25-character name shows as 21 characters; names of 18 or fewer show
                // in full.
                if(!TextUtils.isEmpty(resultData.getIsStoreName()) && resultData.getIsStoreName().length() > 18) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(resultData.getIsStoreName().substring(0, 18));
                    buffer.append("...");
                    tvPickPoidName.setText(buffer.toString());
                } else {
                    tvPickPoidName.setText(resultData.getIsStoreName());
                }

                // The detail address and the distance notice each hide when empty, leaving no
                // blank line.
                if(!TextUtils.isEmpty(resultData.getDetailAddress())) {
                    tvPickDetailAddress.setText(resultData.getDetailAddress());
                    tvPickDetailAddress.setVisibility(View.VISIBLE);
                } else {
                    tvPickDetailAddress.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(resultData.getDistanceNoticeMsg())) {
                    tvDistanceAlert.setText(resultData.getDistanceNoticeMsg());
                    tvDistanceAlert.setVisibility(View.VISIBLE);
                } else {
                    tvDistanceAlert.setVisibility(View.GONE);
                }

            } else {
                //没有本地自提点
                tvNoPickAddress.setVisibility(View.VISIBLE);
                rlHasPickAddress.setVisibility(View.GONE);
            }

        } else {
            //未保存自提方式时，不显示自提时间
            tvNoPickAddress.setVisibility(View.VISIBLE);
            rlHasPickAddress.setVisibility(View.GONE);
            rlPickDiveryTimeView.setVisibility(View.GONE);
            // Clearing the phone goes through the watcher: the input mobile becomes empty, and the
            // empty value is recorded and pushed with updatePickPhone.
            tvPickPhone.setText("");
        }
    }

    /**
     * 获取自提时间信息
     * @param time
     * @return
     */
    private String getPickShowDate(String time, String isToday) {
        // An empty time gives the "choose" prompt. When Cart2Utils.getToday returns a non-empty
        // day label, the result is that label, a space, then characters 11 to 21 of time, but only
        // if time has at least 22 characters. For example, a 15-character time gives just the
        // label and a trailing space. With no label, Cart2Utils.getShowTime formats the time
        // instead.
        String showTime = "";
        if(TextUtils.isEmpty(time)) {
            showTime = mResources.getString(R.string.spc_cart2_choose_desc);
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            if(!TextUtils.isEmpty(Cart2Utils.getToday(isToday, mContext))) {
                stringBuffer.append(Cart2Utils.getToday(isToday, mContext));
                stringBuffer.append(" ");
                if(!TextUtils.isEmpty(time) && time.length() >= 22) {
                    stringBuffer.append(time.substring(11, 22));
                }
                showTime = stringBuffer.toString();
            } else {
                showTime = Cart2Utils.getShowTime(time);
            }
        }
        return showTime;
    }

    /*****************************自提时间弹窗**********************************/
    public class MyOnOptOwnDeliveryTimeListener implements OnOptDeliveryTimeListener {
        /**
         * Each dialog built in setTimeDialog gets a new instance of this listener. A choice first
         * closes the dialog, then has the presenter save the chosen time and date.
         */
        @Override
        public void optDelivertTime(String type, String date, String time, String dateTime) {
            if (mPickUpArriveTimeDialog != null) {
                mPickUpArriveTimeDialog.dismiss();
            }

            // The dialog closes even when no presenter is bound; only the save needs one.
            if(mPresenter == null) {
                return;
            }
            //自提点保存时间
            mPresenter.setSaveTimeParams(time, date);
        }
    }
}
