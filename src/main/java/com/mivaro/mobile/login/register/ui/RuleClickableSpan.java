/*
 * Clickable span for one agreement link: a click logs an event chosen by the helper's page type
 * and opens the matching agreement page in a web dialog, and drawing gives the link the normal
 * login text colour.
 */
package com.mivaro.mobile.login.register.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivaro.mobile.login.R;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class RuleClickableSpan extends ClickableSpan {

    /**
     * The displayed link text; onClick compares it with the three rule strings to pick the page.
     */
    String ruleText;
    final RuleLinkHelper helper;

    public RuleClickableSpan(RuleLinkHelper helper, String ruleText) {
        this.helper = helper;
        this.ruleText = ruleText;
    }

    @Override
    public void onClick(View widget) {// 点击处理
        // Rules are tested in order with contains, so the first rule string found in ruleText
        // decides the page. Page type 0 is also what RuleLinkHelper's two-argument constructor
        // leaves, so links built by RegisterPasswordActivity log the 0 events; page types other
        // than 0, 1 and 3 log nothing but still open the page.
        if (ruleText.contains(helper.context.getResources().getString(R.string.register_user_rule))) {
            if (helper.pageType == 0) {
                StatisticsTools.setClickEvent("1160226");
            } else if (helper.pageType == 1) {
                StatisticsTools.setClickEvent("1170226");
            } else if (helper.pageType == 3) {
                StatisticsTools.setClickEvent("1040226");
            }
            helper.showRuleDialog(ruleText, "file:///android_asset/register_user_rule.html");
        } else if (ruleText.contains(helper.context.getResources().getString(R.string.register_yfb_rule))) {
            if (helper.pageType == 0) {
                StatisticsTools.setClickEvent("1160227");
            } else if (helper.pageType == 1) {
                StatisticsTools.setClickEvent("1170227");
            } else if (helper.pageType == 3) {
                StatisticsTools.setClickEvent("1040227");
            }
            helper.showRuleDialog(ruleText, "file:///android_asset/register_yifubao_rule.html");
        } else if (ruleText.contains(helper.context.getResources().getString(R.string.register_ad_rule))) {
            helper.showRuleDialog(ruleText, "file:///android_asset/register_advert_rule.html");
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {// 修改样式
        // super is not called, so the default link underline is not applied; only the colour
        // changes.
        ds.setColor(helper.context.getResources().getColor(R.color.login_text_normal));// 设置超链接颜色
    }

}
