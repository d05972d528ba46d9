package com.mivaro.epa_plugin.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.home.bean.ChargeItem;
import com.mivaro.epa_plugin.utils.prefs.PreferenceManager;

import java.util.List;

/**
 * The finance tools of the wallet home: icon (the app's icon for a local function, which has no
 * image), title (else name), word label and, for a tag that is new
 * (tagStatus "0") and not yet tapped ("homeApp" + functionCode + tagId, set by the home on the
 * first tap), the tag's sign.
 */
public class FinanceToolsGridAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ChargeItem> items;

    public FinanceToolsGridAdapter(Activity activity, List<ChargeItem> items) {
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ChargeItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.epaplugin_adapter_home_grid_layout, parent, false);
        }
        ChargeItem item = getItem(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView text = (TextView) convertView.findViewById(R.id.tv_text);
        ImageView signIcon = (ImageView) convertView.findViewById(R.id.sign_icon);
        TextView wordText = (TextView) convertView.findViewById(R.id.image_word);

        text.setText(TextUtils.isEmpty(item.title) ? item.name : item.title);
        ImageLoader imageLoader = RequestQueueHolder.getRequestController().getImageLoader();
        if (TextUtils.isEmpty(item.imageUrl)) {
            icon.setImageResource(R.drawable.appicon);
        } else {
            imageLoader.get(item.imageUrl, ImageLoader.getImageListener(icon, R.drawable.appicon, R.drawable.appicon));
        }

        boolean tapped = (Boolean) PreferenceManager.getInstance().get("homeApp" + item.functionCode + item.tagId, false);
        if (!TextUtils.isEmpty(item.tagId) && "0".equals(item.tagStatus) && !tapped
                && !TextUtils.isEmpty(item.signIconUrl)) {
            imageLoader.get(item.signIconUrl, ImageLoader.getImageListener(signIcon, R.drawable.item_bounce, R.drawable.item_bounce));
            signIcon.setVisibility(View.VISIBLE);
        } else {
            signIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.imageWord)) {
            wordText.setText(item.imageWord);
            wordText.setVisibility(View.VISIBLE);
        } else {
            wordText.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
