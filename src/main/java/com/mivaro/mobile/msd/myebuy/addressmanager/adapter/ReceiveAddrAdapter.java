/*
 * Renders the user's saved delivery addresses as list rows and attaches an edit handler to each
 * row. getView fills a recycled row through a holder, sets the divider lines by position, builds
 * the address text from the detail address and house number, and marks the default address with a
 * label and a different colour. The constructor also builds a save request tied to a handler and a
 * component object, both created for each adapter instance.
 */
package com.mivaro.mobile.msd.myebuy.addressmanager.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.home.model.DefaultAddress;
import com.mivaro.mobile.msd.myebuy.addressmanager.request.AddressSaveRequest;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.NewDeliverAddressComponent;
import com.mivaro.mobile.msd.myebuy.addressmanager.ui.ReceiveAddrListActivity;

import java.util.List;

/**
 * 收货地址列表适配器
 *
 */
public class ReceiveAddrAdapter extends BaseAdapter {

    private List<DefaultAddress> mList;
    private LayoutInflater mInflater;
    private String mAddSId;
    // 请求码
    public static final int REQUEST_MODIFY_ADDRESS_CODE = 10;

    private String addressSelect = "";
    private String addressEdit = "";
    private String addressFull = "";
    private String postalCode = "";

    private static final int OBTAIN_DATA_SUCCESS = 0; // 成功
    private static final int OBTAIN_DATA_FAILURE = 1; // 失败
    private static final int OBTAIN_DATA_OTHER_FAIL_PROMPT = 2; // 异常

    private NewDeliverAddressComponent mNewDeliverAddressComponent;
    private AddressSaveRequest mUpdateAddressProcessor;
    ReceiveAddrListActivity mActivity;

    /**
     * Created at field initialisation, which runs before the constructor body, so it already
     * exists when the save request is built from it.
     */
    private Handler mHandler = new ReceiveAddrHandler(this);

    public ReceiveAddrAdapter(ReceiveAddrListActivity context, List<DefaultAddress> list) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
        mActivity = context;
        // The current address id is read once from the application instance at construction; later
        // changes there are not seen by this adapter.
        mAddSId = SuningEBuyApplication.getInstance().mAddressInfo.getAddId();
        mNewDeliverAddressComponent = new NewDeliverAddressComponent();
        mUpdateAddressProcessor = new AddressSaveRequest(mHandler, mNewDeliverAddressComponent);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DefaultAddress getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReceiveAddrViewHolder viewHolder;
        View view;

        if (convertView == null) {
            view = mInflater.inflate(R.layout.activity_receive_addr_item, null);
            viewHolder = new ReceiveAddrViewHolder(this);
            viewHolder.layout = (RelativeLayout) view.findViewById(R.id.addr_item_info_layout);
            viewHolder.nameView = (TextView) view.findViewById(R.id.item_receive_name);
            viewHolder.phoneView = (TextView) view.findViewById(R.id.item_receive_phone);
            viewHolder.bottomDivider = view.findViewById(R.id.addr_divider_bottom);
            viewHolder.topDivider = view.findViewById(R.id.addr_divider_top);
            viewHolder.addressView = (TextView) view.findViewById(R.id.item_receive_detail);
            viewHolder.editIcon = (ImageView) view.findViewById(R.id.item_editadd_arrow);
            viewHolder.clickLayout = (RelativeLayout) view.findViewById(R.id.addr_item_edit_button);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ReceiveAddrViewHolder) view.getTag();
        }
        DefaultAddress mDefaultAddress = getItem(position);
        // Only the last row shows the bottom divider and only the first row hides the top one, so
        // one line separates neighbouring rows and the list is closed at its end; both branches
        // set visibility because recycled views keep whatever state they last had.
        if (position == getCount() - 1) {
            viewHolder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomDivider.setVisibility(View.GONE);
        }
        if (position == 0) {
            viewHolder.topDivider.setVisibility(View.GONE);
        } else {
            viewHolder.topDivider.setVisibility(View.VISIBLE);
        }

        viewHolder.nameView.setText(mDefaultAddress.getUserName());
        viewHolder.phoneView.setText(mDefaultAddress.getPhone());
        String detailAddress = mDefaultAddress.getDetailAddress();
        String houseNumber = mDefaultAddress.getHouseNumber();

        // TextUtils.isEmpty treats null and an empty string alike and turns both into an empty
        // string; otherwise only the first space becomes a line break, so "Road 12 Block" shows
        // "Road" on one line and "12 Block" on the next.
        if (TextUtils.isEmpty(detailAddress)) {
            detailAddress = "";
        } else {
            if (detailAddress.contains(" ")) {
                detailAddress = detailAddress.replaceFirst(" ", "\n");
            }
        }
        if (TextUtils.isEmpty(houseNumber)) {
            houseNumber = "";
        } else {
            if (houseNumber.contains(" ")) {
                houseNumber = houseNumber.replaceFirst(" ", "\n");
            }
        }

        // The two parts are joined with no separator, so detail "Park Road" and house number
        // "No.5" give "Park" on one line and "RoadNo.5" on the next.
        String Address1 = detailAddress + houseNumber;
        int primaryColor = mActivity.getResources().getColor(R.color.primary_black);
        // An address whose isDefault flag is exactly "Y" gets the default label in front and red
        // address text; any other value, null included, renders in primary black. Colours are set
        // in both branches so a recycled row never keeps the red from an earlier default entry.
        if ("Y".equals(mDefaultAddress.getIsDefault())) {
            String mMyAddress = mActivity.getString(R.string.default_address);
            viewHolder.addressView.setText(mMyAddress + " " + Address1);
            viewHolder.nameView.setTextColor(primaryColor);
            viewHolder.phoneView.setTextColor(primaryColor);
            viewHolder.addressView.setTextColor(mActivity.getResources().getColor(R.color.btn_red_text_color));
        } else {
            viewHolder.addressView.setText(Address1);
            viewHolder.nameView.setTextColor(primaryColor);
            viewHolder.phoneView.setTextColor(primaryColor);
            viewHolder.addressView.setTextColor(primaryColor);
        }
        viewHolder.nameView.setText(mDefaultAddress.getUserName());
        viewHolder.editIcon.setVisibility(View.VISIBLE);
        // A new listener is attached on every bind so the edit button carries the address shown in
        // this row, not the one the recycled view held before.
        viewHolder.clickLayout.setOnClickListener(new ReceiveAddrItemClickListener(this,
                mDefaultAddress));
        return view;
    }

}
