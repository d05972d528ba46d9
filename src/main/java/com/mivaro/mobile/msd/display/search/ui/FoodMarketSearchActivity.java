package com.mivaro.mobile.msd.display.search.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.common.SuningCBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.display.search.R;
import com.mivaro.mobile.msd.display.search.bean.ChildGoodsModel;
import com.mivaro.mobile.msd.display.search.bean.SearchDefaultModel;
import com.mivaro.mobile.msd.display.search.bean.SearchWordModel;
import com.mivaro.mobile.msd.display.search.task.DefaultHotWordTask;
import com.mivaro.mobile.msd.display.search.task.SearchGoodsTask;
import com.mivaro.mobile.msd.service.IPageRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The food market's search page, opened from the category page's search box: the hot words of the
 * market (page type "2") until the user searches, then the goods whose name holds the word; a goods
 * opens its detail page.
 */
public class FoodMarketSearchActivity extends SuningCBaseActivity {

    private static final int TASK_HOT_WORDS = 1;
    private static final int TASK_SEARCH = 2;

    private EditText searchEdit;
    private LinearLayout hotWordLayout;
    private LinearLayout hotWordContainer;
    private ListView resultList;
    private TextView emptyText;
    private final GoodsAdapter adapter = new GoodsAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_foodmarket_search);
        searchEdit = (EditText) findViewById(R.id.et_foodmarket_search);
        hotWordLayout = (LinearLayout) findViewById(R.id.ll_foodmarket_hot_words);
        hotWordContainer = (LinearLayout) findViewById(R.id.ll_foodmarket_hot_word_list);
        resultList = (ListView) findViewById(R.id.lv_foodmarket_search_result);
        emptyText = (TextView) findViewById(R.id.tv_foodmarket_search_empty);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goDetail(adapter.getItem(position));
            }
        });
        findViewById(R.id.iv_foodmarket_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_foodmarket_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchEdit.getText().toString().trim());
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEdit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        DefaultHotWordTask hotWordTask = new DefaultHotWordTask("2");
        hotWordTask.setId(TASK_HOT_WORDS);
        executeNetTask(hotWordTask);
    }

    private void search(String word) {
        if (TextUtils.isEmpty(word)) {
            // An empty box searches its hint (the market's default word).
            word = searchEdit.getHint() == null ? "" : searchEdit.getHint().toString();
        }
        if (TextUtils.isEmpty(word) || getString(R.string.category_foodmarket_defalut_hint).equals(word)) {
            return;
        }
        if (!isNetworkAvailable()) {
            displayToast(R.string.store_network_available);
            return;
        }
        searchEdit.setText(word);
        searchEdit.setSelection(word.length());
        SearchGoodsTask task = new SearchGoodsTask(word);
        task.setId(TASK_SEARCH);
        executeNetTask(task);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        if (isFinishing() || result == null) {
            return;
        }
        if (task.getId() == TASK_HOT_WORDS) {
            if (result.isSuccess() && result.getData() instanceof SearchDefaultModel) {
                showWords((SearchDefaultModel) result.getData());
            }
        } else if (task.getId() == TASK_SEARCH) {
            List<ChildGoodsModel> goods = result.isSuccess() && result.getData() instanceof List
                    ? (List<ChildGoodsModel>) result.getData() : new ArrayList<ChildGoodsModel>();
            adapter.setData(goods);
            hotWordLayout.setVisibility(View.GONE);
            resultList.setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
            emptyText.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void showWords(SearchDefaultModel model) {
        if (model.getDefaultWord() != null && !model.getDefaultWord().isEmpty() && model.getDefaultWord().get(0) != null) {
            searchEdit.setHint(model.getDefaultWord().get(0).getWord());
        }
        hotWordContainer.removeAllViews();
        if (model.getHotWord() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final SearchWordModel hot : model.getHotWord()) {
            if (hot == null || TextUtils.isEmpty(hot.getWord())) {
                continue;
            }
            TextView wordView = (TextView) inflater.inflate(R.layout.item_display_foodmarket_hot_word, hotWordContainer, false);
            wordView.setText(hot.getWord());
            wordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(hot.getWord());
                }
            });
            hotWordContainer.addView(wordView);
        }
        hotWordLayout.setVisibility(hotWordContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void goDetail(ChildGoodsModel goods) {
        IPageRouter router = (IPageRouter) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/pageRouter").navigation();
        if (goods == null || router == null) {
            return;
        }
        // The same detail key as the category page: merchant, store and goods code joined by "_".
        router.routePage(null, 200005, goods.getGoodsMerchantCode() + "_" + goods.getGoodsStoreCode() + "_"
                + goods.getGoodsCode(), "", "/detail/goodsDetail");
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.foodmarket_search_title);
    }

    private class GoodsAdapter extends BaseAdapter {
        private final List<ChildGoodsModel> data = new ArrayList<>();

        void setData(List<ChildGoodsModel> goods) {
            data.clear();
            data.addAll(goods);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public ChildGoodsModel getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(FoodMarketSearchActivity.this)
                        .inflate(R.layout.item_display_foodmarket_search_goods, parent, false);
            }
            ChildGoodsModel goods = data.get(position);
            Meteor.with(FoodMarketSearchActivity.this).loadImage(goods.getGoodsImgUrl(),
                    (ImageView) convertView.findViewById(R.id.iv_foodmarket_goods_picture));
            ((TextView) convertView.findViewById(R.id.tv_foodmarket_goods_name)).setText(goods.getGoodsName());
            ((TextView) convertView.findViewById(R.id.tv_foodmarket_goods_price)).setText(
                    getString(R.string.search_price, goods.getPrice() == null ? "" : goods.getPrice()));
            return convertView;
        }
    }
}
