/*
 * Each tap of the say-hi link puts the next phrase from the page's array into the input box,
 * replacing a phrase inserted earlier.
 */
package unnamed;

import android.view.View;

final class InsertPhraseClickListener implements View.OnClickListener {
	final MessageDetailPage owner;

	InsertPhraseClickListener(MessageDetailPage paramMessageDetailPage) {
		this.owner = paramMessageDetailPage;
	}

	public final void onClick(View paramView) {
		// The tag holds the index last used (0 from createView), so the first tap inserts
		// phrases[1] and the index wraps past the end; with 3 phrases taps give 1, 2, 0, 1.
		int i = 1 + Integer.parseInt(paramView.getTag().toString());
		if (owner.phrases != null) {
			if (i >= owner.phrases.length) {
				i = 0;
			}
			if (i < 0) {
				i = owner.phrases.length;
			}
			String phrase = owner.phrases[i];
			// After a first insertion the whole input is cleared before the next phrase, so taps
			// swap phrases instead of piling them up; SendClickListener resets the flag.
			if (owner.phraseInserted) {
				owner.inputEditText.setText("");
			}
			owner.inputEditText.append(phrase);
			owner.phraseInserted = true;
			int selectionEnd = this.owner.inputEditText.getSelectionEnd();
			this.owner.inputEditText.setSelection(selectionEnd);
			paramView.setTag(Integer.valueOf(i));
		}
	}
}
