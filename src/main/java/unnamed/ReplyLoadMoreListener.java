/*
 * Bottom-of-scroll hook for ReplyListView: when hasMore is set, it shows the footer and requests
 * the next page in mode 900, then clears hasMore.
 */
package unnamed;

import android.view.View;


final class ReplyLoadMoreListener implements DividerControl {
	final ReplyListView owner;

	ReplyLoadMoreListener(ReplyListView owner) {
		this.owner = owner;
	}

	@Override
	public final void clearDivider() {
		if (owner.hasMore) {
			owner.page++;
			owner.loadMode = 900;
			owner.replyListLayout
					.setFootViewVisibility(View.VISIBLE);
			owner.loadNextPage();
			owner.hasMore = false;
		}
	}
}
