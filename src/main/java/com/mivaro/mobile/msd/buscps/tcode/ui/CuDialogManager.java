package com.mivaro.mobile.msd.buscps.tcode.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.buscps.tcode.bean.TCodeGoods;
import com.mivaro.mobile.msd.buscps.tcode.ifs.TCodeListener;
import com.mivaro.mobile.msd.buscps.tcode.task.TCodeQueryTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the sub-code chooser of a goods: the intent's extras (goodsCode, merchantCode, storeCode,
 * cmmdtyCateg, cityCode, townCode, pickPointCode, sceneId, isNewPlayer, groupId) ask the store for the
 * goods' sub-codes; the user picks one that is in stock and the listener's addShopCart gets it
 * (into the ordinary cart, number 1) with the same parameters.
 */
public class CuDialogManager {

    private static final CuDialogManager INSTANCE = new CuDialogManager();

    private CuDialogManager() {
    }

    public static CuDialogManager getInstance() {
        return INSTANCE;
    }

    public void buildTongActivity(final Activity activity, Intent intent, final TCodeListener listener) {
        if (activity == null || activity.isFinishing() || intent == null) {
            return;
        }
        final Map<String, String> params = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                params.put(key, value == null ? "" : String.valueOf(value));
            }
        }
        TCodeQueryTask task = new TCodeQueryTask(params);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (activity.isFinishing()) {
                    return;
                }
                List<TCodeGoods> goods = result != null && result.isSuccess() && result.getData() instanceof List
                        ? (List<TCodeGoods>) result.getData() : null;
                if (goods == null || goods.isEmpty()) {
                    Toast.makeText(activity, R.string.buscps_tcode_none, Toast.LENGTH_SHORT).show();
                    return;
                }
                show(activity, goods, params, listener);
            }
        });
        task.execute();
    }

    private void show(Activity activity, final List<TCodeGoods> goods, final Map<String, String> params,
                      final TCodeListener listener) {
        final List<TCodeGoods> choosable = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (TCodeGoods item : goods) {
            if (item == null || !item.isInStock()) {
                continue;
            }
            choosable.add(item);
            String price = item.getPrice() == null ? "" : activity.getString(R.string.buscps_tcode_price, item.getPrice());
            names.add((item.getSubName() == null ? item.getSubCode() : item.getSubName()) + "  " + price);
        }
        if (choosable.isEmpty()) {
            Toast.makeText(activity, R.string.buscps_tcode_none, Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.buscps_tcode_title)
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.addShopCart(TCodeListener.CartType.NORMAL, choosable.get(which).getSubCode(), 1, params);
                        }
                    }
                })
                .setNegativeButton(R.string.buscps_tcode_cancel, null)
                .show();
    }
}
