/*
 * Pull-to-refresh hook for ReplyListView: switches to mode 902 and reloads the say details and
 * replies.
 */
package unnamed;

final class ReplyRefreshListener implements OnRefreshListener {
	final ReplyListView owner;

	ReplyRefreshListener(ReplyListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onRefresh() {
		owner.loadMode = 902;
		owner.loadReplies();
	}
}
