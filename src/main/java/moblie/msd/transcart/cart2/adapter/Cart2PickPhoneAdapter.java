/*
 * Lists saved pick-up contact entries in a picker dialog, showing either the masked phone number
 * or the masked name of each entry, depending on the type string passed to setData. setData copies
 * the entries into the adapter's own list and refreshes the whole list. onBindViewHolder fills
 * each row and hides the divider on the last one. A row tap sends the type and the raw, unmasked
 * phone or name back through the dialog's save listener.
 */
package moblie.msd.transcart.cart2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.constants.SaveConstant;
import moblie.msd.transcart.cart2.model.bean.response.Cart2PickPhone;
import moblie.msd.transcart.cart2.utils.StringUtils;
import moblie.msd.transcart.cart2.widget.Cart2PickPhoneDialog;

public class Cart2PickPhoneAdapter extends RecyclerView.Adapter<Cart2PickPhoneAdapter.MyViewHolder> {
    /**
     * Static hook read by every PatchProxy call below; when a call is reported as supported, the
     * method body is skipped and the proxy's result is used instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter's own copy of the shown entries; setData refills it and it is never handed out,
     * so the caller's list is not changed.
     */
    private List<Cart2PickPhone.PickPhone> phoneList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Chooses what each row shows and what a tap returns; only SaveConstant.SAVE_PHONE and
     * SAVE_NAME are acted on.
     */
    private String typeName;

    private Cart2PickPhoneDialog.OnSavePickPhoneListener mOnSavePickPhoneListener;

    public Cart2PickPhoneAdapter(Context mContext, Cart2PickPhoneDialog.OnSavePickPhoneListener onSavePickPhoneListener) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
        this.mOnSavePickPhoneListener = onSavePickPhoneListener;
    }

    public void setData(String typeName, List<Cart2PickPhone.PickPhone> list) {
        if (PatchProxy.proxy(new Object[]{typeName, list}, this, changeQuickRedirect, false, 86304, new Class[]{String.class, List.class}, Void.TYPE).isSupported)
            return;
        this.typeName = typeName;
        // typeName has already been replaced by now, but a null or empty list returns without
        // clearing, so the old rows stay. A one-entry list clears the rows and leaves none; 3
        // entries give 2 rows.
        if (list != null && !list.isEmpty()) {
            phoneList.clear();
            int size = list.size();
            // the first entry is skipped
            for (int i = 0; i < size; i++) {
                if (i != 0) {
                    phoneList.add(list.get(i));
                }
            }
            // A full refresh, since every row may have changed.
            this.notifyDataSetChanged();
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 86305, new Class[]{ViewGroup.class, int.class}, MyViewHolder.class);
        if (result.isSupported)
            return (MyViewHolder) result.result;
        View view = mInflater.inflate(R.layout.item_pick_phone_dialog, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 86306, new Class[]{MyViewHolder.class, int.class}, Void.TYPE).isSupported)
            return;
        // Rows are bound by position in the copied list, so position 0 here is the second entry of
        // the list given to setData.
        final Cart2PickPhone.PickPhone phone = phoneList.get(position);
        if (phone != null) {
            // Any other type leaves the text view untouched, so a recycled row can still hold an
            // earlier entry's text.
            if (SaveConstant.SAVE_PHONE.equals(typeName)) {
                holder.tvTelePhone.setText(StringUtils.obtainDesensitizeMobileNumber(phone.getPhone()));
            } else if (SaveConstant.SAVE_NAME.equals(typeName)) {
                holder.tvTelePhone.setText(StringUtils.obtainDesensitizeName(phone.getName()));
            }
            // Only the last row loses its divider. The else branch restores it because a recycled
            // holder may have had it hidden.
            if (position == phoneList.size() - 1) {
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
            holder.rlRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 86308, new Class[]{View.class}, Void.TYPE).isSupported)
                        return;
                    if (mOnSavePickPhoneListener != null) {
                        // An unknown type sends an empty string rather than null.
                        String content = "";
                        if (SaveConstant.SAVE_PHONE.equals(typeName)) {
                            content = phone.getPhone();
                        } else if (SaveConstant.SAVE_NAME.equals(typeName)) {
                            content = phone.getName();
                        }
                        // The listener gets the unmasked value, unlike the masked text shown in
                        // the row.
                        mOnSavePickPhoneListener.savePickPhone(typeName, content);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86307, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return (int) result.result;
        return phoneList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
            rlRootView = itemView.findViewById(R.id.rl_root_view);
            tvTelePhone = itemView.findViewById(R.id.tv_pick_phone);
            viewLine = itemView.findViewById(R.id.view_devide_line);
        }

        RelativeLayout rlRootView;
        View viewLine;
        TextView tvTelePhone;
    }


}
