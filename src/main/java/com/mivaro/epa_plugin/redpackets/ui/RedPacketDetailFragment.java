package com.mivaro.epa_plugin.redpackets.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.BaseFragment2;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.redpackets.net.RedPacketWithdrawService;
import com.mivaro.epa_plugin.redpackets.net.bean.RedPacketDetailPage;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

/**
 * 收支明细: the red packet records, a page at a time; the next page loads when the list is
 * scrolled to its end.
 */
public class RedPacketDetailFragment extends BaseFragment2 {

    private final RedPacketWithdrawService service = new RedPacketWithdrawService();
    private NewRedpacketDetailListAdapter adapter;
    private TextView emptyView;
    private int page = 1;
    private int totalPage = 1;
    private boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.epaplugin_fragment_redpacket_detail, container, false);
        ListView listView = (ListView) root.findViewById(R.id.redpacket_detail_list);
        emptyView = (TextView) root.findViewById(R.id.redpacket_detail_empty);
        adapter = new NewRedpacketDetailListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(android.widget.AbsListView view, int first, int visible, int total) {
                if (!loading && total > 0 && first + visible >= total && page < totalPage) {
                    load(page + 1);
                }
            }
        });
        load(1);
        return root;
    }

    private void load(final int pageToLoad) {
        loading = true;
        ProgressHelper.getInstance().showProgress(getActivity());
        service.queryDetail(pageToLoad, new ResultCallback<RedPacketDetailPage>() {
            @Override
            public void onResult(RedPacketDetailPage result) {
                loading = false;
                ProgressHelper.getInstance().dismissProgress();
                if (ActivityUtils.isFinishing(getActivity()) || isDetached()) {
                    return;
                }
                if (!"0000".equals(result.getResponseCode())) {
                    ToastUtils.show(result.getResponseMsg());
                    return;
                }
                page = pageToLoad;
                totalPage = result.totalPage;
                if (pageToLoad == 1) {
                    adapter.setDetailData(result);
                } else {
                    adapter.addNewData(result.chargeList);
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
