/*
 * Renders each bundled cart entry as one list row and turns taps on that row into cart operations
 * for the hosting screen. notifyData stores the cart response and edit flag, copies the row list
 * and asks the list to redraw. For each row, getView unwraps the main item's detail model, fills
 * quantity, error, status, discount and colour views from it, then rebinds click listeners. The
 * listeners build single-item SXSUpdateOperationInfo lists in getOperationInfos and hand them to
 * CartCallback. Rendering also writes back to the model: quantities are capped at 99, modifyQty is
 * set and the unNormal flag is copied in.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowCartResponse;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowCmmdtyInfosResponse;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowErrorInfosResponse;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowMainCmmdtyDetailInfoResponse;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowMainCmmdtyInfoResponse;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSUpdateOperationInfo;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.callback.CartClearCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 购物车套装适配器
 */
public class SXSCartAdapter extends BaseAdapter {
    /**************属性变量************************/
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Rows shown by the list; notifyData refills it from the cart response, and getCount reads its
     * size.
     */
    private List<SXSShowCmmdtyInfosResponse> cmmdtyInfos;

    /**************业务变量************************/
    private CartCallback mCallOnActivity;
    /**
     * Also read while rows are bound, for the discount text and error infos; rows only exist when
     * it is non-null, so those reads need no null check.
     */
    private SXSShowCartResponse mCartInfo;
    /**
     * In edit mode, taps on the checkbox record an edit tick instead of sending an operation, and
     * the image, clear text and long press show a toast instead of acting.
     */
    private boolean mIsOnEdit = false;

    public SXSCartAdapter(Context context, LayoutInflater inflater, CartCallback callBack) {
        this.mContext = context;
        this.mInflater = inflater;
        this.cmmdtyInfos = new ArrayList<>();
        this.mCallOnActivity = callBack;
    }

