/*
 * Builds and updates the message-thread list items of MessageDetailPage. createView inflates an
 * item with the receiver's avatar and a new-message marker. onThreaderSelected hides that marker,
 * writes the receiver into the page title and hands the thread to the page. onViewRecycled makes
 * the marker visible again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.MessageReceiver;
import com.torvatro.sns.dicegame.entity.MessageThreader;
import com.torvatro.sns.dicegame.R;

//会话列表项：头像及新消息标记
final class MessageThreadViewBinder implements ThreaderViewFactory {
    final MessageDetailPage owner;

    @Override
    public final View createView(MessageThreader threader, LayoutInflater layoutinflater) {
        View view = layoutinflater.inflate(R.layout.chatview_item, null);
        ImageView imagenew = (ImageView) view.findViewById(R.id.chat_thread_avatar);
        MessageReceiver messagereceiver = threader.mReceiver;
        ImageLoader.getInstance().displayImage(messagereceiver.mUserHeader, imagenew, true);
        imagenew.setTag(messagereceiver);
        View boolnew = view.findViewById(R.id.chat_thread_new);
        // The new-message marker shows only while HasNew is set.
        if (threader.HasNew) {
            boolnew.setVisibility(View.VISIBLE);
        } else {
            boolnew.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public final void onThreaderSelected(MessageThreader threader, View view, View view1) {
        // Only the view changes; threader.HasNew keeps its value, so createView for the same
        // threader shows the marker again while HasNew is set.
        view.findViewById(R.id.chat_thread_new).setVisibility(View.GONE);
        TextView textview = (TextView) view1.findViewById(R.id.message_thread_title);
        MessageReceiver messagereceiver = threader.mReceiver;
        // The title is the name followed by the id in brackets, e.g. mName Ann and mUMid 1234 give
        // "Ann(1234)".
        textview.setText((new StringBuilder()).append(messagereceiver.mName).append("(").append(messagereceiver.mUMid).append(")").toString());
        owner.showThreader(threader);
    }

    @Override
    public final void onViewRecycled(View view) {
        view.findViewById(R.id.chat_thread_new).setVisibility(View.VISIBLE);
    }

    private MessageThreadViewBinder(MessageDetailPage messagedetailpage) {
        owner = messagedetailpage;
    }

    /**
     * The byte argument is ignored; it only separates this package-visible constructor from the
     * private one it delegates to.
     */
    MessageThreadViewBinder(MessageDetailPage messagedetailpage, byte byte0) {
        this(messagedetailpage);
    }
}
