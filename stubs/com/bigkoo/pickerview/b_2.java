// Stand-in for the obfuscated options-picker listener the code imports (com.bigkoo.pickerview.b_2):
// a(options1, options2, options3) when the user confirms a choice, a() when the picker is
// cancelled.
package com.bigkoo.pickerview;

public interface b_2 {
    void a(int options1, int options2, int options3);

    void a();
}
