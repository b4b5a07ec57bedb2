/*
 * Handles taps on UserSearchPage's result list by asking the user to confirm use of the tapped
 * prop.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.dicegame.R;

final class PropItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UserSearchPage propPage;

  PropItemClickListener(UserSearchPage paramUserSearchPage)
  {
    this.propPage = paramUserSearchPage;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The list position indexes dataList directly, so the adapter's data must hold MyProp entries
    // in display order.
    ResponseObject.MyProp localMyProp = (ResponseObject.MyProp)this.propPage.resultAdapter.dataList.get(paramInt);
    UserSearchPage localUserSearchPage = this.propPage;
    String str = localMyProp.pName;
    localUserSearchPage.prompt = new Prompt(localUserSearchPage.activity);
    localUserSearchPage.prompt.setClickListener(localUserSearchPage);
    localUserSearchPage.prompt.showDialog(localUserSearchPage.getString2(R.string.prompt_title), "确定使用  " + str + "?", localUserSearchPage.getString2(R.string.confirm), null, localUserSearchPage.getString2(R.string.cancel), 0L, 0L);
    // The prop id is stored as text (pId 42 becomes "42") for the page, which is the prompt's
    // click listener, to read after the dialog.
    this.propPage.searchKeyword = ("" + localMyProp.pId);
  }
}
