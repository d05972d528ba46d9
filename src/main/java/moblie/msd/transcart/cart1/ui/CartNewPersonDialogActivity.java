package moblie.msd.transcart.cart1.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;

import moblie.msd.transcart.cart1.adapter.CartNewPersonAdapter;
import moblie.msd.transcart.cart1.model.AddShopcartBean;
import moblie.msd.transcart.cart1.utils.CartNewPersonDialogManager;

/**
 * The new-customer goods a cart may hold only one of ("errorPopListBeans"): one is picked and
 * confirmed, or the choice is left. The dialog manager's listener is told "1" for a confirmed
 * choice and "0" when the page is left without one.
 */
public class CartNewPersonDialogActivity extends SuningBaseActivity {
    private CartNewPersonAdapter mAdapter;
    private boolean mNotified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spc_cart1_new_person_dialog);
        ArrayList<AddShopcartBean.ErrorPopListBean> beans = getIntent().getParcelableArrayListExtra("errorPopListBeans");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_new_person_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CartNewPersonAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setData(beans == null ? new ArrayList<AddShopcartBean.ErrorPopListBean>() : beans);
        findViewById(R.id.iv_new_person_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_new_person_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter.findSelectData() == null) {
                    displayToast(R.string.spc_cart1_new_person_choose_one);
                    return;
                }
                notifyChoice("1");
                finish();
            }
        });
    }

    @Override
    public void finish() {
        notifyChoice("0");
        super.finish();
    }

    private void notifyChoice(String status) {
        if (mNotified) {
            return;
        }
        mNotified = true;
        CartNewPersonDialogManager.DialogListener listener = CartNewPersonDialogManager.getInstance().getCallbackListener();
        if (listener != null) {
            listener.onUpdate(status);
        }
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.spc_cart1_new_person_title);
    }
}
