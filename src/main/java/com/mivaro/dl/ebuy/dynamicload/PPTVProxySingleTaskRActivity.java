/*
 * Proxy activity that adds nothing, inheriting all behavior from its parent.
 */
package com.mivaro.dl.ebuy.dynamicload;

public class PPTVProxySingleTaskRActivity extends SuningDLProxyActivity {
}
