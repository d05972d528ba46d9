/*
 * Click handler for the card list footer: it expands the list from three cards to all of them and
 * removes the footer.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.view.View;

class FooterExpandListener implements View.OnClickListener {
    final FindPwdByCardFragment owner;
    final View footerView;

    FooterExpandListener(FindPwdByCardFragment fragment, View view) {
        owner = fragment;
        footerView = view;
    }

    @Override
    public void onClick(View v) {
        // The footer exists only with more than three cards, so this range is never empty; with
        // five cards, indices 3 and 4 are appended.
        owner.visibleCards.addAll(owner.cardBins.subList(3, owner.cardBins.size()));
        // The adapter is emptied before the whole list is added back, so the first three cards are
        // not duplicated.
        owner.bankAdapter.clearList();
        owner.bankAdapter.setFootViewTag(false);
        owner.bankAdapter.addAll(owner.visibleCards);
        owner.bankAdapter.notifyDataSetChanged();
        owner.bankListView.setFooterDividersEnabled(false);
        // Removing the footer means a second tap cannot append the same cards again.
        owner.bankListView.removeFooterView(footerView);
    }
}
