/*
 * Searches users by keyword and lists the results. A search-button tap with a non-empty keyword
 * hides the keyboard, shows a popup and starts a SearchTask. onResponse with code 100045 fills the
 * list and closes the popup. Tapping a result goes to UserSearchItemListener, and the back button
 * calls goBack.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject.SearchList;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.dicegame.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public final class UserSearchView extends BaseSubPage implements android.view.View.OnClickListener {
	/**
	 * The page number that onResponse checks; the constructor starts it at 1.
	 */
	private int page;
	private boolean hasMore;
	FriendAdapter resultAdapter;
	private ListView resultList;
	private EditText keywordInput;
	private TextView emptyText;
	private Context context;

	public UserSearchView(ViewGroup tabButton, BaseViewActivity currentActivity) {
		super(tabButton, currentActivity);
		this.page = 1;
		this.resultAdapter = null;
		this.hasMore = false;
		this.context = this.activity;
	}

	@Override
	public final void onPause() {
		// Ends the analytics event begun in onShow.
		MobclickAgent.onEventEnd(this.context, "UserSearch");
	}

	@Override
	public final void onShow(Object extra) {
		MobclickAgent.onEventBegin(this.context,"UserSearch");
		showTip(R.string.user_search, this.context.getResources().getColor(R.color.white),
				DisplayUtil.getTextSize(this.context, MainActivity.retryLimit));

		setRightButtonVisibility(View.VISIBLE);
		setLeftButtonVisibility(View.GONE);

		this.setLeftButtonListener(new UserSearchBackButtonListener(this));
		((MainActivity) this.context).peekHistory();
		MainService.listPageShown = false;
	}

	@Override
	public final View createView(LayoutInflater inflater) {
		View mContentView = inflater.inflate(R.layout.user_search, null);
		this.resultList = ((ListView) mContentView.findViewById(R.id.search_result_list));
		Button searchBtn = (Button) mContentView.findViewById(R.id.search_button);
		this.keywordInput = ((EditText) mContentView.findViewById(R.id.search_input));
		this.emptyText = ((TextView) mContentView.findViewById(R.id.empty_text));
		// The list shows this as its empty view once results arrive.
		this.emptyText.setText("没有找到相关用户");
		searchBtn.setOnClickListener(this);

		resultList.setOnItemClickListener(new UserSearchItemListener(this));
		return mContentView;
	}

	@Override
	public final void onDestroy() {
		this.resultAdapter = null;
	}

	@Override
	public final void onResponse(PResponse responseData, int resultCode) {
		// Only the search request code is handled; the results replace or extend the list.
		if (resultCode == 100045 && responseData != null) {
			List iList = ((ResponseObject.SearchList) responseData).mList;
			if (page == 1) {
				// Each page-1 response makes a new FriendAdapter, so a new search replaces the old
				// results.
				resultAdapter = new FriendAdapter(context, iList);
				resultList.setAdapter(resultAdapter);
				resultList.setEmptyView(emptyText);

				// Fewer than 20 results marks the last page, removing the footer and clearing
				// hasMore; 25 results, for example, keep hasMore true.
				if (iList.size() < 20) {
					Prompt.removeFooterView(resultList);
					hasMore = false;
				} else {
					hasMore = true;
				}
				Prompt.dismissPopup();
			} else {
				if (iList.size() < 20) {
					Prompt.removeFooterView(resultList);
					hasMore = false;
				} else {
					hasMore = true;
				}
				resultAdapter.appendItems(iList);
			}
		} else if (resultCode == 100045) {
			Prompt.dismissPopup();
		}
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.search_button) {
			String keyword = this.keywordInput.getText().toString();
			// Only an empty string is refused; a keyword of spaces still goes to the search.
			if (!TextUtils.isEmpty(keyword)) {
				((MainActivity) this.context).hideKeyboard(this.keywordInput);
				Prompt.showPopup(this.context, this.activity.getTopView(),
						null);
				String uSid = GlobalApp.uSid;
				// Sends the session id and the keyword as typed, untrimmed.
				new SearchTask(this).execute(new String[] { uSid, keyword });
			} else {
				Prompt.showShortToast(this.context, "请输入关键字");
			}
		}
	}
}
