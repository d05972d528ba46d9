/*
 * Shows a list of text lines, one TextView row per string passed to setData. The strings are
 * copied into the adapter's own list, which getItemCount and onBindViewHolder read by position.
 */
package moblie.msd.transcart.cart2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

public class Cart2IntegralRuleAdapter extends RecyclerView.Adapter<Cart2IntegralRuleAdapter.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts empty and is never null, so an adapter that was never given data shows zero rows.
     */
    private List<String> mCmmdtyInfos = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public Cart2IntegralRuleAdapter(Context context) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * A null or empty list is ignored entirely: the previous lines stay and no refresh happens, so
     * this cannot clear the list. Otherwise the new lines replace the old ones and the view is
     * refreshed.
     */
    public void setData(List<String> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 86285, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null && !data.isEmpty()) {
            mCmmdtyInfos.clear();
            mCmmdtyInfos.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 86286, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        View viewContent   = mInflater.inflate(R.layout.item_spc_cart2_integral_rule_layout, parent, false);
        return new ViewHolder(viewContent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 86287, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The position is below getItemCount, so get stays in range; a null string in the list is
        // passed to setText as is.
        String cmmdtyInfo= mCmmdtyInfos.get(position);

        holder.tvIntegralRule.setText(cmmdtyInfo);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86288, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mCmmdtyInfos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvIntegralRule;

        public ViewHolder(View itemView) {
            super(itemView);
            // The id is looked up in the inflated item layout and cast to TextView; binding writes
            // one line of text into it.
            tvIntegralRule = (TextView) itemView.findViewById(R.id.iv_integralInfo);

        }
    }
}
