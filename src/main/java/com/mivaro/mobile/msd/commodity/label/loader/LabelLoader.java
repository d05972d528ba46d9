/*
 * Loads label data for commodities from the network, one at a time or in a batch. loadLabel first
 * looks in a caller-owned ConcurrentHashMap keyed by commodity code followed by supplier code. On
 * a hit it hands the cached bean straight to the listener. On a miss, fetchLabel runs a
 * LabelQueryTask and, on success, stores the bean under its own getUniqueKey() and notifies the
 * listener. The batch path, loadLabelList to fetchLabelList, runs one LabelsQueryTask and passes
 * the resulting list, or null, to a LabelsLoadListener.
 */
package com.mivaro.mobile.msd.commodity.label.loader;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.commodity.label.callback.LabelSelectListener;
import com.mivaro.mobile.msd.commodity.label.callback.LabelsLoadListener;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelParames;
import com.mivaro.mobile.msd.commodity.label.request.LabelQueryTask;
import com.mivaro.mobile.msd.commodity.label.request.LabelsQueryTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description : 处理角标数据加载
 */
public class LabelLoader {

    public void loadLabel(ConcurrentHashMap<String, LabelBean> cache,
                          String cmmdtyCode, String supplier, String labelScene,
                          LabelSelectListener listener) {
        // Null or empty parts become "", so code "123" with supplier "S01" gives key "123S01", and
        // a missing supplier leaves just "123".
        StringBuilder key = new StringBuilder(TextUtils.isEmpty(cmmdtyCode) ? "" : cmmdtyCode).append(TextUtils.isEmpty(supplier) ? "" : supplier);
        // A hit calls the listener directly on the caller's thread and sends no request.
        if (cache.containsKey(key.toString()) || cache.get(key.toString()) != null) {//当前key请求成功过,直接返回bean
            if (listener != null) {
                listener.onLabelSelected(cache.get(key.toString()), key.toString());
            }
        } else {//没有或者没有成功过,发请求
            fetchLabel(cache, cmmdtyCode, supplier, labelScene, listener);
        }
    }

    public void loadLabelList(ArrayList<LabelParames> labelParams, LabelsLoadListener listener) {
        fetchLabelList(labelParams, listener);
    }

    private void fetchLabel(final ConcurrentHashMap<String, LabelBean> cache,
                            String cmmdtyCode, String supplier, String labelScene, LabelSelectListener listener) {
        // The request always carries a supplier value, so an empty one is swapped for this fixed
        // code; the lookup key built in loadLabel still used "".
        if (TextUtils.isEmpty(supplier)) {
            supplier = "0000000000";
        }
        LabelQueryTask task = new LabelQueryTask(cmmdtyCode, supplier, labelScene);
        task.setLoadingType(0);
        task.setId(20161117);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // A failed result is dropped without calling the listener, so callers of loadLabel
                // get no callback at all on failure.
                if (!result.isSuccess()) return;
                LabelBean labelBean = (LabelBean) result.getData();
                String key = labelBean.getUniqueKey();
                // Stores only when the key is absent or maps to null, so the first bean cached for
                // a key is kept and later results do not replace it.
                if (cache != null && (!cache.containsKey(key) || cache.get(key) == null)) {
                    cache.put(key, labelBean);
                }
                if (listener != null) {
                    listener.onLabelSelected(labelBean, key);
                }
            }
        });
        task.execute();
    }

    /**
     * 角标批量获取
     */
    public void fetchLabelList(ArrayList<LabelParames> labelParams, final LabelsLoadListener listener) {
        SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Reacts only to the id set on the batch task below; results from any other id are
                // ignored.
                switch (task.getId()) {
                    case 20161128:
                        List<LabelBean> labelBeens = null;
                        if (result.isSuccess()) {
                            labelBeens = (List<LabelBean>) result.getData();
                        }
                        // labelBeens stays null when the request failed, so listeners must accept
                        // a null list.
                        if (listener != null) {
                            listener.onLabelsLoaded(labelBeens);
                        }
                        break;
                    default:
                        break;
                }
            }

        };
        LabelsQueryTask task = new LabelsQueryTask(labelParams);
        task.setLoadingType(0);
        task.setId(20161128);
        task.setOnResultListener(onResultListener);
        task.execute();
    }
}
