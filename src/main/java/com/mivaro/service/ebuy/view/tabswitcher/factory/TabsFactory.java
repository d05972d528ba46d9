/*
 * Gathers the public constructors of the tab switcher parts behind static methods: one for the
 * decoration settings, one per indicator kind, one for rules, one per switcher kind, and one that
 * joins an indicator and a switcher into a TabsSwitcherMediator. Each create method builds a new
 * object and keeps no state of its own. The mediator method is where an indicator and a switcher
 * made here come together.
 */
package com.mivaro.service.ebuy.view.tabswitcher.factory;

import android.content.Context;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.base.BaseSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.base.OnPageChangedCallback;
import com.mivaro.service.ebuy.view.tabswitcher.base.TabsSwitcherMediator;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.BannerIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.DoubleTitleCursorIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.DoubleTitleCursorIndicator$DoubleText;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.IconIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.IconIndicator$Icon;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.IconTitleCursorIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.IconTitleCursorIndicator$IconAndText;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.PhotoIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.PhotoIndicator$Photo;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.TitleCursorIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.TitleIconCursorIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.TitleIconCursorIndicator$IconAndText;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.TitleIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.ToggleIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.WebIconTitleCursorIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.WebIconTitleCursorIndicator$IconAndText;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.dropmenu.DropMenuIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.rule.Rules;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.AnchorSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.DataSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.FragmentSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.LayoutSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.PhotoSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.SvLayoutSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.SvVpLayoutSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.SvVpLvSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.VpLayoutSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.banner.BannerSwitcher;

/**
 * 对外暴露API的工厂类
 */
public class TabsFactory {
    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private TabsFactory() {
    }

    /**
     * 创建Decorators
     *
     * @param cxt 上下文
     * @return Decorators
     */
    public static Decorators createDecorators(Context cxt) {
        // The Context is passed straight to the Decorators constructor, and a new set is returned
        // on each call.
        return new Decorators(cxt);
    }

    /**
     * The drop menu indicator is not generic, so it takes no class argument.
     */
    public static DropMenuIndicator createDropMenuIndicator() {
        return new DropMenuIndicator();
    }

    /**
     * D is inferred from the class literal, so callers get an indicator typed to their own Icon
     * subclass without a cast; the same pattern holds for each generic create method below.
     */
    public static <D extends IconIndicator$Icon> BannerIndicator<D> createBannerIndicator(Class<D> clazz) {
        return new BannerIndicator<>();
    }

    public static <D extends DoubleTitleCursorIndicator$DoubleText> DoubleTitleCursorIndicator<D> createDoubleTitleCursorIndicator(Class<D> clazz) {
        return new DoubleTitleCursorIndicator<>();
    }

    /**
     * This uses the same item bound as the banner indicator: D extends IconIndicator$Icon.
     */
    public static <D extends IconIndicator$Icon> IconIndicator<D> createIconIndicator(Class<D> clazz) {
        return new IconIndicator<>();
    }

    /**
     * The item type must extend IconTitleCursorIndicator$IconAndText, which is separate from the
     * similarly named nested types of the other indicators.
     */
    public static <D extends IconTitleCursorIndicator$IconAndText> IconTitleCursorIndicator<D> createIconTitleCursorIndicator(Class<D> clazz) {
        return new IconTitleCursorIndicator<>();
    }

    /**
     * This is bound to WebIconTitleCursorIndicator$IconAndText, another separate IconAndText type
     * despite the shared simple name.
     */
    public static <D extends WebIconTitleCursorIndicator$IconAndText> WebIconTitleCursorIndicator<D> createWebIconTitleCursorIndicator(Class<D> clazz) {
        return new WebIconTitleCursorIndicator<>();
    }

    /**
     * The return type carries no item parameter, so no class argument is taken; the same holds for
     * the title and toggle indicators.
     */
    public static TitleCursorIndicator createTitleCursorIndicator() {
        return new TitleCursorIndicator();
    }

    /**
     * The item type is bounded by PhotoIndicator$Photo.
     */
    public static <D extends PhotoIndicator$Photo> PhotoIndicator<D> createPhotoIndicator(Class<D> clazz) {
        return new PhotoIndicator<>();
    }

    /**
     * The item type must extend TitleIconCursorIndicator$IconAndText, not the icon-title variant's
     * type of the same simple name.
     */
    public static <D extends TitleIconCursorIndicator$IconAndText> TitleIconCursorIndicator<D> createTitleIconCursorIndicator(Class<D> clazz) {
        return new TitleIconCursorIndicator<>();
    }

    public static TitleIndicator createTitleIndicator() {
        return new TitleIndicator();
    }

    public static ToggleIndicator createToggleIndicator() {
        return new ToggleIndicator();
    }

    /**
     * Each call returns a new Rules object built with no arguments.
     */
    public static Rules createRules() {
        return new Rules();
    }

    /**
     * The switcher factories from here on take no arguments, and each returns a new switcher of
     * the named type.
     */
    public static AnchorSwitcher createAnchorSwitcher() {
        return new AnchorSwitcher();
    }

    public static BannerSwitcher createBannerSwitcher() {
        return new BannerSwitcher();
    }

    public static DataSwitcher createDataSwitcher() {
        return new DataSwitcher();
    }

    public static FragmentSwitcher createFragmentSwitcher() {
        return new FragmentSwitcher();
    }

    public static LayoutSwitcher createLayoutSwitcher() {
        return new LayoutSwitcher();
    }

    public static PhotoSwitcher createPhotoSwitcher() {
        return new PhotoSwitcher();
    }

    public static SvLayoutSwitcher createSvLayoutSwitcher() {
        return new SvLayoutSwitcher();
    }

    public static SvVpLayoutSwitcher createSvVpLayoutSwitcher() {
        return new SvVpLayoutSwitcher();
    }

    public static SvVpLvSwitcher createSvVpLvSwitcher() {
        return new SvVpLvSwitcher();
    }

    public static VpLayoutSwitcher createVpLayoutSwitcher() {
        return new VpLayoutSwitcher();
    }

    /**
     * 创建TabsSwitcher
     *
     * @param indicator 指示器
     * @param switcher  切换器
     * @param startPage 初始页
     */
    public static TabsSwitcherMediator createTabsSwitcher(BaseIndicator<? extends Decorators> indicator
            , BaseSwitcher<? extends OnPageChangedCallback> switcher
            , int startPage) {
        // Delegates unchanged to TabsSwitcherMediator.createTabsSwitcher; the wildcard bounds
        // accept any indicator over a Decorators subtype and any switcher over an
        // OnPageChangedCallback subtype, so every indicator and switcher above can be passed.
        return TabsSwitcherMediator.createTabsSwitcher(indicator, switcher, startPage);
    }
}
