/*
 * Fills a list of saved receiving addresses and marks the one whose id matches the address held by
 * the address service. Rows use one of two label layouts, depending on the page name set through
 * setFromPage. Both the arrow and the edit text hand the row's address to the callback given at
 * construction. The current address id is read once in the constructor, while the list is read
 * directly on every count and bind call.
 */
package com.mivaro.mobile.msd.member.address.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;
import com.mivaro.mobile.msd.member.address.callback.ReceiveAddressCallback;
import com.mivaro.mobile.msd.member.address.service.AddressService;

import java.util.List;

public class ReceiveAddrAdapter extends BaseAdapter {
    private List<ReceiveAddressBean> mList;
    /**
     * Taken from the application-wide singleton when the adapter is created.
     */
    private AddressService mAddressService = SuningApplication.getInstance().getAddressService();


    private LayoutInflater mInflater;
    /**
     * Snapshot of the current address id taken at construction; rows are compared against this
     * value, not against later changes in the service.
     */
    private String mLastAddsId;

    public static final int REQUEST_MODIFY_ADDRESS_CODE = 10;


    private ReceiveAddressCallback mCliclCallBack;

    /**
     * The inflater is passed in rather than built here, and the callback may be null, in which
     * case taps on a row do nothing.
     */
    public ReceiveAddrAdapter(ReceiveAddressCallback callBackActivity, LayoutInflater inflater, List<ReceiveAddressBean> list) {
        mInflater = inflater;
        mList = list;
        mCliclCallBack = callBackActivity;
        mLastAddsId = mAddressService.getAddressId();
    }

    private String mFromPage;

    /**
     * Only the exact value "page_cart2" selects the cart layout, and any other value, including
     * null, selects the default layout; rows bound before this call keep their earlier layout
     * until they are bound again.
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
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Views are looked up only when a row is first inflated; recycled rows reuse the holder in
        // their tag, so every later step must reset each visibility and image it touches.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adds_list_item, null, false);
            holder = new ViewHolder();
            holder.labelCartLayout = (RelativeLayout) convertView.findViewById(R.id.rel_label_cart2);
            holder.labelLayout = (RelativeLayout) convertView.findViewById(R.id.rel_label);
            holder.defaultTagImage = (ImageView) convertView.findViewById(R.id.imgAddsDefaultTag);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_address_name);
            holder.usingLabel = (TextView) convertView.findViewById(R.id.txt_label_using);
            holder.usingLabelCart2 = (TextView) convertView.findViewById(R.id.txt_label_using_cart2);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_address_address);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.img_arrow_next);
            holder.dividerView = convertView.findViewById(R.id.view_divider);
            holder.editText = (TextView) convertView.findViewById(R.id.txt_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first row hides its divider and every other row shows it; both branches are needed
        // because a recycled row may come from either position.
        if (position == 0) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        final ReceiveAddressBean bean = getItem(position);

        if (bean != null) {
            // In the cart layout only the tag image and its in-use label change; the invalid flag
            // is not checked on this path.
            if ("page_cart2".equals(mFromPage)) {
                holder.labelCartLayout.setVisibility(View.VISIBLE);
                holder.labelLayout.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(mLastAddsId) && (mLastAddsId.equals(bean.getAddressId()))) {
                    holder.defaultTagImage.setImageResource(R.mipmap.ic_adds_selected_tag);
                    holder.usingLabelCart2.setVisibility(View.VISIBLE);
                } else {
                    holder.defaultTagImage.setImageResource(R.mipmap.ic_adds_unselected_tag);
                    holder.usingLabelCart2.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.labelCartLayout.setVisibility(View.GONE);
                holder.labelLayout.setVisibility(View.VISIBLE);

                // Order matters: a row matching the current id is labelled as in use even if its
                // invalid flag is "1", and only non-matching rows can show the grey invalid label.
                if (!TextUtils.isEmpty(mLastAddsId) && (mLastAddsId.equals(bean.getAddressId()))) {
                    holder.defaultTagImage.setImageResource(R.mipmap.ic_adds_selected_tag);
                    holder.usingLabel.setVisibility(View.VISIBLE);
                    holder.usingLabel.setBackgroundResource(R.color.pub_color_FFC001);
                    holder.usingLabel.setText(R.string.address_using);
                } else if ("1".equals(bean.getIsInvalid())) {
                    holder.defaultTagImage.setImageResource(R.mipmap.ic_adds_unselected_tag);
                    holder.usingLabel.setVisibility(View.VISIBLE);
                    holder.usingLabel.setBackgroundResource(R.color.pub_color_999999);
                    holder.usingLabel.setText(R.string.inval_address);
                } else {
                    holder.defaultTagImage.setImageResource(R.mipmap.ic_adds_unselected_tag);
                    holder.usingLabel.setVisibility(View.INVISIBLE);
                    holder.usingLabel.setBackgroundResource(R.color.pub_color_FFC001);
                    holder.usingLabel.setText(R.string.address_using);
                }
            }

            String userName = bean.getUserName();
            // Only the user name is defaulted to empty; the phone is appended as returned, so an
            // empty name with phone "123" shows " / 123".
            userName = TextUtils.isEmpty(userName) ? "" : userName;
            StringBuffer buffer = new StringBuffer(userName).append(" / ").append(bean.getPhone());

            holder.nameText.setText(buffer.toString());
            // The first space in the combined POI and path text, and the first space in the house
            // number, each become a line break; for example, POI "Park Plaza", a null path and
            // house number "B 12" become "Park\nPlaza" and "B\n12", shown together as
            // "Park\nPlazaB\n12".
            String poiName = (bean.getPoiName() == null ? "" : bean.getPoiName()) + (bean.getPathName() == null ? "" : bean.getPathName());
            String houseNumber = (bean.getHouseNumber() == null ? "" : bean.getHouseNumber());
            poiName = (TextUtils.isEmpty(poiName)) ? "" : (poiName.contains(" ") ? poiName.replaceFirst(" ", "\n") : poiName);
            houseNumber = (TextUtils.isEmpty(houseNumber)) ? "" : (houseNumber.contains(" ") ? houseNumber.replaceFirst(" ", "\n") : houseNumber);
            poiName += houseNumber;
            holder.addressText.setText(poiName);
            // Listeners are set on every bind, not only at inflation, so a recycled row always
            // reports the bean at its current position.
            holder.arrowImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    gotoEditActivity(bean);
                }
            });

            holder.editText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    gotoEditActivity(bean);
                }
            });
        }

        return convertView;
    }

    private class ViewHolder {
        public TextView nameText;
        public TextView addressText;
        public TextView usingLabel;
        public TextView usingLabelCart2;
        public ImageView arrowImage;
        public ImageView defaultTagImage;
        public RelativeLayout labelCartLayout;
        public RelativeLayout labelLayout;
        public View dividerView;
        public TextView editText;
    }

    /**
     * Only forwards the tapped address to the callback; no screen is opened here.
     */
    private void gotoEditActivity(ReceiveAddressBean bean) {
        if (mCliclCallBack != null) {
            mCliclCallBack.onAddressSelected(bean);
        }
    }
}
