/*
 * Adapts a list of cart products for a list view in which row 0 is always a receiver-address row
 * and the rows after it show products. notifyData replaces the list, puts an empty placeholder
 * entry at position 0, re-reads the address from the application singleton and triggers a redraw.
 * getView then inflates or reuses one layout that holds both the address widgets and the product
 * widgets, and shows one group or the other by position. For each row, setToastFlag updates the
 * shared toastModel before setCommerceProductNormal reads it to decide whether the product's error
 * text appears. Quantity edits, address edits and checkbox clicks go to listener objects built
 * with this adapter and the row's holder or product.
 */
package com.mivaro.mobile.msd.shopcart.information.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.view.JustifyTextView;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.home.model.AddressInfo;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudProductInfo;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1Toast;
import com.mivaro.mobile.msd.utils.PasswordValidator;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车列表的Adapter
 * 本质上为商品的适配器
 */
public class Cart1Adapter extends BaseAdapter {
    /**缓存管理类： 进行图片的缓存 */
    private  ImageLoader mImageLoader;
    /**
     * Activity上下文
     */
    Context mContext;
    /**
     * Activity回调接口
     */
    ActivityCallback mCallOnActivity;
    /**
     * 地址信息对象
     */
    AddressInfo mAddressInfo;
    /**
     * 判断是否处于编辑状态
     */
    boolean IsOnEdit = false;
    /**
     * 是否刷新状态
     */
    protected boolean isRefresh = false;
    boolean isNeed = true;
    /**
     * 存放Boolean值的Map
     */
    Map<String, Boolean> touchMap = new HashMap<String, Boolean>();
    /**
     * 展示的商品信息
     */
    private List<Cart1CloudProductInfo> cart1ProductInfos = new ArrayList<Cart1CloudProductInfo>();

    /**
     * 构造方法
     *
     * @param mContext
     * @param mCallOnActivity
     */
    public Cart1Adapter(Context mContext, ActivityCallback mCallOnActivity) {
        this.mContext = mContext;
        this.mCallOnActivity = mCallOnActivity;
        mImageLoader = new ImageLoader(this.mContext);
        // The address object is captured here and again in each notifyData, so if the application
        // replaces its mAddressInfo object, the rows keep the old one until notifyData runs again.
        mAddressInfo = SuningEBuyApplication.getInstance().mAddressInfo;
        // Created at construction so setCommerceProductNormal can read toastModel.itemNo straight
        // away. setToastFlag recreates it if the public field has been set to null.
        toastModel = new Cart1Toast();
    }

    /**
     * 数据更新
     * @param cart1CloudProductInfos
     * @param isEdit
     * @param isRefresh
     */
    public void notifyData(List<Cart1CloudProductInfo> cart1CloudProductInfos, boolean isEdit, boolean isRefresh) {
        /**是否为编辑状态  */
        IsOnEdit = isEdit;
        /**是否为刷新 */
        this.isRefresh = isRefresh;
        /**清空原有数据 */
        this.cart1ProductInfos.clear();
        /** 添加收货人信息 默认*/
        this.cart1ProductInfos.add(0,new Cart1CloudProductInfo());
        /**商品清单(展示) */
        if (cart1CloudProductInfos != null) {
            // The caller's products follow the placeholder, so input product k sits at adapter
            // position k+1. A null list leaves only the address row, and getCount returns 1.
            this.cart1ProductInfos.addAll(cart1CloudProductInfos);
        }
        /**全局的收货人信息对象 */
        mAddressInfo = SuningEBuyApplication.getInstance().mAddressInfo;
        /**数据更新 */
        this.notifyDataSetChanged();
    }
    /**
     * 数据清除
     */
    public void cleanData() {
        /**清空数据 */
        this.cart1ProductInfos.clear();
        /**刷新*/
        notifyDataSetChanged();
    }

