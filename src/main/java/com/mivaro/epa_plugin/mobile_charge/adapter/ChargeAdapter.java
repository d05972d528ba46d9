/*
 * Fills grid cells with service entries, each ChargeItem giving a title, a main image URL, an
 * optional corner badge URL and an optional text overlay. getView reuses cells through a
 * GridItemHolder kept in the view tag. It loads both images through the shared Volley image loader
 * and picks a local placeholder drawable from the item's appCode via getImageId. A flag read
 * through SharedPrefsHelper decides whether the badge is still shown.
 */
package com.mivaro.epa_plugin.mobile_charge.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.home.bean.ChargeItem;
import com.mivaro.epa_plugin.utils.prefs.SharedPrefsHelper;

import java.util.List;

public class ChargeAdapter extends ArrayAdapter<ChargeItem>{
    
    /**
     * Created once from the adapter's context and reused for every inflated cell.
     */
    private LayoutInflater layoutInflater;

    /**
     * Only read here, to look up per-item flags that hide the badge.
     */
    private SharedPrefsHelper sprefsCommon;

    public ChargeAdapter(Context context, List<ChargeItem> items) {
        super(context, 0, items);
        layoutInflater = LayoutInflater.from(context);
        sprefsCommon = new SharedPrefsHelper(context);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChargeItem item = getItem(position);

        GridItemHolder holder;
        if (convertView == null) {
            // Inflated without a parent. The holder is attached as the tag so that recycled cells
            // skip the findViewById lookups.
            convertView = layoutInflater.inflate(R.layout.epaplugin_adapter_home_grid_layout, null);
            holder = new GridItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        holder.text.setText(item.title);
        // A non-zero id means the appCode has its own drawable, used both while loading and if
        // loading fails.
        int loadingResId = getImageId(item);
        if (loadingResId != 0) {
            RequestQueueHolder.getRequestController().getImageLoader().get(item.imageUrl,
                            ImageLoader.getImageListener(holder.icon, loadingResId, loadingResId));
        } else {
            // Unknown appCodes get the generic app icon for both the loading and error states.
            RequestQueueHolder.getRequestController().getImageLoader().get(item.imageUrl,
                            ImageLoader.getImageListener(holder.icon, R.drawable.appicon, R.drawable.appicon));
        }
        
        // The key joins the prefix, appCode and badge URL: appCode "sjcz" with badge "u" reads
        // "bmAppsjczu". A new badge URL gives a new key that defaults to false, so the badge shows
        // again.
        boolean bmApped = (Boolean) sprefsCommon.get("bmApp" + item.appCode + item.signIconUrl, false);
        String iconUrl = item.signIconUrl;
        // Visibility is set in both branches because a recycled cell may still carry the previous
        // item's state.
        if(TextUtils.isEmpty(iconUrl) || bmApped){
            holder.signIcon.setVisibility(View.GONE);
        }else{
            RequestQueueHolder.getRequestController().getImageLoader()
            .get(iconUrl,
            ImageLoader.getImageListener(holder.signIcon, R.drawable.item_bounce,
                            R.drawable.item_bounce));
            holder.signIcon.setVisibility(View.VISIBLE);
        }
        String wordIcon = item.imageWord;
        if(!TextUtils.isEmpty(wordIcon)){
            holder.wordText.setText(wordIcon);
            holder.wordText.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the overlay's space in the layout.
            holder.wordText.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    private int getImageId(ChargeItem item) {
        // Compares appCode against each known code in turn and returns the matching drawable, or 0
        // when none matches. appCode must be non-null because equals is called on it.
        return item.appCode.equals("sjcz") ? R.drawable.phone_charge : item.appCode.equals("shjf") ? R.drawable.life_payment : item.appCode.equals("zz") ? R.drawable.transfer_accounts : item.appCode.equals("xxkhk") ? R.drawable.credit_charge : item.appCode.equals("hcp") ? R.drawable.train_ticket : item.appCode.equals("qcp") ? R.drawable.bus_ticket : 0;
    }

    /**
     * Caches the four child views of one grid cell.
     */
    static class GridItemHolder {

        private ImageView icon;

        private TextView text;

        private ImageView signIcon;
        private TextView wordText;

        public GridItemHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            text = (TextView) view.findViewById(R.id.tv_text);
            signIcon = (ImageView) view.findViewById(R.id.sign_icon);
            wordText = (TextView) view.findViewById(R.id.image_word);
        }
    }
}
