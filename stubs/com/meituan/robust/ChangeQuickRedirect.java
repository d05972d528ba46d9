// Stand-in for the Robust hot-patch SDK's ChangeQuickRedirect: the type of the hook field
// (changeQuickRedirect) that a patch would fill. No patch is ever loaded, so the fields stay null.
package com.meituan.robust;

public interface ChangeQuickRedirect {
}
