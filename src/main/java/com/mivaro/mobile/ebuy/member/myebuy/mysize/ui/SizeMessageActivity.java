/*
 * Shows the member's saved personal size records in a list, with an empty-state layout when there
 * are none, and lets the user add, edit, delete or set a default record. Each request carries an
 * id: 100 for the list, 101 for delete and 12 for a default change. Every result comes back
 * through onNetResult, which updates sizeList, the adapter and which of the list, button and empty
 * layouts is visible. The list is reloaded on each onResume, and also after an editor screen
 * returns RESULT_OK for request codes 10, 11 or 13. The adapter reports row taps back here through
 * SizeMessageListener.
 */
package com.mivaro.mobile.ebuy.member.myebuy.mysize.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.AppHolder;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.request.AddBankCardRequests;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.request.DeletePersonSizeRequest;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.request.PersonSizeListRequest;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.model.PersonSize;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.util.SizeMessageAdapter;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that both drives the network calls and receives the adapter's row callbacks, so every
 * change to the list passes through onNetResult.
 */
public class SizeMessageActivity extends SuningBaseActivity implements View.OnClickListener, SizeMessageAdapter.SizeMessageListener {
    /**
     * Backing list handed to the adapter by reference. A successful load replaces it and a
     * successful delete edits it in place, so the adapter and this field always hold the same
     * list.
     */
    private List<PersonSize> sizeList = new ArrayList<>();
    private ListView listView;
    private SizeMessageAdapter adapter;
    private LinearLayout emptyLayout, btnLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_baby_message_activity, true);
        setHeaderTitle(AppHolder.getInstance().getContext().getString(R.string.myebuy_m_size_message));
        initViews();
        // Page statistics are set once here with the normal layer4 string. The delete branch
        // overwrites layer4 with the empty-state string when the last record is removed.
        getPageStatisticsData().setPageName(getPagerStatistics());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_size_message));
    }


    /**
     * Both the bottom button layout and the text inside the empty layout route clicks to onClick.
     * The adapter starts with no list, so getCount is 0 until the first load returns.
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.size_message_listview);
        emptyLayout = (LinearLayout) findViewById(R.id.add_tuijian_layout);
        btnLayout = (LinearLayout) findViewById(R.id.size_message_btn_layout);
        btnLayout.setOnClickListener(this);
        TextView addTuijian = (TextView) findViewById(R.id.add_size_message_tuijian);
        addTuijian.setOnClickListener(this);

        adapter = new SizeMessageAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }

    private void loadSizeList() {
        // The customer number comes from the user service. Id 100 ties the response to the list
        // branch of onNetResult.
        PersonSizeListRequest sizeListRequest = new PersonSizeListRequest(getUserService().getCustNum());
        sizeListRequest.setId(100);
        executeNetTask(sizeListRequest);
    }

    private void deleteSize(String infoId) {
        // Id 101 routes the response to the delete branch, which looks up the removed record by
        // the infoId the server returns.
        DeletePersonSizeRequest request = new DeletePersonSizeRequest(getUserService().getCustNum(), infoId);
        request.setId(101);
        executeNetTask(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume. After an editor returns RESULT_OK, onActivityResult runs first
        // and then onResume, so a load is issued from both.
        loadSizeList();
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // A null task is ignored, and ids outside 12, 100 and 101 fall through the switch with no
        // effect.
        if (task != null) {
            switch (task.getId()) {
                case 12://默认状态被改变了
                    if (result != null && result.isSuccess()) {
                        // After a default change succeeds, the whole list is reloaded rather than
                        // patched, so every row's checkbox is redrawn from server data.
                        loadSizeList();
                    } else {
                        displayToast(getString(R.string.myebuy_ass_acc_query_result_code_decription_other));
                    }
                    break;
                case 100://查询个人尺码信息列表
                    if (result != null && result.isSuccess()) {
                        // The data is cast without a check. A null or empty result takes the else
                        // branch, which installs a fresh empty list, so sizeList is not null after
                        // this branch.
                        sizeList = (List<PersonSize>) result.getData();
                        if (sizeList != null && sizeList.size() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            btnLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            adapter.setmList(sizeList);
                            // The listener is attached only here, after a non-empty load. Until
                            // then, row taps in the adapter reach no callback.
                            adapter.setDeleteListener(this);
                            adapter.notifyDataSetChanged();
                        } else {
                            sizeList = new ArrayList<>();
                            adapter.setmList(sizeList);
                            adapter.notifyDataSetChanged();
                            listView.setVisibility(View.GONE);
                            btnLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        displayToast(getString(R.string.myebuy_ass_acc_query_result_code_decription_other));
                    }
                    break;
                case 101://删除个人尺码信息
                    if (result != null && result.isSuccess()) {
                        // The delete response carries the infoId of the removed record, and the
                        // list is searched for it by id. Example: ids [a, b, c] and response "b"
                        // give deletePosition 1. That entry is removed, two rows remain, and the
                        // list stays visible.
                        String infoId = (String) result.getData();
                        if (!TextUtils.isEmpty(infoId)) {
                            deletePosition = -1;
                            for (int i = 0; i < sizeList.size(); i++) {
                                if (infoId.equals(sizeList.get(i).getInfoId())) {
                                    deletePosition = i;
                                    break;
                                }
                            }
                            // An id that is no longer in the list leaves the list and the views
                            // unchanged.
                            if (deletePosition < 0) {
                                break;
                            }
                            sizeList.remove(deletePosition);
                            adapter.setmList(sizeList);
                            adapter.notifyDataSetChanged();
                            if (sizeList.size() == 0) {
                                listView.setVisibility(View.GONE);
                                btnLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                listView.setVisibility(View.VISIBLE);
                                btnLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                            }
                            // Once the last record is gone, the page statistics switch to the
                            // empty-state layer4 string.
                            if (emptyLayout.getVisibility() == View.VISIBLE) {
                                getPageStatisticsData().setPageName(getPagerStatistics());
                                getPageStatisticsData().setLayer1("10009");
                                getPageStatisticsData().setLayer3("null/null");
                                getPageStatisticsData().setLayer4(getString(R.string.myebuy_size_message_null));
                            }
                        }
                    } else {
                        displayToast(getString(R.string.myebuy_ass_acc_query_result_code_decription_other));
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.size_message_btn_layout) {
            StatisticsTools.setClickEvent("1302545");
            // The list button is refused with a toast when there are no records or already 8 or
            // more. With 8 records, for example, no editor opens.
            if (sizeList == null || sizeList.size() <= 0 || sizeList.size() >= 8) {
                com.mivaro.mobile.ebuy.snsdk.toast.ToastUtil.showMessage(this, getResources().getString(R.string.myebuy_only_more_eight_size_message));
                return;
            }
            intent = new Intent(SizeMessageActivity.this, EditorSizeMessageActivity.class);
            // Tag 2 with request code 11 marks the add-from-list path. Tag 3 with code 13 marks
            // the add-from-empty-view path, and tag 1 with code 10 marks edit. onActivityResult
            // reloads for all three codes.
            intent.putExtra("tag", 2);
            startActivityForResult(intent, 11);
        } else if (id == R.id.add_size_message_tuijian) {
            StatisticsTools.setClickEvent("1302548");
            intent = new Intent(SizeMessageActivity.this, EditorSizeMessageActivity.class);
            intent.putExtra("tag", 3);
            startActivityForResult(intent, 13);
        }
    }

    /**
     * Scratch index used only inside the delete branch of onNetResult. It is reset to -1 before
     * each search.
     */
    private int deletePosition;

    @Override
    public void onDeleteSize(final String infoId) {
        CustomDialog dialog = new CustomDialog.Builder()
                .setMessage(getResources().getString(R.string.myebuy_delete_size_message_not_xiaogshou))
                .setLeftButton(getResources().getString(R.string.myebuy_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsTools.setClickEvent("1302546");
                    }
                })
                .setRightButton(getResources().getString(R.string.myebuy_ok_delete), getResources().getColor(R.color.white), getResources().getColor(R.color.cart1_text_ff6600), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsTools.setClickEvent("1302547");
                        if (!TextUtils.isEmpty(infoId)) {
                            deleteSize(infoId);
                        }
                    }
                })
                .setCancelable(false)
                .create();
        showDialog(dialog);
    }

    @Override
    public void onEditSize(PersonSize personsize, String infoId) {
        // The record is passed whole, and its infoId goes under the "saleNum" extra. The editor is
        // expected to return RESULT_OK for the list to reload.
        Intent intent = new Intent(SizeMessageActivity.this, EditorSizeMessageActivity.class);
        intent.putExtra("mPersonSize", personsize);
        intent.putExtra("saleNum",infoId);
        intent.putExtra("tag", 1);
        startActivityForResult(intent, 10);
    }

    @Override
    public void onCheckChanged(String infoId, boolean isCheck, String realName) {//修改默认状态
        if (TextUtils.isEmpty(infoId) || TextUtils.isEmpty(realName)) {
            return;
        }
        String isDefault;
        if (isCheck) {
            isDefault = "100000000010";
        } else {
            isDefault = "100000000020";
        }

        AddBankCardRequests request = new AddBankCardRequests(getUserService().getCustNum(), infoId, isDefault, realName, "", "", "", "", "");
        request.setId(12);
        executeNetTask(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor triggers no reload here, though onResume still reloads.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10 || requestCode == 11 || requestCode == 13) {
                loadSizeList();
            }
        }
    }

    @Override
    protected boolean onBackKeyPressed() {
        // Records the back click, then leaves the handling to the base class.
        StatisticsTools.setClickEvent("1302512");
        return super.onBackKeyPressed();
    }
}
