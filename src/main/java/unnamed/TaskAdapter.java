/*
 * Lists SystemTask entries as rows with a logo, a name, an HTML introduction and an action button
 * whose label and enabled state follow tDoneStatus. Status 0 shows a disabled not-finished label,
 * 1 an enabled claim label and 2 a disabled claimed label. Each bind attaches a new
 * TaskClickListener for the task at that position, which reaches the public callback field to send
 * the claim. Row views are cached in TaskViewHolder tags.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.ResponseObject.SystemTask;

import java.util.List;

// class: TaskAdapter
public final class TaskAdapter extends BaseAdapter {
	
	public Context context;
	/**
	 * Must be a MatchTaskPanel by click time, because TaskClickListener casts it to that class.
	 */
	public PageController callback;
	public List dataList;
	
	public TaskAdapter(Context context, PageController callback, List dataList) {
		
		this.context = context;
		this.dataList = dataList;
		this.callback = callback;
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
		
		SystemTask task;
		TaskViewHolder holder;
		
		if (view == null) {
			
			holder = new TaskViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.match_task_row, null);
			
			holder.logoView = (ImageView) view.findViewById(R.id.item_logo);
			holder.nameView = (TextView) view.findViewById(R.id.nick_name);
			holder.actionButton = (Button) view.findViewById(R.id.task_action_button);
			holder.introView = (TextView) view.findViewById(R.id.task_intro);
			
			view.setTag(holder);
			
		} else {
			
			holder = (TaskViewHolder) view.getTag();
		}
		
		task = (SystemTask) dataList.get(position);
		
		ImageLoader.getInstance().displayImage(task.tLogo, holder.logoView, true);
		
		holder.nameView.setText(task.tName);
		// tIntroduce is parsed as HTML, so its markup shows as styled text.
		holder.introView.setText(Html.fromHtml(task.tIntroduce));
		
		// 未完成；
		if (task.tDoneStatus == 0) {
			
			holder.actionButton.setText("未完成");
			// A disabled button ignores taps, so only status 1 can reach TaskClickListener.
			holder.actionButton.setEnabled(false);
			
		} else if (task.tDoneStatus == 1) { 
			// 可领取
			
			holder.actionButton.setText("领    取");
			holder.actionButton.setEnabled(true);
			
		} else if (task.tDoneStatus == 2) { 
			// 已领取
			
			holder.actionButton.setText("已领取");
			holder.actionButton.setEnabled(false);
		}
		
		// A focusable button inside a row stops ListView from delivering item clicks for that row,
		// so focus is turned off here.
		holder.actionButton.setFocusable(false);
		// A new listener on every bind ties a recycled button to the task now shown.
		holder.actionButton.setOnClickListener(new TaskClickListener(this, task));
		
		return view;
	}

}
