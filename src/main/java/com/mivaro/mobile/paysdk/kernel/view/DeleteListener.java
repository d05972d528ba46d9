/*
 * Callback that removes the last entered digit from its SecurityPasswordEditText when invoked.
 */
package com.mivaro.mobile.paysdk.kernel.view;

/**
 * 删除实现
 */
class DeleteListener implements ActionCallback {

	final SecurityPasswordEditText owner;

	DeleteListener(SecurityPasswordEditText owner) {
		this.owner = owner;
	}

	@Override
	public void onAction() {
		owner.deleteLastDigit();
	}
}
