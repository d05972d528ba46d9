/*
 * Fills the fee rows of an order-confirmation list item (promotion, coupons, bonus, points, cards,
 * invoice, order note and one-click pay) from one Cart2QueryDataResponse, and wires each row's
 * taps to the Cart2OrderCommitPresenter. updateHolder stores the context, activity, presenter and
 * adapter position in fields, then runs each deal* method; those pick text, colours and
 * visibility, and several push state back into the presenter (open-one-pay flag, invoice model,
 * used-coupon status). Most click handlers read fresh data from mPresenter.getCart2Info() at click
 * time, while the invoice handler uses the merchant list captured when the row was bound.
 * updateHolder must run before any handler fires, because the handlers read mPresenter, mContext
 * and mActivity. Each method and listener first asks PatchProxy whether a patch takes over the
 * call and returns early if so.
 */
package moblie.msd.transcart.cart2.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.List;

import moblie.msd.transcart.cart2.constants.NormalConstant;
import moblie.msd.transcart.cart2.model.bean.response.Cart2BonusUseInfosResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CardInfosResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CardUseInfosResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CouponUseInfosResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2HeadInfoResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2IntegralInfoResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2InvoiceModel;
import moblie.msd.transcart.cart2.model.bean.response.Cart2InvoiceResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2OcpayInfo;
import moblie.msd.transcart.cart2.model.bean.response.Cart2PurchaseDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SendFareCouponInfos;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SuperMemberResponse;
import moblie.msd.transcart.cart2.presenter.Cart2OrderCommitPresenter;
import moblie.msd.transcart.cart2.utils.Cart2Utils;
import moblie.msd.transcart.cart2.utils.IntentUtils;
import moblie.msd.transcart.cart2.utils.StatisticsUtils;
import moblie.msd.transcart.cart2.utils.StringUtils;
import moblie.msd.transcart.cart2.widget.Cart2IntegralRuleDialog;
import moblie.msd.transcart.cart2.widget.wheelview.ShopcartPickerDialog;

import static moblie.msd.transcart.cart2.constants.NormalConstant.CART2_BILL_SUPPORT_SIGN;
import static moblie.msd.transcart.cart2.constants.NormalConstant.CART2_CMMDTY_SOURCE_SIGN;
import static moblie.msd.transcart.cart2.constants.NormalConstant.CART2_COUPON_SHOW_TAG;
import static moblie.msd.transcart.cart2.constants.NormalConstant.EBILL_SUPPORT;
import static moblie.msd.transcart.cart2.constants.NormalConstant.INVOICE_TYPE_NAME;
import static moblie.msd.transcart.cart2.constants.NormalConstant.SHOW_CARD_INFO;
import static moblie.msd.transcart.cart2.constants.NormalConstant.STORE_ORGIN;
import static moblie.msd.transcart.cart2.constants.NormalConstant.USED_COUPON_STATIES;
import static moblie.msd.transcart.cart2.constants.StatisticsConstant.CART2_CANCLE_USE_INTEGRAL;
import static moblie.msd.transcart.cart2.constants.StatisticsConstant.CART2_CHOOSE_INTEGRAL;
import static moblie.msd.transcart.cart2.constants.StatisticsConstant.CART2_PAY_TYPE_ONE_KEY_PAY_CLOSED_TEXT;
import static moblie.msd.transcart.cart2.constants.StatisticsConstant.CART2_PAY_TYPE_ONE_KEY_TO_PAY_TEXT;
import static moblie.msd.transcart.cart2.constants.StatisticsConstant.CART2_PAY_TYPE_TEXT;
import static moblie.msd.transcart.cart2.constants.StatisticsConstant.CART2_PAY_TYPE_TEXT_CLICK;
import static moblie.msd.transcart.cart2.constants.StatisticsConstant.CART2_REVIEW_USE_INTEGRAL_RULE;
import static moblie.msd.transcart.cart2.constants.StatisticsConstant.CART2_USE_INTEGRAL;
import static moblie.msd.transcart.cart2.utils.Cart2Utils.getPoiId;

/**
 * ViewHolder for the fee block; the constructor resolves every view once, and updateHolder may run
 * many times on the same instance as the row is rebound, so a few fields (mNoteWatcher,
 * mCurrentCloudeChoosePosition, goToUnuseTab) carry state from one bind to the next.
 */
public class Cart2FeeHolder extends RecyclerView.ViewHolder {
    /**
     * Static redirect slot handed to every PatchProxy.proxy call in this class; each anonymous
     * listener below declares its own slot of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 优惠
     */
    LinearLayout rlPromotionView;
    /**
     * Shows the promotion amount prefixed with a minus sign; filled by dealPromotionInfo.
     */
    TextView tvPromotion;
    /**
     * 优惠券
     */
    LinearLayout rlCouponView;
    /**
     * Coupon summary text written by updateCouponInfo, either a spannable amount line or HTML hint
     * text.
     */
    TextView tvCouponDesc;
    /**
     * Extra freight-coupon line; updateCouponInfo hides it first on every bind and shows it only
     * in the mixed-coupon branch.
     */
    TextView tvTransCoupon;
    /**
     * 购物币
     */
    LinearLayout llRewardView;
    /**
     * Shows either the applied bonus amount (orange) or the available super bonus amount (dark
     * grey).
     */
    TextView tvRewardPrice;
    /**
     * Reset to unchecked on each bind, then checked only when a positive bonus amount is already
     * applied; a tap pushes "1" or "0" to the presenter.
     */
    CheckBox cbReward;
    /**
     * 苏宁钻
     */
    RelativeLayout rlIntegralRootView;
    /**
     * Shows either the "available of total" points text or the server's reason why points cannot
     * be used.
     */
    TextView tvNoUseIntegral;
    /**
     * Visible only when points are already applied, in place of tvNoUseIntegral.
     */
    LinearLayout llUseIntegralParentView;
    /**
     * Tapping this row opens the points-amount picker dialog.
     */
    RelativeLayout rlUseIntegralChildView;
    /**
     * Shows the applied points amount as returned by the server.
     */
    TextView tvUseIntegral;
    /**
     * Spannable currency text for the applied quantity; may be replaced by a wrapping variant when
     * the numbers are long.
     */
    TextView tvUseIntegralMoney;
    /**
     * Both this icon and llIntegralNotice open the same points-rule dialog; only this one also
     * sends the snpm click statistic.
     */
    ImageView ivIntegralNotice;
    LinearLayout llIntegralNotice;
    /**
     * Hidden by default on each bind and shown only when points are applied or usable; its checked
     * state is set from the bound data.
     */
    CheckBox cbIntegral;
    /**
     * 卡券包
     */
    LinearLayout rlSuningCardView;
    /**
     * Card summary text; one of three forms chosen by updateSuningCardInfos.
     */
    TextView tvSuningCardDesc;
    /**
     * 发票
     */
    RelativeLayout rlInvoiceView;
    /**
     * Invoice title, or a fixed server message when the row is read-only.
     */
    TextView tvInvoice;
    /**
     * Invoice type label; its visibility always matches tvInvoiceTagLine.
     */
    TextView tvInvoiceTag;
    TextView tvInvoiceTagLine;
    /**
     * Set INVISIBLE rather than GONE for the read-only invoice row, so the row keeps its layout
     * width.
     */
    ImageView includeIvInvoiceArrow;
    CheckBox cbOptInvoice;
    /**
     * 备注
     */
    EditText etNote;
    /**
     * Clear button for the note, visible only while the note is non-empty (and, after focus
     * changes, only while focused).
     */
    ImageView ivClearNote;
    /**
     * Kept so the next bind can remove the previous watcher before attaching a new one.
     */
    private TextWatcher mNoteWatcher;

    private Activity mActivity;
    private Context mContext;
    private Resources mResources;

    private Cart2OrderCommitPresenter mPresenter;
    /**
     * Adapter position of this row; merchant lookups for the invoice use index mPosition - 1, so a
     * position of 0 never shows or opens an invoice.
     */
    private int mPosition = 0;

