/*
 * Shows an order's red packets and coupons in a non-cancellable dialog that moves from an "open"
 * screen to a share prompt, a coupon list or a share result. A caller constructs it with a
 * permission result model, calls bindData with the packets and three order strings, then shows it.
 * onCreate wires the views, click handlers and list adapter in that order. Tapping the open button
 * copies the packets into the adapter, may resize the list, then reads the model's back-money flag
 * and share record count to pick which panel is visible. The share URL comes from that same model,
 * so the share buttons do nothing until the open button has run.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.order.model.OrderPermissionResultModel;
import com.mivaro.mobile.msd.transaction.order.model.OrderRed;

import java.util.ArrayList;
import java.util.List;

public class OrderPackageDialog extends Dialog {

    private DialogViews viewHolder;
    private Context context;
    private LayoutInflater inflater;
    private WindowManager windowManager;
    /**
     * Kept by reference, not copied: when no packets were bound, refreshList writes "0" into its
     * back-money flag, so the caller's object sees that change too.
     */
    private OrderPermissionResultModel permissionResult;
    private OrderPackageAdapter adapter;
    /**
     * 订单号
     */
    private String orderId;
    /**
     * 订单详情号
     */
    private String orderCode;
    /**
     * 店铺号
     */
    private String shopCode;

    /**
     * 分享地址
     */
    private String shareUrl;
    /**
     * The dialog's own list; bindData clears and refills it, so later changes to the caller's list
     * do not show here.
     */
    private List<OrderRed> redPackages = new ArrayList<>();

    public OrderPackageDialog(Context context, OrderPermissionResultModel permissionResult, WindowManager windowManager) {
        super(context, R.style.alert_dialog);
        this.windowManager = windowManager;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.permissionResult = permissionResult;
    }

    /**
     * 传参
     * @param redPackages
     * @param args
     */
    public void bindData(List<OrderRed> redPackages, String... args){
        // Expects at least three values, in order: order id, order detail code, shop code; fewer
        // throws ArrayIndexOutOfBoundsException before the packet list is touched.
        this.orderId = args[0];
        this.orderCode = args[1];
        this.shopCode = args[2];
        this.redPackages.clear();
        this.redPackages.addAll(redPackages);
    }

    /**
     * Order matters: initViews fills viewHolder, which bindListeners and initAdapter both read,
     * and the adapter must exist before an open tap reaches refreshList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_red_package);
        initViews();
        bindListeners();
        initAdapter();
    }

    private void initViews() {
        // Back presses cannot cancel the dialog; within this class, the close button's dismiss is
        // what closes it.
        setCancelable(false);
        viewHolder = new DialogViews();
        /**表头*/
        viewHolder.headerView = (LinearLayout) findViewById(R.id.share_header_view);
        viewHolder.bottomView = (LinearLayout)findViewById(R.id.share_bottom_view);
        /**开包*/
        viewHolder.openPackageView = (RelativeLayout)findViewById(R.id.open_treasure_package_view);
        /**分享*/
        viewHolder.sharePackageView = (RelativeLayout) findViewById(R.id.share_treasure_package_view);
        /**红包领取结果*/
        viewHolder.sharePackageLayout = (LinearLayout) findViewById(R.id.share_package_view);
        /**商品列表*/
        viewHolder.goodsList = (ListView) findViewById(R.id.order_goods_list);
        /**开包按钮*/
        viewHolder.openPackageButton = (TextView) findViewById(R.id.tv_open_treasure_package);
        /**分享按钮*/
        viewHolder.sharePackageButton = (TextView) findViewById(R.id.tv_share_package);
        /**赠送按钮*/
        viewHolder.shareButton = (TextView) findViewById(R.id.tv_share);
        /**关闭按钮*/
        viewHolder.closeButton = (ImageView) findViewById(R.id.iv_close);
        /**分享的楼层*/
        viewHolder.redPackageCountText = (TextView) findViewById(R.id.red_package_count);
        /**优惠券张数*/
        viewHolder.couponCountText = (TextView) findViewById(R.id.coupon_count);
        viewHolder.listLayout = (LinearLayout) findViewById(R.id.ll_list_view);
    }

    /**
     * Converts density-independent pixels to whole pixels for the current screen; at a density of
     * 2.0, 225 dp becomes 450 px, and any fraction is dropped by the int cast.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    private void bindListeners() {
        // Opening makes no request; it only reveals the packets already bound and picks the panel
        // to show.
        viewHolder.openPackageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList();
            }
        });

        // Both share buttons make the same share call; while shareUrl is still empty, before the
        // first open tap sets it through updateState, a tap does nothing.
        viewHolder.sharePackageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(shareUrl)){
                    new IntentNavigator(context)
                    .gotoShare(context.getString(R.string.share_order_package_title),context.getString(R.string.share_order_package_content),"",shareUrl,
                            "", "", -1, null, null, 4354, false, "");
                }
            }
        });

        viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(shareUrl)){
                    new IntentNavigator(context)
                            .gotoShare(context.getString(R.string.share_order_package_title),context.getString(R.string.share_order_package_content),"",shareUrl,
                                    "", "", -1, null, null, 4354, false, "");
                }
            }
        });

        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * With packets, three or more pin the list container to 225 dp so the list scrolls instead of
     * growing, then the packets go to the adapter. With none, the back-money flag is forced to
     * "0", which keeps updateState away from both result panels. Either way the panel is chosen
     * afterwards.
     */
    private void refreshList(){
        if(redPackages != null && redPackages.size() > 0){
            if(redPackages.size() >= 3){
                // The cast assumes listLayout's parent is a LinearLayout, whose params carry the
                // height being changed.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)viewHolder.listLayout.getLayoutParams();
                params.height = dpToPx(225);
                viewHolder.listLayout.setLayoutParams(params);
            }
            adapter.notifyData(redPackages);
        }else{
            if(permissionResult != null){
                permissionResult.setIsBackMoney("0");
            }
        }
        updateState();
    }

    /**
     * 赠送红包显示状态
     */
    private void updateState(){
        // Chooses a panel from two inputs: whether the flag equals "1", and whether the parsed
        // share record count is above zero. Example: flag "1" with count "3" shows the result
        // panel with 3; flag "0" with count "2" shows the share prompt; flag "0" with count 0
        // changes nothing and leaves the open screen up.
        int recordCount = 0;
        if(permissionResult != null){
            // Without a share model the count stays 0, which also keeps the branches that call
            // getShareRedResultModel().getCount() from running.
            if(permissionResult.getShareRedResultModel() != null){
                shareUrl = permissionResult.getShareRedResultModel().getUrl();
                recordCount = StringUtil.parseIntByString(permissionResult.getShareRedResultModel().getCount());
            }

            if(!"1".equals(permissionResult.getIsBackMoney()) && recordCount > 0){
                showSharePackage(permissionResult.getShareRedResultModel().getCount());
            }else if("1".equals(permissionResult.getIsBackMoney()) && recordCount <= 0){
                showCouponState();
            }else if("1".equals(permissionResult.getIsBackMoney()) && recordCount > 0){
                showRedPackageResult(permissionResult.getShareRedResultModel().getCount());
            }
        }
    }

    /**
     * 显示分享红包
     * @param redCount 分享的楼数
     */
    private void showSharePackage(String redCount){
        // Share prompt: only the share view stays visible, showing the record count through the
        // share_red_package1 format string; bottomView is left as it was.
        viewHolder.headerView.setVisibility(View.GONE);
        viewHolder.openPackageView.setVisibility(View.GONE);
        viewHolder.sharePackageView.setVisibility(View.VISIBLE);
        viewHolder.sharePackageLayout.setVisibility(View.GONE);
        viewHolder.redPackageCountText.setText(context.getString(R.string.share_red_package1,redCount));
    }

    /**
     * Coupon panel: the result layout without the bottom area or give button. The shown number is
     * the adapter's item count; reaching here means the packet list was non-empty, since an empty
     * one forces the flag to "0".
     */
    private void showCouponState(){
        viewHolder.headerView.setVisibility(View.VISIBLE);
        viewHolder.openPackageView.setVisibility(View.GONE);
        viewHolder.sharePackageView.setVisibility(View.GONE);
        viewHolder.sharePackageLayout.setVisibility(View.VISIBLE);
        viewHolder.bottomView.setVisibility(View.GONE);
        viewHolder.couponCountText.setText(String.valueOf(adapter.getCount()));
        viewHolder.shareButton.setVisibility(View.GONE);
    }

    /**
     * Result panel: the coupon panel plus the bottom area, the share record count and the give
     * button, which shares shareUrl.
     */
    private void showRedPackageResult(String redCount){
        viewHolder.headerView.setVisibility(View.VISIBLE);
        viewHolder.openPackageView.setVisibility(View.GONE);
        viewHolder.sharePackageView.setVisibility(View.GONE);
        viewHolder.sharePackageLayout.setVisibility(View.VISIBLE);
        viewHolder.bottomView.setVisibility(View.VISIBLE);
        viewHolder.redPackageCountText.setText(context.getString(R.string.share_red_package1,redCount));
        viewHolder.couponCountText.setText(String.valueOf(adapter.getCount()));
        viewHolder.shareButton.setVisibility(View.VISIBLE);
    }

    private void initAdapter(){
        adapter = new OrderPackageAdapter();
        viewHolder.goodsList.setAdapter(adapter);
    }

    /**
     * Keeps its own copy of the packets; notifyData ignores null or empty input, so a list already
     * shown stays rather than being cleared.
     */
    private class OrderPackageAdapter extends BaseAdapter {
        private List<OrderRed> orderRedResult = new ArrayList<>();

        private void notifyData(List<OrderRed> redResults){
            if(redResults != null && redResults.size() > 0){
                orderRedResult.clear();
                orderRedResult.addAll(redResults);
                notifyDataSetChanged();
            }
        }
        @Override
        public int getCount() {
            return orderRedResult.size();
        }

        @Override
        public Object getItem(int i) {
            return orderRedResult.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Recycles rows through the ItemViews stored as the row's tag, so the findViewById calls
         * run once per inflated row; a null packet leaves a recycled row's old texts in place.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ItemViews viewHolder;
            if(convertView == null){
                // Inflated without a parent, so the layout params on the row's root in the XML are
                // not applied.
                convertView = inflater.inflate(R.layout.item_order_package_layout,null);
                viewHolder = new ItemViews();
                viewHolder.priceText = (TextView)convertView.findViewById(R.id.tv_price);
                viewHolder.ruleText = (TextView) convertView.findViewById(R.id.tv_price_rule);
                viewHolder.couponNameText = (TextView) convertView.findViewById(R.id.tv_coupon_name);
                viewHolder.couponDateText = (TextView) convertView.findViewById(R.id.tv_coupon_date);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ItemViews)convertView.getTag();
            }
            OrderRed result = orderRedResult.get(i);
            if(result != null){
                viewHolder.priceText.setText(result.getAmount());
                viewHolder.ruleText.setText(result.getRule());
                viewHolder.couponNameText.setText(result.getPrizeName());
                viewHolder.couponDateText.setText(result.getTime());
            }
            return convertView;
        }
        private class ItemViews{
            TextView priceText;
            TextView ruleText;
            TextView couponNameText;
            TextView couponDateText;
        }
    }

    /**
     * Holds the views looked up once in initViews, so the state methods can toggle them without
     * repeated lookups.
     */
    private class DialogViews{
        /**
         * 分享标题
         */
        LinearLayout headerView;
        /**
         * 分享结果底部
         */
        LinearLayout bottomView;
        /**
         * 开包页面
         */
        RelativeLayout openPackageView;
        /**
         * 分享页面
         */
        RelativeLayout sharePackageView;
        /**
         * 分享结果显示的界面
         */
        LinearLayout sharePackageLayout;
        /**
         * 红包，券列表
         */
        LinearLayout listLayout;
        /**
         * 红包，券列表
         */
        ListView goodsList;
        /**
         * 分享当前楼层
         */
        TextView redPackageCountText;
        /**
         * 优惠券张数
         */
        TextView couponCountText;
        /**
         * 打开的按钮
         */
        TextView openPackageButton;
        /**
         * 分享按钮
         */
        TextView sharePackageButton;
        /**
         * 赠送
         */
        TextView shareButton;
        /**
         * 关闭弹出按钮
         */
        ImageView closeButton;
    }
}
