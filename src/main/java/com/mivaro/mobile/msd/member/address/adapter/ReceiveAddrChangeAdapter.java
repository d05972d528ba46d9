/*
 * Fills the address change list and marks the address whose id matches the one the address service
 * held when the adapter was built. Each row's edit text posts that row's address as an event, then
 * opens the address editor through the owning fragment. The edit result therefore returns to that
 * fragment with request code 70. The activity supplies the inflater and the launch context, while
 * the fragment receives the result.
 */
package com.mivaro.mobile.msd.member.address.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;
import com.mivaro.mobile.msd.member.address.event.AddressSelectedEvent;
import com.mivaro.mobile.msd.member.address.service.AddressService;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrChangeFragment;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrChangeListActivity;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrEditActivity;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.List;

/**
 * 收货地址变更列表的适配器
 */
public class ReceiveAddrChangeAdapter extends BaseAdapter {
    public static final String TAG = "ReceiveAddrChangeAdapter";
    private List<ReceiveAddressBean> mList;
    private AddressService mAddressService = SuningApplication.getInstance().getAddressService();

    private LayoutInflater mInflater;

    /**
     * Read once in the constructor, so a later change of the service's address id is not reflected
     * until a new adapter is made.
     */
    private String mLastAddsId;
    private ReceiveAddrChangeListActivity mActivity;
    private ReceiveAddrChangeFragment addressListFragment;

    /**
     * The activity must be non-null, since its layout inflater service is fetched here; the
     * fragment is used only when an edit is started.
     */
    public ReceiveAddrChangeAdapter(ReceiveAddrChangeListActivity lahActivity, ReceiveAddrChangeFragment addressListFragment, List<ReceiveAddressBean> list) {
        mInflater = (LayoutInflater) lahActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
        mActivity = lahActivity;
        this.addressListFragment = addressListFragment;
        mLastAddsId = mAddressService.getAddressId();
    }

    private String mFromPage;

    /**
     * The value does not affect row layout here; it is only passed to the editor as the "fromPage"
     * extra.
     */
    public void setFromPage(String fromPage) {
        this.mFromPage = fromPage;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ReceiveAddressBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up once per inflated row and reached through the tag for recycled
        // rows.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adds_change_list_item, null);
            holder = new ViewHolder();
            holder.defaultTagImage = (ImageView) convertView.findViewById(R.id.imgAddsDefaultTag);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_address_name);
            holder.phoneText = (TextView) convertView.findViewById(R.id.tv_address_phone);
            holder.usingLabel = (TextView) convertView.findViewById(R.id.txt_label_using);
            holder.editText = (TextView) convertView.findViewById(R.id.txt_edit);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_address_address);
            holder.dividerView = convertView.findViewById(R.id.view_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ReceiveAddressBean addressBean = getItem(position);

        // Only the first row hides its divider; the else branch restores the divider on rows
        // recycled from position 0.
        if (position == 0) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        ReceiveAddressBean temp = getItem(position);

        // An empty or null name becomes "", so a row reads " / phone" instead of starting with a
        // missing name.
        String userName = temp.getUserName();
        userName = (TextUtils.isEmpty(userName)) ? "" : userName;
        StringBuffer buffer = new StringBuffer(userName).append(" / ").append(temp.getPhone());
        holder.nameText.setText(buffer.toString());
        // POI name, path name and house number are joined with no separator, and null parts are
        // skipped; unlike the receive-address list, spaces are not turned into line breaks, so
        // "Park Plaza", "Rd" and "B 12" show as "Park PlazaRdB 12".
        String address = (addressBean.getPoiName() == null ? "" : addressBean.getPoiName()) + (addressBean.getPathName() == null ? "" : addressBean.getPathName());

        address += (addressBean.getHouseNumber() == null ? "" : addressBean.getHouseNumber());
        holder.addressText.setText(address);

        // Both branches set the image and the label, so a recycled row never keeps the selected
        // mark of another address.
        if (!TextUtils.isEmpty(mLastAddsId) && (mLastAddsId.equals(addressBean.getAddressId()))) {
            holder.defaultTagImage.setImageResource(R.mipmap.ic_adds_selected_tag);
            holder.usingLabel.setVisibility(View.VISIBLE);
        } else {
            holder.defaultTagImage.setImageResource(R.mipmap.ic_adds_unselected_tag);
            holder.usingLabel.setVisibility(View.INVISIBLE);
        }

        // The listener is bound on every call, so it always captures the bean for the row's
        // current position.
        holder.editText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The event is posted before the editor starts, so the chosen address has already
                // been sent when that screen opens; the result goes to the fragment because the
                // fragment, not the activity, starts the editor.
                EventBusProvider.postSticky(new AddressSelectedEvent(addressBean));
                Intent intent = new Intent();
                intent.putExtra("fromPage", mFromPage);
                intent.setClass(mActivity, ReceiveAddrEditActivity.class);
                addressListFragment.startActivityForResult(intent, 70);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        public TextView nameText;
        public TextView phoneText;
        public TextView addressText;
        public TextView usingLabel;
        public TextView editText;
        public ImageView defaultTagImage;
        public View dividerView;
    }
}
