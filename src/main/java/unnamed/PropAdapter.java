/*
 * Shows Prop items as rows with a logo, a bold name, an introduction text and an owned count
 * prefixed by "x". Rows are inflated once and their views cached in a PropViewHolder tag; each
 * bind then refreshes all four views from the prop at that position. addProps appends to the same
 * backing list and calls notifyDataSetChanged, so the list grows without losing earlier rows.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.Prop;

import java.util.List;

// class: PropAdapter
public final class PropAdapter extends BaseAdapter {
	
	private GlobalApp app;
	public Context context;
	/**
	 * Expected to hold Prop objects; addProps changes it in place, so it must be a list that can
	 * be modified.
	 */
	public List dataList;
	
	public PropAdapter(Context context, List dataList) {
		
		this.context = context;
		this.dataList = dataList;
		
		this.app = (GlobalApp)context.getApplicationContext();
	}
	
	public int getCount() {
		return dataList.size();
	}
	
	public Object getItem(int position) {
		return dataList.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View view, ViewGroup arg2) {

		PropViewHolder holder;

		if (view == null) {
			
			holder = new PropViewHolder();
			view = LayoutInflater.from(this.context).inflate(R.layout.prop_row, null);
			
			holder.logoView = (ImageView) view.findViewById(R.id.prop_logo);
			holder.nameView = (TextView) view.findViewById(R.id.prop_name);
			holder.introView = (TextView) view.findViewById(R.id.prop_introduce);
			holder.countView = (TextView) view.findViewById(R.id.prop_count);
			
			view.setTag(holder);
			
		} else {
			
			holder = (PropViewHolder) view.getTag();
		}
		
		Prop prop = (Prop) dataList.get(position);
		
		// The logo is reloaded on every bind, so a recycled row shows the current prop's image.
		ImageLoader.getInstance().displayImage(prop.pLogo, holder.logoView, true);
		
		holder.nameView.setText(prop.pName);
		holder.nameView.getPaint().setFakeBoldText(true);
		holder.introView.setText(prop.pIntroduce);
		// Example: pCount 3 shows "x3".
		holder.countView.setText("x" + prop.pCount);
		
		return view;
	}
	
	
	public void addProps(List dataList) {
		
		this.dataList.addAll(dataList);
		// Without this notify the list keeps its old count and the appended props stay hidden.
		notifyDataSetChanged();
	}
	
}
