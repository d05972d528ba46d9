/*
 * Shows two cart tabs in one screen, each hosting a child fragment: index 0 holds SxsCartFragment
 * and index 1 holds ShopcartFragment. The chosen tab is saved under "sxs_tab_cart" so refreshPage
 * can restore it, and only resumed children are refreshed. Each child receives a TabTitleUpdater,
 * so it can write its tab's title text by index. An edit button appears only on tab 0 and toggles
 * between two prompt strings, passing the current text down to SxsCartFragment. A back row is
 * shown only when the host is SXSShopcartActivity, and tapping it finishes the activity.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.ui.ShopcartFragment;

public class ShoppingCartFragment extends BaseEntranceFragment {
    private TabViewHolder viewHolder;
    /**
     * Index 0 is the selected text colour and index 1 the unselected colour: selectTab uses [0],
     * and resetTabStyles applies [1] to both tabs.
     */
    private int[] tabTextColors = {R.color.white, R.color.pub_color_FF782D};
    /**
     * Indexed by tab, unlike the other two arrays, so each tab gets its own selected background.
     */
    private int[] tabBackgrounds = {R.drawable.btn_bg_left_clicked, R.drawable.btn_bg_right_clicked};
    /**
     * Index 0 means shown and index 1 means hidden, used by selectTab, resetTabStyles and the
     * click handlers.
     */
    private int[] tabVisibilities = {View.VISIBLE, View.GONE};
    /**
     * Stays true when getActivity() returns null, so the back row stays hidden in that case.
     */
    private boolean isMainActivity = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        // Must run before initViews, because initViews reads isMainActivity to show or hide the
        // back row. bindClickListeners must run after initViews, because it uses the holder that
        // initViews fills.
        checkMainActivity();
        initViews(view);
        bindClickListeners();
        return view;
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        // The stored value is used directly as an index into two-element arrays, so only 0 or 1
        // are valid. When nothing is stored, TransactionConstants.indexes[0] is used.
        int tab = SuningSP.getInstance().getPreferencesVal("sxs_tab_cart", TransactionConstants.indexes[0]);
        selectTab(tab);
        // Children that are not resumed are skipped and rely on their own lifecycle. Resumed ones
        // get a fresh TabTitleUpdater before they reload.
        if (viewHolder.sxsCartFragment != null && viewHolder.sxsCartFragment.isResumed()) {
            viewHolder.sxsCartFragment.setCartCountListener(new TabTitleUpdater());
            viewHolder.sxsCartFragment.refreshCart();
        }
        if (viewHolder.shopcartFragment != null && viewHolder.shopcartFragment.isResumed()) {
            viewHolder.shopcartFragment.setTabListener(new TabTitleUpdater());
            viewHolder.shopcartFragment.refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void checkMainActivity() {
        FragmentActivity host = this.getActivity();
        if (host != null) {
            // Any host other than SXSShopcartActivity counts as the main activity.
            isMainActivity = !(host instanceof SXSShopcartActivity);
        }
        SuningLog.d(tag, "getData() isMainActiviy: " + isMainActivity);
    }

    private void initViews(View view) {
        viewHolder = new TabViewHolder();
        viewHolder.backLayout = (LinearLayout) view.findViewById(R.id.ll_back);
        // For example, inside SXSShopcartActivity isMainActivity is false, so the back row is
        // VISIBLE.
        viewHolder.backLayout.setVisibility(isMainActivity ? View.GONE : View.VISIBLE);
        viewHolder.editButton = (TextView) view.findViewById(R.id.btn_edit);
        viewHolder.tabTitles[0] = (TextView) view.findViewById(R.id.sxs_type);
        viewHolder.tabTitles[1] = (TextView) view.findViewById(R.id.wm_type);
        viewHolder.tabContainers[0] = (RelativeLayout) view.findViewById(R.id.sxs_view);
        viewHolder.tabContainers[1] = (RelativeLayout) view.findViewById(R.id.wm_view);
        viewHolder.editButton.setVisibility(View.VISIBLE);


        // Uses this fragment's child fragment manager. commit() only schedules the add, which runs
        // after this view is returned. Child fragments already held by the manager are reused.
        FragmentTransaction shopCartTransaction = getChildFragmentManager().beginTransaction();
        // Looked up by its container id, so after a configuration change the child restored by the
        // manager is reused and not added a second time.
        viewHolder.sxsCartFragment = (SxsCartFragment) getChildFragmentManager().findFragmentById(R.id.sxs_view);
        if (viewHolder.sxsCartFragment == null) {
            viewHolder.sxsCartFragment = new SxsCartFragment();
            shopCartTransaction.add(R.id.sxs_view, viewHolder.sxsCartFragment);
        }
        // Set on both the new and the reused child, so title updates always reach this fragment's
        // current holder.
        viewHolder.sxsCartFragment.setCartCountListener(new TabTitleUpdater());
        shopCartTransaction.commit();

        FragmentTransaction smartShopTransaction = getChildFragmentManager().beginTransaction();
        viewHolder.shopcartFragment = (ShopcartFragment) getChildFragmentManager().findFragmentById(R.id.wm_view);
        if (viewHolder.shopcartFragment == null) {
            viewHolder.shopcartFragment = new ShopcartFragment();
            smartShopTransaction.add(R.id.wm_view, viewHolder.shopcartFragment);
        }
        viewHolder.shopcartFragment.setTabListener(new TabTitleUpdater());
        smartShopTransaction.commit();
    }

    private void selectTab(int index) {
        // Written before styling, so refreshPage restores this tab on the next refresh.
        SuningSP.getInstance().putPreferencesVal("sxs_tab_cart", index);
        // Clears both tabs to unselected and hidden before the chosen one is highlighted, so
        // exactly one container is left visible.
        resetTabStyles();
        viewHolder.tabContainers[index].setVisibility(tabVisibilities[0]);
        viewHolder.tabTitles[index].setBackgroundResource(tabBackgrounds[index]);
        viewHolder.tabTitles[index].setTextColor(getHostResources().getColor(tabTextColors[0]));
        // The edit button is shown only for tab 0, the only tab whose child receives edit button
        // text.
        viewHolder.editButton.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
    }

    private void bindClickListeners() {
        viewHolder.tabTitles[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
                // selectTab(0) has already left only container 0 visible; these two lines set that
                // same state again.
                viewHolder.tabContainers[0].setVisibility(tabVisibilities[0]);
                viewHolder.tabContainers[1].setVisibility(tabVisibilities[1]);
                // Choosing tab 0 always resets the button to the edit prompt and passes that text
                // to the child, so it leaves edit mode.
                viewHolder.editButton.setText(R.string.shoppingcart_edit_prompt);
                viewHolder.sxsCartFragment.setEditButtonText(viewHolder.editButton.getText().toString());
            }
        });
        viewHolder.tabTitles[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
                viewHolder.tabContainers[0].setVisibility(tabVisibilities[1]);
                viewHolder.tabContainers[1].setVisibility(tabVisibilities[0]);
                // Reloads tab 1's data on every tap, including when tab 1 is already selected.
                viewHolder.shopcartFragment.loadCartData();
            }
        });
        viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
                // Records the statistics event on every tap, whichever way the mode toggles.
                statisticsOnClick(EventCodes.freshEdit);
            }
        });
        viewHolder.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back row is visible only when hosted by SXSShopcartActivity, so this
                // finishes that activity.
                getActivity().finish();
            }
        });
    }

    private void toggleEditMode() {
        // Flips the label: if the button currently shows the finish prompt it reverts to the edit
        // prompt, otherwise it shows the finish prompt. The child then receives the new text.
        if (isFinishPromptShown()) {
            viewHolder.editButton.setText(R.string.shoppingcart_edit_prompt);
        } else {
            viewHolder.editButton.setText(R.string.shoppingcart_finish_edit_prompt);
        }
        viewHolder.sxsCartFragment.setEditButtonText(viewHolder.editButton.getText().toString());
    }

    private boolean isFinishPromptShown() {
        // Decides the current edit state from the button's displayed text, with no separate flag.
        return getResString(R.string.shoppingcart_finish_edit_prompt).equals(viewHolder.editButton.getText());
    }

    private void resetTabStyles() {
        viewHolder.tabTitles[0].setBackgroundResource(R.color.transparent);
        viewHolder.tabTitles[1].setBackgroundResource(R.color.transparent);
        viewHolder.tabTitles[0].setTextColor(getHostResources().getColor(tabTextColors[1]));
        viewHolder.tabTitles[1].setTextColor(getHostResources().getColor(tabTextColors[1]));
        viewHolder.tabContainers[0].setVisibility(tabVisibilities[1]);
        viewHolder.tabContainers[1].setVisibility(tabVisibilities[1]);
    }

    /**
     * Implemented by TabTitleUpdater; index selects which tab title, 0 or 1, receives the text.
     */
    public interface TabTitleCallback {
        void setTabTitle(String textValue, int index);
    }

    /**
     * Filled once in initViews and used by every handler. Array slot 0 is the first tab and slot 1
     * is the second.
     */
    private class TabViewHolder {
        LinearLayout backLayout;
        TextView editButton;
        TextView[] tabTitles = new TextView[2];
        RelativeLayout[] tabContainers = new RelativeLayout[2];
        SxsCartFragment sxsCartFragment;
        ShopcartFragment shopcartFragment;
    }

    /**
     * Writes into the holder that exists when the call is made. An index outside 0 or 1 falls
     * outside tabTitles.
     */
    private class TabTitleUpdater implements TabTitleCallback {
        @Override
        public void setTabTitle(String title, int index) {
            viewHolder.tabTitles[index].setText(title);
        }
    }

}
