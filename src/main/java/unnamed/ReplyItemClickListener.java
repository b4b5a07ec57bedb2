/*
 * Reply row click handler: the row's tag holds its Integer position in the adapter, and that
 * reply, with kind set to "1", is passed to page 1801.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.view.View;

import com.torvatro.sns.dicegame.entity.ResponseObject.Reply;

final class ReplyItemClickListener implements View.OnClickListener {
	final ReplyListView owner;

	ReplyItemClickListener(ReplyListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		int intValue = ((Integer) view.getTag()).intValue();
		ResponseObject.Reply lists = (ResponseObject.Reply) owner.adapter.items
				.get(intValue);
		lists.kind = "1";
		owner.openPage(1801, lists,
				false);
	}
}
