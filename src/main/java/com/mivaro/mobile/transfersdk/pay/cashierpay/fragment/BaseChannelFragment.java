/*
 * Builds the shared screen for choosing a payment channel. onCreate takes a LayoutInflater from
 * the host activity. onCreateView inflates the channel layout, finds its ListView, inflates the
 * bottom views and then calls the subclass's initListeners. Subclasses fill the list and wire the
 * clicks.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment2;
import com.mivaro.mobile.transfersdk.pay.common.utils.ActivityHelper;

public abstract class BaseChannelFragment extends BaseFragment2 {

    protected View contentView;
    protected View bottomView;
    protected View secondBottomView;
    protected ListView channelListView;
    LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inflater=LayoutInflater.from(super.getActivity());
        ActivityHelper.setupActivity(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root gets no layout params from a
        // container; the fragment framework attaches the returned view itself.
        contentView=inflater.inflate(R.layout.transfer_channel_fragment,null);
        interceptClicks(contentView);
        // The order matters: initListeners runs last because subclass implementations use
        // bottomView, which is set only by initBottomViews.
        initListView();
        initBottomViews();
        initListeners();
        return contentView;
    }

    private void initBottomViews() {
        // This uses the inflater field captured in onCreate, not the onCreateView parameter; the
        // two inflations give separate view instances of the same layout.
        bottomView=inflater.inflate(R.layout.transfer_activity_channel_bottom,null);
        secondBottomView=inflater.inflate(R.layout.transfer_activity_channel_bottom,null);
    }

    private void initListView() {
        channelListView=(ListView)contentView.findViewById(R.id.sdk2_channel_listView);
    }

    protected abstract void initListeners();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
