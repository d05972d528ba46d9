/*
 * Receives each page-load outcome, the page counter and whether more pages remain.
 */
package com.mivaro.mobile.msd.common.custom.view.subpage;

public interface LoadResultListener {
	public void onLoadResult(LoadMoreAdapter adapter, boolean ok, int currentPage, boolean hasMore);
}
