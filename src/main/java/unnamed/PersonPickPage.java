/*
 * A roster page of nine text entries. createView wires each one to this page as its click
 * listener. onClick creates a Person, fills only its pUid with the fixed value for that entry, and
 * opens page code 1100 with it. onShow starts an analytics event, hides the bottom and title bars,
 * and sets MainService.pageFlag to true, where the other pages shown here set it to false. onPause
 * ends that event.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import com.torvatro.sns.dicegame.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.ResponseObject.Person;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.framework.BaseViewActivity;
import com.umeng.analytics.MobclickAgent;

/***
 * 
 * 花名册
 * 
 */
public final class PersonPickPage extends BaseSubPage implements View.OnClickListener
{
	public PersonPickPage(ViewGroup contentLayout, BaseViewActivity activity)
	{
		super(contentLayout, activity);
	}

	@Override
	public final void onPause()
	{
		// Ends the analytics event begun in onShow under the same label.
		MobclickAgent.onEventEnd(activity, "f");

	}

	@Override
	public final void onShow(Object object)
	{
		MobclickAgent.onEventBegin(activity, "f");
		setBottomBarVisibility(View.GONE);
		setTitleBarVisibility(View.GONE);
		// Set to true here, while the other pages shown here set it to false.
		MainService.pageFlag = true;

	}

	@Override
	public final View createView(LayoutInflater layoutInflater)
	{
		View view = layoutInflater.inflate(R.layout.develop_team, null);
		TextView guser1 = (TextView) view.findViewById(R.id.guser1);
		TextView guser2 = (TextView) view.findViewById(R.id.guser2);
		TextView guser3 = (TextView) view.findViewById(R.id.guser3);
		TextView guser4 = (TextView) view.findViewById(R.id.guser4);
		TextView guser5 = (TextView) view.findViewById(R.id.guser5);
		TextView guser6 = (TextView) view.findViewById(R.id.guser6);
		TextView guser7 = (TextView) view.findViewById(R.id.guser7);
		TextView guser8 = (TextView) view.findViewById(R.id.guser8);
		TextView guser9 = (TextView) view.findViewById(R.id.guser9);
		
		// All nine entries share one listener, and onClick tells them apart by view id.
		guser1.setOnClickListener(this);
		guser2.setOnClickListener(this);
		guser3.setOnClickListener(this);
		guser4.setOnClickListener(this);
		guser5.setOnClickListener(this);
		guser6.setOnClickListener(this);
		guser7.setOnClickListener(this);
		guser8.setOnClickListener(this);
		guser9.setOnClickListener(this);
		return view;
	}

	@Override
	public final void onClick(View v)
	{
		// A new Person is made on each click and only pUid is filled. A click from any view not
		// listed below opens nothing.
		ResponseObject.Person person = new ResponseObject.Person();
		if (v.getId() == R.id.guser1)
		{
			// Each entry maps to a fixed uid string; for example, guser1 opens the page for "237"
			// and guser9 for "849".
			person.pUid = "237";
			// Every branch opens the same page code with false as the last argument, so only the
			// uid differs.
			openPage(1100, person, false);
		}
		else if (v.getId() == R.id.guser2)
		{
			person.pUid = "236";
			openPage(1100, person, false);
		}
		else if (v.getId() == R.id.guser3)
		{
			person.pUid = "234";
			openPage(1100, person, false);
		}
		else if (v.getId() == R.id.guser4)
		{
			person.pUid = "230";
			openPage(1100, person, false);
		}
		else if (v.getId() == R.id.guser5)
		{
			person.pUid = "10";
			openPage(1100, person, false);
		}
		else if (v.getId() == R.id.guser6)
		{
			person.pUid = "226";
			openPage(1100, person, false);
		}
		else if (v.getId() == R.id.guser7)
		{
			person.pUid = "15";
			openPage(1100, person, false);
		}
		else if (v.getId() == R.id.guser8)
		{
			person.pUid = "233";
			openPage(1100, person, false);
		}
		else if (v.getId() == R.id.guser9)
		{
			person.pUid = "849";
			openPage(1100, person, false);
		}
	}

}