    /**
     * Last item chosen in the points picker; it survives rebinds and is passed back as
     * "currentChoose" so the picker reopens on the previous choice.
     */
    private int mCurrentCloudeChoosePosition = 0;

    /**
     * Layout shown when one-click pay is not yet opened (ocpayStatus other than "0").
     */
    private RelativeLayout mRLNoOpenOnePay;
    private TextView mTVOnePayTitle;
    private TextView mTVOnePayDetail;
    private CheckBox includeCbCheckOnePay;
    /**
     * Layout shown when one-click pay is already opened (ocpayStatus "0").
     */
    private RelativeLayout mRLOpenOnePay;
    private TextView mTVPromotionMsg;
    private TextView mTVChoicePayMethod;
    /**
     * Container for the whole one-click-pay block; hidden when the response carries no
     * Cart2OcpayInfo.
     */
    private LinearLayout mIncludeLLOneClickPay;

    /**
     * 是否跳转到优惠券列表的未使用标签
     */
    private boolean goToUnuseTab;

    /**
     * Resolves every child view once by id; an id missing from the inflated layout leaves its
     * field null and the first bind that touches it throws.
     */
    public Cart2FeeHolder(View itemView) {
        super(itemView);
        rlPromotionView = itemView.findViewById(R.id.include_rl_promotion_view);
        tvPromotion = itemView.findViewById(R.id.include_tv_promotion_price);
        rlCouponView = itemView.findViewById(R.id.include_coupon_head_view);
        tvCouponDesc = itemView.findViewById(R.id.include_tv_coupon_status_desc);
        tvTransCoupon = itemView.findViewById(R.id.include_tv_trans_coupon_fee);
        llRewardView = itemView.findViewById(R.id.include_ll_reward_root_view);
        tvRewardPrice = itemView.findViewById(R.id.include_tv_use_reward);
        cbReward = itemView.findViewById(R.id.include_cb_check_reward);
        rlIntegralRootView = itemView.findViewById(R.id.include_rl_integral_root_view);
        tvNoUseIntegral = itemView.findViewById(R.id.include_tv_no_use_integral);
        llUseIntegralParentView = itemView.findViewById(R.id.include_ll_use_integral_view);
        rlUseIntegralChildView = itemView.findViewById(R.id.include_rl_use_integral_view);
        tvUseIntegral = itemView.findViewById(R.id.include_tv_use_integral);
        tvUseIntegralMoney = itemView.findViewById(R.id.include_tv_use_money);
        ivIntegralNotice = itemView.findViewById(R.id.include_iv_integral_use_rule);
        llIntegralNotice = itemView.findViewById(R.id.include_ll_integral_use_rule);
        cbIntegral = itemView.findViewById(R.id.include_cb_check_integral);
        rlSuningCardView = itemView.findViewById(R.id.include_rl_suning_card_view);
        tvSuningCardDesc = itemView.findViewById(R.id.include_tv_suningcard_status_desc);
        rlInvoiceView = itemView.findViewById(R.id.include_rl_invoice_view);
        tvInvoice = itemView.findViewById(R.id.include_tv_invoice);
        tvInvoiceTag = itemView.findViewById(R.id.include_tv_invoice_tag);
        tvInvoiceTagLine = itemView.findViewById(R.id.include_tv_invoice_tag_line);
        includeIvInvoiceArrow = itemView.findViewById(R.id.include_iv_invoice_arrow);
        cbOptInvoice = itemView.findViewById(R.id.include_cb_opt_invoice);
        etNote = itemView.findViewById(R.id.include_et_cart2_note_content);
        ivClearNote = itemView.findViewById(R.id.include_iv_clear_cart2_note);
        mRLNoOpenOnePay = itemView.findViewById(R.id.rl_no_open_one_pay);
        mTVOnePayTitle = itemView.findViewById(R.id.tv_one_pay_title);
        mTVOnePayDetail = itemView.findViewById(R.id.tv_one_pay_detail);
        includeCbCheckOnePay = itemView.findViewById(R.id.include_cb_check_one_pay);
        mRLOpenOnePay = itemView.findViewById(R.id.rl_open_one_pay);
        mTVPromotionMsg = itemView.findViewById(R.id.tv_promotion_msg);
        mTVChoicePayMethod = itemView.findViewById(R.id.tv_choice_pay_method);
        mIncludeLLOneClickPay = itemView.findViewById(R.id.include_ll_one_click_pay);
    }

