/*
 * Builds a review screen with six tabs: a scrollable row of titles above a ViewPager holding one
 * EvaluateListView per tab, with title i paired to page i. setData stores the product and display
 * data. On the first call it requests review counts with ReviewCountTask, and onResult writes the
 * counts into the titles and moves to the chosen tab. Swipes and title taps reach selectTab, which
 * restyles the titles, gives the page its data and count, scrolls its title into view and notifies
 * the TabSelectListener. reset makes the next setData fetch counts again.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.EvaluateViewPagerAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaLuateTitleView;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveluateInfo;
import com.mivaro.mobile.msd.commodity.evaluate.task.ReviewCountTask;
import com.mivaro.mobile.msd.common.custom.view.vi.DimenConverter;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;
import java.util.List;

public class EvaluateTabsView extends LinearLayout implements SuningNetTask.OnResultListener
{
    // 传入的数据
    private EvaluateProduct product = null;
    private List<EveLuateToplabel> toplabels;
    private double averageScore;
    private int currentTab;
    private List<EvaListItemInfo> listItems;

    private SuningActivity activity;
    private HorizontalScrollView titleScrollView;
    private LinearLayout titleContainer;
    private ViewPager viewPager;

    /**
     * One page per title, added by initTitles in tab order. The pager adapter and updatePage both
     * index into this list.
     */
    private List<EvaluateListView> pages = new ArrayList<EvaluateListView>();

    /**
     * The order here fixes each tab index, and tabCounts, pages and titleViews all follow it.
     */
    private int[] titleResIds = { R.string.eval_total_eva, R.string.eval_good_eva, R.string.eval_mid_eva, R.string.eval_bad_eva,
            R.string.eval_pic_eva, R.string.eval_zui_eva };

    /**
     * Review counts per tab in title order. bindEvaluateInfo fills them, and they stay zero until
     * then.
     */
    private int[] tabCounts = new int[6];

    /**
     * Set once the count request has answered, whether it succeeded or failed. While it is false,
     * setData requests counts instead of switching tabs.
     */
    private boolean dataLoaded = false;

    /**
     * With hasList false, only the empty layout is added and the titles and pager stay null. The
     * tab methods need the content layout.
     */
    public EvaluateTabsView(SuningActivity activity, boolean hasList)
    {
        super(activity);
        this.activity = activity;

        if (hasList)
        {
            initContentView();
        }
        else
        {
            showEmptyView();
        }
    }

    /**
     * showEmptyView:(商品详情空view).
     */
    private void showEmptyView()
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emptyView = inflater.inflate(R.layout.goods_evaluate_list_empty, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(emptyView, lp);
    }

    private void initContentView()
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View evaluateView = inflater.inflate(R.layout.commodity_evaluate_main_layout, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        titleScrollView = (HorizontalScrollView) evaluateView.findViewById(R.id.hscll_evaluate_pagetitle_whole);
        titleContainer = (LinearLayout) evaluateView.findViewById(R.id.hscll_evaluate_pagetitle_layout);
        viewPager = (ViewPager) evaluateView.findViewById(R.id.vpg_evaluate_context);

        // initTitles fills pages, so it must run before initPager hands that list to the pager
        // adapter.
        initTitles();
        addView(evaluateView, lp);
        initPager();
    }

    private ArrayList<EvaLuateTitleView> titleViews = new ArrayList<EvaLuateTitleView>();

    /**
     * initTitles:(评价list动态tab名字).
     */
    private void initTitles()
    {
        int titleCount = titleResIds != null ? titleResIds.length : 0;
        LinearLayout.LayoutParams lp = null;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < titleCount; i++)
        {
            View titleView = inflater.inflate(R.layout.commodity_evaluate_title_child_layout, null);
            EvaLuateTitleView item = new EvaLuateTitleView();
            item.titleBottomLine = (ImageView) titleView.findViewById(R.id.pagetitle_whole_bottom_line);
            item.titleCount = (TextView) titleView.findViewById(R.id.pagetitle_count_whole);
            item.titleName = (TextView) titleView.findViewById(R.id.pagetitle_whole_name);
            item.titleName.setText(activity.getString(titleResIds[i]));
            // Each title gets its own index i, and the page created in the same pass gets type i,
            // which keeps title and page positions aligned.
            titleView.setOnClickListener(new TitleClickListener(i));
            titleViews.add(item);
            pages.add(createPage(i));

            // Each title has a fixed width of 120, scaled through DimenConverter, and wraps its
            // content in height.
            lp = new LayoutParams((int) (DimenConverter.getInstance().scale(120.0)), LayoutParams.WRAP_CONTENT);

            titleContainer.addView(titleView, lp);
        }
    }

    private void initPager()
    {
        viewPager.setAdapter(new EvaluateViewPagerAdapter(pages));
        viewPager.addOnPageChangeListener(new TabPageChangeListener());
    }

    private EvaluateListView createPage(int type)
    {
        EvaluateListView page = new EvaluateListView(activity, type);
        return page;
    }

    /**
     * After counts have loaded, only the tab changes, and the stored data reaches the page when
     * updatePage runs for the selected tab. The first call, or the first after reset, fetches
     * counts and leaves the tab switch to bindEvaluateInfo. With a null product, nothing is
     * requested and no tab is selected.
     */
    public void setData(EvaluateProduct product, List<EveLuateToplabel> toplabels, double averageScore, int selectTab,
            List<EvaListItemInfo> listItems)
    {
        this.product = product;
        this.toplabels = toplabels;
        this.averageScore = averageScore;
        currentTab = selectTab;
        this.listItems = listItems;
        if (dataLoaded)
        {
            boolean alreadyShown = viewPager.getCurrentItem() == currentTab;
            viewPager.setCurrentItem(currentTab);
            // The pager starts on item 0, and moving to the item already shown reports no page
            // selection, so that tab is selected directly.
            if (alreadyShown)
            {
                selectTab(currentTab);
            }
        }
        else
        {
            requestEvaluateInfo();
        }
    }

    /**
     * requestEvaluateInfo:(商品评价顶部).
     */
    private void requestEvaluateInfo()
    {
        if (product != null)
        {
            ReviewCountTask task = new ReviewCountTask();
            task.setParams(product);
            // Id 1001 is how onResult recognises this reply.
            task.setId(1001);
            task.setOnResultListener(this);
            task.execute();
        }
    }

    /**
     * A null info leaves tabCounts and the titles unchanged but still selects currentTab.
     */
    private void bindEvaluateInfo(EveluateInfo info)
    {
        if (info != null)
        {
            // The index order matches titleResIds, so each count lands on its own title.
            tabCounts[0] = info.getTotalCount();
            tabCounts[1] = info.getGoodCount();
            tabCounts[2] = info.getNormalCount();
            tabCounts[3] = info.getBadCount();
            tabCounts[4] = info.getOrderShowCount();
            tabCounts[5] = info.getAgainReviewCount();
            int titleCount = titleViews != null ? titleViews.size() : 0;
            for (int i = 0; i < titleCount; i++)
            {
                EvaLuateTitleView tView = titleViews.get(i);
                if (tView != null && tView.titleCount != null)
                {
                    tView.titleCount.setText(String.valueOf(tabCounts[i]));
                }
            }
        }

        // Uses the same already-shown check as setData, so the chosen tab is selected even when
        // the pager stays on it.
        boolean alreadyShown = viewPager.getCurrentItem() == currentTab;
        viewPager.setCurrentItem(currentTab);
        if (alreadyShown)
        {
            selectTab(currentTab);
        }
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result)
    {
        // Replies that arrive after the activity starts finishing are dropped, and dataLoaded is
        // left unchanged.
        if (!activity.isFinishing())
        {
            switch (task.getId())
            {
                case 1001:
                    if (result.isSuccess())
                    {
                        EveluateInfo evaLuateData = (EveluateInfo) result.getData();
                        bindEvaluateInfo(evaLuateData);
                    }
                    else
                    {
                        // A failed request still selects the tab and updates its page, using
                        // counts from a new EveluateInfo.
                        bindEvaluateInfo(new EveluateInfo());
                    }
                    dataLoaded = true;
                    break;
                default:
                    break;
            }
        }

    }

    public class TabPageChangeListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
        }

        @Override
        public void onPageSelected(int pos)
        {
            // Fires for swipes and for setCurrentItem calls that change the page, including title
            // taps.
            selectTab(pos);
        }

    }

    public class TitleClickListener implements OnClickListener
    {
        private int tabIndex = 0;

        public TitleClickListener(int tabIndex)
        {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v)
        {
            // A tap only moves the pager. Styling and page data follow through onPageSelected, and
            // tapping the tab already shown does nothing.
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * updateTitleStyle:(评价tab选中状态).
     */
    private void updateTitleStyle(int index)
    {
        // Every title is reset to the unselected look, then the title at index is highlighted. An
        // out-of-range index leaves all titles unselected.
        int titleCount = titleViews != null ? titleViews.size() : 0;
        for (int i = 0; i < titleCount; i++)
        {
            // Unselected titles use 13, and the selected title uses 15.
            titleViews.get(i).titleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            titleViews.get(i).titleCount.setTextColor(getResources().getColor(R.color.pub_color_909090));
            titleViews.get(i).titleBottomLine.setVisibility(View.GONE);
        }
        if (titleViews != null && titleViews.size() > index)
        {
            titleViews.get(index).titleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            titleViews.get(index).titleCount.setTextColor(getResources().getColor(R.color.pub_color_fifteen));
            titleViews.get(index).titleBottomLine.setVisibility(View.VISIBLE);
            // 页码埋点
            if (!TextUtils.isEmpty(titleViews.get(index).clickEvent))
            {
                // The statistics click event is sent only for a title whose clickEvent is
                // non-empty.
                StatisticsTools.setClickEvent(titleViews.get(index).clickEvent);
            }
        }
    }

    /**
     * updatePage:(更新当前选中的page).
     */
    private void updatePage(int index)
    {
        if (pages != null && pages.size() > index)
        {
            // The page receives the shared labels, score, product and best items, plus the count
            // for its own tab. The size check keeps index below 6, inside tabCounts.
            pages.get(index).updateData(toplabels, averageScore, product, tabCounts[index], listItems);
        }
    }

    /**
     * reset:(重置标志位，标志位dataLoaded要置为false).
     */
    public void reset()
    {
        // Only clears the flag and each page's load state. Titles and counts stay until the next
        // reply overwrites them.
        dataLoaded = false;
        int pageCount = pages.size();
        try
        {
            for (int i = 0; i < pageCount; i++)
            {
                pages.get(i).resetLoadState();
            }
        }
        catch (NullPointerException e)
        {
        }
    }

    /**
     * scrollToView:(滑动到view).
     */
    private void scrollToView(View v)
    {
        // Scrolls the title row just enough to bring the title fully on screen, based on its x
        // position. Example: on a screen 1080 wide, a title 240 wide at x 900 exceeds 840, so the
        // row scrolls right by 900 - 1080 + 240 = 60. A title at x -50 scrolls the row left by 50.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        if (location[0] < 0)
        {
            titleScrollView.scrollBy(location[0], 0);
        }
        else if (location[0] > (activity.getScreenWidth() - v.getWidth()))
        {
            titleScrollView.scrollBy(location[0] - activity.getScreenWidth() + v.getWidth(), 0);
        }
    }

    private TabSelectListener tabListener;

    /**
     * Restyles the titles, updates the page, scrolls the title into view, then notifies the
     * listener.
     */
    private void selectTab(int index)
    {
        updateTitleStyle(index);
        updatePage(index);
        scrollToView(titleContainer.getChildAt(index));
        if (tabListener != null)
        {
            tabListener.onTabSelected(index);
        }
    }

    /**
     * The listener may be null, and selectTab then skips notification.
     */
    public void setTabListener(TabSelectListener listener)
    {
        tabListener = listener;
    }

    /**
     * Receives the index of each selected tab after its page has been updated.
     */
    public interface TabSelectListener
    {
        /**
         * onTabSelected:(tab被选中).
         */
        public void onTabSelected(int index);
    }

}
