/*
 * Shows one order as a list row. The constructor inflates layout_order_item, stores its views in a
 * ViewHolder, and binds the order's goods. Up to four goods each get a thumbnail and quantity
 * slot, and a "more" icon appears when there are more than four. With exactly one goods item and
 * hideTitle false, a detail row also shows the name, quantity, unit price and order total.
 * Thumbnails are loaded through the ImageLoader passed in.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.mobile.msd.transaction.order.model.OrderListGoods;
import com.mivaro.mobile.msd.transaction.order.util.OrderDialogs;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的订单列表item
 */
public class OrderItemView extends RelativeLayout {

  /**
   * 盛放子订单布局容器
   */
  private static final int[] ITEM_LAYOUT_IDS = {R.id.layout_goods_1,
      R.id.layout_goods_2, R.id.layout_goods_3, R.id.layout_goods_4};

  /**
   * 商品主图
   */
  private static final int[] ITEM_IMAGE_IDS = {R.id.orderlist_goods_icon_1,
      R.id.orderlist_goods_icon_2, R.id.orderlist_goods_icon_3,
      R.id.orderlist_goods_icon_4};

  /**
   * 商品件数
   */
  private static final int[] ITEM_QUANTITY_IDS = {R.id.orderlist_goods_quantity_1,
      R.id.orderlist_goods_quantity_2, R.id.orderlist_goods_quantity_3,
      R.id.orderlist_goods_quantity_4};

  public boolean compact = false;
  /**
   * 保存订单
   */
  private OrderListBean order;
  /**
   * context
   */
  private Context context;

  private int goodsCount;

  // 有分隔符的格式
  String pricePattern = "###,###,##0.00";
  /**
   * Groups thousands and always keeps two decimals, e.g. 1234567.5 becomes "1,234,567.50".
   */
  DecimalFormat priceFormat = new DecimalFormat(pricePattern);

  /**
   * 图片加载器
   */
  private ImageLoader imageLoader;

  /**
   * 持有者
   */
  private ViewHolder holder;

  /**
   * 是否隐藏订单的状态
   */
  private boolean hideTitle = false;

  /**
   * 加载我的订单item
   */
  public OrderItemView(OrderListBean order, Context context,
                       ImageLoader imageLoader, boolean compact, AttributeSet attrs,
                       boolean hideTitle) {
    super(context, attrs);
    this.hideTitle = hideTitle;
    this.context = context;
    this.order = order;
    this.imageLoader = imageLoader;
    this.compact = compact;
    // The goods list must be non-null when the view is built, since size() is called here
    // directly.
    goodsCount = order.getOrderItems().size();
    // The inflated layout becomes this view's only child.
    this.addView(buildView((LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)));
  }

  private View buildView(LayoutInflater inflater) {

    return inflateLayout(inflater);
  }

  /**
   * 加载订单 item视图
   */
  private View inflateLayout(LayoutInflater inflater) {
    holder = new ViewHolder(this);
    View view = inflater.inflate(R.layout.layout_order_item, null);
    holder.container = (RelativeLayout) view.findViewById(R.id.order_header);
    holder.moreImage = (ImageView) view.findViewById(R.id.orderlist_goods_more);
    holder.orderStatusText = (TextView) view.findViewById(R.id.orderlist_status);
    if (hideTitle) {
      // INVISIBLE rather than GONE, so the status area keeps its space in the header.
      holder.orderStatusText.setVisibility(View.INVISIBLE);
    }
    holder.detailLayout = (RelativeLayout) view.findViewById(R.id.one_goods);
    // Stays hidden unless bindOrder finds exactly one goods item.
    holder.detailLayout.setVisibility(GONE);
    holder.nameText = (TextView) view.findViewById(R.id.orderlist_goods_name);
    holder.countText = (TextView) view.findViewById(R.id.orderlist_goods_count);
    holder.unitPriceText = (TextView) view.findViewById(R.id.orderlist_goods_price);
    holder.quantityText = (TextView) view.findViewById(R.id.orderlist_goods_quantity);
    holder.totalText = (TextView) view.findViewById(R.id.orderlist_goods_total);

    // The three id arrays and the holder's arrays must all have the same length, four, because one
    // index walks them together.
    for (int i = 0; i < ITEM_IMAGE_IDS.length; i++) {
      holder.itemLayouts[i] = (RelativeLayout) view.findViewById(ITEM_LAYOUT_IDS[i]);
      holder.itemImages[i] = (ImageView) view.findViewById(ITEM_IMAGE_IDS[i]);
      holder.itemQuantities[i] = (TextView) view.findViewById(ITEM_QUANTITY_IDS[i]);
      holder.itemLayouts[i].setVisibility(GONE);
      holder.itemImages[i].setVisibility(GONE);
      holder.itemQuantities[i].setVisibility(GONE);
    }
    bindOrder(order);

    return view;
  }