    /**
     * 展示信息回显
     * @param pofition
     * @param convertView
     * @return
     */
    private View getNormalView(int pofition, View convertView) {
        /**介绍： 当convertView为空的时候 才去初始化控件 否则直接拿 */
        /**界面上控件的持有对象 */
        ViewHolder holder;
        // One layout carries both the address views and the product views, so any recycled
        // convertView can serve any position and only visibility changes between them.
        if (convertView == null) {
            holder = new ViewHolder(this);
            /** 加载布局文件 */
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cart1_list_item, null, false);
            /**初始化商品信息 */
            initShoppingView(holder, convertView);
            /**地址信息初始化 */
            initAddressView(holder, convertView);
            // The holder is kept in the view's tag so that reuse at the else branch skips every
            // findViewById lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        /** 列表 */
        Cart1CloudProductInfo item = (Cart1CloudProductInfo) getItem(pofition);
        /**对toast的存储*/
        setToastFlag(item);
        /**设置商品信息 */
        setCommerceProductNormal(holder, item, pofition);
        /**点击事件监听*/
        setOnClickListener(holder, item);

        return convertView;
    }

    /** 存储提示 */
    public Cart1Toast toastModel;

    /**
     * 根据当前商品更新提示标记
     * @param ari
     */
    private void setToastFlag(Cart1CloudProductInfo ari) {
        // getItem returns null for an out-of-range position, and then no flag is touched.
        if (ari != null) {
            if (toastModel == null) {
                toastModel = new Cart1Toast();
            }
            /**如果存储的标识跟当前商品的一致 */
            if (toastModel.itemNo.equals(ari.itemNo)) {
                // With optSign "1", the error text stays hidden (normal true) only while the
                // item's quantity equals the stored quantity. For example, a stored quantity of 3
                // against an item now at 4 sets normal to false, so the error description shows.
                if ("1".equals(toastModel.optSign)) {
                    /**数量是否与存储的一致 */
                    if (ari.getQuantity() == toastModel.quantity) {
                        toastModel.normal = true;
                    } else {
                        toastModel.normal = false;
                    }
                } else if ("0".equals(toastModel.optSign)) {
                    // With optSign "0", the text is hidden unless the item carries this specific
                    // error code. Any other optSign leaves normal as it was.
                    if ("CSC-22-0003".equals(ari.errorCode)) {
                        toastModel.normal = false;
                    } else {
                        toastModel.normal = true;
                    }
                }
            }
        }
    }
    /**
     * 商品信息
     *
     * @param holder
     * @param contentView
     */
    private void initShoppingView(ViewHolder holder, View contentView) {
        //商品部分布局
        holder.topLayout = contentView.findViewById(R.id.product_top_layout);
        //商品信息布局
        holder.contentLayout = (RelativeLayout) contentView.findViewById(R.id.relativeLayout);
        //店铺分隔线
        holder.divider = contentView.findViewById(R.id.product_list_spaceline);
        //选择框
        holder.checkBox = (CheckBox) contentView.findViewById(R.id.product_list_item_checkbox);
        //商品照片
        holder.productImage = (ImageView) contentView.findViewById(R.id.product_list_item_pic);
        //没货文字
        holder.noStockText = (TextView) contentView.findViewById(R.id.product_list_item_no_goods);
        //提示文字
        holder.toastText = (TextView) contentView.findViewById(R.id.product_list_item_msg);
        //商品的名称
        holder.productName = (TextView) contentView.findViewById(R.id.product_list_item_name);
        //商品的规格
        holder.specText = (TextView) contentView.findViewById(R.id.product_list_item_spec);
        //商品的价格
        holder.priceText = (TextView) contentView.findViewById(R.id.product_list_item_price);
        //商品分隔
        holder.bottomDivider = contentView.findViewById(R.id.product_list_divideline);
        // 商品的购买数量布局
        holder.quantityLayout =  (LinearLayout) contentView.findViewById(R.id.cart1_shopping_stock_layout1);
        //商品购买数量的减号
        holder.minusButton = (ImageView) contentView.findViewById(R.id.btn_minus);
        //商品购买数量的加号
        holder.plusButton = (ImageView) contentView.findViewById(R.id.btn_plus);
        //商品购买数量
        holder.quantityEdit = (EditText) contentView.findViewById(R.id.cart1_shopping_cart_product_quantity);
    }

