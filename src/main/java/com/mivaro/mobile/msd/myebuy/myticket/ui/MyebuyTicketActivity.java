/*
 * Shows the user's tickets either as a native list or as a web page, picked once from the
 * "ticketType" Intent extra. In list mode a TicketListFetcher serves as both the item click
 * listener and the load adapter of the list. In web mode the list is hidden and a URL chosen by
 * status and configured environment is loaded. The title view opens a popup with two filter rows
 * marked by menuSelection, and the flow menu takes its labels from MenuAdapter by ticketMode.
 * handleMessage maps message codes to actions such as rebuilding the fetcher, ending a refresh,
 * showing a toast, logging in again or closing.
 */
package com.mivaro.mobile.msd.myebuy.myticket.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.dynamicload.config.SuningEnvConfig;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.host.webview.BusyWebView;
import com.mivaro.mobile.msd.utils.ToastUtil;
import com.mivaro.mobile.msd.utils.subpage.PullRefreshLoadListView;
import com.mivaro.mobile.msd.view.FlowMenuListener;
import com.mivaro.mobile.msd.view.HorizontalFlowMenu;

public class MyebuyTicketActivity extends BaseFragmentActivity {

    private PullRefreshLoadListView listView;
    private BusyWebView webView;
    HorizontalFlowMenu tabMenu;
    TextView tabView;
    MenuAdapter menuAdapter;
    PopupWindow menuPopup;
    /**
     * Index of the checked popup row; updateMenuChecks shows the logo at this index and hides the
     * other.
     */
    int menuSelection = 0; // 0 unused, 1 used

    /**
     * Fixed in initViews from the Intent; buildTicketUrl returns an address only in mode 1, and
     * MenuAdapter keeps the value it was built with.
     */
    int ticketMode = 0; // 0 list, 1 webtickets

    /**
     * Tab labels for list mode; their count, four, is what MenuAdapter.getCount returns in that
     * mode.
     */
    String[] usableStatusNames = new String[] { "可用", "已用", "过期", "已占用" };
    /**
     * Labels for web mode, giving a count of two.
     */
    String[] usedStatusNames = new String[] { "未使用兑换券", "已使用兑换券" };

    /**
     * Replaced with a new instance each time the list is shown or code 285 arrives;
     * attachListListeners wires each new instance into the list.
     */
    TicketListFetcher ticketListFetcher;

