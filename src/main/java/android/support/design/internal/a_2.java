package android.support.design.internal;

import android.support.v7.internal.view.menu.MenuItemImpl;

// An entry of a menu list: either a menu item or a separator with padding.
class a_2 {
    private final MenuItemImpl a;
    private final int b;
    private final int c;

    private a_2(MenuItemImpl menuItem, int paddingTop, int paddingBottom) {
        this.a = menuItem;
        this.b = paddingTop;
        this.c = paddingBottom;
    }

    // Entry for a menu item.
    public static a_2 a(MenuItemImpl item) {
        return new a_2(item, 0, 0);
    }

    // Separator entry with the given top and bottom padding.
    public static a_2 a(int paddingTop, int paddingBottom) {
        return new a_2(null, paddingTop, paddingBottom);
    }

    // True for a separator entry.
    public boolean a() {
        return this.a == null;
    }

    // Top padding.
    public int b() {
        return this.b;
    }

    // Bottom padding.
    public int c() {
        return this.c;
    }

    // The menu item, or null for a separator.
    public MenuItemImpl d() {
        return this.a;
    }

    // True for an enabled item without a submenu.
    public boolean e() {
        return (this.a == null || this.a.hasSubMenu() || !this.a.isEnabled()) ? false : true;
    }
}
