/*
 * A screen where the user picks complaint reasons for an order and submits them, or views a
 * complaint already made. onCreate reads the complaint_flag and orderId extras. It then either
 * hides the submit button and requests the saved complaint details (task 3), or disables the
 * button and requests the list of selectable reasons (task 1). Both results reach showReasons
 * through onNetResult, which fills a TagFlowLayout adapter whose bind and recycle callbacks keep
 * mComplaintSelecedModels in step with the tags shown as checked. A click on submit joins the
 * selected reason codes and sends them with the free text (task 2); on success a dialog closes the
 * screen.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.transaction.order.customview.BaseListAdapter2;
import com.mivaro.mobile.msd.transaction.order.customview.TagFlowLayout;
import com.mivaro.mobile.msd.transaction.order.model.ComplaintDetailModel;
import com.mivaro.mobile.msd.transaction.order.model.ComplaintModel;
import com.mivaro.mobile.msd.transaction.order.request.ComplaintDetailTask;
import com.mivaro.mobile.msd.transaction.order.request.ComplaintReasonListTask;
import com.mivaro.mobile.msd.transaction.order.request.SaveComplaintReasonTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉理由
 *
 */
public class ComplaintActivity extends SuningActivity implements View.OnClickListener {

	private TagFlowLayout tagFlowLayout = null;
	private LayoutInflater inflater;
	private TextView tv_remark_lenght;
	private Button complaint_but;

	/**
	 * True when the extra marks the order as already complained about; this chooses view mode over
	 * submit mode.
	 */
	private boolean complaint_flag = false;
	private EditText otherreason_edittext;
	private String orderId = null;

