/*
 * Lists CityBean rows by name with a letter header above each group. updateListView replaces the
 * rows. getView binds each row and shows the header only when getPositionForSection reports this
 * row as the first of its section, where a section is the uppercase initial's character code from
 * getSectionForPosition. Methods that start with PatchProxy.proxy return a patch's result instead
 * of running their body when the patch reports support.
 */
package com.mivaro.mobile.msd.interestpoint.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class CitySortAdapter extends BaseAdapter implements SectionIndexer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Owned copy of the rows; updateListView refills it rather than keeping the caller's list.
     */
    private List<CityBean> mList;

    public CitySortAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Clears and copies, so later changes to the caller's list do not reach the adapter; a null
     * list empties it.
     */
    public void updateListView(List<CityBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 38301, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38302, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mList.size();
    }

    @Override
    public CityBean getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 38303, new Class[]{Integer.TYPE}, CityBean.class);
        if (result.isSupported) {
            return (CityBean) result.result;
        }
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 38304, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        final CityBean bean = mList.get(position);
        CityViewHolder holder = null;
        // A recycled row already has its holder in the tag, so inflation and view lookups happen
        // only for new rows.
        if (view == null) {
            holder = new CityViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_interestpoint_choose_city, null);
            holder.catalogView = (TextView) view.findViewById(R.id.tv_catalog);
            holder.cityNameView = (TextView) view.findViewById(R.id.tv_city_name);
            view.setTag(holder);
        } else {
            holder = (CityViewHolder) view.getTag();
        }

        // Example: with initials B, B, C, row 1 has section 66 whose first position is 0, so its
        // header is hidden, while row 2 is the first C and shows one. The list should arrive
        // grouped by initial, since a letter that reappears further down gets no second header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(bean.getArsNameFirst());
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }
        holder.cityNameView.setText(bean.getArsName());
        return view;
    }

    @Override
    public int getSectionForPosition(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 38305, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The section is the character code of the upper-cased initial, e.g. "B" gives 66. A null city or an
        // empty initial gives 0.
        if (mList.get(position) != null && !TextUtils.isEmpty(mList.get(position).getArsNameFirst())) {
            return mList.get(position).getArsNameFirst().toUpperCase().charAt(0);
        } else {
            return 0;
        }
    }

    @Override
    public int getPositionForSection(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section)}, this, changeQuickRedirect, false, 38306, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Linear scan from the top, so the first row whose uppercase initial matches wins; rows
        // that are null or have an empty initial are skipped, and -1 means no row has that letter.
        for (int i = 0; i < getCount(); i++) {
            if (mList.get(i) != null && !TextUtils.isEmpty(mList.get(i).getArsNameFirst())) {
                String arsNameFirst = mList.get(i).getArsNameFirst();
                char firstChar = arsNameFirst.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns no section labels; the adapter derives its headers from the two position methods
     * instead.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Caches a row's header and name views, stored as the row's tag.
     */
    class CityViewHolder {
        TextView catalogView;
        TextView cityNameView;
    }
}