    /**
     * Call this each time the cart or edit mode changes, because the row views read both fields.
     */
    public void notifyData(SXSShowCartResponse data,boolean isOnEdit){
        this.mCartInfo = data;
        this.mIsOnEdit = isOnEdit;

        // Handles a null list at this point, since the else branch below replaces the list object
        // instead of clearing it.
        if(null == cmmdtyInfos){
            cmmdtyInfos = new ArrayList<>();
        }
        // The emptiness check uses getCmmdtyInfos, but the rows are copied from
        // getCombineCmmdtyInfos. A null cart or an empty list gives zero rows, so getView is never
        // called without a cart.
        if (null != mCartInfo && null != mCartInfo.getCmmdtyInfos() && !mCartInfo.getCmmdtyInfos().isEmpty()) {
            cmmdtyInfos.clear();
            cmmdtyInfos.addAll(mCartInfo.getCombineCmmdtyInfos());
        } else {
            cmmdtyInfos = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
       return cmmdtyInfos.size() ;
    }

    /**
     * Rows are not exposed as items; getView reads cmmdtyInfos directly through getCartModel.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is cached in the view tag, so recycled views skip findViewById. Every setter
        // below must set both states of each view, or values from a previous row stay visible.
        ItemViewHolder holder;
        if (null == convertView) {
            // Inflated with no parent, so root layout params from the XML are not applied.
            convertView = mInflater.inflate(R.layout.item_sxs_cart_layout, null, false);
            holder = new ItemViewHolder();
            initShoppingView(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        SXSShowMainCmmdtyDetailInfoResponse data = getCartModel(position);
        setCommdtyInfo(holder,position,data);
        // Listeners are bound again on every call, because a recycled view still carries closures
        // over the previous row's data.
        setOnClickListener(holder,position,data);
        return convertView;
    }

    /**
     * Returns null if the row wrapper or its main item is missing; the callers then skip filling
     * and listener binding, so the row shows whatever the recycled view held. Position must be
     * below getCount.
     */
    private SXSShowMainCmmdtyDetailInfoResponse getCartModel(int position){
        SXSShowMainCmmdtyDetailInfoResponse model = null;
        if (null != cmmdtyInfos && !cmmdtyInfos.isEmpty()) {
            SXSShowCmmdtyInfosResponse cmmInfos = cmmdtyInfos.get(position);
            if (null == cmmInfos) {
                return model;
            }
            SXSShowMainCmmdtyInfoResponse mainCmmdty = cmmInfos.getMainCmmdtyInfo();
            if (null == mainCmmdty) {
                return model;
            }
            model = mainCmmdty.getMainCmmdtyDetailInfo();
            if (null != model) {
                // Copies the wrapper's unNormal flag onto the detail model, because setNormalView
                // only sees the detail model.
                model.setUnNormal(cmmInfos.isUnNormal());
            }
        }
        return model;
    }

    private void initShoppingView(ItemViewHolder holder, View view) {
        holder.rootView = (LinearLayout) view.findViewById(R.id.root_view);
        holder.checkBox = (CheckBox) view.findViewById(R.id.cb_cart1_product);
        holder.productImage = (ImageView) view.findViewById(R.id.iv_cart1_product_img);
        holder.noSaleImage = (ImageView) view.findViewById(R.id.iv_no_sale);
        holder.nameText = (TextView) view.findViewById(R.id.tv_cart1_product_name);
        holder.specText = (TextView) view.findViewById(R.id.tv_cart1_product_spec);
        holder.priceText = (TextView) view.findViewById(R.id.tv_cart1_product_price);
        holder.serviceText = (TextView) view.findViewById(R.id.cart_service);
        holder.subButton = (ImageView) view.findViewById(R.id.no_edit_sub_bt);
        holder.addButton = (ImageView) view.findViewById(R.id.no_edit_add_bt);
        holder.numText = (TextView) view.findViewById(R.id.no_edit_product_num);
        holder.clearCmmdtyText = (TextView) view.findViewById(R.id.clear_cmmdty);
        holder.clearButtonText = (TextView) view.findViewById(R.id.btn_cart1_clear);
        holder.discountText = (TextView) view.findViewById(R.id.discount_des);
        holder.discountLayout = (LinearLayout) view.findViewById(R.id.discount_view);
        holder.unEffectLayout = (RelativeLayout) view.findViewById(R.id.uneffect_cmmdty_view);
        holder.goodsLayout = (RelativeLayout) view.findViewById(R.id.goods_view);
        holder.editNumLayout = (LinearLayout) view.findViewById(R.id.ll_no_edit_num);
        holder.errorText = (TextView) view.findViewById(R.id.error_info);
        // The checkbox is forced visible once, when the row is created; later binding only changes
        // its checked and enabled state.
        holder.checkBox.setVisibility(View.VISIBLE);
    }

    private void setCommdtyInfo(ItemViewHolder holder, int position, SXSShowMainCmmdtyDetailInfoResponse data) {
        if (data != null) {
            Meteor.with(mContext).loadImage(data.getNewImageUrl(), holder.productImage, R.mipmap.default_backgroud);
            holder.nameText.setText(data.getCmmdtyName());
            holder.specText.setText(data.getCmmdtyStandard() + "/" + data.getCmmdtyUnit());
            holder.priceText.setText(getString(R.string.cart_price_flag, StringUtil.formatePrice(data.getSalesPrice())));
            // Overwritten in setQtyView after the quantity is capped at 99, so the text shown is
            // the capped value.
            holder.numText.setText(data.getCmmdtyQty());
            // setQtyView must run before setNormalView. setNormalView blanks the error text for
            // items that cannot be bought after setQtyView has filled it.
            setQtyView(holder,position,data);
            setNormalView(holder,position,data);
        }
    }

    private void setNormalView(ItemViewHolder holder, int position, SXSShowMainCmmdtyDetailInfoResponse data){
        // Items count as buyable only when the status equals the second entry of
        // TransactionConstants.expiredFlags; any other status, including null, greys out the row.
        boolean isNormality = TransactionConstants.expiredFlags[1].equals(data.getCmmdtyStatus());//是否可购买，可购买：true，不可购买：false
        boolean isUnNormality = data.isUnNormal();//true:不显示在有效列表中，false：显示在有效列表中

        holder.clearButtonText.setVisibility(!isNormality && !mIsOnEdit ? View.VISIBLE : View.GONE);//失效且非编辑状态时显示右边清除按钮
        holder.noSaleImage.setVisibility(isNormality ? View.GONE : View.VISIBLE);//可购买不显示左下角不可购买图标
        holder.editNumLayout.setVisibility(mIsOnEdit ||!isNormality ? View.GONE : View.VISIBLE);  //失效不显示右下角编辑框
        holder.unEffectLayout.setVisibility( !isNormality && isUnNormality ? View.VISIBLE : View.GONE);//套装商品失效

        holder.checkBox.setChecked(mIsOnEdit ? data.isEditTickStatus() : data.isChecked());//checkbox状态
        // In edit mode the checkbox stays enabled even for items that cannot be bought, so they
        // can still be ticked for bulk actions.
        holder.checkBox.setEnabled(mIsOnEdit ? true : isNormality);//checkbox灰显

        //满减
        String discount = mCartInfo.getDisCountInfo(data.getItemNo(),mContext);
        if (!TextUtils.isEmpty(discount) && isNormality) {
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.discountText.setText(discount);
        } else {
            holder.discountLayout.setVisibility(View.GONE);
        }
        holder.serviceText.setVisibility(!TextUtils.isEmpty(data.getServicesdesc()) ? View.VISIBLE : View.GONE);
        String service = data.getServicesdesc();
        // Long service descriptions are cut to 4 characters plus an ellipsis, for example
        // "ABCDEFG" becomes "ABCD...". Texts of 4 characters or fewer are shown in full.
        if (!TextUtils.isEmpty(service) && service.length() > 4) {
            service = data.getServicesdesc().substring(0, 4) + "...";
        }
        holder.serviceText.setText(service);
        if (!isNormality) {
            holder.errorText.setText("");
        }
        setViewColor(holder,isNormality);
    }

    /**
     * Buyable rows use dark name, orange price and grey spec colours; all others are greyed out in
     * one light colour.
     */
    private void setViewColor(ItemViewHolder holder, boolean onSale){
        //是否显示在售
        if (onSale) {
            holder.nameText.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
            holder.priceText.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF782D));
            holder.specText.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
        } else {
            holder.nameText.setTextColor(mContext.getResources().getColor(R.color.pub_color_bbbbbb));
            holder.priceText.setTextColor(mContext.getResources().getColor(R.color.pub_color_bbbbbb));
            holder.specText.setTextColor(mContext.getResources().getColor(R.color.pub_color_bbbbbb));
        }
    }

    /**
     * Sets the plus button state and the error line from the quantity and the cart's error infos.
     * Later steps override earlier ones: the 99 cap first, then stock and limit messages, then the
     * over-buy error, and finally any visible error disables plus.
     */
    private void setQtyView(ItemViewHolder holder,int position,SXSShowMainCmmdtyDetailInfoResponse data){
        //判断信息是否为空
        String errorMessage = getErrorInfo(mCartInfo.getErrorInfos(), data.getItemNo());
        // True when a message exists, despite the name; the branches below show text only in that
        // case.
        boolean isErrorMessageEmpty = TextUtils.isEmpty(errorMessage) ? false : true ;

        //购买数量达到99时加号置灰不可点
        String num = data.getCmmdtyQty();
        int maxBuyNum = StringUtils.parseIntByString(num);
        // A quantity of 120 is written back to the model as "99" with modifyQty 99, and plus turns
        // grey and disabled. A quantity of 5 gives modifyQty 5 and an enabled plus.
        if(maxBuyNum >= 99){
            data.setCmmdtyQty(String.valueOf(99));
            data.setModifyQty(99);
            holder.addButton.setImageResource(getBackGroundRes(false, true));
            holder.addButton.setEnabled(false);
        }else{
            data.setModifyQty(StringUtils.parseIntByString(data.getCmmdtyQty()));
            holder.addButton.setImageResource(getBackGroundRes(true, true));
            holder.addButton.setEnabled(true);
        }
        //商品数量
        holder.numText.setText(String.valueOf(data.getCmmdtyQty()));

        // Three thresholds are parsed from the model: arrival quantity, remanent quantity and
        // available quantity. remanentQty is read here but never compared.
        int availableQuantity = StringUtils.parseIntByString(data.getArrivalQty());
        int cmmdtyQty = StringUtils.parseIntByString(data.getRemanentQty());
        int buyLimitQty = StringUtils.parseIntByString(data.getAvailableQty());

        // The available-quantity check comes first. If the quantity reaches it, the server's own
        // message is shown. Otherwise, if the quantity reaches the arrival quantity, a formatted
        // stock message is shown. Either message appears only when a server error exists for this
        // item.
        if (data.getModifyQty() >= buyLimitQty) {
            if (isErrorMessageEmpty) {
                holder.errorText.setText(getErrorInfo(mCartInfo.getErrorInfos(), data.getItemNo()));
            } else {
                holder.errorText.setText("");
            }
        } else if (data.getModifyQty() >= availableQuantity) {
            if (isErrorMessageEmpty) {
                holder.errorText.setText(mContext.getString(R.string.shoppingcart_inventory, String.valueOf(availableQuantity)));
            } else {
                holder.errorText.setText("");
            }
        } else {
            holder.errorText.setText("");
        }

        // The over-buy error replaces whatever text the branches above set and disables plus.
        if(isOverBuyNum(mCartInfo.getErrorInfos(),data.getItemNo())){
            holder.addButton.setEnabled(false);
            holder.errorText.setText(getOverBuyInfo(mCartInfo.getErrorInfos(),data.getItemNo()));
        }
        // Visibility follows the final text, so an empty message hides the line.
        holder.errorText.setVisibility(TextUtils.isEmpty(holder.errorText.getText().toString()) ? View.GONE : View.VISIBLE);
        // Any visible error also disables plus and greys its icon, even when the quantity is below
        // 99.
        if(holder.errorText.getVisibility() == View.VISIBLE){
            holder.addButton.setImageResource(getBackGroundRes(false, true));
            holder.addButton.setEnabled(false);
        }
    }

    private void normalView(ItemViewHolder holder, int position, SXSShowMainCmmdtyDetailInfoResponse data){

    }

    private void invalidView(ItemViewHolder holder, int position, SXSShowMainCmmdtyDetailInfoResponse data){

    }

    /**
     * Each listener captures this row's data model. Minus, plus, clear button, long press and
     * checkbox outside edit mode go to onOperationsRequested. The clear-item text sends a clear
     * code to onCartItemClick instead.
     */
    private void setOnClickListener(ItemViewHolder holder, int position, final SXSShowMainCmmdtyDetailInfoResponse data) {
        if(data != null){
            holder.productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsOnEdit) {
                        ToastUtil.showMessage(mContext.getResources().getString(R.string.edit_limit_opt_des));
                    } else {
                        new IntentNavigator(mContext).gotoSxsGoodsDetail(data.getShopCode(), data.getCmmdtyCode());
                    }

                }
            });
            holder.subButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //减操作
                    mCallOnActivity.onOperationsRequested(getOperationInfos(data, data.optType[0]));
                }
            });
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //加操作
                    mCallOnActivity.onOperationsRequested(getOperationInfos(data, data.optType[2]));
                }
            });
            holder.clearButtonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //清除
                    mCallOnActivity.onOperationsRequested(getOperationInfos(data, data.optType[1]));
                }
            });
            holder.clearCmmdtyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mIsOnEdit){
                        ToastUtil.showMessage(mContext.getResources().getString(R.string.edit_limit_opt_des));
                    }else{
                        mCallOnActivity.onCartItemClick(CartClearCodes.codes[1]);
                    }
                }
            });
            holder.goodsLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mIsOnEdit) {
                        ToastUtil.showMessage(mContext.getResources().getString(R.string.edit_limit_opt_des));
                    } else {
                        mCallOnActivity.onOperationsRequested(getOperationInfos(data, data.optType[1]));
                    }
                    // Returning false leaves the long press unconsumed, so the view's normal click
                    // handling can still follow.
                    return false;
                }
            });
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsOnEdit) {
                        // In edit mode, only the model's edit tick is updated, and the callback
                        // gets null in place of an operation list.
                        data.setEditCheck(((CheckBox) v).isChecked());
                        mCallOnActivity.onOperationsRequested(null);
                    } else {
                        mCallOnActivity.onOperationsRequested(getOperationInfos(data, data.optType[3]));
                    }
                }
            });
        }
    }

    /**
     * Builds a one-element list for an item operation. actionCode 1 adds, -1 subtracts, 0 deletes
     * and 2 toggles the tick. Other codes get only the defaults set below. The quantity is parsed
     * from cmmdtyQty, not from modifyQty.
     */
    private List<SXSUpdateOperationInfo> getOperationInfos(SXSShowMainCmmdtyDetailInfoResponse item, int actionCode) {
        List<SXSUpdateOperationInfo> result = new ArrayList<>();
        SXSUpdateOperationInfo data = new SXSUpdateOperationInfo();
        int modifyNum = StringUtils.parseIntByString(item.getCmmdtyQty());
        if (1 == actionCode) {
            //加操作：如果已到最大数量，不做操作
            if(modifyNum>=99){
                // Returns null rather than an empty list, so callers must handle null.
                return null;
            }
            data.setDeleteFlag("N");
        }
        if (-1 == actionCode) {
            //如果是减操作，并且减完以后数量为0，则删除数据
            if (modifyNum >= 2) {
                data.setDeleteFlag("N");
            } else {
                data.setDeleteFlag("Y");
            }
        }
        if (0 == actionCode) {
            //动作为删除
            data.setDeleteFlag("Y");
        }
        // These defaults apply to every code. A delete (0) therefore requests the current quantity
        // unchanged, with deleteFlag "Y".
        data.setTickStatus("1");
        data.setRequestQty(String.valueOf(modifyNum + actionCode));

        // A toggle sends the opposite of the current tick: "0" when checked, "1" when not. It
        // keeps the quantity and sets no delete flag.
        if (2 == actionCode) {
            //勾选
            data.setTickStatus(item.isChecked() ? "0" : "1");
            //设置产品数量
            data.setRequestQty(item.getCmmdtyQty());
        }

        data.setItemNo(item.getItemNo());
        result.add(data);
        return result;
    }

    /**
     * 加号按钮按可用状态取图，减号按钮固定取图
     */
    private int getBackGroundRes(boolean isEnable, boolean isPlus) {
        // Every branch assigns a drawable, so -1 is never returned.
        int resId = -1;

        if (isPlus) {
            if (isEnable) {
                resId = R.mipmap.bg_add_goods;
            } else {
                resId = R.mipmap.bg_grey_plus_goods;
            }
        } else {
            resId = R.mipmap.bg_minus_goods;
        }

        return resId;
    }

    public void recycleBitmap() {

    }

    /**
     * Caches one row's views; initShoppingView fills it once per inflated view, and getView reuses
     * it from the view tag.
     */
    private class ItemViewHolder {
       LinearLayout rootView; /** 根布局 */
        CheckBox checkBox; /** checkBox商品被选中 */
        ImageView productImage; /** 商品图片 */
        ImageView noSaleImage; /** 商品图片左下角未开售、已下架、售罄灰色角标 */
        TextView nameText; /** 商品名称 */
        TextView specText; /** 商品规格 */
        TextView priceText; /** 商品价格 */
        TextView serviceText; /** 商品服务   */
        LinearLayout editNumLayout; /** 商品数量布局 */
        ImageView subButton; /** 减法按钮*/
        ImageView addButton; /** 加法按钮*/
        TextView numText; /** 商品数量*/
        TextView clearCmmdtyText; /** 商品右边清除文字*/
        TextView clearButtonText; /** 清除按钮*/
        TextView discountText; /** 优惠文字*/
       /**
        * Wraps discountText; it is hidden when an item has no discount or cannot be bought.
        */
       LinearLayout discountLayout;
        RelativeLayout unEffectLayout;/**套装 商品失效*/
        RelativeLayout goodsLayout;  /** 商品部分*/
        TextView errorText; /**error 信息*/
    }

    /**
     * 数量判断，数量溢出提醒
     *
     * @param errorInfos
     * @param itemNo
     * @return 返回判断后的购买提示字符串
     */
    private String getErrorInfo(List<SXSShowErrorInfosResponse> errorInfos, String itemNo) {
        String errorMessage = "";
        if (null == errorInfos || errorInfos.isEmpty()) {
            return errorMessage;
        }

        for (int i = 0; i < errorInfos.size(); i++) {
            if (itemNo.equals(errorInfos.get(i).getItemNo())) {
                errorMessage = errorInfos.get(i).getErrorMessage();
                break;
            }
        }
        return errorMessage;
    }

    /**
     * 判定是否超买，是否溢出
     *
     * @param errorInfos
     * @param itemNo
     * @return true：超出购买 false：未超出购买
     */
    private boolean isOverBuyNum(List<SXSShowErrorInfosResponse> errorInfos, String itemNo) {
        // Matches only entries that have both this item number and the error code literal below.
        if (null == errorInfos || errorInfos.isEmpty()) {
            return false;
        }
        for (int i = 0; i < errorInfos.size(); i++) {
            if (itemNo.equals(errorInfos.get(i).getItemNo()) && "CSC-10-0004".equals(errorInfos.get(i).getErrorCode())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Uses the same match as isOverBuyNum, but returns the first matching message. It returns an
     * empty string when nothing matches.
     */
    private String getOverBuyInfo(List<SXSShowErrorInfosResponse> errorInfos, String itemNo) {
        String overBuyStr = "";

        if (null == errorInfos || errorInfos.isEmpty()) {
            return overBuyStr;
        }
        for (int i = 0; i < errorInfos.size(); i++) {
            if (itemNo.equals(errorInfos.get(i).getItemNo())) {
                if("CSC-10-0004".equals(errorInfos.get(i).getErrorCode())){
                    overBuyStr = errorInfos.get(i).getErrorMessage();
                    break;
                }
            }
        }
        return overBuyStr;
    }


    /**
     * Implemented by the hosting screen, which receives operation lists and item click codes from
     * the rows.
     */
    public interface CartCallback {
        /**
         * 单品操作
         * @param modifyData
         */
        void onOperationsRequested(List<SXSUpdateOperationInfo> modifyData);

        /**
         * 点击回调，传入操作码
         * @param value
         */
        void onCartItemClick(String value);
    }

    /**
     * The varargs are passed on as format arguments to Context.getString.
     */
    private String getString(int resId, Object... objs) {
        return mContext.getString(resId, objs);
    }

}
