/*
 * Click listener that sends each click to one of three handlers chosen by the index fixed at
 * construction. Index 0 and index 1 go to a SearchInputView owner, and any other index closes
 * search through a SearchLayout owner's view model.
 */
package ru.alneria.sdk.directory;

import android.view.View;
import android.view.ViewGroup;

public final class SearchViewClickListener implements android.view.View.OnClickListener {
	public SearchViewClickListener(ViewGroup $owner, int index) {
		field = index;
		this.$owner = $owner;
	}

	@Override
	public final void onClick(View view) {
		int field = this.field;
		Object $owner = this.$owner;
		// The owner is cast only here, so an owner of the wrong type for its index fails on click,
		// not at construction.
		switch (field) {
			case 0:
				((SearchInputView) $owner).onVoiceRecognizerClick(view);
				return;
			case 1:
				((SearchInputView) $owner).onInputClick(view);
				return;
			default:
				((SearchLayout) $owner).getViewModel().closeSearch();
				return;
		}
	}

	public final int field;
	public final ViewGroup $owner;
}
