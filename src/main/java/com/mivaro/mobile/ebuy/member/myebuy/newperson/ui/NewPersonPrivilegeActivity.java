/*
 * Shows a grid of new-member privileges handed over by the launching intent, plus a link that
 * opens a web page whose host depends on the build environment. onCreate first picks pageUrl from
 * SuningUrl.ENVIRONMENT, then initViews binds the grid adapter and the link's click listener, and
 * last fills the page statistics layers. The listener reads the pageUrl field at tap time rather
 * than copying it, so the URL chosen in onCreate is the one routed to.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.PageRouter;
import com.mivaro.mobile.components.view.EbuyGridView;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.adapter.NewPersonPrivilegeAdapter;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.List;

/**
 * 新人特权页
 */
public class NewPersonPrivilegeActivity extends SuningBaseActivity {


    private EbuyGridView privilegeGrid;
    private TextView saveMoneyStrategyView;
    private String pageUrl;

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_myebuy_newperson_privilege, true);
        setHeaderTitle(R.string.myebuy_new_person_privilege);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(true);
        // The environment string is compared case-insensitively, so "PRD" and "prd" both select
        // the first host.
        if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            pageUrl = "https://sale.shop.example/all/noviciate/index.html";
        } else if ("pre".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            pageUrl = "https://salepre.shop.example/page/noviciate/index.html";
        } else if ("prexg".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            pageUrl = "https://saleprexg.shop.example/pre_first/noviciate/index.html";
        }

        initViews();
        // 初始化统计ID
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_newperson_right));
    }

    private void initViews() {
        privilegeGrid = (EbuyGridView) findViewById(R.id.gv_privilege);
        saveMoneyStrategyView = (TextView) findViewById(R.id.tv_save_money_strategy);

        // The list comes from the intent's serializable extra "privileges" as a raw List and goes
        // to the adapter without being checked or copied here.
        List privileges = (List) getIntent().getSerializableExtra("privileges");
        NewPersonPrivilegeAdapter adapter = new NewPersonPrivilegeAdapter(this, privileges);
        privilegeGrid.setAdapter(adapter);

        saveMoneyStrategyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap records the same code twice, once as a plain click event and once as an
                // SPM click, before routing.
                StatisticsTools.setClickEvent("1391101");
                StatisticsTools.setSPMClick("139", "11", "1391101", null, null);

                // PageRouter opens whatever pageUrl holds when the tap happens, not when the
                // listener was created.
                new PageRouter(NewPersonPrivilegeActivity.this).route(pageUrl);
            }
        });
    }
}