    /**
     * 地址信息的初始化
     * @param holder
     * @param contentView
     */
    private void initAddressView(ViewHolder holder, View contentView) {
        //分组布局
        holder.addressHeader = contentView.findViewById(R.id.cart1_shopping_buy_address);
        // 地址布局
        holder.addressLayout = (LinearLayout) contentView.findViewById(R.id.address_shopping_cart_address_info_layout1);
        //保存地址
        holder.addressCheckBox = (CheckBox) contentView.findViewById(R.id.checkbox_save_address);
        //送货地址标签
        holder.addressLabel = (TextView) contentView.findViewById(R.id.tv_addres_label);
        //送货地址
        holder.addressDetail = (TextView) contentView.findViewById(R.id.tv_addres_detail);
        //送货地址的备注
        holder.addressTip = (JustifyTextView) contentView.findViewById(R.id.tv_addres_tip);
        //门牌号、楼层号的输出
        holder.houseNumberEdit = (EditText) contentView.findViewById(R.id.edit_house_number);
        //收货人的输出
        holder.nameEdit = (EditText) contentView.findViewById(R.id.edit_shopping_cart_receiver_name);
        //收货人的手机号的输出
        holder.phoneEdit = (EditText) contentView.findViewById(R.id.edit_shopping_cart_receiver_mobile);
        //地址分隔
        holder.addressDivider = contentView.findViewById(R.id.cart1_shopping_divide_line);
        // 编辑布局
        holder.addressEditLayout = (LinearLayout) contentView.findViewById(R.id.address_shopping_cart_address_info_layout);
    }

    /**
     * 商品信息的处理
     * @param holder
     * @param bean
     * @param position
     */
    private void setCommerceProductNormal(ViewHolder holder, Cart1CloudProductInfo bean, int position) {
        if (bean != null) {
            // Position 0 always holds the placeholder added by notifyData, so it draws the
            // receiver block and ignores the bean's product fields.
            if (position == 0) { //地址信息
                holder.addressHeader.setVisibility(View.VISIBLE);
                holder.topLayout.setVisibility(View.GONE);
                setReceiverInfo(holder);
            } else {
                holder.addressHeader.setVisibility(View.GONE);
                holder.topLayout.setVisibility(View.VISIBLE);
                // Position 1 is the first product, directly under the address row, so its shop
                // divider is hidden. Later positions show it.
                if(position == 1){ //隐藏分隔线
                    holder.divider.setVisibility(View.GONE);
                }else{
                    holder.divider.setVisibility(View.VISIBLE);
                }
                // 非编辑状态
                if (!IsOnEdit) {
                    /**变更数量  */
                    updNoeditProductNum(holder, bean);
                }
                //显示
                holder.checkBox.setVisibility(View.VISIBLE);
                // Edit mode and normal mode read separate selection flags on the bean, so
                // switching modes keeps both sets of checks. The enabled state set here is set
                // again by the getStatus branch below.
                holder.checkBox.setChecked(IsOnEdit ? bean.isEditChecked() : bean.isChecked());
                holder.checkBox.setEnabled(IsOnEdit || bean.getStatus());
                holder.productName.setText(bean.getProductName());

                if (TextUtils.isEmpty(bean.getCommdtySpec())) {
                    holder.specText.setVisibility(View.GONE);
                } else {
                    holder.specText.setVisibility(View.VISIBLE);
                }
                // The text is set even when the view is hidden, so a recycled row never keeps the
                // previous product's spec.
                holder.specText.setText(bean.getCommdtySpec());
                // A price that formats to "0" is shown as a dash instead of a zero amount. Any
                // other formatted value is placed into the price format string.
                if ("0".equals(PasswordValidator.format(bean.getPrice()))) {
                    holder.priceText.setText("--");
                } else {
                    holder.priceText.setText(getString(R.string.shoppingcart_default_price, PasswordValidator.format(bean.getPrice())));
                }
                if (bean.getStatus()) {

                    holder.noStockText.setVisibility(View.GONE);
                    // The error text is blanked only when this row is the product recorded in
                    // toastModel and setToastFlag marked it normal. Every other available product
                    // shows its error description.
                    if (toastModel.itemNo.equals(bean.itemNo)) {
                        if (toastModel.normal) {
                            holder.toastText.setText("");
                        } else {
                            holder.toastText.setText(bean.getErrorDesc());
                        }
                    } else {
                        holder.toastText.setText(bean.getErrorDesc());
                    }


                    holder.checkBox.setEnabled(true);
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    // Unavailable products show the out-of-stock label and hide the checkbox with
                    // INVISIBLE. This keeps the checkbox's space, so the row layout lines up with
                    // available products.
                    holder.noStockText.setVisibility(View.VISIBLE);
                    holder.noStockText.setText(getString(R.string.shoppingcart_no_stock));
                    holder.toastText.setText(bean.getErrorDesc());
                    holder.checkBox.setEnabled(false);
                    holder.checkBox.setVisibility(View.INVISIBLE);
                }
                // recycleBitmap sets the loader to null, so the next bind rebuilds it here and
                // images load again.
                if(mImageLoader==null){
                    /**缓存管理类的初始化 */
                    mImageLoader = new ImageLoader(mContext);
                }
                /**图片的加载 */
                mImageLoader.loadImage(bean.getImageUrl(),  holder.productImage ,2130903087);

            }
        }
    }