    /**
     * Binds one response to this row; safe to call repeatedly, since listeners are replaced and
     * not stacked.
     */
    public void updateHolder(Cart2QueryDataResponse cart2QueryData, Context context, Activity activity,
                             Cart2OrderCommitPresenter presenter, int position) {
        // PatchProxy guard: when a patch reports the call as supported, the patched code has
        // already run and this body is skipped.
        if (PatchProxy.proxy(new Object[]{cart2QueryData, context, activity, presenter, new Integer(position)}, this, changeQuickRedirect, false, 86444, new Class[]{Cart2QueryDataResponse.class, Context.class, Activity.class, Cart2OrderCommitPresenter.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Returns before the fields are updated, so a null response leaves the previous bind's
        // presenter, context and views untouched.
        if (cart2QueryData == null) {
            return;
        }
        // These fields must be set before the deal* calls, which read mContext, mResources,
        // mPresenter and mPosition.
        this.mContext = context;
        this.mActivity = activity;
        // mResources is derived from mContext, so a null context here throws before anything is
        // drawn.
        this.mResources = mContext.getResources();
        this.mPresenter = presenter;
        this.mPosition = position;
        // Listeners go on first; the invoice listener closes over this cart2QueryData, so it is
        // replaced on every bind.
        updateFeeClick(cart2QueryData);
        // dealPromotionInfo, dealCouponInfo and dealSuningCardInfo all read the same shopping-cart
        // header; each handles a null header on its own.
        dealPromotionInfo(cart2QueryData.getShoppingCartHeader());
        dealRewardInfo(cart2QueryData.getBonusUseInfo());
        dealSuningIntegralInfo(cart2QueryData.getIntegralInfo());
        dealCouponInfo(cart2QueryData.getShoppingCartHeader(), cart2QueryData.getUseCouponInfos(), cart2QueryData.getMerchantInfos());
        dealSuningCardInfo(cart2QueryData.getShoppingCartHeader(), cart2QueryData.getUseCardInfos(), cart2QueryData.getSnCardInfo(), cart2QueryData.getMerchantInfos());
        dealInvoiceInfo(cart2QueryData.getMerchantInfos());
        // Runs after the other rows; it is the step that sets the presenter's open-one-pay flag
        // for this bind.
        dealOnePay(cart2QueryData.getOcpayInfo());
        // Runs once per bind, so a row rebound several times reports the exposure several times.
        exposureSnpm();
    }

    /**
     * 曝光各种打点
     */
    private void exposureSnpm() {
        // Sends an exposure event for the pay-type element using entries 0, 2 and 3 of
        // CART2_PAY_TYPE_TEXT; entry 1 is not used here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 支付方式曝光
        StatisticsUtils.snpmStatExposure(getPoiId(), CART2_PAY_TYPE_TEXT[0], CART2_PAY_TYPE_TEXT[2], CART2_PAY_TYPE_TEXT[3]);
    }

    /**
     * Shows the one-click-pay block and keeps the presenter's open-one-pay flag in step with what
     * is displayed; a null info hides the block and turns the flag off.
     */
    private void dealOnePay(Cart2OcpayInfo ocpayInfo) {
        if (PatchProxy.proxy(new Object[]{ocpayInfo}, this, changeQuickRedirect, false, 86446, new Class[]{Cart2OcpayInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ocpayInfo != null) {
            mIncludeLLOneClickPay.setVisibility(View.VISIBLE);
            // Listeners are set on every bind so they capture the current ocpayInfo; the previous
            // bind's listener is replaced.
            mTVOnePayTitle.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86462, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Opens the rule dialog with the protocol of the ocpayInfo captured at bind
                    // time.
                    mPresenter.displayOnePayRuleDialog(ocpayInfo.getOcpayProtocol());
                }
            });
            // A change listener, not a click listener, so any setChecked call on this box would
            // also reach the presenter; dealOnePay only reads its state.
            includeCbCheckOnePay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 86469, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The presenter flag follows every change, but the statistic is sent only when
                    // the box is turned on.
                    mPresenter.setOpenOnePay(isChecked);
                    if (isChecked) {
                        StatisticsUtils.snpmStat(getPoiId(), CART2_PAY_TYPE_ONE_KEY_PAY_CLOSED_TEXT[0], CART2_PAY_TYPE_ONE_KEY_PAY_CLOSED_TEXT[2], CART2_PAY_TYPE_ONE_KEY_PAY_CLOSED_TEXT[3]);
                    }
                }
            });
            mTVChoicePayMethod.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86470, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    StatisticsUtils.snpmStat(getPoiId(), CART2_PAY_TYPE_TEXT_CLICK[0], CART2_PAY_TYPE_TEXT_CLICK[2], CART2_PAY_TYPE_TEXT_CLICK[3]);
                    // Opens the pay-method chooser with the presenter's current method plus the
                    // label and promotion text from this bind's ocpayInfo.
                    mPresenter.changePayMethodDialog(mPresenter.getPayMethod(), ocpayInfo.getPayLabelDesc(), ocpayInfo.getPromotionName());

                }
            });
            // Status "0" means one-click pay is already opened: the opened layout is shown and the
            // unopened one hidden.
            if ("0".equals(ocpayInfo.getOcpayStatus())) {
                mRLNoOpenOnePay.setVisibility(View.GONE);
                mRLOpenOnePay.setVisibility(View.VISIBLE);
                // Only when the presenter's current method equals PAY_METHOD[0] is the one-click
                // title shown and the flag set true; any other method shows the common title and
                // clears the flag.
                if (NormalConstant.PAY_METHOD[0].equals(mPresenter.getPayMethod())) {
                    mTVChoicePayMethod.setText(mContext.getString(R.string.spc_cart2_one_click_pay_title));
                    StatisticsUtils.snpmStatExposure(getPoiId(), CART2_PAY_TYPE_ONE_KEY_TO_PAY_TEXT[0], CART2_PAY_TYPE_ONE_KEY_TO_PAY_TEXT[2], CART2_PAY_TYPE_ONE_KEY_TO_PAY_TEXT[3]);
                    // The promotion line appears only when the server sends a non-empty promotion
                    // name.
                    if (!TextUtils.isEmpty(ocpayInfo.getPromotionName())) {
                        mTVPromotionMsg.setVisibility(View.VISIBLE);
                        mTVPromotionMsg.setText(ocpayInfo.getPromotionName());
                    } else {
                        mTVPromotionMsg.setVisibility(View.GONE);
                    }
                    mPresenter.setOpenOnePay(true);
                } else {
                    mTVPromotionMsg.setVisibility(View.GONE);
                    mTVChoicePayMethod.setText(mContext.getString(R.string.spc_cart2_common_pay_method_title));
                    mPresenter.setOpenOnePay(false);
                }
            } else {
                // Not yet opened: reports the exposure and shows the layout that offers to open
                // one-click pay.
                StatisticsUtils.snpmStatExposure(getPoiId(), CART2_PAY_TYPE_ONE_KEY_PAY_CLOSED_TEXT[0], CART2_PAY_TYPE_ONE_KEY_PAY_CLOSED_TEXT[2], CART2_PAY_TYPE_ONE_KEY_PAY_CLOSED_TEXT[3]);
                mRLNoOpenOnePay.setVisibility(View.VISIBLE);
                mRLOpenOnePay.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(ocpayInfo.getPromotionName())) {
                    mTVOnePayDetail.setVisibility(View.VISIBLE);
                    // Inserts the promotion name into the promotion format string; with no name
                    // the detail line is hidden.
                    mTVOnePayDetail.setText(String.format(mContext.getString(R.string.spc_cart2_one_click_pay_promotion), ocpayInfo.getPromotionName()));
                } else {
                    mTVOnePayDetail.setVisibility(View.GONE);
                }
                // The checkbox keeps its state across rebinds of this holder, so the presenter
                // flag follows whatever the user last chose.
                if (includeCbCheckOnePay.isChecked()) {
                    mPresenter.setOpenOnePay(true);
                } else {
                    mPresenter.setOpenOnePay(false);
                }
            }
        } else {
            // No one-click data: the flag is cleared first so the presenter never keeps a stale
            // "open" value.
            mPresenter.setOpenOnePay(false);
            mIncludeLLOneClickPay.setVisibility(View.GONE);
        }
    }

    /**
     * 处理之前选中的发票
     *
     * @param shopInfosResponseList
     */
    private void dealInvoiceInfo(List<Cart2ShopInfosResponse> shopInfosResponseList) {
        // Builds a Cart2InvoiceModel for the merchant at index mPosition - 1 and hands it to
        // updateInvoiceInfo.
        if (PatchProxy.proxy(new Object[]{shopInfosResponseList}, this, changeQuickRedirect, false, 86447, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Needs mPosition >= 1 and at least mPosition + 1 merchants; for example mPosition 1 with
        // 2 merchants reads index 0, while mPosition 1 with only 1 merchant returns without
        // touching the invoice row.
        if (shopInfosResponseList == null || shopInfosResponseList.isEmpty()
                || shopInfosResponseList.size() < mPosition + 1
                || mPosition - 1 < 0) {
            return;
        }
        Cart2ShopInfosResponse cart2ShopInfos = shopInfosResponseList.get(mPosition - 1);
        if (cart2ShopInfos == null) {
            return;
        }
        Cart2InvoiceResponse invoiceInfo = cart2ShopInfos.getInvoiceInfo();
        String billSupport = cart2ShopInfos.getBillSupport();
        String[] ebillSupport = cart2ShopInfos.getAvailableInvoiceType();
        String storeCode = cart2ShopInfos.getStoreCode();
        String displyMessage = cart2ShopInfos.getInvoiceShowMsg();
        // A fresh model is built on every bind; a missing invoice is replaced by an empty
        // Cart2InvoiceResponse, so setInvoiceView falls back to the "no invoice needed" title.
        Cart2InvoiceModel cart2InvoiceModel = new Cart2InvoiceModel();
        cart2InvoiceModel.setStoreCode(storeCode);
        cart2InvoiceModel.setEbillSupport(ebillSupport);
        cart2InvoiceModel.setInvoiceInfo(invoiceInfo == null ? new Cart2InvoiceResponse() : invoiceInfo);
        updateInvoiceInfo(billSupport, storeCode, cart2InvoiceModel, displyMessage);
    }

    /**
     * Sets the invoice row's look and gives the model to the presenter; the row is hidden for
     * source CART2_CMMDTY_SOURCE_SIGN[3] or when billSupport differs from
     * CART2_BILL_SUPPORT_SIGN[1].
     */
    public void updateInvoiceInfo(String billSupport, String storeCode, Cart2InvoiceModel cart2InvoiceModel, String displyMessage) {
        if (PatchProxy.proxy(new Object[]{billSupport, storeCode, cart2InvoiceModel, displyMessage}, this, changeQuickRedirect, false, 86448, new Class[]{String.class, String.class, Cart2InvoiceModel.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        // The model reaches the presenter before the null check, so a null argument is passed on
        // to the presenter as well.
        mPresenter.setmCart2InvoiceModel(cart2InvoiceModel);
        if (cart2InvoiceModel == null) {
            return;
        }
        if (CART2_CMMDTY_SOURCE_SIGN[3].equals(mPresenter.getmSource())) {
            rlInvoiceView.setVisibility(View.GONE);
        } else {
            // A server message turns the row into read-only text: not clickable, grey, arrow
            // hidden, and billSupport is then ignored because of the early return.
            if (!TextUtils.isEmpty(displyMessage)) {
                includeIvInvoiceArrow.setVisibility(View.INVISIBLE);
                rlInvoiceView.setVisibility(View.VISIBLE);
                rlInvoiceView.setClickable(false);
                tvInvoice.setText(displyMessage);
                tvInvoice.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                return;
            }
            // Clickability and the arrow are restored here because a previous bind may have taken
            // the read-only path.
            if (CART2_BILL_SUPPORT_SIGN[1].equals(billSupport)) {
                rlInvoiceView.setClickable(true);
                includeIvInvoiceArrow.setVisibility(View.VISIBLE);
                rlInvoiceView.setVisibility(View.VISIBLE);
                setInvoiceView(cart2InvoiceModel);
                tvInvoice.setTextColor(mContext.getResources().getColor(R.color.pub_color_222222));
            } else {
                rlInvoiceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置发票文本
     *
     * @param cart2InvoiceModel
     */
    private void setInvoiceView(Cart2InvoiceModel cart2InvoiceModel) {
        // Chooses the invoice title and type label; the label and its divider are shown only when
        // the type maps to a non-empty name.
        if (PatchProxy.proxy(new Object[]{cart2InvoiceModel}, this, changeQuickRedirect, false, 86449, new Class[]{Cart2InvoiceModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cart2InvoiceModel == null) {
            return;
        }
        String invoiceName = mResources.getString(R.string.spc_no_need_invoice);//发票抬头
        String invoiceTypeName = "";//发票类型
        int visibility = View.GONE;
        Cart2InvoiceResponse cart2InvoiceResponse = cart2InvoiceModel.getInvoiceInfo();
        if (cart2InvoiceResponse != null) {
            if (!TextUtils.isEmpty(cart2InvoiceModel.getInvoiceInfo().getInvoiceTitle())) {
                invoiceName = cart2InvoiceModel.getInvoiceInfo().getInvoiceTitle();
            }
            // Maps the type code to a label; unknown codes and EBILL_SUPPORT[1] both yield "".
            invoiceTypeName = getInvoiceTypeNmae(cart2InvoiceModel.getInvoiceInfo().getInvoiceType());
            if (!TextUtils.isEmpty(invoiceTypeName)) {
                visibility = View.VISIBLE;
            }
            // An empty type name forces the default title even when a title was sent; for example
            // title "X" with type EBILL_SUPPORT[1] shows the "no invoice needed" text and hides
            // the tag.
            if (TextUtils.isEmpty(invoiceTypeName)) {
                invoiceName = mResources.getString(R.string.spc_no_need_invoice);
            }
        }
        tvInvoice.setText(invoiceName);
        tvInvoiceTag.setText(invoiceTypeName);
        tvInvoiceTag.setVisibility(visibility);
        tvInvoiceTagLine.setVisibility(visibility);
    }

    /**
     * 获取发票类型名称
     *
     * @param invoiceType
     * @return
     */
    private String getInvoiceTypeNmae(String invoiceType) {
        // Returns the patched result when a patch handles the call, otherwise maps the code below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{invoiceType}, this, changeQuickRedirect, false, 86450, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String invoiceTypeName = "";
        // The mapping is not index-aligned: EBILL_SUPPORT[0] gives INVOICE_TYPE_NAME[1], [2] gives
        // [0], and [3] gives [2].
        if (EBILL_SUPPORT[0].equals(invoiceType)) {
            invoiceTypeName = INVOICE_TYPE_NAME[1];
        } else if (EBILL_SUPPORT[1].equals(invoiceType)) {
            invoiceTypeName = "";
        } else if (EBILL_SUPPORT[2].equals(invoiceType)) {
            invoiceTypeName = INVOICE_TYPE_NAME[0];
        } else if (EBILL_SUPPORT[3].equals(invoiceType)) {
            invoiceTypeName = INVOICE_TYPE_NAME[2];
        }
        return invoiceTypeName;
    }

    /**
     * Attaches all click, focus and text listeners for the row; called on every bind, and each
     * set* call replaces the listener from the previous bind.
     */
    private void updateFeeClick(Cart2QueryDataResponse cart2QueryData) {
        if (PatchProxy.proxy(new Object[]{cart2QueryData}, this, changeQuickRedirect, false, 86451, new Class[]{Cart2QueryDataResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        ivClearNote.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86471, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Setting empty text fires the note watcher, which hides the clear icon and stores
                // an empty memo.
                etNote.setText("");
            }
        });

        // Without this removal each rebind would add one more watcher, and a single edit would
        // store the memo once per bind.
        if (mNoteWatcher != null) {
            etNote.removeTextChangedListener(mNoteWatcher);
        }
        // The new watcher is assigned to mNoteWatcher in the same expression so the next bind can
        // remove it.
        etNote.addTextChangedListener(mNoteWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 86472, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                String memo = s.toString();
                // The clear icon tracks the text on every edit, even when the presenter is not yet
                // set.
                ivClearNote.setVisibility(TextUtils.isEmpty(memo) ? View.GONE : View.VISIBLE);
                if (mPresenter != null) {
                    Cart2QueryResponse queryResponse = mPresenter.getCart2Info();
                    if (queryResponse == null || queryResponse.getResultData() == null) {
                        return;
                    }
                    List<Cart2ShopInfosResponse> list = queryResponse.getResultData().getMerchantInfos();
                    // The memo is saved only when the cart has at least mPosition + 1 merchants;
                    // it is keyed by the presenter's current store code, not by an entry of this
                    // list.
                    if (list == null || list.isEmpty() || list.size() < mPosition + 1) {
                        return;
                    }
                    mPresenter.setOrderMemoMap(mPresenter.getStoreCode(), memo);
                }
            }
        });

        etNote.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 86473, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The clear icon shows only while the note is focused and non-empty; losing focus
                // always hides it.
                if (hasFocus && !TextUtils.isEmpty(etNote.getText().toString())) {
                    ivClearNote.setVisibility(View.VISIBLE);
                } else {
                    ivClearNote.setVisibility(View.GONE);
                }
            }
        });

        // The invoice row's listener; when the row is read-only it is set unclickable, so taps do
        // not reach this handler.
        rlInvoiceView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86474, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mPresenter == null) {
                    return;
                }
                if (cart2QueryData == null) {
                    return;
                }
                // Uses the merchant list captured at bind time, not the presenter's latest data.
                List<Cart2ShopInfosResponse> list = cart2QueryData.getMerchantInfos();
                if (list == null || list.isEmpty() || list.size() < mPosition + 1) {
                    return;
                }
                // Opens the invoice page only when mPosition is 1 or more. mPosition is read at
                // click time, and the list is the one captured at bind time.
                if (mPosition - 1 >= 0) {
                    // Passes the presenter's source, action and poi id together with invoice
                    // intent extras built from the merchant at index mPosition - 1.
                    IntentUtils.skipToInvoice(mPresenter.getmSource(),mPresenter.getmAction(), mActivity, mPresenter.getPoiId(), mPresenter.getCart2InvoiceIntentParams(list.get(mPosition - 1)));
                }
            }
        });

        rlSuningCardView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86475, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mPresenter == null) {
                    return;
                }
                // The presenter's source is passed twice, once as the first argument and again as
                // the last.
                IntentUtils.skipToCardList(mPresenter.getmSource(),mPresenter.getmAction(), mContext, mActivity, mPresenter.getCart2Info(), mPresenter.getmSource());
            }
        });

        rlCouponView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86476, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mPresenter == null) {
                    return;
                }
                // The header's paid number is matched against the super-member packages to decide
                // the flag sent to the coupon list.
                String goodsNo = "";
                Cart2QueryResponse cart2QueryResponse = mPresenter.getCart2Info();
                if (cart2QueryResponse != null && cart2QueryResponse.getResultData() != null
                        && cart2QueryResponse.getResultData().getShoppingCartHeader() != null) {
                    goodsNo = cart2QueryResponse.getResultData().getShoppingCartHeader().getPaidNo();
                }
                Cart2PurchaseDataResponse cart2PurchaseDataResponse = mPresenter.getmCart2PurchaseDataResponse();
                List<Cart2SuperMemberResponse> cart2SuperMemberResponses = cart2PurchaseDataResponse == null ? null : cart2PurchaseDataResponse.getSuperMemberPackageList();
                boolean isSuperMember = false;
                // Stops at the first package whose non-empty goodsNo equals goodsNo; for example
                // packages ["A","B"] with paidNo "B" give "1", and an empty paidNo never matches.
                if(cart2SuperMemberResponses != null && cart2SuperMemberResponses.size() > 0){
                    for(int i = 0 ; i < cart2SuperMemberResponses.size() ; i ++){
                        Cart2SuperMemberResponse cart2SuperMemberResponse = cart2SuperMemberResponses.get(i);
                        if(cart2SuperMemberResponse != null && !TextUtils.isEmpty(cart2SuperMemberResponse.getGoodsNo()) && cart2SuperMemberResponse.getGoodsNo().equals(goodsNo)){
                            isSuperMember = true;
                            break;
                        }
                    }
                }
                // goToUnuseTab holds the value left by the most recent updateCouponInfo.
                IntentUtils.skipToCouponList(mPresenter.getmSource(),mPresenter.getmAction(), mContext, mActivity, mPresenter.getmCouponStatus(), mPresenter.getCart2Info(), mPresenter.getmTabSwitch(), mPresenter.getmSource(), mPresenter.getBonusCheck(), isSuperMember ? "1" : "0", mPresenter.getFoodMarketStoreCode(),goToUnuseTab);
            }
        });
        ivIntegralNotice.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86463, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The click is logged before the presenter and data checks, so it counts even when
                // no dialog opens. The sibling llIntegralNotice handler logs only through CartStatistics.onElementClick.
                CartStatistics.onElementClick(CART2_REVIEW_USE_INTEGRAL_RULE[0], getPoiId(), CART2_REVIEW_USE_INTEGRAL_RULE[1]);
                // Sends the snpm click event with entries 0, 2 and 3 of the same constant array.
                StatisticsUtils.snpmStat(getPoiId(), CART2_REVIEW_USE_INTEGRAL_RULE[0], CART2_REVIEW_USE_INTEGRAL_RULE[2], CART2_REVIEW_USE_INTEGRAL_RULE[3]);
                if (mPresenter == null) {
                    return;
                }
                Cart2QueryResponse cart2QueryResponse = mPresenter.getCart2Info();
                if (cart2QueryResponse == null || cart2QueryResponse.getResultData() == null
                        || cart2QueryResponse.getResultData().getIntegralInfo() == null) {
                    return;
                }
                // 有积分规则数据时才显示
                Cart2IntegralInfoResponse cart2IntegralInfoResponse = cart2QueryResponse.getResultData().getIntegralInfo();
                // A new dialog is built on every tap, so several quick taps can stack dialogs.
                Cart2IntegralRuleDialog cart2IntegralRuleDialog = new Cart2IntegralRuleDialog();
                cart2IntegralRuleDialog.setParams(mContext, cart2IntegralInfoResponse.getIntegralUsageRule());
                // Shown through the activity's framework FragmentManager, matching the android.app
                // dialog type used here.
                cart2IntegralRuleDialog.show(mActivity.getFragmentManager(), "Cart2IntegralRuleDialog");
            }
        });

        // Opens the same rule dialog as ivIntegralNotice but logs only through CartStatistics.
        llIntegralNotice.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86464, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                CartStatistics.onElementClick(CART2_REVIEW_USE_INTEGRAL_RULE[0], getPoiId(), CART2_REVIEW_USE_INTEGRAL_RULE[1]);
                if (mPresenter == null) {
                    return;
                }
                Cart2QueryResponse cart2QueryResponse = mPresenter.getCart2Info();
                if (cart2QueryResponse == null || cart2QueryResponse.getResultData() == null
                        || cart2QueryResponse.getResultData().getIntegralInfo() == null) {
                    return;
                }
                // 有积分规则数据时才显示
                Cart2IntegralInfoResponse cart2IntegralInfoResponse = cart2QueryResponse.getResultData().getIntegralInfo();
                Cart2IntegralRuleDialog cart2IntegralRuleDialog = new Cart2IntegralRuleDialog();
                cart2IntegralRuleDialog.setParams(mContext, cart2IntegralInfoResponse.getIntegralUsageRule());
                cart2IntegralRuleDialog.show(mActivity.getFragmentManager(), "Cart2IntegralRuleDialog");
            }
        });

        // A click listener rather than a change listener, so the setChecked call in
        // updateSuningIntegral never reaches the presenter.
        cbIntegral.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86465, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mPresenter == null) {
                    return;
                }
                Cart2QueryResponse cart2QueryResponse = mPresenter.getCart2Info();
                if (cart2QueryResponse == null || cart2QueryResponse.getResultData() == null
                        || cart2QueryResponse.getResultData().getIntegralInfo() == null) {
                    return;
                }
                Cart2IntegralInfoResponse cart2IntegralInfoResponse = cart2QueryResponse.getResultData().getIntegralInfo();
                // Read after the tap has toggled the box, so true means the user has just turned
                // points on.
                boolean isChecked = cbIntegral.isChecked();
                if (isChecked) {
                    CartStatistics.onElementClick(CART2_USE_INTEGRAL[0], getPoiId(), CART2_USE_INTEGRAL[1]);
                    StatisticsUtils.snpmStat(getPoiId(), CART2_USE_INTEGRAL[0], CART2_USE_INTEGRAL[2], CART2_USE_INTEGRAL[3]);
                    // Turning points on applies the full available value; turning them off sends
                    // "0".
                    mPresenter.setSaveIntegralParams(cart2IntegralInfoResponse.getIntegralAvailValue());
                } else {
                    CartStatistics.onElementClick(CART2_CANCLE_USE_INTEGRAL[0], getPoiId(), CART2_CANCLE_USE_INTEGRAL[1]);
                    StatisticsUtils.snpmStat(getPoiId(), CART2_CANCLE_USE_INTEGRAL[0], CART2_CANCLE_USE_INTEGRAL[2], CART2_CANCLE_USE_INTEGRAL[3]);
                    mPresenter.setSaveIntegralParams("0");
                }
            }
        });

        rlUseIntegralChildView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86466, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                CartStatistics.onElementClick(CART2_CHOOSE_INTEGRAL[0], getPoiId(), CART2_CHOOSE_INTEGRAL[1]);
                StatisticsUtils.snpmStat(getPoiId(), CART2_CHOOSE_INTEGRAL[0], CART2_CHOOSE_INTEGRAL[2], CART2_CHOOSE_INTEGRAL[3]);
                if (mPresenter == null) {
                    return;
                }

                Cart2QueryResponse cart2QueryResponse = mPresenter.getCart2Info();
                if (cart2QueryResponse == null || cart2QueryResponse.getResultData() == null
                        || cart2QueryResponse.getResultData().getIntegralInfo() == null) {
                    return;
                }
                Cart2IntegralInfoResponse cart2IntegralInfoResponse = cart2QueryResponse.getResultData().getIntegralInfo();
                ShopcartPickerDialog dateDialog = new ShopcartPickerDialog();
                Bundle bundle = new Bundle();
                // The dialog receives the whole points response under "CLOUND_DIAMOND" and the
                // last chosen index under "currentChoose".
                bundle.putSerializable("CLOUND_DIAMOND", cart2IntegralInfoResponse);
                bundle.putInt("currentChoose", mCurrentCloudeChoosePosition);
                dateDialog.setArguments(bundle);
                dateDialog.setOnDateChooseListener(new ShopcartPickerDialog.OnDateChooseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDateChoose(String date, int position) {
                        if (PatchProxy.proxy(new Object[]{date, new Integer(position)}, this, changeQuickRedirect, false, 86467, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Remembering the chosen index makes the next picker open start on the
                        // same item.
                        mCurrentCloudeChoosePosition = position;
                        // The chosen value string is sent to the presenter as the points
                        // parameter.
                        mPresenter.setSaveIntegralParams(date);
                    }
                });
                // A freshly created dialog is neither added nor visible, so it is shown.
                if (!dateDialog.isAdded() && !dateDialog.isVisible()) {
                    dateDialog.show(mActivity.getFragmentManager(), "ShopcartPickerDialogFragment");
                }
            }
        });
        cbReward.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86468, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mPresenter == null) {
                    return;
                }
                boolean isChecked = cbReward.isChecked();
                // Both the bonus-check flag and the save parameter get the same "1" or "0".
                mPresenter.setBonusCheck(isChecked ? "1" : "0");
                mPresenter.setSaveRewardParams(isChecked ? "1" : "0");
            }
        });
    }

    /**
     * 优惠
     *
     * @param shoppingCartHeader
     */
    private void dealPromotionInfo(Cart2HeadInfoResponse shoppingCartHeader) {
        // Shows the promotion amount from the header; a null header leaves the row as it was.
        if (PatchProxy.proxy(new Object[]{shoppingCartHeader}, this, changeQuickRedirect, false, 86452, new Class[]{Cart2HeadInfoResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shoppingCartHeader == null) {
            return;
        }
        // formatPrice1 runs before the comparison, so the check below sees the formatted string.
        String promotionAmount = StringUtils.formatPrice1(shoppingCartHeader.getPromotionAmount());
        if (PriceNumberUtils.toDoubleObject(promotionAmount) > 0) {
            rlPromotionView.setVisibility(View.GONE);
        } else {
            rlPromotionView.setVisibility(View.GONE);
        }
        // The text is the price-flag resource with the formatted amount, prefixed with "-".
        tvPromotion.setText(new StringBuffer("-").append(mContext.getString(R.string.spc_price_flag, promotionAmount)).toString());
    }

    /**
     * 处理购物币
     *
     * @param data
     */
    private void dealRewardInfo(Cart2BonusUseInfosResponse data) {
        // Hides the bonus row when no data arrives; otherwise shows it only when showBonusFlag is
        // "1" and the super bonus amount is positive.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 86453, new Class[]{Cart2BonusUseInfosResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            llRewardView.setVisibility(View.GONE);
        } else {
            // Unchecked first so a recycled row never keeps a tick from an earlier bind.
            cbReward.setChecked(false);
            String bonusAmount = data.getBonusUseAmount();
            String superBonusAmount = data.getSuperBonusUseAmount();
            String showBonusFlag = data.getShowBonusFlag();
            if ("1".equals(showBonusFlag) && StringUtils.parseDoubleByString(superBonusAmount) > 0) {//显示
                llRewardView.setVisibility(View.VISIBLE);
                // A positive applied amount means the bonus is in use (checked, orange, applied
                // amount); otherwise the super amount is shown in dark grey, for example bonus "0"
                // and super "3.5" show 3.5 unchecked.
                if (StringUtils.parseDoubleByString(bonusAmount) > 0) {// 是否可用
                    cbReward.setChecked(true);
                    tvRewardPrice.setText(mContext.getResources().getString(R.string.spc_price_flag, StringUtils.formatPrice1(bonusAmount)));
                    tvRewardPrice.setTextColor(mContext.getResources().getColor(R.color.pub_spc_color_FF6600));
                } else {
                    tvRewardPrice.setText(mContext.getResources().getString(R.string.spc_price_flag, StringUtils.formatPrice1(superBonusAmount)));
                    tvRewardPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_222222));
                }
            } else {
                llRewardView.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 苏宁优惠钻
     *
     * @param cart2IntegralInfoResponse
     */
    private void dealSuningIntegralInfo(Cart2IntegralInfoResponse cart2IntegralInfoResponse) {
        // A null response returns without hiding anything, so the points row keeps its previous
        // state.
        if (PatchProxy.proxy(new Object[]{cart2IntegralInfoResponse}, this, changeQuickRedirect, false, 86454, new Class[]{Cart2IntegralInfoResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // 显示苏宁优惠钻数据
        if (cart2IntegralInfoResponse == null) {
            return;
        }
        updateSuningIntegral(cart2IntegralInfoResponse);
    }

    /**
     * Sets the points row to one of four states: hidden, applied, usable, or unusable with a
     * reason; cbIntegral ends checked only in the applied state.
     */
    public void updateSuningIntegral(Cart2IntegralInfoResponse cart2IntegralInfoResponse) {
        if (PatchProxy.proxy(new Object[]{cart2IntegralInfoResponse}, this, changeQuickRedirect, false, 86455, new Class[]{Cart2IntegralInfoResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isSelected = false;
        // The block is hidden when the sum is empty or when PriceNumberUtils.toDoubleObject gives a negative result for it. A
        // sum of zero still reaches the branches below.
        if (cart2IntegralInfoResponse == null
                || TextUtils.isEmpty(cart2IntegralInfoResponse.getIntegralSumValue())
                || PriceNumberUtils.toDoubleObject(cart2IntegralInfoResponse.getIntegralSumValue()) < 0) {
            // 该情况需要隐藏苏宁优惠钻模块
            rlIntegralRootView.setVisibility(View.GONE);
        } else {
            // The checkbox is hidden first and shown again only by the applied or usable branches
            // below.
            cbIntegral.setVisibility(View.GONE);
            rlIntegralRootView.setVisibility(View.VISIBLE);
            String amount = cart2IntegralInfoResponse.getIntegralAmount();
            String quantity = cart2IntegralInfoResponse.getIntegralQuantity();
            String integralAvailValue = cart2IntegralInfoResponse.getIntegralAvailValue();
            String integralSumValue = cart2IntegralInfoResponse.getIntegralSumValue();
            String integralUnusableReason = cart2IntegralInfoResponse.getIntegralUnusableReason();
            cart2IntegralInfoResponse.getIntegralHoldAmount();

            // Points count as applied only when both the amount and the quantity parse to more
            // than 0.
            if (PriceNumberUtils.toDoubleObject(amount) > 0 && PriceNumberUtils.toDoubleObject(quantity) > 0) {
                // 已使用苏宁积分
                isSelected = true;
                cbIntegral.setVisibility(View.VISIBLE);
                tvNoUseIntegral.setVisibility(View.GONE);
                llUseIntegralParentView.setVisibility(View.VISIBLE);
                tvUseIntegral.setText(amount);
                String moeny = "";
                String integral = "";
                String string_yuan = mResources.getString(R.string.spc_gloable_yuan);
                // The quantity goes into the usage text, and the currency string is the first
                // argument to getSpannableStringBuilder.
                integral = mResources.getString(R.string.spc_use_integral_txt, quantity);
                moeny = string_yuan;
                int color = mContext.getResources().getColor(R.color.pub_spc_color_FF6600);
                tvUseIntegralMoney.setText(Cart2Utils.getSpannableStringBuilder(moeny, integral, color));

                //判断字符长度是否需要换行
                int length = quantity.length() > amount.length() ? quantity.length() : amount.length();
                // When isChangeLine says the text would not fit, the usage text is rebuilt from
                // the wrapping variant string.
                if (isChangeLine(length)) {
                    string_yuan = mResources.getString(R.string.spc_gloable_yuan);
                    integral = mResources.getString(R.string.spc_use_integral_txt_change, quantity);
                    color = mContext.getResources().getColor(R.color.pub_spc_color_FF6600);
                    tvUseIntegralMoney.setText(Cart2Utils.getSpannableStringBuilder(string_yuan, integral, color));
                }
            } else {
                // Usable but not applied: both the available and the total value must be positive,
                // and the text shows both.
                if (PriceNumberUtils.toDoubleObject(integralAvailValue) > 0 && PriceNumberUtils.toDoubleObject(integralSumValue) > 0) {
                    // 可使用苏宁积分
                    cbIntegral.setVisibility(View.VISIBLE);
                    tvNoUseIntegral.setText(
                            mResources.getString(R.string.spc_can_use_integral_txt, integralAvailValue, integralSumValue));
                    tvNoUseIntegral.setVisibility(View.VISIBLE);
                    llUseIntegralParentView.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(integralUnusableReason)) {
                    tvNoUseIntegral.setText(integralUnusableReason);
                    tvNoUseIntegral.setVisibility(View.VISIBLE);
                    llUseIntegralParentView.setVisibility(View.GONE);
                } else {
                    // 不可用
                    rlIntegralRootView.setVisibility(View.GONE);
                }
            }

        }
        // Set through setChecked, which does not fire the click listener attached in
        // updateFeeClick.
        cbIntegral.setChecked(isSelected);
    }

    /**
     * 优惠券
     *
     * @param shoppingCartHeader
     * @param cart2CouponInfos
     */
    private void dealCouponInfo(Cart2HeadInfoResponse shoppingCartHeader,
                                List<Cart2CouponUseInfosResponse> cart2CouponInfos, List<Cart2ShopInfosResponse> shopInfosResponseList) {
        // Decides the coupon row's visibility, counts coupons and freight coupons, then lets
        // updateCouponInfo write the text.
        if (PatchProxy.proxy(new Object[]{shoppingCartHeader, cart2CouponInfos, shopInfosResponseList}, this, changeQuickRedirect, false, 86456, new Class[]{Cart2HeadInfoResponse.class, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The row is hidden only when the flag equals CART2_COUPON_SHOW_TAG[0]; a null header or
        // empty flag leaves it visible.
        if (shoppingCartHeader != null && !TextUtils.isEmpty(shoppingCartHeader.getShowCouponInfoFlag())) {
            if (CART2_COUPON_SHOW_TAG[0].equals(shoppingCartHeader.getShowCouponInfoFlag())) {// 不显示
                rlCouponView.setVisibility(View.GONE);
            } else {// 显示
                rlCouponView.setVisibility(View.VISIBLE);
            }
        } else {// 默认显示
            rlCouponView.setVisibility(View.VISIBLE);
        }
        // With no header the amount is "0.0", which sends updateCouponInfo to the not-selected
        // branch.
        String couponPrice = shoppingCartHeader != null ? shoppingCartHeader.getCouponAmount() : "0.0";
        int couponNumber = 0;
        double transCouponPrice = 0;
        int transCouponNumber = 0;
        // Type "10010" marks a freight coupon; for example two coupons with one "10010" of
        // usedAmount "6" give couponNumber 2, transCouponNumber 1 and transCouponPrice 6.0.
        if (cart2CouponInfos != null && cart2CouponInfos.size() > 0) {
            couponNumber = cart2CouponInfos.size();
            for (Cart2CouponUseInfosResponse cart2CouponInfo : cart2CouponInfos) {
                if ("10010".equals(cart2CouponInfo.getCouponType())) {
                    transCouponNumber++;
                    transCouponPrice += StringUtils.parserDouble(cart2CouponInfo.getUsedAmount());
                }
            }
        }
        // The available and fill coupon counts come from the presenter, so nothing is written
        // without one.
        if (mPresenter == null) {
            return;
        }
        updateCouponInfo(couponPrice, couponNumber, mPresenter.getmAvailCouponNum(), transCouponNumber, transCouponPrice, shoppingCartHeader, mPresenter.getFillCouponNum());
    }

    /**
     * Writes the coupon summary; a positive couponPrice picks one of three selected layouts,
     * otherwise one of three hint texts.
     */
    private void updateCouponInfo(String couponPrice, int couponNumber, int availCouponNum, int transCouponNumber, double transCouponPrice, Cart2HeadInfoResponse shoppingCartHeader,int fillCouponNum) {
        if (PatchProxy.proxy(new Object[]{couponPrice, new Integer(couponNumber), new Integer(availCouponNum), new Integer(transCouponNumber), new Double(transCouponPrice), shoppingCartHeader,new Integer(fillCouponNum)}, this, changeQuickRedirect, false, 86457, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Double.TYPE, Cart2HeadInfoResponse.class,Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reset before the presenter check so an early return leaves the flag false, not the
        // previous bind's value.
        goToUnuseTab = false;
        if (mPresenter == null) {
            return;
        }
        boolean isPresellSign = CART2_CMMDTY_SOURCE_SIGN[2].equals(mPresenter.getmSource());
        // Global switch "1" lets presale orders still show the fill-coupon hint.
        boolean advanceSaleGlobalSwitch = "1".equals(mPresenter.getAdvanceSaleGlobalSwitch());

        tvTransCoupon.setVisibility(View.GONE);
        // Selected case: no freight coupons gives the count plus couponPrice; a single coupon that
        // is a freight coupon shows its own usedAmount; any other mix (such as 2 coupons with 1
        // freight) shows the general line plus the freight sub-line.
        if (StringUtils.parserDouble(couponPrice) > 0) {  //选中
            if (transCouponNumber <= 0) {
                String moeny = "";
                String coupon = "";
                String string_yuan = mResources.getString(R.string.spc_gloable_yuan);
                coupon = mResources.getString(R.string.spc_discount_coupon, String.valueOf(couponNumber), StringUtils.formatPrice1(couponPrice));
                moeny = string_yuan;
                int color = mContext.getResources().getColor(R.color.pub_spc_color_FF6600);
                tvCouponDesc.setText(Cart2Utils.getSpannableStringBuilder(moeny, coupon, color));
            } else if (transCouponNumber == 1 && transCouponNumber == couponNumber) {
                String moeny = "";
                String coupon = "";
                String string_yuan = mResources.getString(R.string.spc_gloable_yuan);
                coupon = mResources.getString(R.string.spc_discount_trans_coupon, String.valueOf(couponNumber), StringUtils.formatPrice1(String.valueOf(transCouponPrice)));
                moeny = string_yuan;
                int color = mContext.getResources().getColor(R.color.pub_spc_color_FF6600);
                tvCouponDesc.setText(Cart2Utils.getSpannableStringBuilder(moeny, coupon, color));
            } else {
                String moeny = "";
                String coupon = "";
                String string_yuan = mResources.getString(R.string.spc_gloable_yuan);
                coupon = mResources.getString(R.string.spc_discount_coupon, String.valueOf(couponNumber), StringUtils.formatPrice1(couponPrice));
                moeny = string_yuan;
                int color = mContext.getResources().getColor(R.color.pub_spc_color_FF6600);
                tvCouponDesc.setText(Cart2Utils.getSpannableStringBuilder(moeny, coupon, color));
                double totalStorePrice = 0;
                double totalEbuyPrice = 0;
                if (shoppingCartHeader != null && shoppingCartHeader.getSendFareCouponInfos() != null
                        && shoppingCartHeader.getSendFareCouponInfos().size() > 0) {
                    // Freight amounts are read per store origin: STORE_ORGIN[0] fills the store
                    // total and STORE_ORGIN[1] the ebuy total; null entries are skipped.
                    for (Cart2SendFareCouponInfos cart2SendFareCouponInfos : shoppingCartHeader.getSendFareCouponInfos()) {
                        if (cart2SendFareCouponInfos == null) continue;
                        if (STORE_ORGIN[0].equals(cart2SendFareCouponInfos.getStoreOrigin())) {//商城券
                            totalStorePrice = PriceNumberUtils.toDoubleObject(cart2SendFareCouponInfos.getSendFareCouponAmount());
                        } else if (STORE_ORGIN[1].equals(cart2SendFareCouponInfos.getStoreOrigin())) {//易购券
                            totalEbuyPrice = PriceNumberUtils.toDoubleObject(cart2SendFareCouponInfos.getSendFareCouponAmount());
                        }
                    }
                }
                // Presale source shows only the store freight amount, and only when positive.
                if (CART2_CMMDTY_SOURCE_SIGN[2].equals(mPresenter.getmSource())) {
                    if (totalStorePrice > 0) {
                        tvTransCoupon.setVisibility(View.VISIBLE);
                        String transCoupons = mResources.getString(R.string.spc_discount_trans, StringUtils.formatPrice1(String.valueOf(totalStorePrice)));
                        tvTransCoupon.setText(transCoupons);
                    }
                } else {
                    boolean hasStoreSend = (totalStorePrice > 0);
                    boolean hasEbuySend = (totalEbuyPrice > 0);
                    if (hasStoreSend || hasEbuySend) {
                        tvTransCoupon.setVisibility(View.VISIBLE);
                        String transCoupons = "";
                        // Other sources choose one of three strings depending on which of the two
                        // totals is positive; with neither, the line stays hidden.
                        if (hasStoreSend && hasEbuySend) {
                            transCoupons = mResources.getString(R.string.spc_discount_store_and_ebuy_trans,
                                    StringUtils.formatPrice1(String.valueOf(totalStorePrice)), StringUtils.formatPrice1(String.valueOf(totalEbuyPrice)));
                        } else if (hasStoreSend) {
                            transCoupons = mResources.getString(R.string.spc_discount_store_trans,
                                    StringUtils.formatPrice1(String.valueOf(totalStorePrice)));
                        } else if (hasEbuySend) {
                            transCoupons = mResources.getString(R.string.spc_discount_ebuy_trans,
                                    StringUtils.formatPrice1(String.valueOf(totalEbuyPrice)));
                        }
                        tvTransCoupon.setText(transCoupons);
                    } else {
                        tvTransCoupon.setVisibility(View.GONE);
                    }
                }
            }
        } else {       //未选中
            // Not selected: a positive available count shows the "has coupons" hint and marks the
            // used-coupon status as USED_COUPON_STATIES[0].
            if(availCouponNum > 0){
                String noSelectCoupon = mResources.getString(R.string.spc_has_coupon, String.valueOf(availCouponNum));
                tvCouponDesc.setText(Html.fromHtml(noSelectCoupon));
                mPresenter.setUsedCouponStatus(USED_COUPON_STATIES[0]);
            }else{
                // The fill-coupon hint needs fillCouponNum > 0, a non-presale source or the global
                // switch on, and a source other than CART2_CMMDTY_SOURCE_SIGN[4]; for example
                // presale with switch "0" falls to the "no coupon" text.
                if(fillCouponNum > 0 && (!isPresellSign || advanceSaleGlobalSwitch) && !NormalConstant.CART2_CMMDTY_SOURCE_SIGN[4].equals(mPresenter.getmSource())){
                    // This branch alone leaves the used-coupon status unchanged and makes the next
                    // coupon tap open the unused tab.
                    goToUnuseTab = true;
                    String canUserCoupon = mResources.getString(R.string.spc_fill_can_use_coupon);
                    tvCouponDesc.setText(Html.fromHtml(canUserCoupon));
                }else{
                    String noCoupon = mResources.getString(R.string.spc_no_coupon);
                    tvCouponDesc.setText(Html.fromHtml(noCoupon));
                    mPresenter.setUsedCouponStatus(USED_COUPON_STATIES[0]);
                }
            }

        }
    }

    /**
     * 苏宁卡券包
     *
     * @param headerInfo
     * @param useCardInfos
     * @param cardInfo
     */
    public void dealSuningCardInfo(Cart2HeadInfoResponse headerInfo,
                                   List<Cart2CardUseInfosResponse> useCardInfos, Cart2CardInfosResponse cardInfo,
                                   List<Cart2ShopInfosResponse> shopInfosResponseList) {
        // Gathers the header's show flag and card amount plus the first merchant's store fields,
        // counts usable and used cards, and passes them to updateSuningCardInfos.
        if (PatchProxy.proxy(new Object[]{headerInfo, useCardInfos, cardInfo, shopInfosResponseList}, this, changeQuickRedirect, false, 86458, new Class[]{Cart2HeadInfoResponse.class, List.class, Cart2CardInfosResponse.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        String showCardFlag = "";
        String cardAmount = "";
        String storeFormat = "";
        String showFlag = "";
        if (headerInfo != null) {
            showFlag = headerInfo.getIsShowCardInfo();
            cardAmount = headerInfo.getCardAmount();
        }
        if (shopInfosResponseList != null && shopInfosResponseList.size() > 0) {
            // A null first merchant returns before the card row is updated, so it keeps the
            // previous bind's state.
            if (shopInfosResponseList.get(0) == null) {
                return;
            }
            storeFormat = shopInfosResponseList.get(0).getStoreFormat();
            showCardFlag = shopInfosResponseList.get(0).getStoreType();
        }
        int useableCouponNumber = 0;
        int couponNumber = 0;
        if (cardInfo != null && cardInfo.getUseableCardList() != null
                && cardInfo.getUseableCardList().size() > 0) {
            // Usable count is the size of the usable list; a null or empty list gives 0.
            useableCouponNumber = cardInfo.getUseableCardList().size();
        }
        if (useCardInfos != null && useCardInfos.size() > 0) {
            couponNumber = useCardInfos.size();
        }
        updateSuningCardInfos(useableCouponNumber, couponNumber, cardAmount, storeFormat, showCardFlag, showFlag);
    }

    private void updateSuningCardInfos(int useableCouponNumber, int couponNumber,
                                       String cardAmount, String storeFormat, String showCardFlag, String showFlag) {
        // The row shows only when showFlag equals SHOW_CARD_INFO[1]; a null or other flag hides
        // it.
        if (PatchProxy.proxy(new Object[]{new Integer(useableCouponNumber), new Integer(couponNumber), cardAmount, storeFormat, showCardFlag, showFlag}, this, changeQuickRedirect, false, 86459, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (SHOW_CARD_INFO[1].equals(showFlag)) {//显示状态为显示的情况下
            // A positive card amount shows the used count and amount; otherwise the usable count,
            // or the "no card" text when the usable count is 0; for example amount "0" with 3
            // usable cards shows the has-coupon hint with 3.
            if (StringUtils.parserDouble(cardAmount) > 0) {
                String card = "";
                String price = "";
                String string_yuan = mResources.getString(R.string.spc_gloable_yuan);
                price = mResources.getString(R.string.spc_discount_suning_card, String.valueOf(couponNumber), StringUtils.formatPrice1(cardAmount));
                card = string_yuan;
                int color = mContext.getResources().getColor(R.color.pub_spc_color_FF6600);
                tvSuningCardDesc.setText(Cart2Utils.getSpannableStringBuilder(card, price, color));
            } else {
                if (useableCouponNumber > 0) {
                    String noSelectSuningCard = mResources.getString(R.string.spc_has_coupon, String.valueOf(useableCouponNumber));
                    tvSuningCardDesc.setText(Html.fromHtml(noSelectSuningCard));
                } else {
                    String noSelectSuningCard = mResources.getString(R.string.spc_no_suningcard);
                    tvSuningCardDesc.setText(Html.fromHtml(noSelectSuningCard));
                }
            }
            rlSuningCardView.setVisibility(View.VISIBLE);
        } else {//显示状态为不显示的情况下
            rlSuningCardView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    private int getScreenWidth() {
        // Screen width in pixels, preferring the application's DeviceInfoService and falling back
        // to the activity's default display.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86460, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int widthPixels = 0;
        DeviceInfoService deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        if (deviceInfoService == null) {
            // With no service and no window manager the width stays 0.
            if (mActivity != null && mActivity.getWindowManager() != null) {
                widthPixels = mActivity.getWindowManager().getDefaultDisplay().getWidth();
            }
        } else {
            widthPixels = deviceInfoService.getScreenWidth(mContext);
        }
        return widthPixels;
    }

    /**
     * 根据字符长度和屏幕宽度判断是否需要换行
     *
     * @param length
     * @return
     */
    private boolean isChangeLine(int length) {
        // Decides whether the points text should use the wrapping variant by comparing the width
        // left over after public_space_400px with a threshold that depends on the digit count.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(length)}, this, changeQuickRedirect, false, 86461, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        boolean result = false;
        // Four or more characters compare against public_space_450px, three against
        // public_space_418px, and fewer than three never wrap; with positive dimensions a width of
        // 0 makes any length of 3 or more wrap.
        if (length >= 4) {//四位以上，字母会换行
            result = (getScreenWidth() - mContext.getResources().getDimensionPixelOffset(R.dimen.public_space_400px)) <= mContext.getResources().getDimensionPixelOffset(R.dimen.public_space_450px);
        } else if (length >= 3) {//三位以上，字母会换行
            result = (getScreenWidth() - mContext.getResources().getDimensionPixelOffset(R.dimen.public_space_400px)) <= mContext.getResources().getDimensionPixelOffset(R.dimen.public_space_418px);
        }
        return result;
    }
}