    /**
     * One listener shared by the title view and both popup rows.
     */
    private View.OnClickListener tabClickListener = new TabClickListener(this);

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Builds a fresh fetcher with the same "3" argument as showTicketList and reattaches
            // it, without changing which view is visible.
            case 285:
                ticketListFetcher = new TicketListFetcher(this, mHandler, "3");
                attachListListeners(ticketListFetcher);
                break;
            case 314:
                // Ends the list's pull-to-refresh state.
                listView.onRefreshComplete();
                break;
            case 514:
                // msg.obj must be a String for this code.
                ToastUtil.showMessage((String) msg.obj);
                break;
            case 269:
                // 加载中弹出框消失
                hideInnerLoadView();
                // The loading view is hidden before autoLogin starts, and autoLogin reuses
                // mHandler for its replies.
                autoLogin(mHandler);
                break;
            case 291:
                finish();
                break;
            default:
                break;
        }
    }

    private FlowMenuListener menuListener = new TicketMenuListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.my_tickets, true);

        this.setIsUseSatelliteMenu(false);
        this.setPageTitle(getString(R.string.my_ticket));
        this.setBackBtnVisibility(View.VISIBLE);
        // Must follow setContentView, since initViews looks up views from my_tickets.
        this.initViews();

    }

    public void initViews() {
        tabView = (TextView) findViewById(R.id.per_info_name_tv);
        tabView.setOnClickListener(tabClickListener);
        // The cast requires tabView to sit in a RelativeLayout; wrapping its width and centring it
        // keeps the down-arrow drawable right next to the text.
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) tabView.getLayoutParams();
        lps.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        lps.addRule(RelativeLayout.CENTER_IN_PARENT);
        tabView.setLayoutParams(lps);
        tabView.setCompoundDrawablePadding(6);
        tabView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.homepage_icon_down, 0);
        tabMenu = (HorizontalFlowMenu) findViewById(R.id.ticket_menu);

        listView = (PullRefreshLoadListView) findViewById(R.id.ticket_list);
        listView.findViewById(R.id.sconfig_top)
                .setBackgroundColor(getResources().getColor(R.color.white));
        listView.findViewById(R.id.sconfig_bottom)
                .setBackgroundColor(getResources().getColor(R.color.white));
        // The list's own refresh_text view is reused to hold the empty-list text.
        TextView noneTips = (TextView) listView.findViewById(R.id.refresh_text);
        noneTips.setText("此地空空如也");
        webView = (BusyWebView) findViewById(R.id.web_container);

        listView.setRefreshListener(new TicketRefreshListener(this));

        // 根据进入此页面的入口动态加载页面
        Bundle extras = getIntent().getExtras();
        // The default of 1 applies when there are no extras or no "ticketType" key. For example,
        // ticketType 1 gives list mode, while 2 or any other value gives web mode with status 0,
        // the unused-ticket page.
        int type = 1;
        if (extras != null && extras.containsKey("ticketType")) {
            type = extras.getInt("ticketType");
        }
        if (type == 1) {
            ticketMode = 0;
            showTicketList();
        } else {
            ticketMode = 1;
            showWebTickets(0);
        }
        // Built after ticketMode is set, because the adapter stores the mode once in its
        // constructor.
        menuAdapter = new MenuAdapter(this, ticketMode);
        tabMenu.setAdapter(menuAdapter);
        tabMenu.setFlowMenuListener(menuListener);

    }

    private void attachListListeners(TicketListFetcher ticketListFetcher2) {
        listView.setOnItemClickListener(ticketListFetcher2);
        listView.setLoadAdapter(ticketListFetcher2);
    }

    /**
     * show list
     */
    final void showTicketList() {
        webView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        this.setPageTitle(R.string.my_ticket);

        ticketListFetcher = new TicketListFetcher(this, mHandler, "3");
        attachListListeners(ticketListFetcher);
    }

    /**
     * load web page
     * @param status
     */
    private void showWebTickets(int status) {
        // Removes the list's item click handling while the web page is shown; showTicketList
        // attaches a new fetcher later.
        listView.setOnItemClickListener(null);
        listView.setVisibility(View.GONE);

        webView.setVisibility(View.VISIBLE);
        String urlTicket = buildTicketUrl(status);
        this.setPageTitle(R.string.my_unused_ticket);
        webView.setPageTitle(getString(R.string.my_unused_ticket));
        webView.loadUrl(urlTicket);
    }

    /**
     * Only ticketMode 1 with status 0 or 1 yields a page address; any other combination returns
     * "". PRD uses the production host and every other environment, PRE included, uses the test
     * host; status picks the unused or used page.
     */
    private String buildTicketUrl(int status) {
        String t = "";
        SuningEBuyConfig config = SuningEBuyConfig.getInstance();
        if (ticketMode == 1 && status == 0) {
            if (config.env == SuningEnvConfig.Env.PRD) {
                t = "http://res.m.shop.example/project/O2O/viewStoreTickets_unuse.html";
            } else if (config.env == SuningEnvConfig.Env.PRE) {
                t = "http://res.mpre.shop-test.example/project/O2O/viewStoreTickets_unuse.html";
            } else {
                t = "http://res.mpre.shop-test.example/project/O2O/viewStoreTickets_unuse.html";
            }
        } else if (ticketMode == 1 && status == 1) {
            if (config.env == SuningEnvConfig.Env.PRD) {
                t = "http://res.m.shop.example/project/O2O/viewStoreTickets_use.html";
            } else if (config.env == SuningEnvConfig.Env.PRE) {
                t = "http://res.mpre.shop-test.example/project/O2O/viewStoreTickets_use.html";
            } else {
                t = "http://res.mpre.shop-test.example/project/O2O/viewStoreTickets_use.html";
            }
        }

        return t;
    }

    /**
     * shows menuUsed as quick menu
     */
    final void showMenuPopup() {
        // Built lazily on the first show and reused afterwards; check marks are set from
        // menuSelection only at creation.
        if (menuPopup == null) {
            View view = this.getLayoutInflater().inflate(R.layout.ticket_filter_panel, null);
            // measure(0, 0) asks for the unconstrained size, so getMeasuredWidth gives the panel's
            // natural width, used for the popup width and for centring.
            view.measure(0, 0);
            view.findViewById(R.id.myebuy_ticket__panel_u).setOnClickListener(tabClickListener);
            view.findViewById(R.id.myebuy_ticket_panel_used).setOnClickListener(tabClickListener);
            updateMenuChecks(view, menuSelection);
            menuPopup = new PopupWindow(this);
            menuPopup.setOnDismissListener(new MenuDismissListener(this));
            menuPopup.setContentView(view);
            menuPopup.setWidth(view.getMeasuredWidth());
            menuPopup.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
            menuPopup.setTouchable(true);
            menuPopup.setFocusable(true);
            menuPopup.setOutsideTouchable(true);
            menuPopup.setAnimationStyle(android.R.style.Widget_PopupWindow);
            // A fully transparent background, so only the panel's own drawing is visible.
            menuPopup.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 255, 255, 255)));
            menuPopup.setTouchInterceptor(new MenuTouchInterceptor(this));
        }

        int menuWidth = menuPopup.getContentView().getMeasuredWidth();
        tabView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.homepage_icon_up, 0);
        // The offset centres the popup under the title: a 300px title and a 200px panel give x =
        // 150 - 100 = 50.
        menuPopup.showAsDropDown(tabView, tabView.getWidth() / 2 - menuWidth / 2, 0);
    }

    /**
     * update marks for current selection
     * @param view
     * @param index
     */
    final void updateMenuChecks(View view, int index) {
        // A null view falls back to the popup's content; before the popup exists there is nothing
        // to update.
        if (view == null) {
            if (menuPopup == null) {
                return;
            }
            view = menuPopup.getContentView();
        }

        ImageView[] logos = new ImageView[2];
        logos[0] = (ImageView) view.findViewById(R.id.myebuy_ticket_panel_u_logooo);
        logos[1] = (ImageView) view.findViewById(R.id.myebuy_ticket_panel_used_logo);
        // Any index other than 0 or 1 hides both logos.
        for (int i = 0; i < logos.length; i++) {
            if (index == i) {
                logos[i].setVisibility(View.VISIBLE);
            } else {
                logos[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Supplies the flow-menu tabs, a count and one TextView label per position, both chosen by the
     * mode captured in the constructor.
     */
    static class MenuAdapter extends BaseAdapter {
        private final MyebuyTicketActivity owner;
        private int mStatus = 0;

        public MenuAdapter(MyebuyTicketActivity myebuyTicketActivity, int ticketMode) {
            owner = myebuyTicketActivity;
            mStatus = ticketMode;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is created on each call; convertView is not reused.
            TextView view = new TextView(owner);
            if (mStatus == 0) {
                view.setText(owner.usableStatusNames[position]);
            } else {
                view.setText(owner.usedStatusNames[position]);
            }
            // The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not
            // scaled a second time.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    owner.getResources().getDimensionPixelSize(R.dimen.text_size_small));
            view.setGravity(Gravity.CENTER);
            return view;
        }

        @Override
        public long getItemId(int position) {
            // Items carry no data or ids; the labels exist only in the views that getView builds.
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            // Branches on the same mode as getView, so positions stay inside the label array that
            // getView reads.
            if (mStatus == 0) {
                return owner.usableStatusNames.length;
            } else {
                return owner.usedStatusNames.length;
            }
        }
    }
}
