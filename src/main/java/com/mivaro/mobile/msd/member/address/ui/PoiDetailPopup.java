/*
 * Shows a bottom popup for picking a location through a chain of levels, with one ListView page
 * per level in a ViewPager that cannot be swiped. show fetches the level names from AddressService
 * and builds one tab title per level. It then fetches the nested detail tree and fills the pages
 * by walking the previously chosen ids. Tapping an item selects it and loads its children into the
 * next page, or reports the chosen item of every page to OnPoiSelectListener when nothing lies
 * below. show fills the views whether or not showPopup has made them visible, and dismiss undims
 * the activity window.
 */
package com.mivaro.mobile.msd.member.address.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.NoScrollViewPager;
import com.mivaro.mobile.msd.common.utils.DeviceUtils;
import com.mivaro.mobile.msd.member.address.model.PoiLevelBean;
import com.mivaro.mobile.msd.member.address.model.PoiLevelDetailBean;
import com.mivaro.mobile.msd.member.address.service.AddressService;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class PoiDetailPopup {
    private Context context;
    private View contentView;
    private LinearLayout titleContainer;
    private NoScrollViewPager viewPager;
    private View indicatorView;
    private List<PoiLevelBean> levelBeans;
    private List<PoiLevelDetailBean> levelDetails;
    /**
     * One ListView per level, index-aligned with levelBeans and the title views; it stays null
     * until details first load, which titleClickListener checks.
     */
    private ArrayList<ListView> levelListViews;
    /**
     * Key of the last requested data set; together with dataLoaded it lets show skip refetching
     * when called again with the same key.
     */
    private String currentKey;
    /**
     * Set only when the detail tree arrives, so an empty or failed load leaves it false and the
     * next show with the same key fetches again.
     */
    private boolean dataLoaded = false;
    /**
     * Whitespace-separated detail ids of a prior choice, one per level from the top; the number of
     * ids decides the initial tab and each id preselects an item on its page.
     */
    private String selectedPath = "";
    /**
     * Index of the current tab and page, kept in step with the ViewPager by onPageSelected; the
     * item click handler uses it to know which page was tapped.
     */
    private int selectedIndex;
    /**
     * Indicator geometry from updateIndicatorWidth; the page listener places the indicator at
     * indicatorOffset plus (2 * indicatorOffset + itemWidth) times the page index.
     */
    private int indicatorOffset;
    private int itemWidth;
    private ProgressBar loadingView;
    private AddressService addressService;
    private Activity activity;
    /**
     * Attributes of the host activity window; their alpha is lowered while the popup shows and set
     * back to 1 when it closes.
     */
    private WindowManager.LayoutParams windowParams = null;
    private OnPoiSelectListener listener;
    private Window window;
    private PopupWindow popupWindow;

    public PoiDetailPopup(Activity actv, Context ctx) {
        this.currentKey = "";
        this.activity = actv;
        this.context = ctx;
        this.addressService = SuningApplication.getInstance().getAddressService();
        // The attributes object is kept and changed later; a change takes effect only when passed
        // back through window.setAttributes.
        windowParams = this.activity.getWindow().getAttributes();
        window = this.activity.getWindow();
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_poidetail_list, null);
        viewPager = (NoScrollViewPager) contentView.findViewById(R.id.viewpager_poidetail);
        // Swiping is disabled so pages change only through setCurrentItem, which lets the code
        // refuse pages whose list has no data.
        viewPager.setNoScroll(true);
        titleContainer = (LinearLayout) contentView.findViewById(R.id.ll_titles);
        indicatorView = contentView.findViewById(R.id.view_indicator);
        loadingView = (ProgressBar) contentView.findViewById(R.id.loading);
    }

    public void setListener(OnPoiSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Splits the screen width evenly among total tabs and places the indicator under
     * selectedIndex, e.g. width 1080 with 3 tabs gives itemWidth 360, indicatorOffset (360 - 360)
     * / 2 = 0 and, for selectedIndex 2, translationX 720. A total of zero changes nothing and
     * avoids dividing by zero.
     */
    private void updateIndicatorWidth(int total) {
        if (total != 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            ViewGroup.LayoutParams vl = indicatorView.getLayoutParams();
            vl.width = width / total;
            indicatorView.setLayoutParams(vl);
            itemWidth = width / total;
            indicatorOffset = (width / total - itemWidth) / 2;
            indicatorView.setTranslationX(indicatorOffset + (indicatorOffset * 2 + itemWidth) * selectedIndex);
        }
    }

    /**
     * Keeps the current pages and selection when this key's data is already fully loaded, ignoring
     * the new selectedPath. Otherwise it clears all level, title, indicator and page state first
     * so the old tree cannot show while the new one loads.
     */
    public void show(String key, String selectedPath) {
        if (currentKey.equals(key) && dataLoaded) {
            return;
        }
        levelBeans = new ArrayList<>();
        levelDetails = new ArrayList<>();
        this.selectedPath = selectedPath;
        dataLoaded = false;
        currentKey = key;
        titleContainer.removeAllViews();
        // 重置indicator
        ViewGroup.LayoutParams vl = indicatorView.getLayoutParams();
        vl.width = 0;
        indicatorView.setLayoutParams(vl);
        // 重置viewpager
        viewPager.setAdapter( null );
        loadLevels(currentKey);
    }

    /**
     * On success the spinner stays visible because buildTitles goes straight on to fetch details,
     * whose callback hides it; an empty or error result only hides the spinner and leaves titles
     * and pages empty.
     */
    private void loadLevels(String key) {
        showLoading();
        addressService.loadPoiLevels(key, new AddressService.PoiLevelListCallback() {
            @Override
            public void onSuccess(List<PoiLevelBean> levels) {
                PoiDetailPopup.this.levelBeans = levels;
                buildTitles();
            }

            @Override
            public void onEmpty(int code, String msg) {
                hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
            }
        });
    }

    /**
     * Second fetch after the levels: the nested detail tree for currentKey, from which the pages
     * are built once it arrives.
     */
    private void loadDetails() {
        addressService.loadPoiLevelDetails(currentKey, new AddressService.PoiLevelDetailListCallback() {
            @Override
            public void onSuccess(List<PoiLevelDetailBean> details) {
                hideLoading();
                PoiDetailPopup.this.dataLoaded = true;
                PoiDetailPopup.this.levelDetails = details;
                setupPages();
            }

            @Override
            public void onEmpty(int code, String msg) {
                hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
            }
        });
    }

    /**
     * Chooses the initial tab from the id count: "12 34 56" with four levels gives min(3 - 1, 4 -
     * 1) = 2, the third tab, and with two levels it is capped at 1. Titles share the width through
     * weight 1 with zero width, and each carries its index as tag for the click listener.
     */
    private void buildTitles() {
        if (!TextUtils.isEmpty(selectedPath)) {
            selectedIndex = Math.min(selectedPath.split("\\s+").length - 1, levelBeans.size() - 1);
        } else {
            selectedIndex = 0;
        }
        for (int i = 0; i < levelBeans.size(); i++) {
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.view_poi_detail_title, null);
            tv.setText(levelBeans.get(i).getLevelName());
            tv.setTag(i);
            if (i == selectedIndex) {
                // Only the selected title is recolored here; the others keep the layout's default
                // color until onPageSelected recolors every title.
                tv.setTextColor(context.getResources().getColor(R.color.pub_color_FFAA00));
            }
            tv.setOnClickListener(titleClickListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            params.gravity = Gravity.CENTER;
            titleContainer.addView(tv, params);
        }

        updateIndicatorWidth(levelBeans.size());

        loadDetails();
    }

    /**
     * Switches to the tapped tab only if its page has an adapter, which holds for the top page and
     * for pages filled by a choice above, so pages cleared by a newer choice are refused. Taps
     * before the details load are ignored.
     */
    View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = Integer.parseInt(v.getTag().toString());
            ListView lv = null;
            if (levelListViews != null && !levelListViews.isEmpty()) {
                lv = levelListViews.get(index);
            } else {
                return;
            }
            // 只有已加载数据的TAB才能切换
            if (lv.getAdapter() != null) {
                viewPager.setCurrentItem(index);
            }
        }
    };

    /**
     * Walks the pages from the top, taking the selected item of each page that has one. Ids are
     * joined with single spaces, the format show accepts as selectedPath, while address values are
     * concatenated with no separator. The popup closes here only when a listener is set.
     */
    private void finishSelection() {
        StringBuffer detailIds = new StringBuffer("");
        StringBuffer addresses = new StringBuffer("");
        for (ListView lv : levelListViews) {
            if (lv.getAdapter() == null) {
                continue;
            }
            if (((PoiLevelAdapter) lv.getAdapter()).getPoiLevelBean() == null) {
                continue;
            }
            detailIds.append(((PoiLevelAdapter) lv.getAdapter()).getPoiLevelBean().getDetailId()).append(" ");
            addresses.append(((PoiLevelAdapter) lv.getAdapter()).getPoiLevelBean().getValue());
        }
        if (listener != null) {
            listener.onSelect(detailIds.toString().trim(), addresses.toString().trim());
            dismiss();
        }
    }

    private void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the item whose id equals selectedId and returns its children, the data for the next
     * page; an empty id or no match returns null, so setupPages leaves every deeper page without
     * an adapter.
     */
    private List<PoiLevelDetailBean> selectAndGetChildren(List<PoiLevelDetailBean> data, String selectedId) {
        if (!TextUtils.isEmpty(selectedId)) {
            for (PoiLevelDetailBean bean : data) {
                if (bean.getDetailId().equals(selectedId)) {
                    bean.setSelected(true);
                    return bean.getLevelDetailList();
                }
            }
        }
        return null;
    }

    /**
     * Builds one page per level, giving each page the children of the item preselected on the page
     * above, e.g. ids "A B" fill page 0 with the top list, page 1 with A's children and page 2
     * with B's children, while page 3 onward gets no adapter. The current page is set before the
     * page listener is attached, so onPageSelected does not fire for the initial tab.
     */
    private void setupPages() {
        levelListViews = new ArrayList<>();
        String[] ids = selectedPath.split("\\s+");
        List<PoiLevelDetailBean> listData = levelDetails;
        for (int i = 0; i < levelBeans.size(); i++) {
            ListView listView = new ListView(context);
            listView.setDividerHeight(0);
            listView.setSelector(R.drawable.bg_selector_poi_detail);
            listView.setOnItemClickListener(itemClickListener);
            if (listData != null) {
                // The adapter wraps the list before selectAndGetChildren marks an item in it, so
                // the preselected item shows as the highlighted row.
                PoiLevelAdapter adapter = new PoiLevelAdapter(listData);
                listData = selectAndGetChildren(listData, ids.length > i ? ids[i] : "");
                listView.setAdapter(adapter);
            }
            levelListViews.add(listView);
        }

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return levelListViews.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(levelListViews.get(position));
            }

            // The pager adds and removes the ListViews built above instead of creating new views,
            // so each page's adapter and selection survive leaving the screen.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(levelListViews.get(position), 0);
                return levelListViews.get(position);
            }
        });
        viewPager.setCurrentItem(selectedIndex);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Computed once when the listener is created, after updateIndicatorWidth has run for
            // the current level count.
            private int step = indicatorOffset * 2 + itemWidth;

            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                // 移动标注到对应位置
                indicatorView.animate().translationX(indicatorOffset + step * position).setDuration(200).start();
                // 切换titles颜色
                for (int i = 0; i < titleContainer.getChildCount(); i++) {
                    TextView tv = (TextView) titleContainer.getChildAt(i);
                    if (selectedIndex == i) {
                        tv.setTextColor(context.getResources().getColor(R.color.pub_color_FFAA00));
                    } else {
                        tv.setTextColor(context.getResources().getColor(R.color.pub_color_666666));
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Makes the tapped item the only selected one on its page. On any page but the last, the next
     * page gets the tapped item's children and deeper pages lose their adapters, dropping stale
     * choices below from the result; the pager advances when children exist, else the selection
     * finishes. On the last page it finishes directly.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PoiLevelAdapter adapter = (PoiLevelAdapter) parent.getAdapter();
            PoiLevelDetailBean selectBean = (PoiLevelDetailBean) adapter.getItem(position);
            for (PoiLevelDetailBean bean : adapter.getPoiData()) {
                // Selection is exclusive per page, which getPoiLevelBean relies on when it returns
                // the first selected item.
                if (bean.equals(selectBean)) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
            // 判断是否是最后一个详细地址的TAB，如果是则直接完成选择
            if (selectedIndex < levelListViews.size() - 1) {
                // 重置下一个viewpage的adpater
                for (int i = selectedIndex + 1; i < levelListViews.size(); i++) {
                    ListView lv = levelListViews.get(i);
                    if (i == selectedIndex + 1) {
                        lv.setAdapter(new PoiLevelAdapter(selectBean.getLevelDetailList()));
                    } else {
                        lv.setAdapter(null);
                    }
                }
               if (selectBean.getLevelDetailList() != null && !selectBean.getLevelDetailList().isEmpty()) {
                   viewPager.setCurrentItem(selectedIndex + 1);
               } else {
                   finishSelection();
               }
            } else {
                finishSelection();
            }
        }
    };

    /**
     * Lists one level's items and highlights the selected one; a null list shows as an empty page.
     */
    public class PoiLevelAdapter extends BaseAdapter {
        private List<PoiLevelDetailBean> poiData;

        public PoiLevelAdapter(List<PoiLevelDetailBean> poiData) {
            this.poiData = poiData;
        }

        public List<PoiLevelDetailBean> getPoiData() {
            return poiData;
        }

        /**
         * Returns the first item flagged selected, or null when nothing on this page has been
         * chosen, in which case finishSelection skips the page.
         */
        public PoiLevelDetailBean getPoiLevelBean() {
            if (poiData != null) {
                for (PoiLevelDetailBean bean : poiData) {
                    if (bean.getIsSelected()) {
                        return bean;
                    }
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            return poiData == null ? 0 : poiData.size();
        }

        @Override
        public Object getItem(int i) {
            return poiData == null ? 0 : poiData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return poiData == null ? 0 : i;
        }

        /**
         * Reuses recycled rows through a ViewHolder stored as the view tag; the background is set
         * in both branches so a recycled row never keeps another item's highlight.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PoiLevelDetailBean bean = poiData.get(i);
            ViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_poi_detail, null);
                holder = new ViewHolder();
                holder.text = (TextView) view.findViewById(R.id.txt_poi);
                holder.layout = (LinearLayout) view.findViewById(R.id.ll_poi_detail);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.text.setText(bean.getValue());
            if (bean.getIsSelected()) {
                holder.layout.setBackgroundColor(context.getResources().getColor(R.color.pub_color_E9E9E9));
            } else {
                holder.layout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
            return view;
        }

        public class ViewHolder {
            public TextView text;
            public LinearLayout layout;
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

        }
    };

    /**
     * @Title: showPopup
     * @Description: 控件点击弹出popwindow
     */
    @SuppressLint("NewApi")
    public void showPopup() {
        // Dims the activity behind the popup to 30% alpha; dismiss and the dismiss listener set it
        // back to 1.
        windowParams.alpha = 0.3f;
        window.setAttributes(windowParams);
        // A new PopupWindow around the same content view is created on every call, sized to the
        // full width and three fifths of the screen height.
        popupWindow = new PopupWindow(
                contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtils.getScreenHeight(activity) * 3 / 5);
        popupWindow.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard only when a focused view with a window token exists, because
        // hideSoftInputFromWindow needs that token.
        if (activity != null && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null)
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        // A background drawable is set because on older platform versions PopupWindow only reacts
        // to outside touches and the back key when it has one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.bottomPopupAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Restores the alpha when the popup closes by other means too, such as the back key; the
        // dismiss call after it then finds the popup no longer showing and does nothing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                windowParams.alpha = 1f;
                window.setAttributes(windowParams);
                dismiss();
            }

        });
        LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.ll_close);
        ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
    }

    /**
     * Does nothing unless a popup exists and is showing, so a repeated call has no effect.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            windowParams.alpha = 1f;
            window.setAttributes(windowParams);
            popupWindow.dismiss();
        }
    }

    /**
     * 定义选中事件
     */
    public interface OnPoiSelectListener {
        /**
         * @param ids       用“ ”分割的id
         * @param addresses 地址
         */
        void onSelect(String ids, String addresses);
    }
}
