package moblie.msd.transcart.cart1.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

import moblie.msd.transcart.cart1.model.CheckOrderResult;

/**
 * The goods that stopped the settle check, in the take-order error dialog: the goods' name and
 * why it cannot be ordered.
 */
public class TakeOrderErrorDialogAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<CheckOrderResult.ErrorMsgBean> mDataList;

    public TakeOrderErrorDialogAdapter(Context context, List<CheckOrderResult.ErrorMsgBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public CheckOrderResult.ErrorMsgBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spc_take_order_error, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_error_cmmdty_name);
            holder.tvMessage = (TextView) convertView.findViewById(R.id.tv_error_message);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CheckOrderResult.ErrorMsgBean error = getItem(position);
        if (error != null) {
            holder.tvName.setVisibility(TextUtils.isEmpty(error.getCmmdtyName()) ? View.GONE : View.VISIBLE);
            holder.tvName.setText(error.getCmmdtyName());
            holder.tvMessage.setText(error.getErrorMessage());
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tvName;
        TextView tvMessage;
    }
}
