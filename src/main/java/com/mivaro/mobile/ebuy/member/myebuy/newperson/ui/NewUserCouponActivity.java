/*
 * Full-screen gift page where the user taps a ball, an animation plays, and after 500 ms the ball
 * box is swapped for a coupon panel. The swap runs through CouponHandler, which holds the activity
 * weakly so a pending delayed message does not keep a finished page alive. Each onResume fetches
 * coupon data with NewUserCouponTask; the result is a map whose "noobtitle", "moresheet" and
 * "worksheet" lists fill the two titles, the check-more button and up to three coupon slots. The
 * slots are built in initViews as three parallel lists and stay invisible until the response
 * supplies an item for them.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.PageRouter;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.EbuyCouponItem;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.task.NewUserCouponTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewUserCouponActivity extends SuningBaseActivity implements View.OnClickListener {


    private ImageView ballImage;
    private RelativeLayout ballBox;
    private RelativeLayout couponLayout;

    private TextView title1;
    private TextView title2;
    private Button checkMoreButton;
    private CouponHandler handler;

    /**
     * These three lists are parallel: index i in each refers to the same coupon slot, 0 to 2,
     * because initViews adds the views in matching order. The loop in onResume depends on that
     * alignment.
     */
    private ArrayList<ViewGroup> couponContainers = new ArrayList<ViewGroup>();
    private ArrayList<TextView> couponValueViews = new ArrayList<TextView>();
    private ArrayList<TextView> couponTypeViews = new ArrayList<TextView>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_newuser_coupon, false);
        setSatelliteMenuVisible(false);
        // Stretching the window to MATCH_PARENT in both directions makes the page cover the whole
        // screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
        // 初始化统计ID
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer_myebuy_newuser));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new request runs on every resume, so returning to this page re-fetches the data and
        // rebinds the button and slot listeners.
        NewUserCouponTask couponListRequest = new NewUserCouponTask();
        couponListRequest.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result != null && result.isSuccess()) {

                    // The result data is cast unchecked to a map from section key to item list.
                    HashMap<String, List<EbuyCouponItem>> map = (HashMap<String, List<EbuyCouponItem>>) result.getData();
                    final List<EbuyCouponItem> moreSheet = map.get("moresheet");
                    List<EbuyCouponItem> noobTitle = map.get("noobtitle");
                    final List<EbuyCouponItem> workSheet = map.get("worksheet");

                    // The titles are only replaced when exactly two entries come back; any other
                    // count leaves the layout's own text.
                    if (noobTitle.size() == 2) {
                        title1.setText(noobTitle.get(0).getName());
                        title2.setText(noobTitle.get(1).getName());
                    }

                    // Only the first "moresheet" entry is used, for both the button label and its
                    // link.
                    if (moreSheet.size() > 0) {
                        checkMoreButton.setText(moreSheet.get(0).getName());
                        checkMoreButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StatisticsTools.setClickEvent("1391205");
                                StatisticsTools.setSPMClick("139", "12", "1391205", null, null);
                                // With an empty or null link the tap is still logged but nothing
                                // is opened.
                                if (!TextUtils.isEmpty(moreSheet.get(0).getLinkUrl())) {
                                    openLink(moreSheet.get(0).getLinkUrl());
                                }
                            }
                        });
                    }

                    // The count is clamped to the number of slots. For example 5 worksheet items
                    // fill slots 0 to 2; 2 items make slots 0 and 1 visible and leave slot 2
                    // invisible.
                    int couponCount = Math.min(workSheet.size(), couponContainers.size());
                    if (couponCount > 0) {
                        for (int i = 0; i < couponCount; i++) {
                            couponContainers.get(i).setVisibility(View.VISIBLE);
                            // The loop index is copied to a final local so the anonymous listener
                            // can capture it.
                            final int currentChannel = i;
                            couponContainers.get(i).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Java evaluates left to right, so the two ints are added
                                    // before the empty string is appended: slot 0 logs 1391202 and
                                    // slot 2 logs 1391204, matching the SPM code on the next line.
                                    StatisticsTools.setClickEvent(currentChannel + 1391202 + "");
                                    StatisticsTools.setSPMClick("139", "12", (1391202 + currentChannel) + "", null, null);
                                    if (!TextUtils.isEmpty(workSheet.get(currentChannel).getLinkUrl())) {
                                        openLink(workSheet.get(currentChannel).getLinkUrl());
                                    }
                                }
                            });
                            couponTypeViews.get(i).setText(workSheet.get(i).getName());
                            couponValueViews.get(i).setText(workSheet.get(i).getDescContent());
                        }
                    }

                }
            }
        });
        couponListRequest.execute();
    }

    @Override
    public String getStatisticsTitle() {
        return getResources().getString(R.string.myebuy_page_myebuy_newuser);
    }

    private void initViews() {
        // The handler is created before any view can be tapped, so a ball click always finds it.
        handler = new CouponHandler(this);

        ballImage = (ImageView) findViewById(R.id.iv_newuser_ball);
        ballImage.setOnClickListener(this);
        ballBox = (RelativeLayout) findViewById(R.id.rl_box_ball);
        couponLayout = (RelativeLayout) findViewById(R.id.rl_newuser_coupon);
        ImageView closeButton = (ImageView) findViewById(R.id.iv_coupon_close);
        closeButton.setOnClickListener(this);

        title1 = (TextView) findViewById(R.id.tv_noobtitle_1);
        title2 = (TextView) findViewById(R.id.tv_noobtitle_2);
        checkMoreButton = (Button) findViewById(R.id.btn_check_more);

        LinearLayout container1 = (LinearLayout) findViewById(R.id.ll_user_coupon_1);
        LinearLayout container2 = (LinearLayout) findViewById(R.id.ll_user_coupon_2);
        LinearLayout container3 = (LinearLayout) findViewById(R.id.ll_user_coupon_3);
        // INVISIBLE rather than GONE keeps each empty slot's space in the layout, so filled slots
        // do not shift position.
        container1.setVisibility(View.INVISIBLE);
        container2.setVisibility(View.INVISIBLE);
        container3.setVisibility(View.INVISIBLE);
        couponContainers.add(container1);
        couponContainers.add(container2);
        couponContainers.add(container3);

        TextView couponValue1 = (TextView) findViewById(R.id.tv_coupon_value_1);
        TextView couponType1 = (TextView) findViewById(R.id.tv_coupon_type_1);
        TextView couponValue2 = (TextView) findViewById(R.id.tv_coupon_value_2);
        TextView couponType2 = (TextView) findViewById(R.id.tv_coupon_type_2);
        TextView couponValue3 = (TextView) findViewById(R.id.tv_coupon_value_3);
        TextView couponType3 = (TextView) findViewById(R.id.tv_coupon_type_3);
        couponValueViews.add(couponValue1);
        couponValueViews.add(couponValue2);
        couponValueViews.add(couponValue3);

        couponTypeViews.add(couponType1);
        couponTypeViews.add(couponType2);
        couponTypeViews.add(couponType3);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_newuser_ball) {
            StatisticsTools.setClickEvent("1391201");
            StatisticsTools.setSPMClick("139", "12", "1391201", null, null);
            // The ball image is replaced by an animation resource; the cast below assumes that
            // resource loads as an AnimationDrawable.
            ballImage.setImageResource(R.drawable.gift_boom_out);
            AnimationDrawable drawable = (AnimationDrawable) ballImage.getDrawable();
            drawable.start();
            if (handler != null) {
                // Message 0 is delayed 500 ms so the burst animation can play before CouponHandler
                // hides the ball and shows the coupons.
                handler.sendEmptyMessageDelayed(0, 500);
            }
        } else if (id == R.id.iv_coupon_close) {
            StatisticsTools.setClickEvent("1391206");
            StatisticsTools.setSPMClick("139", "12", "1391206", null, null);
            // Closing logs its event and then ends the activity.
            finish();
        }
    }

    private void openLink(String url) {
        new PageRouter(this).route(url);
    }

    /**
     * Static nested class holding a WeakReference to the activity, so a delayed message does not
     * keep the activity reachable. If the activity has already been collected when the message
     * arrives, the message is ignored.
     */
    private static class CouponHandler extends Handler {

        WeakReference<NewUserCouponActivity> activityRef;

        public CouponHandler(NewUserCouponActivity activity) {
            this.activityRef = new WeakReference<NewUserCouponActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewUserCouponActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // Message 0 hides the ball box and shows the coupon layout; other message
                    // codes fall through and do nothing.
                    case 0:
                        activity.ballBox.setVisibility(View.GONE);
                        activity.couponLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }
}
