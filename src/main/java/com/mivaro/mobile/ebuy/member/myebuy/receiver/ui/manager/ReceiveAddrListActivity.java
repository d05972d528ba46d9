package com.mivaro.mobile.ebuy.member.myebuy.receiver.ui.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理: the member's receivers; the default one is marked, the selected one checked. A tap
 * selects the receiver for delivery.
 */
public class ReceiveAddrListActivity extends SuningBaseActivity {

    private final List<SNReceiver> receivers = new ArrayList<SNReceiver>();
    private ReceiverAdapter adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_receiver_list, true);
        setHeaderTitle(R.string.myebuy_receiver_list_title);
        getPageStatisticsData().setPageName(getStatisticsTitle());
        ListView listView = (ListView) findViewById(R.id.lv_receiver);
        emptyText = (TextView) findViewById(R.id.tv_receiver_empty);
        adapter = new ReceiverAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getUserService().updateReceiver(receivers.get(position), true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.myebuy_receiver_list_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getUserService() == null) {
            return;
        }
        getUserService().queryReceiverList2(true, new UserService.QueryReceiverListCallback() {
            @Override
            public void onQuerySuccess(List<SNReceiver> result) {
                receivers.clear();
                receivers.addAll(result);
                adapter.notifyDataSetChanged();
                emptyText.setVisibility(receivers.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onQueryFail(int errorCode, String errorMessage) {
                emptyText.setVisibility(View.VISIBLE);
                displayToast(errorMessage);
            }
        });
    }

    private class ReceiverAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return receivers.size();
        }

        @Override
        public SNReceiver getItem(int position) {
            return receivers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ReceiveAddrListActivity.this)
                        .inflate(R.layout.myebuy_item_receiver, parent, false);
            }
            SNReceiver receiver = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_receiver_name)).setText(receiver.getReceiverName());
            ((TextView) convertView.findViewById(R.id.tv_receiver_mobile)).setText(receiver.getReceiverMobile());
            ((TextView) convertView.findViewById(R.id.tv_receiver_address)).setText(receiver.getTotalAddress());
            convertView.findViewById(R.id.tv_receiver_default).setVisibility(
                    receiver.isDefaultReceiver() ? View.VISIBLE : View.GONE);
            SNReceiver selected = getUserService().getSelectedReceiver();
            convertView.setSelected(selected != null
                    && selected.getAddressNo().equals(receiver.getAddressNo()));
            return convertView;
        }
    }
}
