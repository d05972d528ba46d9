/*
 * Shows either one native home fragment or a bar of four tabs, depending on whether the "showTab"
 * extra equals "1". In tab mode, four built-in tabs are shown at once and a channel request then
 * asks for server tabs; a reply with at least four items replaces the labels, switches the icons
 * from drawables to URLs and rebuilds every fragment. The parallel arrays tabTexts, tabIcons and
 * tabFragments are indexed 0 to 3 in the same order as tabs. selectTab builds a fragment the first
 * time its tab is chosen and afterwards only shows and hides the cached fragments.
 */
package com.mivaro.epa_plugin.home;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.BaseFragment2;
import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.config.ChannelCodes;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.home.bean.ChargeItem;
import com.mivaro.epa_plugin.home.bean.FloorResponse;
import com.mivaro.epa_plugin.home.loader.HomeRequest;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.base_classes.h5.H5Fragment;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;

import java.util.ArrayList;

public class HomeActivity extends EPAPluginBaseActivity implements View.OnClickListener {

    /**
     * Views and fragments for the four bottom tabs. A null fragment slot means that tab has not
     * been built yet.
     */
    TextView[] tabTexts = new TextView[4];
    ImageView[] tabIcons = new ImageView[4];
    BaseFragment2[] tabFragments = new BaseFragment2[4];

    /**
     * Every loop in this class reads indexes 0 to 3, so this list must hold at least four items.
     */
    ArrayList<ChargeItem> tabs;
    /**
     * The index whose label is coloured as selected. It starts at 0 and moves only at the end of
     * selectTab.
     */
    int currentTab;

    /**
     * Drawable ids for the built-in tabs. Both arrays are set to null when server tabs arrive,
     * which switches selectTab to loading icons from URLs.
     */
    int[] normalIcons = new int[4];
    int[] selectedIcons = new int[4];

    int normalColor = Color.parseColor("#888888");
    int selectedColor = Color.parseColor("#1f86ed");

    /**
     * The index of the shown tab, which onRestart and onActivityResult use to reach its fragment.
     */
    int selectedIndex = 0;
    /**
     * Stays empty unless the intent carries a non-empty "showTab" extra.
     */
    private String showTab = "";
    private HomeFragment2 homeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginHelper.reportClickByResId(this.activity, R.string.sn590001);
        setBarTitle(getString(R.string.statisticsdata0001));
        setSubTitle(getString(R.string.statisticsdata0001));
        if (getIntent() != null && getIntent().hasExtra("showTab") && !TextUtils.isEmpty(getIntent().getStringExtra("showTab"))) {
            showTab = getIntent().getStringExtra("showTab");
        }
        needLogin = true;

