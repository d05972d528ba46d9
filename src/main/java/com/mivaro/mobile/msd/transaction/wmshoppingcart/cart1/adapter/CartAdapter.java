/*
 * Feeds a list with one row per cart item and turns taps on a row into cart update requests for
 * the host. notifyData takes a new cart reply, copies its combined item list into cmmdtyInfos and
 * redraws. getView recycles rows through CartItemHolder, pulls each item's detail via
 * getCartModel, and fills in text, quantity limits and normal or invalid styling. Row buttons
 * build a one-entry WMUpdateOperationInfo list in getOperationInfos and pass it to the
 * OnOperationListener given at construction. Each row's messages come from the error list of the
 * last cart given to notifyData, matched by item number.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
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
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.callback.CartClearCodes;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowCartResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowCmmdtyInfosResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowErrorInfosResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowMainCmmdtyDetailInfoResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowMainCmmdtyInfoResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMUpdateOperationInfo;

import java.util.ArrayList;
import java.util.List;

// 购物车adapter
// detailInfo -- 商品详情; optType -- 操作类型(-1:Minus,0:Delete,1:Plus,2:Check)

public class CartAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Last cart given to notifyData; setQtyView reads its error list. Rows exist only after a
     * non-null cart has been given here.
     */
    private WMShowCartResponse mCartInfo;
    /**
     * Rows shown by the adapter; getCount and getView index into this list.
     */
    private List<WMShowCmmdtyInfosResponse> cmmdtyInfos;
    /**
     * Host that receives every update request and clear action built from row taps.
     */
    private OnOperationListener mCallOnActivity;

    public CartAdapter(Context mContext, LayoutInflater mInflater, OnOperationListener hostActivity) {
        this.mContext = mContext;
        this.mInflater = mInflater;
        cmmdtyInfos = new ArrayList<WMShowCmmdtyInfosResponse>();
        mCallOnActivity = hostActivity;
    }

    /**
     * The list is refilled only when the cart has a non-empty getCmmdtyInfos, but the rows
     * themselves are taken from getCombineCmmdtyInfos. A null or empty cart swaps in a new empty
     * list, so getCount returns 0.
     */
    public void notifyData(WMShowCartResponse mCartInfo) {
        this.mCartInfo = mCartInfo;
        if (cmmdtyInfos == null) {
            cmmdtyInfos = new ArrayList<WMShowCmmdtyInfosResponse>();
        }
        if (this.mCartInfo != null
                && this.mCartInfo.getCmmdtyInfos() != null
                && !this.mCartInfo.getCmmdtyInfos().isEmpty()) {
            cmmdtyInfos.clear();
            cmmdtyInfos.addAll(this.mCartInfo.getCombineCmmdtyInfos());
        } else {
            cmmdtyInfos = new ArrayList<WMShowCmmdtyInfosResponse>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cmmdtyInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position at or past the end instead of throwing.
        return cmmdtyInfos != null
                && !cmmdtyInfos.isEmpty()
                && position < cmmdtyInfos.size() ? cmmdtyInfos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartItemHolder holder;
        // A recycled row already holds its CartItemHolder in its tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_take_away_cart_layout, null, false);
            holder = new CartItemHolder();
            initShoppingView(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CartItemHolder) convertView.getTag();
        }
        // A null detail makes both calls below return without touching the row.
        WMShowMainCmmdtyDetailInfoResponse detailInfo = getCartModel(position);
        setCommdtyInfo(holder, position, detailInfo);
        setOnClickListener(holder, position, detailInfo);
        return convertView;
    }

    /**
     * Walks from the item wrapper to the main item info to the detail, and returns null at the
     * first missing level. The wrapper's unNormal flag is copied onto the detail so setNormalView
     * can read it from the detail alone.
     */
    private WMShowMainCmmdtyDetailInfoResponse getCartModel(int position) {
        WMShowMainCmmdtyDetailInfoResponse detailInfo;
        if (cmmdtyInfos == null || cmmdtyInfos.isEmpty()) {
            detailInfo = null;
        } else {
            // This local name hides the field, which is why the right-hand side uses
            // this.cmmdtyInfos.
            WMShowCmmdtyInfosResponse cmmdtyInfos = this.cmmdtyInfos.get(position);
            if (cmmdtyInfos == null) {
                detailInfo = null;
            } else {
                WMShowMainCmmdtyInfoResponse mainCmmdtyInfo = cmmdtyInfos.getMainCmmdtyInfo();
                if (mainCmmdtyInfo == null) {
                    detailInfo = null;
                } else {
                    detailInfo = mainCmmdtyInfo.getMainCmmdtyDetailInfo();
                    if (detailInfo != null) {
                        detailInfo.setUnNormal(cmmdtyInfos.isUnNormal());
                    }
                }
            }
        }
        return detailInfo;
    }

    private void initShoppingView(CartItemHolder holder, View convertView) {
        holder.rootView = (LinearLayout) convertView.findViewById(R.id.root_view);                    //整个父布局
        holder.productCheckBox = (CheckBox) convertView.findViewById(R.id.cb_cart1_product);          //复选框
        holder.uneffectView = (TextView) convertView.findViewById(R.id.tv_uneffect);                  //复选框三态按钮
        holder.productImage = (ImageView) convertView.findViewById(R.id.iv_cart1_product_img);        //商品图片
        holder.noSaleImage = (ImageView) convertView.findViewById(R.id.iv_no_sale);                   //商品已下架
        holder.productName = (TextView) convertView.findViewById(R.id.tv_cart1_product_name);         //商品名称
        holder.productSpec = (TextView) convertView.findViewById(R.id.tv_cart1_product_spec);         //商品规格
        holder.productPrice = (TextView) convertView.findViewById(R.id.tv_cart1_product_price);       //商品单价
        holder.subButton = (ImageView) convertView.findViewById(R.id.no_edit_sub_bt);                 //非编辑删
        holder.addButton = (ImageView) convertView.findViewById(R.id.no_edit_add_bt);                 //非编辑加
        holder.productNum = (TextView) convertView.findViewById(R.id.no_edit_product_num);            //非编辑数量
        holder.clearCmmdty = (TextView) convertView.findViewById(R.id.clear_cmmdty);                  //异常--清楚商品
        holder.clearButton = (TextView) convertView.findViewById(R.id.btn_cart1_clear);               //分割线--删除
        holder.uneffectCmmdtyView = (RelativeLayout) convertView.findViewById(R.id.uneffect_cmmdty_view);
        holder.qtyLayout = (LinearLayout) convertView.findViewById(R.id.ll_no_edit_num);              //非编辑
        holder.errorInfoView = (TextView) convertView.findViewById(R.id.error_info);                  //商品信息错误提示
        holder.productDetailArea = (RelativeLayout) convertView.findViewById(R.id.to_product_detail_area);  //商品详情区域
    }

    private void setCommdtyInfo(CartItemHolder holder, int position, WMShowMainCmmdtyDetailInfoResponse detailInfo) {
        if (detailInfo != null) {
            // Loads the product image through Meteor with R.mipmap.default_backgroud passed as the
            // default image.
            Meteor.with(mContext).loadImage(detailInfo.getNewImageUrl(), holder.productImage, R.mipmap.default_backgroud);
            holder.productName.setText(detailInfo.getCmmdtyName());
            // The spec text is the standard and the unit joined by a slash, e.g. 500g and bag give
            // 500g/bag.
            holder.productSpec.setText(detailInfo.getCmmdtyStandard() + "/" + detailInfo.getCmmdtyUnit());
            holder.productPrice.setText(getString(R.string.cart_price_flag, StringUtil.formatePrice(detailInfo.getSalesPrice())));
            holder.productNum.setText(detailInfo.getCmmdtyQty());
            // setQtyView runs before setNormalView, so for an invalid item the error-text clearing
            // in setNormalView comes last.
            setQtyView(holder, position, detailInfo);
            setNormalView(holder, position, detailInfo);
        }
    }

    private void setNormalView(CartItemHolder holder, int position, WMShowMainCmmdtyDetailInfoResponse detailInfo) {
        // An item counts as normal only when its status equals expiredFlags[1]; any other status,
        // including null, styles the row as invalid.
        boolean isNormal = TransactionConstants.expiredFlags[1].equals(detailInfo.getCmmdtyStatus());
        boolean unNormal = detailInfo.isUnNormal();
        holder.clearButton.setVisibility(isNormal ? View.GONE : View.VISIBLE);                                 //分割线--删除
        holder.noSaleImage.setVisibility(isNormal ? View.GONE : View.VISIBLE);                                 //已失效标记
        holder.qtyLayout.setVisibility(isNormal ? View.VISIBLE : View.GONE);                                   //正常按钮
        // The clear-item block needs both an invalid status and the wrapper's unNormal flag.
        holder.uneffectCmmdtyView.setVisibility((!isNormal && unNormal) ? View.VISIBLE : View.GONE);           //异常清除商品按钮
        holder.productCheckBox.setChecked(detailInfo.isChecked());                                             //选中状态
        // An invalid item gets a disabled, hidden checkbox, with uneffectView shown in its place.
        holder.productCheckBox.setEnabled(isNormal);                                                           //是否可选
        holder.productCheckBox.setVisibility(isNormal ? View.VISIBLE : View.GONE);                             //复选框可见性
        holder.uneffectView.setVisibility(isNormal ? View.GONE : View.VISIBLE);                                //复选框三态按钮可见性
        if (!isNormal) {
            holder.errorInfoView.setText("");                                                                  //商品信息错误提示
        }
        setViewColor(holder, isNormal);
    }

    /**
     * Normal rows use dark name, accent price and grey spec colors; invalid rows grey out all
     * three.
     */
    private void setViewColor(CartItemHolder holder, boolean isNormal) {
        if (isNormal) {
            holder.productName.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
            holder.productPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF782D));
            holder.productSpec.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
        } else {
            holder.productName.setTextColor(mContext.getResources().getColor(R.color.pub_color_bbbbbb));
            holder.productPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_bbbbbb));
            holder.productSpec.setTextColor(mContext.getResources().getColor(R.color.pub_color_bbbbbb));
        }
    }

    /**
     * Clamps the quantity to 99, then picks the row's message and decides whether the plus button
     * stays enabled; all quantities are parsed with StringUtils.parseIntByString.
     */
    private void setQtyView(CartItemHolder holder, int position, WMShowMainCmmdtyDetailInfoResponse detailInfo) {
        boolean haveErrorInfo = !TextUtils.isEmpty(getErrorInfo(mCartInfo.getErrorInfos(), detailInfo.getItemNo()));
        // Example: a quantity of 120 is rewritten to 99 in the model, and the plus button is
        // greyed and disabled; a quantity of 5 sets modifyQty to 5 and leaves plus enabled.
        if (StringUtils.parseIntByString(detailInfo.getCmmdtyQty()) >= 99) {
            detailInfo.setCmmdtyQty("99");
            detailInfo.setModifyQty(99);
            holder.addButton.setImageResource(getBackGroundRes(false, true));
            holder.addButton.setEnabled(false);
        } else {
            detailInfo.setModifyQty(StringUtils.parseIntByString(detailInfo.getCmmdtyQty()));
            holder.addButton.setImageResource(getBackGroundRes(true, true));
            holder.addButton.setEnabled(true);
        }
        holder.productNum.setText(String.valueOf(detailInfo.getCmmdtyQty()));
        int weekQty = StringUtils.parseIntByString(detailInfo.getArrivalQty());
        int todayQty = StringUtils.parseIntByString(detailInfo.getRemanentQty());
        int availableQty = StringUtils.parseIntByString(detailInfo.getAvailableQty());
        int modifyQty = detailInfo.getModifyQty();
        // The branches run from the availability limit down. At or above availableQty, this item's
        // server message is shown. Otherwise, at or above weekQty, the shoppingcart_inventory text
        // with weekQty is shown, but only when the server sent an error for this item. Example:
        // modify 8, available 10, week 6, with an error present, shows the inventory text with 6.
        if (modifyQty >= availableQty) {
            if (haveErrorInfo) {
                holder.errorInfoView.setText(getErrorInfo(mCartInfo.getErrorInfos(), detailInfo.getItemNo()));
            } else {
                holder.errorInfoView.setText("");
            }
        } else if (modifyQty >= weekQty) {
            if (haveErrorInfo) {
                holder.errorInfoView.setText(mContext.getString(R.string.shoppingcart_inventory, String.valueOf(weekQty)));
            } else {
                holder.errorInfoView.setText("");
            }
        } else {
            holder.errorInfoView.setText("");
        }

        // An over-buy error for this item overrides any text set above and disables plus.
        if (isOverBuyNum(mCartInfo.getErrorInfos(), detailInfo.getItemNo())) {
            holder.addButton.setEnabled(false);
            holder.errorInfoView.setText(getOverBuyInfo(mCartInfo.getErrorInfos(), detailInfo.getItemNo()));
        }

        // The message view is hidden when its text is empty, and any visible message also greys
        // out and disables the plus button.
        holder.errorInfoView.setVisibility(TextUtils.isEmpty(holder.errorInfoView.getText().toString()) ? View.GONE : View.VISIBLE);
        if (holder.errorInfoView.getVisibility() == View.VISIBLE) {
            holder.addButton.setImageResource(getBackGroundRes(false, true));
            holder.addButton.setEnabled(false);
        }
    }

    /**
     * The listeners capture this row's detailInfo and are replaced every time the row is bound.
     */
    private void setOnClickListener(CartItemHolder holder, int position, final WMShowMainCmmdtyDetailInfoResponse detailInfo) {
        if (detailInfo != null) {
            holder.subButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Minus sends optType[0]; plus, delete and the checkbox below use indexes 2, 1
                    // and 3, all read from the detail's optType array.
                    mCallOnActivity.onOperation(getOperationInfos(detailInfo, detailInfo.optType[0]));
                }
            });

            holder.addButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallOnActivity.onOperation(getOperationInfos(detailInfo, detailInfo.optType[2]));
                }
            });

            holder.clearButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallOnActivity.onOperation(getOperationInfos(detailInfo, detailInfo.optType[1]));
                }
            });

            holder.clearCmmdty.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clear-item sends no update request; it asks the host to act on
                    // CartClearCodes.codeTypes[1].
                    mCallOnActivity.onCommodityAction(CartClearCodes.codeTypes[1]);
                }
            });

            holder.rootView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press sends the same request as the delete button and returns false,
                    // reporting the long click as not consumed.
                    mCallOnActivity.onOperation(getOperationInfos(detailInfo, detailInfo.optType[1]));
                    return false;
                }
            });

            holder.productImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product page using the detail's shop code and product code.
                    new IntentNavigator(mContext).gotoSxsGoodsDetail(detailInfo.shopCode,detailInfo.cmmdtyCode);
                }
            });

            holder.productCheckBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallOnActivity.onOperation(getOperationInfos(detailInfo, detailInfo.optType[3]));
                }
            });
        }
    }

    /**
     * Builds a single-entry request from the current quantity and diff. With diff 1 and a quantity
     * of 99 or more it returns null, which is passed to the host as is. Examples with quantity 3:
     * diff 1 gives requestQty 4 with flag N; diff -1 gives 2 with flag N; diff 0 gives 3 with flag
     * Y.
     */
    private List<WMUpdateOperationInfo> getOperationInfos(WMShowMainCmmdtyDetailInfoResponse detailInfo, int diff) {
        List<WMUpdateOperationInfo> operationInfos = new ArrayList<WMUpdateOperationInfo>();
        WMUpdateOperationInfo operationInfo = new WMUpdateOperationInfo();
        int currentQty = StringUtils.parseIntByString(detailInfo.getCmmdtyQty());
        if (diff == 1) {
            if (currentQty >= 99) {
                return null;
            } else {
                operationInfo.setDeleteFlag("N");
            }
        }

        // With quantity 1, diff -1 sets the delete flag to Y and requestQty to 0, so taking away
        // the last unit removes the item.
        if (diff == -1) {
            if (currentQty >= 2) {
                operationInfo.setDeleteFlag("N");
            } else {
                operationInfo.setDeleteFlag("Y");
            }
        }

        if (diff == 0) {
            operationInfo.setDeleteFlag("Y");
        }

        // Tick status 1 and the adjusted quantity are the default for every diff except 2.
        operationInfo.setTickStatus("1");
        operationInfo.setRequestQty(String.valueOf(currentQty + diff));

        // diff 2 toggles the check: a checked item sends 0 and an unchecked item sends 1. The
        // quantity string is sent unchanged, and no delete flag is set.
        if (diff == 2) {
            operationInfo.setTickStatus(detailInfo.isChecked() ? "0" : "1");
            operationInfo.setRequestQty(detailInfo.getCmmdtyQty());
        }

        operationInfo.setItemNo(detailInfo.getItemNo());
        operationInfos.add(operationInfo);
        return operationInfos;
    }

    /**
     * Shortcut that formats a string resource through the adapter's context.
     */
    private String getString(int ID, Object... args) {
        return mContext.getString(ID, args);
    }

    /**
     * 商品调整可用库存后，对应背景资源
     */
    private int getBackGroundRes(boolean isEnabled, boolean isTempGoodsAmount) {
        // Only a disabled temporary amount maps to the grey plus image; every other pair maps to
        // bg_add_goods.
        return ((isTempGoodsAmount && !isEnabled)) ? R.mipmap.bg_grey_plus_goods :
                R.mipmap.bg_add_goods;
    }

    /**
     * 获取商品的异常信息
     */
    private String getErrorInfo(List<WMShowErrorInfosResponse> errorInfos, String itemno) {
        // Returns the message of the first error whose item number equals itemno, or an empty
        // string when nothing matches or the list is null or empty.
        if (errorInfos == null || errorInfos.isEmpty()) {
            return "";
        }
        for (int i = 0; i < errorInfos.size(); i++) {
            if (itemno.equals(errorInfos.get(i).getItemNo())) {
                return errorInfos.get(i).getErrorMessage();
            }
        }
        return "";
    }

    /**
     * 判断商品是否超购
     */
    private boolean isOverBuyNum(List<WMShowErrorInfosResponse> errorInfos, String itemno) {
        // True when an error for itemno carries the over-buy error code; getOverBuyInfo below
        // returns that same entry's message.
        if (errorInfos == null || errorInfos.isEmpty()) {
            return false;
        }
        for (int i = 0; i < errorInfos.size(); i++) {
            if (itemno.equals(errorInfos.get(i).getItemNo()) && "CSC-10-0004".equals(errorInfos.get(i).getErrorCode())) {
                return true;
            }
        }

        return false;
    }

    private String getOverBuyInfo(List<WMShowErrorInfosResponse> errorInfos, String itemno) {
        if (errorInfos == null || errorInfos.isEmpty()) {
            return "";
        }
        for (int i = 0; i < errorInfos.size(); i++) {
            if (itemno.equals(errorInfos.get(i).getItemNo()) && "CSC-10-0004".equals(errorInfos.get(i).getErrorCode())) {
                return errorInfos.get(i).getErrorMessage();
            }
        }
        return "";
    }

    /**
     * Caches a row's views on the row's tag so recycled rows skip the lookups.
     */
    private class CartItemHolder {
        RelativeLayout productDetailArea;
        LinearLayout rootView;
        CheckBox productCheckBox;
        TextView uneffectView;
        ImageView productImage;
        ImageView noSaleImage;
        TextView productName;
        TextView productSpec;
        TextView productPrice;
        LinearLayout qtyLayout;
        ImageView subButton;
        ImageView addButton;
        TextView productNum;
        TextView clearCmmdty;
        TextView clearButton;
        RelativeLayout uneffectCmmdtyView;
        TextView errorInfoView;
    }

    /**
     * Implemented by the host: onOperation receives the request list built for a row tap, and
     * onCommodityAction receives a clear code.
     */
    public interface OnOperationListener {
        void onOperation(List<WMUpdateOperationInfo> operationInfos);

        void onCommodityAction(String codeType);
    }
}
