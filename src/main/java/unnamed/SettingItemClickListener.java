/*
 * Routes taps on SettingView's eight list rows by position. Some rows open in-app pages through
 * openPage, three launch SettingDetailActivity with a code extra, one clears three caches, and the
 * last asks for confirmation before logging out. Every row except 0 and 6 first logs an analytics
 * event through MobclickAgent.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.torvatro.sns.dicegame.SettingDetailActivity;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.R;
import com.umeng.analytics.MobclickAgent;

final class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SettingView page;

    SettingItemClickListener(SettingView view) {
        page = view;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The intent is built on every tap but launched only for rows 1, 2 and 3, which differ
        // only in the code extra.
        Intent intent = new Intent(page.activity, SettingDetailActivity.class);
        switch (i) {
            // Positions outside 0 to 7 are ignored.
            default:
                break;

            case 0:
                page.openPage(2800, null, false);
                break;

            case 1:
                MobclickAgent.onEvent(page.activity, "safeSetting");
                intent.putExtra("code", 103);
                page.launch(intent);
                break;

            case 2:
                MobclickAgent.onEvent(page.activity, "help");
                intent.putExtra("code", 105);
                page.launch(intent);
                break;

            case 3:
                MobclickAgent.onEvent(page.activity, "aboutSoftWare");
                intent.putExtra("code", 104);
                page.launch(intent);
                break;

            case 4:
                MobclickAgent.onEvent(page.activity, "aboutTeam");
                page.openPage(2600, null, false);
                break;

            case 5:
                MobclickAgent.onEvent(page.activity, "feedBack");
                // Row 5 opens page 1100 with a Person whose uid, sex and logo are fixed here, not
                // taken from the signed-in user.
                ResponseObject.Person person = new ResponseObject.Person();
                person.pUid = "850";
                person.pSex = 1;
                person.pLogo = null;
                page.openPage(1100, person, false);
                break;

            case 6:
                CacheManager2.getInstance();
                CacheManager2.clear();
                AlbumCache.getInstance(page.activity);
                AlbumCache.clear();
                ImageCache.getInstance(page.activity);
                ImageCache.clear();
                // The toast appears only after all three clears return; if one of them throws, the
                // clears after it do not run.
                Toast.makeText(page.activity, "\u6210\u529F\u6E05\u9664\u6240\u6709\u7F13\u5B58", Toast.LENGTH_SHORT).show();
                break;

            case 7:
                MobclickAgent.onEvent(page.activity, "logout");
                // The logout dialog is offered only when chickNet returns true; otherwise the tap
                // has no visible effect.
                if (page.app.chickNet()) {
                    SettingView settingView = page;
                    AlertDialog.Builder builder = new AlertDialog.Builder(settingView.activity);
                    builder.setTitle("\u6ce8\u9500\u63d0\u793a");
                    builder.setMessage("\u786e\u5b9a\u6ce8\u9500\uff1f");
                    // Cancel has no listener and only closes the dialog; only confirm goes on to
                    // LogoutConfirmListener.
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.setPositiveButton(R.string.confirm, new LogoutConfirmListener(settingView));
                    builder.create().show();
                }
                break;
        }
    }
}
