/*
 * Shows LuckRecord entries as rows of name, date and awards text, reusing recycled rows through a
 * LuckRecordViewHolder stored in the view tag. Each row is filled from dataList by position.
 * addItems appends more records to that same list and then tells the view to redraw, so rows
 * loaded later follow the earlier ones.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.ResponseObject.LuckRecord;

import java.util.List;

// class: LuckRecordAdapter
public final class LuckRecordAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Expected to hold LuckRecord objects; addItems changes it in place, so it must be a list that
	 * can be modified.
	 */
	public List dataList;
	
	public LuckRecordAdapter(Context context, List dataList) {
		
		this.context = context;
		this.dataList = dataList;
	}
	
	public int getCount() {
		return dataList.size();
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public Object getItem(int position) {
		return null;
	}
	
	
	public View getView(int position, View view, ViewGroup arg2) {

		LuckRecordViewHolder holder;

		// The views are inflated and looked up once per new row; recycled rows reuse the
		// references kept in the holder.
		if (view == null) {
			
			holder = new LuckRecordViewHolder();
			view = LayoutInflater.from(this.context).inflate(R.layout.luck_record_row, null);
			
			holder.nameView = (TextView) view.findViewById(R.id.rowname);
			holder.dateView = (TextView) view.findViewById(R.id.rowdate);
			holder.awardsView = (TextView) view.findViewById(R.id.awards);
			
			view.setTag(holder);
			
		} else {
			
			holder = (LuckRecordViewHolder) view.getTag();
		}
		
		// All three fields are set on every bind, so a recycled row never keeps text from an
		// earlier record.
		holder.nameView.setText(((LuckRecord)dataList.get(position)).name);
		holder.dateView.setText(((LuckRecord)dataList.get(position)).date);
		holder.awardsView.setText(((LuckRecord)dataList.get(position)).awards);
		
		return view;
	}
	
	
	public void addItems(List dataList) {
		
		// notifyDataSetChanged must follow the append, or the list keeps its old count and does
		// not show the new rows.
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}
	
}
