/*
 * Bottom pop-up listing protocol entries; tapping one opens QPayProtocolActivity with that entry's
 * url and name. Each entry is a map read under the keys name and url. setAdapterAndUrl binds the
 * list and wires the taps, and the cancel button closes the pop-up through dismissPop.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayProtocolActivity;

import java.util.HashMap;
import java.util.LinkedList;

/** 
 * @description:自定义的popwindow
 *
 */
public class SdkProtocolsPop extends BasePopUpWindow implements View.OnClickListener {
	private ListView mProtocols;
	private Button mCancel;

	public SdkProtocolsPop(Context context,int width , int height) {
		super(LayoutInflater.from(context).inflate(R.layout.paysdk2_protocol_pop, null), width,height);
	}


	@Override
	public void initViews() {
		mProtocols = (ListView) findViewById(R.id.protocols);
		mCancel = (Button)findViewById(R.id.pop_cancel);

	}

	@Override
	public void initEvents() {
		mCancel.setOnClickListener(this);
	}

	@Override
	public void init() {
	}

	@Override
	public void onClick(View v) {
		dismissPop();
	}

	/**
	 * Exposes the ListView so callers can change it directly.
	 */
	public ListView getmProtocols() {
		return mProtocols;
	}

	/**
	 * 设置列表框的数据源
	 * @param context
	 * @param protocolUrls
	 */
	public void setAdapterAndUrl(final Context context, final LinkedList<HashMap<String, String>> protocolUrls) {
		// With null, zero or one entry, nothing is bound, so the list stays as it was; two or more
		// entries are needed.
		if(protocolUrls == null || protocolUrls.size() <= 1)
			return;
		
		// Maps the single from-key name to the protocol_name view; the two arrays pair by index.
		int ids[] = new int[1]; 
		ids[0] = R.id.protocol_name;
		SimpleAdapter simpleAdapter = new SimpleAdapter(context, protocolUrls, R.layout.paysdk2_protocol_item, new String[]{"name"}, ids);
		mProtocols.setAdapter(simpleAdapter);
		mProtocols.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				
				// position indexes protocolUrls directly, matching the adapter's row order; a
				// missing key yields a null extra.
				String url = protocolUrls.get(position).get("url");
				String name = protocolUrls.get(position).get("name");
				// Opens the protocol page with the tapped entry's url as the page and its name as
				// the title.
				Intent intent = new Intent(context, QPayProtocolActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("name", name);
				context.startActivity(intent);
			}
		});
	}
	
	/**
	 * Dismisses only while showing, so a cancel tap while hidden does nothing.
	 */
	public void dismissPop() {
		if (isShowing()) {
			dismiss();
		}
	}
	
	public void showPopWindow(View parentView) {
		showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
	}
	
}
