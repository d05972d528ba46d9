package com.mivaro.mobile.ebuy.member.myebuy.mysize.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.model.PersonSize;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.request.AddBankCardRequests;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.util.SizeWheelDialog;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 编辑尺码: adds a size profile, or changes the one given ("mPersonSize", "saleNum" its infoId,
 * "tag" 1). Height, weight, clothing and shoe sizes are picked on a wheel. A saved profile ends the
 * page with RESULT_OK.
 */
public class EditorSizeMessageActivity extends SuningBaseActivity implements View.OnClickListener {

    private static final int TASK_SAVE = 401;

    private EditText nameEdit;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private TextView heightText;
    private TextView weightText;
    private TextView sizeText;
    private TextView shoeSizeText;
    private CheckBox defaultCheck;
    private String infoId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_size_editor, true);
        int tag = getIntent().getIntExtra("tag", 2);
        setHeaderTitle(tag == 1 ? R.string.myebuy_size_edit_title : R.string.myebuy_size_add_title);
        nameEdit = (EditText) findViewById(R.id.et_size_name);
        maleButton = (RadioButton) findViewById(R.id.rb_size_male);
        femaleButton = (RadioButton) findViewById(R.id.rb_size_female);
        heightText = (TextView) findViewById(R.id.tv_size_height);
        weightText = (TextView) findViewById(R.id.tv_size_weight);
        sizeText = (TextView) findViewById(R.id.tv_size_size);
        shoeSizeText = (TextView) findViewById(R.id.tv_size_shoe);
        defaultCheck = (CheckBox) findViewById(R.id.cb_size_default);
        heightText.setOnClickListener(this);
        weightText.setOnClickListener(this);
        sizeText.setOnClickListener(this);
        shoeSizeText.setOnClickListener(this);
        findViewById(R.id.btn_size_save).setOnClickListener(this);

        PersonSize size = (PersonSize) getIntent().getSerializableExtra("mPersonSize");
        if (tag == 1 && size != null) {
            infoId = TextUtils.isEmpty(getIntent().getStringExtra("saleNum")) ? size.getInfoId()
                    : getIntent().getStringExtra("saleNum");
            nameEdit.setText(size.getRealName());
            femaleButton.setChecked("124000000020".equals(size.getSex()));
            maleButton.setChecked(!"124000000020".equals(size.getSex()));
            heightText.setText(size.getHeight());
            weightText.setText(size.getWeight());
            sizeText.setText(size.getSize());
            shoeSizeText.setText(size.getShoeSize());
            defaultCheck.setChecked(PersonSize.DEFAULT.equals(size.getIsDefault()));
        } else {
            maleButton.setChecked(true);
        }
        getPageStatisticsData().setPageName(getStatisticsTitle());
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.myebuy_size_add_title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_size_height) {
            pick(heightText, range(140, 200, "cm"));
        } else if (id == R.id.tv_size_weight) {
            pick(weightText, range(35, 120, "kg"));
        } else if (id == R.id.tv_size_size) {
            pick(sizeText, Arrays.asList(getResources().getStringArray(R.array.myebuy_clothing_sizes)));
        } else if (id == R.id.tv_size_shoe) {
            pick(shoeSizeText, range(34, 46, ""));
        } else if (id == R.id.btn_size_save) {
            save();
        }
    }

    private static List<String> range(int from, int to, String unit) {
        List<String> items = new ArrayList<String>();
        for (int i = from; i <= to; i++) {
            items.add(i + unit);
        }
        return items;
    }

    private void pick(final TextView target, List<String> items) {
        SizeWheelDialog dialog = new SizeWheelDialog(this, items);
        dialog.setListener(new SizeWheelDialog.OnWheelSelectListener() {
            @Override
            public void onItemSelected(String content) {
                target.setText(content);
            }
        });
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            displayToast(R.string.myebuy_size_name_empty);
            return;
        }
        String custNum = getUserService() == null ? "" : getUserService().getCustNum();
        AddBankCardRequests request = new AddBankCardRequests(custNum, infoId,
                defaultCheck.isChecked() ? PersonSize.DEFAULT : PersonSize.NOT_DEFAULT, name,
                femaleButton.isChecked() ? "124000000020" : "124000000010",
                heightText.getText().toString(), weightText.getText().toString(),
                sizeText.getText().toString(), shoeSizeText.getText().toString());
        request.setId(TASK_SAVE);
        executeNetTask(request);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (task.getId() == TASK_SAVE) {
            if (result.isSuccess()) {
                setResult(RESULT_OK);
                finish();
            } else {
                displayToast(R.string.myebuy_ass_acc_query_result_code_decription_other);
            }
        }
    }
}
