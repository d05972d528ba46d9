/*
 * Shows the logistics entries of an order: a horizontal image strip lists the entries, and a
 * pull-to-refresh list shows the steps of the chosen one. onCreateView looks up the views and
 * wires the strip's tap handler. It then reads the arguments, which starts a user-info query
 * followed by one of two order-service calls chosen by the order type. The fetched entries are
 * held in itemLogistics and shared by the tap handler and showLogistics. showLogistics fills the
 * company panel and feeds the chosen entry's steps to a follow adapter that is built once and
 * reused. Phone taps in that list come back through onPhoneClick.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.evaluate.customview.HorizontalListView;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.transaction.order.adapter.EbuyOrderFollowAdapter;
import com.mivaro.mobile.msd.transaction.order.adapter.EbuyOrderImageListAdapter;
import com.mivaro.mobile.msd.transaction.order.listener.OrderFollowCallback;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderFollowBean;
import com.mivaro.mobile.msd.transaction.order.service.OrderApiClient;
import com.mivaro.mobile.msd.transaction.order.util.OrderUtil;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class CenterOrderFollowFragment extends BaseFragment2 implements EbuyOrderFollowAdapter.PhoneClickListener {

    private TextView logisticsNameText;
    private TextView logisticsNumText;
    private TextView logisticsAddressText;
    private HorizontalListView imageListView;
    private PullToRefreshListView followListView;
    private EbuyOrderImageListAdapter imageAdapter;
    private EbuyOrderFollowAdapter followAdapter;
    private LayoutInflater inflater;
    /**
     * Taken from the application singleton when the fragment is constructed, so both order
     * requests in this fragment go through this one client.
     */
    private OrderApiClient orderService = SuningApplication.getInstance().getOrderService();
    private LinearLayout emptyLayout;
    private LinearLayout subOrderEmptyLayout;
    private RelativeLayout companyInfoLayout;
    private String orderId;
    private String orderType;

    /**
     * Entries from the last successful load: empty before any load, and possibly null after one.
     * The tap handler and showLogistics index into it, and this fragment sets each entry's
     * selected flag before redrawing the image strip.
     */
    private List<CenterOrderFollowBean.DataBean.ItemlogisticsBean> itemLogistics;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view kept from an earlier call may still sit in its old parent, so it is detached
        // before a new one is inflated and stored in its place.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        rootView = inflater.inflate(R.layout.activity_centet_order_follow, container, false);
        // Both adapters get this inflater, built from the activity rather than the one passed in.
        this.inflater = LayoutInflater.from(getActivity());
        // Order matters here. Views must be found before the tap handler is set on the strip, and
        // arguments are read last because they start the request whose callbacks fill those views.
        findViews();
        bindItemClick();
        loadArguments();
        return rootView;
    }

    private void findViews() {
        imageListView = (HorizontalListView) rootView.findViewById(R.id.center_follow_img_list);
        followListView = (PullToRefreshListView) rootView.findViewById(R.id.center_order_follow_list);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.center_order_empty_layout);
        subOrderEmptyLayout = (LinearLayout) rootView.findViewById(R.id.center_sub_order_empty_layout);
        logisticsNameText = (TextView) rootView.findViewById(R.id.logistics_name_text);
        logisticsNumText = (TextView) rootView.findViewById(R.id.logistics_num_text);
        logisticsAddressText = (TextView) rootView.findViewById(R.id.logistics_address_text);
        companyInfoLayout = (RelativeLayout) rootView.findViewById(R.id.logistics_company_info);
    }

    private void bindItemClick() {
        imageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored until a load has filled itemLogistics with enough entries.
                // Before that the list is empty, so for example position 0 against size 0 fails
                // the size check.
                if (imageAdapter != null && followAdapter != null
                        && itemLogistics != null && itemLogistics.size() > position) {
                    // Clearing every flag first leaves exactly one entry selected, and the notify
                    // then redraws the strip with the new choice.
                    clearSelection(itemLogistics);
                    itemLogistics.get(position).setSelected(true);
                    imageAdapter.notifyDataSetChanged();

                    if (itemLogistics.get(position).getLogisticsInfos() == null ||
                            itemLogistics.get(position).getLogisticsInfos().size() == 0) {
                        // 没有物流信息
                        subOrderEmptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        // 有物流信息
                        subOrderEmptyLayout.setVisibility(View.GONE);
                    }
                    // Called either way, so the panel and follow list show the tapped item's.
                    showLogistics(position);
                }
            }
        });
    }

    /**
     * Resets the selected flag on each entry; the list must not be null.
     */
    private void clearSelection(List<CenterOrderFollowBean.DataBean.ItemlogisticsBean> itemLogistic) {
        for (CenterOrderFollowBean.DataBean.ItemlogisticsBean item : itemLogistic) {
            item.setSelected(false);
        }
    }

    private void loadArguments() {
        if (getActivity() != null) {
            // Without arguments there is no order id, so the host activity is closed instead.
            if (getArguments() == null) {
                getActivity().finish();
                return;
            }

            orderId = getArguments().getString("orderId");
            orderType = getArguments().getString("orderType");
            // Starts empty so that strip taps made before the response arrives fall through the
            // size check.
            itemLogistics = new ArrayList<>();

            queryUser();
        }
    }

    /**
     * The returned user info is not read: a successful query only gates the order request. A
     * failed one shows the empty layout, with no loader to hide because none has been shown yet.
     */
    private void queryUser() {
        getUserService2().queryUserInfo(false, new UserService.QueryUserInfoCallback() {

            @Override
            public void onQuerySuccess(UserInfo userInfo) {
                loadOrderFollow(orderId);
            }

            @Override
            public void onQueryFail(int errorCode, String errorMsg) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadOrderFollow(String orderId) {
        showLoading();

        // Only an order type of exactly "center_order" uses loadCenterOrderFollow; any other
        // value, null included, takes the paged call. Both branches handle the result the same
        // way.
        if ("center_order".equals(orderType)) {
            orderService.loadCenterOrderFollow(orderId, new OrderFollowCallback() {
                @Override
                public void onFollow(CenterOrderFollowBean.DataBean data) {
                    // All view work, hiding the loader included, is skipped once the host activity
                    // is gone or finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        itemLogistics = data.getItemlogistics();

                        if (itemLogistics == null ||
                                itemLogistics.size() == 0) {
                            // 没有物流信息
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            imageAdapter = new EbuyOrderImageListAdapter(getActivity().getApplicationContext(),
                                    itemLogistics, inflater);
                            imageListView.setListAdapter(imageAdapter);
                            // The first entry is preselected only when it has steps. Otherwise
                            // nothing is selected and the sub-order empty layout shows, yet
                            // showLogistics(0) still fills the panel and the list from that entry.
                            if (itemLogistics.get(0).getLogisticsInfos() == null ||
                                    itemLogistics.get(0).getLogisticsInfos().size() == 0) {
                                // 没有物流信息
                                subOrderEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                // 有物流信息
                                itemLogistics.get(0).setSelected(true);
                            }
                            showLogistics(0);
                        }
                        hideLoading();
                    }
                }

                @Override
                public void onDismiss() {
                    // A dismissed request shows the whole-order empty layout, not the sub-order
                    // one.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        hideLoading();
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            orderService.loadCenterOrderFollowPaged(orderId, new OrderFollowCallback() {
                @Override
                public void onFollow(CenterOrderFollowBean.DataBean data) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        itemLogistics = data.getItemlogistics();

                        if (itemLogistics == null ||
                                itemLogistics.size() == 0) {
                            // 没有物流信息
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            imageAdapter = new EbuyOrderImageListAdapter(getActivity().getApplicationContext(),
                                    itemLogistics, inflater);
                            imageListView.setListAdapter(imageAdapter);
                            if (itemLogistics.get(0).getLogisticsInfos() == null ||
                                    itemLogistics.get(0).getLogisticsInfos().size() == 0) {
                                // 没有物流信息
                                subOrderEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                itemLogistics.get(0).setSelected(true);
                            }
                            showLogistics(0);
                        }
                        hideLoading();
                    }
                }

                @Override
                public void onDismiss() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        hideLoading();
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    /**
     * Precondition: position indexes an existing entry of itemLogistics. Each empty field is set
     * to "" so text from the previously shown entry does not linger. For example, an entry with
     * only a courier number shows the panel with blank name and address lines.
     */
    private void showLogistics(int position) {
        // 默认显示物流公司信息为不显示，当有值时，才显示
        companyInfoLayout.setVisibility(View.GONE);
        boolean isShowCompany = false;

        if (!TextUtils.isEmpty(itemLogistics.get(position).getExpressCompanyName())) {
            // 有物流公司名称
            logisticsNameText.setText(itemLogistics.get(position).getExpressCompanyName());
            isShowCompany = true;
        } else {
            logisticsNameText.setText("");
        }
        if (!TextUtils.isEmpty(itemLogistics.get(position).getCourierNumber())) {
            // 有物流编号
            logisticsNumText.setText(itemLogistics.get(position).getCourierNumber());
            isShowCompany = true;
        } else {
            logisticsNumText.setText("");
        }
        if (!TextUtils.isEmpty(itemLogistics.get(position).getReceiveAddress())) {
            // 有收货地址
            logisticsAddressText.setText(itemLogistics.get(position).getReceiveAddress());
            isShowCompany = true;
        } else {
            logisticsAddressText.setText("");
        }

        // 任何一个不为空，就显示物流公司信息
        if (isShowCompany) {
            companyInfoLayout.setVisibility(View.VISIBLE);
        }

        // The follow adapter is created on the first call, with this fragment as its phone
        // listener. Later calls only swap its data source to the chosen entry's steps, which may
        // be null.
        if (followAdapter == null) {
            followAdapter = new EbuyOrderFollowAdapter(getActivity().getApplicationContext(),
                    itemLogistics.get(position).getLogisticsInfos(), inflater, this);
            followListView.getRefreshableView().setAdapter(followAdapter);
        } else {
            followAdapter.setDataSource(itemLogistics.get(position).getLogisticsInfos());
        }
    }

    @Override
    public void onPhoneClick(String displayNum) {
        // Phone taps from the follow list are dropped while the activity is gone or finishing;
        // otherwise the call dialog opens for the given number.
        if (getActivity() != null && !getActivity().isFinishing()) {
            OrderUtil.showCallDialog(getActivity(), displayNum);
        }
    }
}
