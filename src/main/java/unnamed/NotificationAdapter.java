/*
 * Renders MyNotification entries as message rows with an avatar loaded by ImageLoader, a bold
 * sender name, HTML content, a date and an unread badge. The badge shows only for nType 5 with a
 * positive nUnreadSum; every other row hides it, so a recycled row never keeps a stale count. A
 * tap on the avatar goes through NotificationClickListener, which uses the package-visible
 * callback to open a page for that notification. Row views are cached in NotificationViewHolder
 * tags.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.MyNotification;

import java.util.List;

// class: NotificationAdapter
public final class NotificationAdapter extends BaseAdapter {

	private GlobalApp app;
	public Context context;
	public List dataList;
	
	/**
	 * Package-visible so NotificationClickListener can reach openPage.
	 */
	PageController callback;
	
	public NotificationAdapter(Context context, PageController callback, List dataList) {
		
		this.context = context;
		this.dataList = dataList;
		this.callback = callback;
		
		this.app = (GlobalApp)context.getApplicationContext();
	}
	
	public int getCount() {
		return dataList.size();
	}
	
	public Object getItem(int position) {
		// Returns the real notification at that position, unlike some sibling adapters.
		return dataList.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View view, ViewGroup arg2) {

		NotificationViewHolder holder;

		if (view == null) {
			
			holder = new NotificationViewHolder();
			view = LayoutInflater.from(this.context).inflate(R.layout.message_list_row, null);
			
			holder.logoView = (ImageView) view.findViewById(R.id.item_logo);
			holder.nameView = (TextView) view.findViewById(R.id.nick_name);
			holder.contentView = (TextView) view.findViewById(R.id.message_content);
			holder.dateView = (TextView) view.findViewById(R.id.message_date);
			holder.unreadView = (TextView) view.findViewById(R.id.message_unread_num);
			
			view.setTag(holder);
			
		} else {
			
			holder = (NotificationViewHolder) view.getTag();
		}
		
		MyNotification notification = (MyNotification) dataList.get(position);
		
		ImageLoader.getInstance().displayImage(notification.pLogo, holder.logoView, true);
		
		holder.nameView.setText(notification.pName);
		// Fake bold is set on the text paint, so the name looks bold without a bold typeface.
		holder.nameView.getPaint().setFakeBoldText(true);
		// lContent is parsed as HTML, so markup in it shows as styled text and not as literal
		// tags.
		holder.contentView.setText(Html.fromHtml(notification.lContent));
		holder.dateView.setText(notification.lDate);
		
		// Example: nType 5 with nUnreadSum 3 shows "3"; nType 5 with 0, or any other nType, sets
		// INVISIBLE, which keeps the badge's space in the layout.
		if (notification.nType == 5) {
			
			if (notification.nUnreadSum > 0) {
				
				holder.unreadView.setVisibility(View.VISIBLE);
				holder.unreadView.setText(""+notification.nUnreadSum);
				
			} else {
				
				holder.unreadView.setVisibility(View.INVISIBLE);
			}
			
		} else {
			
			holder.unreadView.setVisibility(View.INVISIBLE);
		}
		
		// A new listener is attached on every bind so a recycled row's avatar acts on the
		// notification now shown.
		holder.logoView.setOnClickListener(new NotificationClickListener(this, notification));
		
		return view;
	}
}