  /**
   * 绑定订单信息
   *
   * @param order 订单
   */
  private void bindOrder(final OrderListBean order) {
    List<OrderListGoods> tmpGoodsList = order.getOrderItems();
    // A null or empty list leaves every slot hidden and the "more" icon as the layout defines it.
    if (tmpGoodsList == null || tmpGoodsList.isEmpty()) {
      return;
    }
    // 重置商品的显示状态
    for (int i = 0; i < ITEM_IMAGE_IDS.length; i++) {
      holder.itemLayouts[i].setVisibility(GONE);
      holder.itemImages[i].setVisibility(GONE);
      holder.itemQuantities[i].setVisibility(GONE);
    }

    // 如果多余4个，显示更多
    int goodsSize = tmpGoodsList.size();
    // Example: 6 goods fill slots 0 to 3 and show the icon; exactly 4 fill all slots and hide it.
    if (goodsSize > 4) {
      holder.moreImage.setVisibility(VISIBLE);
    } else {
      holder.moreImage.setVisibility(GONE);
    }

    if (goodsSize >= 1) {
      bindGoods(0, tmpGoodsList.get(0));
      // 设置一个商品的时候
      if (goodsSize == 1 && !hideTitle) {
        holder.nameText.setText(tmpGoodsList.get(0).
            getCommdtyName());
        holder.quantityText.setText("x" + tmpGoodsList.get(0).
            getQuantity());
        holder.unitPriceText.setText(OrderDialogs.formatPriceText(context, tmpGoodsList.
                get(0).getPrice(),
            tmpGoodsList.get(0).getCloudDiamond()));

        holder.totalText.setText(OrderDialogs.formatPriceText(context,
            order.getPayAmt(), order.getDiamondAmount()));

        holder.detailLayout.setVisibility(VISIBLE);
      }
    }
    // Each later check fills the next slot; goods past index 3 are never bound and are shown only
    // as the "more" icon.
    if (goodsSize >= 2) {
      bindGoods(1, tmpGoodsList.get(1));
    }
    if (goodsSize >= 3) {
      bindGoods(2, tmpGoodsList.get(2));
    }
    if (goodsSize >= 4) {
      bindGoods(3, tmpGoodsList.get(3));
    }
  }


  /**
   * 绑定子订单数据
   *
   * @param i     索引
   * @param goods 子订单
   */
  private void bindGoods(int i, final OrderListGoods goods) {

    // 更新商品件数
    holder.itemQuantities[i].setText(String.valueOf(goods.getQuantity()));

    // 设置表示
    holder.itemLayouts[i].setVisibility(VISIBLE);

    // 设置商品图片
    holder.itemImages[i].setVisibility(VISIBLE);

    // 加载图片
    String url = goods.getImageUrl();

    // The slot's quantity shows a bare number such as "2", unlike the "x2" in the detail row. The
    // image is loaded from the goods' URL into the slot's ImageView.
    imageLoader.loadImage(url,
        holder.itemImages[i]);

  }

}