    /**
     * 收货人信息的处理
     * @param holder
     */
    private void setReceiverInfo(ViewHolder holder) {
        // With no address object, the row keeps whatever text and state the recycled view already
        // held.
        if (mAddressInfo != null) {
            String houseNumber = mAddressInfo.getHouseNumber();
            String userName = mAddressInfo.getUserName();
            String phone = mAddressInfo.getPhone();
            /**收货人*/
            holder.nameEdit.setText(userName);
            // A non-LBS address is shown read-only with a masked phone and no save option. An LBS
            // address opens the house number, name and phone fields for editing and attaches
            // change listeners to them.
            if (!mAddressInfo.isLBS()) { // 不是新地址
                //手机号码的输出(中间四位隐藏)
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    // An 11-character phone keeps its first three and last four characters, so
                    // 12345678901 becomes 123****8901. Any other length leaves phoneEdit unchanged
                    // on this branch.
                    String securePhone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
                    holder.phoneEdit.setText(securePhone);
                }
                holder.houseNumberEdit.setEnabled(false);
                holder.houseNumberEdit.setVisibility(View.GONE);
                holder.nameEdit.setEnabled(false);
                holder.phoneEdit.setEnabled(false);
                holder.addressLabel.setText(this.mContext.getResources().getString(R.string.shipping_address_current_location));
                holder.addressTip.setText(this.mContext.getResources().getString(R.string.address_cant_modify_ebuy));
                holder.addressCheckBox.setVisibility(View.GONE);
                StringBuffer commonAddr = new StringBuffer();
                // The house number is appended directly after the address, with no separator
                // between them.
                commonAddr.append(mAddressInfo.getAddress()).append(houseNumber);

                holder.addressDetail.setText(commonAddr.toString());

                holder.houseNumberEdit.setEnabled(false);
                holder.houseNumberEdit.setVisibility(View.GONE);
                holder.nameEdit.setEnabled(false);
                holder.phoneEdit.setEnabled(false);
                holder.addressCheckBox.setVisibility(View.GONE);

                // These are hidden on this branch because the row view may have been recycled from
                // the editable branch, which makes them visible.
                holder.addressDivider.setVisibility(View.GONE);
                holder.addressEditLayout.setVisibility(View.GONE);
            } else {// 新地址(编辑)
                //收货人手机号的输出
                holder.phoneEdit.setText(phone);
                holder.addressLabel.setText(this.mContext.getResources().getString(R.string.shopping_new_reference_address));
                holder.addressTip.setText(this.mContext.getResources().getString(R.string.shopping_get_products_address_tip));
                holder.houseNumberEdit.setEnabled(true);
                holder.houseNumberEdit.setVisibility(View.VISIBLE);
                holder.nameEdit.setEnabled(true);
                holder.phoneEdit.setEnabled(true);
                holder.addressDetail.setText(mAddressInfo.getAddress());
                holder.houseNumberEdit.setText(mAddressInfo.getHouseNumber());
                holder.addressCheckBox.setVisibility(View.VISIBLE);
                holder.addressCheckBox.setChecked(mAddressInfo.isSaveAddress());
                holder.addressDivider.setVisibility(View.VISIBLE);
                holder.addressEditLayout.setVisibility(View.VISIBLE);

                // 0-门牌号 1-收货人 2-手机号
                replaceAddressWatcher(holder.houseNumberEdit, new AddressTextWatcher(this, 0));
                replaceAddressWatcher(holder.nameEdit, new AddressTextWatcher(this, 1));
                replaceAddressWatcher(holder.phoneEdit, new AddressTextWatcher(this, 2));
                holder.addressCheckBox.setOnCheckedChangeListener(new AddressCheckedListener(this));
            }
        }
    }
    /**
     * 替换输入框上的地址监听(移除旧的监听)
     * @param edit
     * @param watcher
     */
    private void replaceAddressWatcher(EditText edit, AddressTextWatcher watcher) {
        // The EditText's tag holds the watcher currently attached, so rebinding removes exactly
        // that one before adding the new one. Without this step, each bind would stack one more
        // watcher on the same field.
        Object old = edit.getTag();
        if (old instanceof AddressTextWatcher) {
            edit.removeTextChangedListener((AddressTextWatcher) old);
        }
        edit.setTag(watcher);
        edit.addTextChangedListener(watcher);
    }

    /**
     * 添加监听
     * @param holder
     * @param bean
     */
    private void setOnClickListener(ViewHolder holder, Cart1CloudProductInfo bean){
        // New listener objects are built on every bind from the bean passed in, so a recycled row
        // acts on the product it now shows and not on the one it showed before.
        holder.addressLayout.setOnClickListener(new AddressClickListener(this));
        holder.checkBox.setOnClickListener(new ProductCheckClickListener(this, bean));
    }

    /**
     * 商品信息刷新(数量的变更)
     * @param holder
     * @param bean
     */
    private void updNoeditProductNum(ViewHolder holder, Cart1CloudProductInfo bean) {
        // Unlike the address fields, the quantity watcher is created once per row view and then
        // reused. On later binds it is pointed at the current holder and product instead of being
        // replaced.
        Object myQuantityTextWatcher = holder.quantityEdit.getTag();
        QuantityTextWatcher quantityTextWatcher = null;
        if (myQuantityTextWatcher != null) {
            quantityTextWatcher = (QuantityTextWatcher) myQuantityTextWatcher;
        }
        if (quantityTextWatcher != null) {
            quantityTextWatcher.setViewHolder(holder);
            quantityTextWatcher.setProductInfo(bean);
        } else {
            quantityTextWatcher = new QuantityTextWatcher(this);
            quantityTextWatcher.setProductInfo(bean);
            quantityTextWatcher.setViewHolder(holder);
            holder.quantityEdit.setTag(quantityTextWatcher);
            holder.quantityEdit.addTextChangedListener(quantityTextWatcher);
        }
        // setText runs after the watcher has been pointed at this bean, so any change event it
        // fires refers to the current product and not to the row's previous one.
        holder.quantityEdit.setText(bean.getStrQuantity());
        /**监听 touch*/
        holder.quantityEdit.setOnTouchListener(new QuantityTouchListener(this, bean, holder));
        /** 监听 减号 减 */
        holder.minusButton.setOnClickListener(new QuantityMinusListener(this, bean, holder));
        /** 监听 加号 加 */
        holder.plusButton.setOnClickListener(new QuantityPlusListener(this, bean, holder));
        // The quantity controls can be used only when getStatus is true, which is the same rule
        // that enables the product checkbox.
        if (bean.getStatus()) {
            holder.minusButton.setEnabled(true);
            holder.plusButton.setEnabled(true);
            holder.quantityEdit.setEnabled(true);
        } else {
            holder.minusButton.setEnabled(false);
            holder.plusButton.setEnabled(false);
            holder.quantityEdit.setEnabled(false);
        }
    }

    /**
     * The count includes the address placeholder, so after notifyData it is the product count plus
     * one. After cleanData it is 0, and not even the address row is drawn.
     */
    @Override
    public int getCount() {
        /** 信息对象为空时返回0 */
        return this.cart1ProductInfos == null ? 0 : this.cart1ProductInfos.size();
    }

    @Override
    public Object getItem(int arg0) {
        // An out-of-range position returns null. setToastFlag and setCommerceProductNormal both
        // skip a null item.
        return this.cart1ProductInfos == null || arg0 >= this.cart1ProductInfos.size() ? null : this.cart1ProductInfos.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports the same id, 0, whatever its position or product.
        return 0;
    }




    /**
     * 获取格式化的字符串资源
     * @param resId
     * @param formatArgs
     * @return
     */
    final String getString(int resId, Object... formatArgs) {
        // Delegates to Context.getString, which fills the resource's format string with
        // formatArgs. setCommerceProductNormal uses it for the price and the out-of-stock label.
        return this.mContext.getString(resId, formatArgs);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getNormalView(position, convertView);
    }

    /**
     * Releases the image loader when the list is no longer needed. The adapter can still bind rows
     * afterwards, because setCommerceProductNormal creates a new loader when it finds none.
     */
    public void recycleBitmap() {
        if(mImageLoader != null){
            mImageLoader.destory();/**销毁图片加载对象 */
            mImageLoader = null;
        }
    }
}
