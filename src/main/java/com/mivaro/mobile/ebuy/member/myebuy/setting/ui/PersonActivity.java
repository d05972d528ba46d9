package com.mivaro.mobile.ebuy.member.myebuy.setting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

/**
 * 个人资料: the member's avatar, nickname, gender, birthday, mobile and level, as the user service
 * gives them.
 */
public class PersonActivity extends SuningBaseActivity {

    private ImageView headerImage;
    private TextView nickText;
    private TextView accountText;
    private TextView genderText;
    private TextView birthdayText;
    private TextView mobileText;
    private TextView levelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_person_info, true);
        setHeaderTitle(R.string.myebuy_person_info_title);
        headerImage = (ImageView) findViewById(R.id.iv_person_header);
        nickText = (TextView) findViewById(R.id.tv_person_nick);
        accountText = (TextView) findViewById(R.id.tv_person_account);
        genderText = (TextView) findViewById(R.id.tv_person_gender);
        birthdayText = (TextView) findViewById(R.id.tv_person_birthday);
        mobileText = (TextView) findViewById(R.id.tv_person_mobile);
        levelText = (TextView) findViewById(R.id.tv_person_level);
        getPageStatisticsData().setPageName(getStatisticsTitle());
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.myebuy_person_info_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getUserService() == null || !isLogin()) {
            finish();
            return;
        }
        getUserService().queryUserInfo(true, new UserService.QueryUserInfoCallback() {
            @Override
            public void onQuerySuccess(UserInfo userInfo) {
                showUserInfo(userInfo);
            }

            @Override
            public void onQueryFail(int errorCode, String errorMessage) {
                displayToast(R.string.myebuy_network_error_hold_on_try);
            }
        });
    }

    private void showUserInfo(UserInfo userInfo) {
        if (isFinishing() || userInfo == null) {
            return;
        }
        nickText.setText(TextUtils.isEmpty(userInfo.nickName) ? userInfo.userName : userInfo.nickName);
        accountText.setText(userInfo.logonId);
        genderText.setText(userInfo.gender);
        birthdayText.setText(userInfo.birthday);
        mobileText.setText(userInfo.mobileNum);
        levelText.setText(userInfo.custLevelCN);
        if (TextUtils.isEmpty(userInfo.headImageUrl)) {
            headerImage.setImageResource(R.drawable.myebuy_head);
        } else {
            Meteor.with(this).loadImage(userInfo.headImageUrl, headerImage);
        }
    }
}
