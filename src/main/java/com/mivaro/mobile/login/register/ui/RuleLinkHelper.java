/*
 * Fills an agreement TextView with a lead-in string followed by two clickable rule links joined by
 * a connective string, and opens rule pages on behalf of the spans. Each link is a
 * RuleClickableSpan holding this helper, from which it reads the package-private context and
 * pageType. The link movement method set at the end is what routes taps to the spans' onClick.
 */
package com.mivaro.mobile.login.register.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.custom.view.FloatUpWebDialog;

public class RuleLinkHelper {

    /**
     * Chooses which click events RuleClickableSpan logs; the two-argument constructor leaves it 0.
     */
    int pageType;
    /**
     * Read directly by RuleClickableSpan to load strings and colours.
     */
    Context context;
    private TextView ruleTextView;

    public RuleLinkHelper(Context context, TextView ruleTextView) {
        this.context = context;
        this.ruleTextView = ruleTextView;
        setupRuleText(ruleTextView);
    }

    public RuleLinkHelper(Context context, TextView ruleTextView, int pageType) {
        this.context = context;
        this.ruleTextView = ruleTextView;
        this.pageType = pageType;
        setupRuleText(ruleTextView);
    }

    private void setupRuleText(TextView textView) {
        String user_rule = context.getResources().getString(R.string.register_user_rule);
        String yfb_rule = context.getResources().getString(R.string.register_yfb_rule);
        String ad_rule = context.getResources().getString(R.string.register_ad_rule);
        SpannableString sp_user_rule = new SpannableString(user_rule);
        SpannableString sp_yfb_rule = new SpannableString(yfb_rule);
        SpannableString sp_ad_rule = new SpannableString(ad_rule);

        RuleClickableSpan ruleSpanClick_1 = new RuleClickableSpan(this, user_rule);
        RuleClickableSpan ruleSpanClick_2 = new RuleClickableSpan(this, yfb_rule);
        RuleClickableSpan ruleSpanClick_3 = new RuleClickableSpan(this, ad_rule);

        // Each span covers its whole string, from 0 to its length.
        sp_user_rule.setSpan(ruleSpanClick_1, 0, user_rule.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp_yfb_rule.setSpan(ruleSpanClick_2, 0, yfb_rule.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp_ad_rule.setSpan(ruleSpanClick_3, 0, ad_rule.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The two displayed links get the same solid background colour in addition to the link
        // colour.
        BackgroundColorSpan background1 = new BackgroundColorSpan(Color.parseColor("#fff2f2f2"));
        BackgroundColorSpan background2 = new BackgroundColorSpan(Color.parseColor("#fff2f2f2"));
        sp_user_rule.setSpan(background1, 0, user_rule.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp_yfb_rule.setSpan(background2, 0, yfb_rule.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // setText replaces any previous content, so each setup starts from the lead-in; append
        // keeps the spans of each piece.
        textView.setText(context.getString(R.string.cp_lottery_lottery_confirm));
        textView.append(sp_user_rule);
        textView.append(context.getString(R.string.and));
        textView.append(sp_yfb_rule);
        // 注册协议链接
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Only the url is used; the dialog loads it and is shown at once.
     */
    final void showRuleDialog(String title, String url) {
        FloatUpWebDialog dialog = new FloatUpWebDialog(context, url);
        dialog.show();
    }

}
