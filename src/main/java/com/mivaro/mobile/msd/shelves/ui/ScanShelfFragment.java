/*
 * Shows the shelf-scanning camera screen as a fragment on top of a Zxing base fragment, and adds a
 * flashlight toggle, a help entry and a shortcut to the most recent shelf. initView binds the
 * widgets, and onViewCreated then fills the recent-shelf row from the local recent-shelves store.
 * Each click records a statistics event and then opens the help page, opens the recent-shelves
 * list, or posts a shelf event carrying the first stored shelf's info.
 */
package com.mivaro.mobile.msd.shelves.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.statistics.StatisticsUtil;
import com.mivaro.mobile.msd.shelves.dao.RecentlyShelvesData;
import com.mivaro.mobile.msd.shelves.event.ShelvesValueEvent;
import com.mivaro.mobile.msd.shelves.local.RecentShelvesStoreImpl;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.zxing.ZxingCameraManager;
import com.mivaro.zxing.ui.ZxingBaseFragment;

import java.util.List;

/**
 * 扫码界面
 */
public class ScanShelfFragment extends ZxingBaseFragment implements View.OnClickListener {

    private ImageView flashButton;  //闪光灯
    private ImageView helpButton;   //帮助按钮
    private TextView moreButton;
    private TextView recentlyText;

    /**
     * Assigned only when the stored list is non-empty, which is also the only case in which the
     * recent-shelf row gets a click listener, so it is set whenever that row can be clicked.
     */
    private RecentlyShelvesData recentShelf; // 最近常去&当前货架
    private boolean openedFromRecent = false; //是否从最近常去货架点击进入页面

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan_shelf;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        bindShelfViews(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on initView having already bound moreButton and recentlyText, because they are
        // used here without null checks. For a null or empty list, both views become INVISIBLE,
        // which keeps their layout space, and their listeners are cleared, so the tv_more and
        // tv_recently branches of onClick cannot run.
        List<RecentlyShelvesData> recentlyShelves = RecentShelvesStoreImpl.getInstance().queryRecentShelves();
        if (recentlyShelves != null && recentlyShelves.size() > 0) {
            recentShelf = recentlyShelves.get(0);
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(this);
            recentlyText.setVisibility(View.VISIBLE);
            recentlyText.setOnClickListener(this);
            recentlyText.setText(String.format(getString(R.string.recently_shelves1), recentShelf.getShelfName()));
        } else {
            moreButton.setVisibility(View.INVISIBLE);
            moreButton.setOnClickListener(null);
            recentlyText.setVisibility(View.INVISIBLE);
            recentlyText.setOnClickListener(null);
        }
    }

    private void bindShelfViews(View view) {
        helpButton = (ImageView) view.findViewById(R.id.iv_shelves_help);
        helpButton.setOnClickListener(this);

        recentlyText = (TextView) view.findViewById(R.id.tv_recently);
        moreButton = (TextView) view.findViewById(R.id.tv_more);

        // The flash container is hidden as soon as the views are bound, but the toggle button
        // inside it is still wired below.
        view.findViewById(R.id.enable_flash_content).setVisibility(View.INVISIBLE);
        flashButton = (ImageView) view.findViewById(R.id.iv_enable_flash);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state records whether the flash is on. Each click flips
                // the icon and the state first, then asks the camera manager singleton to switch
                // the flashlight to match.
                if (flashButton.isSelected()) {
                    flashButton.setImageResource(R.mipmap.ic_flash_normal);
                    flashButton.setSelected(false);
                    ZxingCameraManager.getInstance().closeFlashlight();
                } else {
                    flashButton.setImageResource(R.mipmap.ic_flash_open);
                    flashButton.setSelected(true);
                    ZxingCameraManager.getInstance().openFlashlight();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_shelves_help:
                StatisticsUtil.trackEventWithParams(EventCodes.helpShelf);
                Intent intentHelp = new Intent(getActivity(), ShelvesHelpActivity.class);
                // ShelvesHelpActivity reads this "content" extra and shows it only when it is
                // non-empty.
                intentHelp.putExtra("content", this.getResources().getString(R.string.shelves_help_content));
                startActivity(intentHelp);
                break;
            case R.id.tv_more:
                StatisticsUtil.trackEventWithParams(EventCodes.moreShelves);
                IntentNavigator intentNavigator = new IntentNavigator(getActivity());
                intentNavigator.gotoRecentlyShelves(false);
                break;
            case R.id.tv_recently:
                // Set before the event is posted, so the flag already reads true while that event
                // is handled.
                openedFromRecent = true;
                //出口三：点击“最近货架”进入货架
                StatisticsUtil.trackEventWithParams(EventCodes.locateRecentShelf);
                // The event value is the recent shelf's info string. ZbarScanShelfActivity's
                // handler for this id splits such a value on "_" into a store code and a shelf id.
                EventBusProvider.postEvent(new ShelvesValueEvent(1021, recentShelf.getShelveInfo()));
                break;
        }
    }

    public boolean isOpenedFromRecent() {
        return openedFromRecent;
    }
}
