/*
 * Network check screen: the user picks Ping, Traceroute or DNS from a spinner and starts a check,
 * and click and selection handling is delegated to listener objects that receive this activity.
 * Results arrive as Message codes in handleMessage, which shows toasts, keeps a pending result
 * text and dismisses the progress dialog after every message. getNetworkInfo builds a text header
 * of the time, network type, MAC address and IPv4 address. showMenu opens a full-screen popup
 * menu, built on first use and anchored under the ping target view.
 */
package com.mivaro.mobile.msd.myebuy.logserver.netcheck;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.myebuy.logserver.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NetCheckActivity extends BaseFragmentActivity {

	private Spinner methodSpinner;
	private Button startButton;
	private Button actionButton;
	TextView resultView;
	TextView pingView;
	ProgressDialog progressDialog;
	PopupWindow menuPopup;
	/**
	 * Package-visible, so listener classes in this package can read the host list.
	 */
	String[] checkHosts = { "cart.shop.example", "member.shop.example",
			"passport.shop.example", "image.shopcdn.example" };
	private String[] methodNames = { "Ping", "Traceroute", "DNS" };
	/**
	 * Index into methodNames, so it must stay in the same order as the spinner entries.
	 */
	int selectedMethod = 0; // 0,ping; 1,traceroute; 2,dns
	/**
	 * Holds the text from the last code-100 run; code 1 clears it.
	 */
	String pendingResult = null;
	@SuppressLint("SimpleDateFormat")
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logrecord_net_check, true);
		setPageTitle("网络检测");
		setBackBtnVisibility(View.VISIBLE);
		initViews();
		bindListeners();
	}

	private void initViews() {
		pingView = (TextView) findViewById(R.id.pingtarget);
		methodSpinner = (Spinner) findViewById(R.id.method_selector);
		startButton = (Button) findViewById(R.id.action_start);
		resultView = (TextView) findViewById(R.id.result);
		actionButton = (Button) findViewById(R.id.action_send);
		// The spinner shows methodNames in order, which is what lets a selected position map onto
		// selectedMethod.
		methodSpinner.setAdapter(new ArrayAdapter<String>(
				this,
				com.mivaro.mobile.msd.myebuy.logserver.R.layout.logrecord_spinner_item,
				methodNames));
	}

	private void bindListeners() {
		pingView.setOnClickListener(new TargetClickListener(this));
		methodSpinner
				.setOnItemSelectedListener(new MethodSelectListener(this));
		startButton.setOnClickListener(new StartClickListener(this));
		actionButton.setOnClickListener(new StopClickListener(this));
	}

	@Override
	public void handleMessage(Message msg) {
		// Code 100 carries a String in obj, shows it and runs it through NetToolRunner, storing
		// the result. Codes 0 and 1 report mail failure and success. Codes 1001/1002, 2001/2002
		// and 3001/3002 report success and failure of ping, traceroute and DNS.
		String send_mail;
		switch (msg.what) {
		case 100:
			send_mail = (String) msg.obj;
			resultView.setText(send_mail);
			NetToolRunner tool = new NetToolRunner(this);
			pendingResult = tool.run(send_mail, false);
			break;

		case 0:
			Toast.makeText(getApplicationContext(), "邮件发送失败",
					Toast.LENGTH_SHORT).show();
			break;

		case 1:
			Toast.makeText(getApplicationContext(), "邮件发送成功",
					Toast.LENGTH_SHORT).show();
			pendingResult = null;
			break;

		case 1001:
			Toast.makeText(getApplicationContext(), "ping success",
					Toast.LENGTH_SHORT).show();
			break;

		case 1002:
			Toast.makeText(getApplicationContext(), "ping failed",
					Toast.LENGTH_SHORT).show();
			break;

		case 2001:
			Toast.makeText(getApplicationContext(), "traceroute success",
					Toast.LENGTH_SHORT).show();
			break;

		case 2002:
			Toast.makeText(getApplicationContext(), "traceroute failed",
					Toast.LENGTH_SHORT).show();
			break;

		case 3001:
			Toast.makeText(getApplicationContext(), "dns success",
					Toast.LENGTH_SHORT).show();
			break;

		case 3002:
			Toast.makeText(getApplicationContext(), "dns failed",
					Toast.LENGTH_SHORT).show();
			break;
		}
		// Runs after every code, including unknown ones, so any message closes an open progress
		// dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@SuppressLint("DefaultLocale")
	public static StringBuffer getNetworkInfo(Context context) {
		// Each line ends in CRLF. The type is the active network's type name joined to its subtype
		// number and lowercased, so type MOBILE with subtype 13 gives "mobile13". With no active
		// network it stays empty, giving "--- IP() ".
		StringBuffer sb = new StringBuffer("");
		sb.append("--- ").append(dateFormat.format(new Date())).append("\r\n");
		ConnectivityManager con = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		String netType = "";
		if (con.getActiveNetworkInfo() != null) {
			NetworkInfo networkInfo = con
					.getNetworkInfo(con.getActiveNetworkInfo().getType());
			netType = (networkInfo.getTypeName() + networkInfo.getSubtype())
					.toLowerCase();
		}
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// Both lines read the Wi-Fi connection info: the first carries its MAC address, the second
		// its IPv4 address.
		sb.append("--- IP(").append(netType).append(") ")
				.append(wifiInfo.getMacAddress()).append("\r\n");
		sb.append("--- IP(").append(netType).append(") ")
				.append(intToIp(wifiInfo.getIpAddress())).append("\r\n");
		return sb;
	}

	/**
	 * 将整数形式的IP地址转换为点分十进制字符串
	 */
	private static String intToIp(int ip) {
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
				+ ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
	}

	/**
	 * 弹出菜单初始化并显示
	 */
	final void showMenu() {
		// The popup is built once and reused; later calls only show it again.
		if (menuPopup == null) {
			View contentView = getLayoutInflater().inflate(
					R.layout.logrecord_control_menu, null);
			View layout = contentView
					.findViewById(R.id.logrecord_menu_send_mail);
			// All four menu entries share popupClickListener.
			layout.setOnClickListener(popupClickListener);
			layout = contentView
					.findViewById(R.id.logrecord_menu_network_status);
			layout.setOnClickListener(popupClickListener);
			layout = contentView
					.findViewById(R.id.logrecord_menu_clean_log);
			layout.setOnClickListener(popupClickListener);
			layout = contentView
					.findViewById(R.id.logrecord_menu_web_net_check);
			layout.setOnClickListener(popupClickListener);
			menuPopup = new PopupWindow(this);
			menuPopup.setContentView(contentView);
			// The popup fills the screen, and touches go to TouchInterceptor first.
			menuPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			menuPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			menuPopup.setTouchable(true);
			menuPopup.setFocusable(true);
			menuPopup.setOutsideTouchable(true);
			menuPopup.setAnimationStyle(android.R.style.Widget_PopupWindow);
			menuPopup.setBackgroundDrawable(new ColorDrawable(2131558762));
			menuPopup.setTouchInterceptor(new TouchInterceptor(this));
		}
		View view = findViewById(R.id.pingtarget);
		// Anchored directly below the ping target view, with no offset.
		menuPopup.showAsDropDown(view, 0, 0);
	}

	/**
	 * Field initializers run with the instance, before onCreate, so the listener already exists
	 * when showMenu first builds the popup.
	 */
	private View.OnClickListener popupClickListener = new PopupClickListener(this);
}