        // Any value other than "1", including the empty default, uses the single-fragment layout
        // with no tab bar.
        if (!showTab.equals("1")) {
            setContentView(R.layout.activity_epaplugin_home);
            homeFragment = new HomeFragment2();
            Bundle bundle = new Bundle();
            bundle.putBoolean("newErrorFlag", true);
            bundle.putBoolean("isback", true);
            homeFragment.setArguments(bundle);
            addFragment(homeFragment, "3", false, R.id.fragment);

        } else {
            setContentView(R.layout.activity_suning_finance);
            // The tab views must be bound before initTabs, because refreshTabLabels and selectTab
            // write into tabTexts and tabIcons straight away.
            bindTabViews();
            initTabs();
            // The request runs after the built-in tabs are shown, so tab 0 appears at once and is
            // rebuilt later if the reply is usable.
            loadTabData();
            initPlugin();
            // Trust login starts only when the user is logged in and it has not already succeeded.
            if (!TrustLoginManager.loginSucceeded && PluginHelper.isLogin()) {
                startTrustLogin();
            }
        }

    }

    /**
     * Builds four built-in tabs: three web tabs (webFlag "1") that point at configured URLs, and a
     * native wallet tab (webFlag "0", type "shouye") with no URL. It then fills the drawable
     * arrays and shows tab 0.
     */
    private void initTabs() {
        tabs = new ArrayList<>();
        ChargeItem chargeItem1 = new ChargeItem();
        chargeItem1.url = ConfigNetwork.getInstance().getJrHomeUrl();
        chargeItem1.title = "星河财富";
        chargeItem1.type = "jrsy";
        chargeItem1.webFlag = "1";

        ChargeItem chargeItem2 = new ChargeItem();
        chargeItem2.url = ConfigNetwork.getInstance().getLicaiIndexUrl();
        chargeItem2.type = "licai";
        chargeItem2.title = "理财";
        chargeItem2.webFlag = "1";

        ChargeItem chargeItem3 = new ChargeItem();
        chargeItem3.url = ConfigNetwork.getInstance().getStockIndexUrl();
        chargeItem3.type = "zx";
        chargeItem3.title = "资讯";
        chargeItem3.webFlag = "1";

        ChargeItem chargeItem4 = new ChargeItem();
        chargeItem4.type = "shouye";
        chargeItem4.title = "我的钱包";
        chargeItem4.webFlag = "0";

        tabs.add(chargeItem1);
        tabs.add(chargeItem2);
        tabs.add(chargeItem3);
        tabs.add(chargeItem4);

        normalIcons[0] = R.drawable.epaplugin_tab1;
        normalIcons[1] = R.drawable.epaplugin_tab2;
        normalIcons[2] = R.drawable.epaplugin_tab3;
        normalIcons[3] = R.drawable.epaplugin_tab4;
        selectedIcons[0] = R.drawable.epaplugin_tab1_secleted;
        selectedIcons[1] = R.drawable.epaplugin_tab2_secleted;
        selectedIcons[2] = R.drawable.epaplugin_tab3_secleted;
        selectedIcons[3] = R.drawable.epaplugin_tab4_secleted;
        refreshTabLabels();
        selectTab(0);

    }

    private ResultCallback<FloorResponse> tabDataCallback = new ResultCallback<FloorResponse>() {
        @Override
        public void onResult(FloorResponse response) {
            // The reply is ignored if the activity is finishing or fewer than four icons came
            // back, so the built-in tabs stay. Items after the fourth are never read.
            if (!ActivityUtils.isActivityFinishing(activity) && response.icons.size() != 0 && response.icons.size() >= 4) {
                tabs = new ArrayList<ChargeItem>(response.icons);
                // Nulling both arrays makes selectTab fetch normalIconUrl and selectedIconUrl from
                // each server item instead of using drawables.
                normalIcons = null;
                selectedIcons = null;
                refreshTabLabels();
                // Fragments built from the default tabs are removed so the server tabs are rebuilt.
                FragmentTransaction ft = HomeActivity.this.getFragmentManager().beginTransaction();
                for (int k = 0; k < 4; k++) {
                    if (tabFragments[k] != null) {
                        ft.remove(tabFragments[k]);
                        tabFragments[k] = null;
                    }
                }
                ft.commitAllowingStateLoss();
                // Every slot is now null, so selecting tab 0 builds a fresh fragment from the
                // server item at that index.
                selectTab(0);
            }
        }
    };

    private void loadTabData() {
        HomeRequest request = new HomeRequest();
        request.setFloorCallback(tabDataCallback);
        request.requestIconsByChannel(ChannelCodes.getPrimaryChannel(activity));
    }

    private void bindTabViews() {
        findViewById(R.id.tab_0).setOnClickListener(this);
        findViewById(R.id.tab_1).setOnClickListener(this);
        findViewById(R.id.tab_2).setOnClickListener(this);
        findViewById(R.id.tab_3).setOnClickListener(this);

        // Each tab container has its own text_tab and image_tab child, so each lookup goes through
        // its container.
        tabTexts[0] = (TextView) findViewById(R.id.tab_0).findViewById(R.id.text_tab);
        tabTexts[1] = (TextView) findViewById(R.id.tab_1).findViewById(R.id.text_tab);
        tabTexts[2] = (TextView) findViewById(R.id.tab_2).findViewById(R.id.text_tab);
        tabTexts[3] = (TextView) findViewById(R.id.tab_3).findViewById(R.id.text_tab);

        tabIcons[0] = (ImageView) findViewById(R.id.tab_0).findViewById(R.id.image_tab);
        tabIcons[1] = (ImageView) findViewById(R.id.tab_1).findViewById(R.id.image_tab);
        tabIcons[2] = (ImageView) findViewById(R.id.tab_2).findViewById(R.id.image_tab);
        tabIcons[3] = (ImageView) findViewById(R.id.tab_3).findViewById(R.id.image_tab);
    }

    private void refreshTabLabels() {
        for (int k = 0; k < 4; k++) {
            // All four labels go back to the normal colour here, and selectTab then colours the
            // chosen one.
            tabTexts[k].setText(tabs.get(k).title);
            tabTexts[k].setTextColor(normalColor);
        }
    }

    /**
     * Shows tab p. It updates the icons and label colours, then builds the fragment on the first
     * visit or shows the cached one and hides the others.
     */
    private void selectTab(int p) {
        selectedIndex = p;
        // Both arrays being null means server tabs are in use. Example with p = 2: tab 2 requests
        // its selectedIconUrl and tabs 0, 1 and 3 request their normalIconUrl, each with 0 as the
        // default and error image, so no placeholder is put in.
        if (normalIcons == null && selectedIcons == null) {
            for (int k = 0; k < 4; k++) {
                if (k == p) {
                    RequestQueueHolder.getRequestController().getImageLoader().get(tabs.get(k).selectedIconUrl, ImageLoader.getImageListener(tabIcons[k], 0, 0));
                } else {
                    RequestQueueHolder.getRequestController().getImageLoader().get(tabs.get(k).normalIconUrl, ImageLoader.getImageListener(tabIcons[k], 0, 0));
                }
            }
        } else {
            for (int k = 0; k < 4; k++) {
                if (k == p) {
                    tabIcons[k].setImageResource(selectedIcons[k]);
                } else {
                    tabIcons[k].setImageResource(normalIcons[k]);
                }
            }
        }

        // The old label is reset before currentTab moves to p. If this ran later, the previous tab
        // would stay coloured as selected.
        tabTexts[currentTab].setTextColor(normalColor);
        tabTexts[p].setTextColor(selectedColor);

        currentTab = p;

        // On the first visit, a web tab becomes an H5Fragment with its URL plus one argument
        // chosen by type: "zx" gets a title, "jrsy" hides the back icon and "licai" sets is_lc. A
        // "shouye" tab becomes a HomeFragment2. The fragment is tagged with its index, for example
        // "2", and any other kind of item builds nothing, so its slot stays null.
        if (tabFragments[p] == null) {
            if (tabs.get(p).webFlag.equals("1")) {
                BaseFragment2 fragment = new H5Fragment();
                Bundle args = new Bundle();
                args.putString("url", tabs.get(p).url);

                if ("zx".equals(tabs.get(p).type)) {
                    args.putString("title", "资讯");
                } else if ("jrsy".equals(tabs.get(p).type)) {
                    args.putBoolean("backicon_gone", true);
                } else if ("licai".equals(tabs.get(p).type)) {
                    args.putBoolean("is_lc", true);
                }

                fragment.setArguments(args);
                tabFragments[p] = fragment;
                addFragment(tabFragments[p], p + "", false, R.id.fragment);
            } else if (tabs.get(p).type.equals("shouye")) {
                if (tabFragments[p] == null) {
                    tabFragments[p] = new HomeFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("newErrorFlag", true);
                    tabFragments[p].setArguments(bundle);
                }
                addFragment(tabFragments[p], p + "", false, R.id.fragment);
            }
        } else {
            // On later visits the chosen fragment is shown and each other tab found by its index
            // tag is hidden. Each change is its own transaction, committed with state loss allowed
            // so that it does not throw after the activity state has been saved.
            for (int q = 0; q < 4; q++) {
                if (q == p) {
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.show(tabFragments[q]);
                    ft.commitAllowingStateLoss();

                    // A native home tab reloads its data every time it is shown again.
                    if (tabFragments[q] instanceof HomeFragment2) {
                        ((HomeFragment2) tabFragments[q]).reloadHome();
                    }

                } else {
                    if (getFragmentManager().findFragmentByTag(q + "") != null) {
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.hide(tabFragments[q]);
                        ft.commitAllowingStateLoss();
                    }
                }
            }

            // The licai tab refreshes each time it is shown again. The cast relies on a licai item
            // being a web tab that was built as an H5Fragment.
            if ("licai".equals(tabs.get(p).type)) {
                ((H5Fragment) tabFragments[p]).refresh();
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already shown does nothing, so neither the fragment work nor the
        // click report repeats.
        int viewId = v.getId();
        if (viewId == R.id.tab_0) {
            if (currentTab != 0) {
                selectTab(0);
                PluginHelper.reportClickByResId(this.activity, R.string.sn030301);
            }

        } else if (viewId == R.id.tab_1) {
            if (currentTab != 1) {
                selectTab(1);
                PluginHelper.reportClickByResId(this.activity, R.string.sn030302);
            }

        } else if (viewId == R.id.tab_2) {
            if (currentTab != 2) {
                selectTab(2);
                PluginHelper.reportClickByResId(this.activity, R.string.sn030303);
            }

        } else if (viewId == R.id.tab_3) {
            if (currentTab != 3) {
                selectTab(3);
                PluginHelper.reportClickByResId(this.activity, R.string.sn030304);
            }

        }
    }

    @Override
    public void onRestart() {
        // Reloads the single home fragment, or in tab mode the selected tab when it is a
        // HomeFragment2. Web tabs are left as they are.
        if (!showTab.equals("1") && homeFragment != null) {
            homeFragment.reloadHome();
        } else if (showTab.equals("1")) {
            if (tabFragments[selectedIndex] instanceof HomeFragment2 && tabFragments[selectedIndex] != null) {
                ((HomeFragment2) tabFragments[selectedIndex]).reloadHome();
            }
        }
        super.onRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the single home fragment, or in tab mode to the fragment of the
        // selected tab, which must already have been built.
        if (!showTab.equals("1")) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            tabFragments[selectedIndex].onActivityResult(requestCode, resultCode, data);
        }
    }
}
