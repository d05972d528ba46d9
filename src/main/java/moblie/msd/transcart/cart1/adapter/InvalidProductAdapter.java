package moblie.msd.transcart.cart1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

import moblie.msd.transcart.cart1.model.ShopCartBean;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;

/**
 * The grid of invalid goods in the clean-up dialog: each with its picture, name and a tick. A tick
 * changes the goods' validateCheck flag, and the dialog is told whether every one is ticked.
 */
public class InvalidProductAdapter extends BaseAdapter {

    /** Told when a tick changes whether all goods are ticked. */
    public interface AllCheckListener {
        void onAllCheckedChanged(boolean isAllChecked);
    }

    private final Context mContext;
    private final List<ShopCartBean.CmmdtyInfosBean> mList;
    private final AllCheckListener mAllCheckListener;

    public InvalidProductAdapter(Context context, List<ShopCartBean.CmmdtyInfosBean> list, AllCheckListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mAllCheckListener = listener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ShopCartBean.CmmdtyInfosBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spc_cart1_invalid_product, parent, false);
            holder = new ViewHolder();
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_invalid_product_img);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_invalid_product_name);
            holder.cbCheck = (CheckBox) convertView.findViewById(R.id.cb_invalid_product);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopCartBean.CmmdtyInfosBean item = getItem(position);
        if (item == null) {
            return convertView;
        }
        ShopCartBean.MainCmmdtyInfoBean main = item.getMainCommdyInfo();
        holder.tvName.setText(main == null ? "" : main.getCmmdtyName());
        if (main != null && !android.text.TextUtils.isEmpty(main.getCmmdtyImge())) {
            Meteor.with(mContext).loadImage(main.getCmmdtyImge(), holder.ivImg);
        } else {
            // no address: no picture (place holder -1), and a load still running for the row's
            // last goods is not shown here
            Meteor.with(mContext).loadImage("", holder.ivImg, -1);
        }
        holder.cbCheck.setChecked(item.isValidateCheck());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setValidateCheck(!item.isValidateCheck());
                notifyDataSetChanged();
                if (mAllCheckListener != null) {
                    mAllCheckListener.onAllCheckedChanged(isAllChecked());
                }
            }
        });
        return convertView;
    }

    private boolean isAllChecked() {
        for (ShopCartBean.CmmdtyInfosBean item : mList) {
            if (item != null && !item.isValidateCheck()) {
                return false;
            }
        }
        return true;
    }

    private static class ViewHolder {
        ImageView ivImg;
        TextView tvName;
        CheckBox cbCheck;
    }
}
