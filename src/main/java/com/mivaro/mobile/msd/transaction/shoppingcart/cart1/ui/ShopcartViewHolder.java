package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshPinnedHeadExpandableListView;

/**
 * View容器
 */
public class ShopcartViewHolder {

    /**
     * Each array has two slots, one for each of the two cart tabs, so index 0 and 1 are the only
     * valid positions.
     */
    public ShopcartViewHolder(ShopcartFragment fagment) {
        this.fragment = fagment;
        tabTitle = new TextView[2];
        listView = new PullToRefreshPinnedHeadExpandableListView[2];
        tabLayout = new LinearLayout[2];
    }

    /**
     * Fields are package-private and left null here. The fragment fills them, so any view read
     * before that returns null.
     */
    final ShopcartFragment fragment;

    RelativeLayout topLayout; //顶部布局
    TextView title; //title标题
    TextView shopcart_type; //购物车类型标题  实物商品在上面 切换两种购物车时显示
    TextView subTitle;
    TextView tipText;
    EditText searchView; //搜索 编辑
    View headLine; //头部线

    LinearLayout normalView; //正常模式
    LinearLayout emptyView; //空模式
    LinearLayout bottomView; //底部布局

    RelativeLayout bottomEdit; //底部编辑状态
    CheckBox checkbox; //编辑状态全选
    TextView edit_amount; //编辑状态总金额
    TextView submit; //提交/删除
    TextView deleteAll; //全部删除
    TextView shopCardType; //购物车类型标题  实物商品在下面 切换两种购物车时显示

    RelativeLayout amounView; //编辑状态尾部金额布局
    TextView amount_title; //金额标题
    TextView amount_count; //总金额
    TextView amount_coupons; //节省
    CheckBox amount_checkbox; //不使用优惠劵
    TextView couponsView; //优惠劵
    ImageView couponsImg; //优惠劵右边点击按钮
    RelativeLayout deliveryView; //配送方式
    RelativeLayout payWayLayout; //支付方式
    RelativeLayout invoiceView; //开取发票
    RelativeLayout value_addedView; //增值服务
    RelativeLayout arrivalTime; //预计送货时间
    TextView arrivalTimeContext; //时间标题
    Button checkout; //结算

    View emptyLine; //空模式下线
    LinearLayout emptyCate; //空模式下品类
    LinearLayout suningCate; //优品配组件

    /**
     * Filled in step with listView and tabLayout: the same index refers to the same tab in all
     * three arrays.
     */
    TextView[] tabTitle; //购物车类型标题  实物商品在上面 切换两种购物车时显示
    PullToRefreshPinnedHeadExpandableListView[] listView; //购物车两个淘货清单
    LinearLayout[] tabLayout;
}
