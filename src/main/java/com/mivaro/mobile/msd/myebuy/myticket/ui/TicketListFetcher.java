package com.mivaro.mobile.msd.myebuy.myticket.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.member.info.model.CouponInfo;
import com.mivaro.mobile.msd.member.info.upload.CouponListTask;
import com.mivaro.mobile.msd.utils.subpage.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The ticket list of MyebuyTicketActivity: loads the signed-in member's coupons from the coupon
 * service (the unused ones while the page's menuSelection is 0, else the used ones), shows a row
 * for each and opens TicketDetailActivity for the tapped one. It tells its page through the
 * handler: 269 when no member is signed in, 514 with the text of a failed load, 314 when a pulled
 * refresh is done. The service answers the whole list at once, so there is never a next page.
 */
class TicketListFetcher extends LoadMoreAdapter implements AdapterView.OnItemClickListener {

    private final MyebuyTicketActivity activity;
    private final Handler handler;
    /** The coupon service's code of the system asking (as AccountCouponInfoTask sends it). */
    private final String sourceSystem;
    private final List<CouponInfo> tickets = new ArrayList<CouponInfo>();
    private boolean refreshing;

    TicketListFetcher(MyebuyTicketActivity activity, Handler handler, String sourceSystem) {
        this.activity = activity;
        this.handler = handler;
        this.sourceSystem = sourceSystem;
    }

    @Override
    public void loadFirst() {
        load();
    }

    @Override
    public void loadMore() {
        notifyLoadSuccess(false);
    }

    /** Loads the list again for a pull; 314 follows when it is there. */
    final void refresh() {
        refreshing = true;
        load();
    }

    private void load() {
        if (!Login.isLogin()) {
            handler.sendEmptyMessage(269);
            notifyLoadFailed();
            endRefresh();
            return;
        }
        CouponListTask task = new CouponListTask() {
            @Override
            public List<NameValuePair> getRequestBody() {
                List<NameValuePair> body = super.getRequestBody();
                body.add(new BasicNameValuePair("sourceSystem", sourceSystem));
                return body;
            }
        };
        task.setQueryType(1);
        task.setCouponRemark(activity.menuSelection == 0 ? "1" : "3");
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    tickets.clear();
                    if (result.getData() != null) {
                        tickets.addAll((List<CouponInfo>) result.getData());
                    }
                    notifyLoadSuccess(false);
                } else {
                    handler.sendMessage(handler.obtainMessage(514, activity.getString(R.string.coupons_error)));
                    notifyLoadFailed();
                }
                endRefresh();
            }
        });
        task.execute();
    }

    private void endRefresh() {
        if (refreshing) {
            refreshing = false;
            handler.sendEmptyMessage(314);
        }
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public CouponInfo getItem(int position) {
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        CouponInfo ticket = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(ticket.getCouponRuleName());
        ((TextView) view.findViewById(android.R.id.text2)).setText("¥" + ticket.getCouponValue() + "  有效期至 " + ticket.getEndTime());
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= tickets.size()) {
            return;
        }
        CouponInfo ticket = tickets.get(position);
        Intent intent = new Intent(activity, TicketDetailActivity.class);
        intent.putExtra("isFromTicketList", true);
        intent.putExtra("serialNumber", ticket.getCouponId());
        intent.putExtra("couponTmpId", ticket.getCouponRuleId());
        intent.putExtra("remainAmount", ticket.getRemainValue());
        intent.putExtra("ticketName", ticket.getCouponRuleName());
        intent.putExtra("ticketType", ticket.getPromotionLabel());
        intent.putExtra("endDate", ticket.getEndTime());
        activity.startActivity(intent);
    }
}
