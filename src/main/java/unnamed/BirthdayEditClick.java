/*
 * Opens the birthday editor by splitting the owner's stored birthday on "-" into year, month and
 * day, then sending them with id "8" as request 3504 through the owner's dispatcher; an empty
 * birthday sends nothing.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

final class BirthdayEditClick implements View.OnClickListener{

	final UserProfilePage2 owner;
	/*
	 * 构造方法
	 */
	BirthdayEditClick(final UserProfilePage2 page) {
		super();
		this.owner = page;
	}
	
	@Override
	public final void onClick(View v) {
		
		String birthdyText = owner.stranger.sBirthDay;
		if(!TextUtils.isEmpty(birthdyText))
		{
			// A value with fewer than three parts, e.g. "1990-05", throws at date[2]; the catch
			// logs it and nothing is sent.
			try
			{
				String year =null;
				String month = null;
				String day =null;
				String[] date = birthdyText.split("-");
				year = date[0];
				month = date[1];
				day = date[2];
				
				Bundle bundle = new Bundle();
				bundle.putString("id", "8");
				bundle.putString("year", year);
				bundle.putString("month", month);
				bundle.putString("day", day);
				owner.dispatcher.sendRequest(3504, bundle);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
	}
}