	/**
	 * The adapter's backing list; showReasons refills this same object instead of replacing it.
	 */
	private List<ComplaintModel> mComplaintModels = new ArrayList<ComplaintModel>();
	/**
	 * Kept in step by the adapter callbacks; its order sets the order of codes in the submitted
	 * string.
	 */
	private List<ComplaintModel> mComplaintSelecedModels = new ArrayList<ComplaintModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaint, true);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setHeaderTitle(R.string.complaint_title);
		setSatelliteMenuVisible(false);
		// initView must run first because dealCompliantMsg uses complaint_but, and setIntentData
		// must run before dealCompliantMsg because that method reads the flag and orderId.
		initView();
		setIntentData();
		dealCompliantMsg();
	}

	private void dealCompliantMsg() {
		if (complaint_flag) {  // 已投诉状态
			displayToast(R.string.complaint_have_done);
			complaint_but.setVisibility(View.GONE);
			requestComplaintDetails();
		} else {  // 申请投诉状态
            // Submit starts disabled until a tag is selected or text is entered.
            complaint_but.setClickable(false);
            complaint_but.setBackgroundResource(R.drawable.btn_bg_hey_cornror);
            requestComplaintList();
		}
	}

	// 请求投诉详情
	private void requestComplaintDetails() {
		// With no orderId, no detail request is sent and the screen stays empty.
		if (!TextUtils.isEmpty(orderId)) {
			ComplaintDetailTask complaintDetailTask = new ComplaintDetailTask(orderId);
			// Task ids 1, 2 and 3 are how onNetResult tells the three requests apart.
			complaintDetailTask.setId(3);
			executeNetTask(complaintDetailTask);
		}
	}

	private void setIntentData() {
		if (null != getIntent()) {
			// Defaults to submit mode when the extra is absent.
			complaint_flag = getIntent().getBooleanExtra("complaint_flag", false);
			orderId = getIntent().getStringExtra("orderId");
		}
	}

	@Override
	public void onNetResult(SuningJsonTask task, SuningNetResult result) {
		super.onNetResult(task, result);
		switch (task.getId()) {
		case 1:
			if (result.isSuccess()) { // 数据回来填充
				if (null != result.getData()) {
					// Assumes the reason-list task returns a List<ComplaintModel>; any other type
					// would fail at the cast.
					List<ComplaintModel> complaints = (List<ComplaintModel>) result.getData();
					showReasons(complaints);
				} else {
					displayToast(R.string.pub_tip_req_error_retry);
				}
			} else {
				displayToast(R.string.pub_tip_req_error_retry);
			}
			break;
		case 2:
			if (result.isSuccess()) {
				// The dialog's only button finishes the activity, so a successful submit always
				// leaves the screen.
				displayDialog(null, getResources().getString(R.string.complaint_dialog_msg), null, null, getResources().getString(R.string.pub_i_know), new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ComplaintActivity.this.finish();
					}
				});
			} else {
				displayToast(R.string.complaint_fail);
			}
			break;
		case 3:
			if (result.isSuccess()) {
				if (null != result.getData()) {
					showDetail((ComplaintDetailModel) result.getData());
				} else {
					displayToast(R.string.pub_tip_req_error_retry);
				}
			} else {
				// On failure, the data is treated as an error message string; when it is empty,
				// the generic retry text is shown.
				String errorMsg = (String) result.getData();
				if (TextUtils.isEmpty(errorMsg)) {
					displayToast(R.string.pub_tip_req_error_retry);
				} else {
					displayToast(errorMsg);
				}
			}
			break;
		}
	}

	private void showDetail(ComplaintDetailModel result) {
		if (null != result) {
			// The detail view reuses the same tag display, so saved reasons appear through the
			// same adapter; a null reason list shows nothing.
			showReasons(result.getReasonList());
			if (!TextUtils.isEmpty(result.getOtherReason())) {
				otherreason_edittext.setText(result.getOtherReason());
			}
		}
	}

	private void showReasons(List<ComplaintModel> complaints) {
		if (null != complaints) {
			// Clearing and refilling keeps the same list instance that the adapter callbacks index
			// into by position.
			mComplaintModels.clear();
			mComplaintModels.addAll(complaints);
			BaseListAdapter2<ComplaintModel> adapter = new BaseListAdapter2<ComplaintModel>(mComplaintModels) {
				@Override
				protected View createView(ViewGroup parent, int position, ComplaintModel item) {
					TextView tv = (TextView) inflater.inflate(R.layout.activity_complaint_tag, parent, false);
					tv.setText(item.getReason());
					return tv;
				}

				@Override
				protected void onBindItem(ViewGroup parent, View convertView, int position) {
					// Gives a tag the checked look and records its model. The add comes before the
					// emptiness test, so this branch always enables submit.
					final ComplaintModel model = mComplaintModels.get(position);
					mComplaintSelecedModels.add(model);
					if (mComplaintSelecedModels.isEmpty()) {
						setSubmitEnabled(false);
					} else {
						setSubmitEnabled(true);
					}
					convertView.setBackgroundResource(R.drawable.bg_tag_checked);
					if (convertView instanceof TextView) {
						((TextView) convertView).setTextColor(getResources().getColor(R.color.white));
					}

				}

				@Override
				protected void onRecycleItem(ViewGroup parent, View convertView, int position) {
					final ComplaintModel model = mComplaintModels.get(position);
					// List.remove(Object) drops the first equal element, so only one entry per
					// unchecked tag is removed.
					mComplaintSelecedModels.remove(model);
					convertView.setBackgroundResource(R.drawable.bg_tag_normal);
					if (convertView instanceof TextView) {
						((TextView) convertView).setTextColor(getResources().getColor(R.color.pub_color_444444));
					}

				}
			};
			tagFlowLayout.setAdapter(adapter);
			// The click listener does nothing; selection is tracked only through onBindItem and
			// onRecycleItem.
			tagFlowLayout.setOnTagClickListener(new TagFlowLayout.TagClickListener() {
				@Override
				public void onTagClick(ViewGroup parent, View convertView, int position) {
				}
			});
		}
	}

	/**
	 * Switches both clickability and the background drawable, so the button's look always matches
	 * whether it responds.
	 */
	private void setSubmitEnabled(boolean moreThan1) {
		if (moreThan1) {
			complaint_but.setClickable(true);
			complaint_but.setBackgroundResource(R.drawable.btn_bg_orange_cornror);
		} else {
			complaint_but.setClickable(false);
			complaint_but.setBackgroundResource(R.drawable.btn_bg_hey_cornror);
		}
	}

	// 请求投诉理由列表
	private void requestComplaintList() {
		ComplaintReasonListTask complaintReasonListTask = new ComplaintReasonListTask();
		complaintReasonListTask.setId(1);
		executeNetTask(complaintReasonListTask);
	}

	// 提交投诉
	private void requestSubmitComplaint() {
		// Joins codes with commas and no trailing comma. For example, codes A, B and C give
		// "A,B,C", one code gives "A", and no selection gives "".
		StringBuffer sb = new StringBuffer();
		int size = mComplaintSelecedModels.size();
		for (int i = 0; i < size; i++) {
			sb.append(mComplaintSelecedModels.get(i).getReasonCode());
			if (i != size - 1) {
				sb.append(",");
			}
		}
		String edit = otherreason_edittext.getText().toString().trim();
		// This check can still be reached with the button enabled, because the text watcher counts
		// untrimmed text while this check uses trimmed text. Whitespace-only input with no tags
		// lands here and disables the button again.
		if (TextUtils.isEmpty(sb.toString()) && TextUtils.isEmpty(edit)) {
			displayToast("请选择或者填写内容");
			complaint_but.setClickable(false);
			complaint_but.setBackgroundResource(R.drawable.btn_bg_hey_cornror);
		} else {
			complaint_but.setClickable(true);
			complaint_but.setBackgroundResource(R.drawable.btn_bg_orange_cornror);
			SaveComplaintReasonTask saveComplaintReasonTask = new SaveComplaintReasonTask();
			// orderId is passed exactly as read from the intent.
			saveComplaintReasonTask.setComplaintReason(orderId, sb.toString(), edit);
			saveComplaintReasonTask.setId(2);
			executeNetTask(saveComplaintReasonTask);
		}
	}

	private void initView() {
		inflater = LayoutInflater.from(this);
		tagFlowLayout = (TagFlowLayout) findViewById(R.id.id_tagFlowLayout);
		complaint_but = (Button) findViewById(R.id.complaint_but);
		otherreason_edittext = (EditText) findViewById(R.id.otherreason_edittext);
		tv_remark_lenght = (TextView) findViewById(R.id.tv_remark_lenght);

		otherreason_edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Counts the raw text, including spaces, for both the enable rule and the counter.
				int len = otherreason_edittext.getText().toString().length();
				// The button stays enabled while text is present or any tag is selected.
				if (len < 1 && mComplaintSelecedModels.isEmpty()) {
					setSubmitEnabled(false);
				} else {
					setSubmitEnabled(true);
				}
				// Only displays the count, for example "12 /200" for twelve characters; the limit
				// is not enforced in this method.
				tv_remark_lenght.setText(len + " /200");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// The activity itself handles the click and dispatches by view id in onClick.
		complaint_but.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.complaint_but: // 提交
			requestSubmitComplaint();
			break;
		default:
			break;
		}
	}
}
