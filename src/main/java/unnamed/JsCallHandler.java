/*
 * Turns a numeric code plus JSON arguments from the web page into an app navigation step. Most
 * codes read a few fields with optString or optInt, so absent keys yield empty strings or 0. They
 * pack the values as a String, Person or Bundle and pass them to the PageController's openPage
 * with false. Codes 3502 to 3504 instead go through an InfoSettingCallback request, and 10000
 * starts SettingDetailActivity directly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvatro.sns.dicegame.SettingDetailActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.viewfactory.ViewDefine;

import org.json.JSONObject;

// 分发Js调用App操作(将Js传递的参数重新组装并调用相应的接口)
public final class JsCallHandler {
    private Context context;
    private PageController callback;

    public JsCallHandler(Context context, PageController callback) {
        this.context = context;
        this.callback = callback;
    }

    public final void dispatch(int code, JSONObject json) {
        // Every case returns after acting; only the default checks the code against ViewDefine.
        switch (code) {
            case 2401:
                // Codes 2401, 2900 and 1802 pass a bare id or url string as the page argument.
                String id = json.optString("id");
                callback.openPage(code, id, false);
                return;
            case 2900:
                String url = json.optString("url");
                callback.openPage(code, url, false);
                return;
            case 1100:
                String uid = json.optString("uid");
                // Only the uid is filled in; other Person fields stay at their defaults.
                ResponseObject.Person person = new ResponseObject.Person();
                person.pUid = uid;
                callback.openPage(code, person, false);
                return;
            case 10000:
                Intent intent = new Intent(this.context, SettingDetailActivity.class);
                // Code 103 is passed as the activity's "code" extra; this case reads no JSON.
                intent.putExtra("code", 103);
                this.context.startActivity(intent);
                return;
            case 1601:
                String uid1 = json.optString("uid");
                String gold1 = json.optString("gold");
                String name1 = json.optString("name");
                // The JSON gold value is stored under the Bundle key "sum".
                Bundle data1 = new Bundle();
                data1.putString("uid", uid1);
                data1.putString("name", name1);
                data1.putString("sum", gold1);
                callback.openPage(code, data1, false);
                return;
                case 1802:
                    // The static ReplyListView.needRefresh flag is raised before the page opens.
                    ReplyListView.needRefresh = true;
                    String id1 = json.optString("id");
                    callback.openPage(code, id1, false);
                    return;
                case 1804:
                    // One user's posts: SayListView takes the user's uid as a String.
                    callback.openPage(code, json.optString("uid"), false);
                    return;
                case 1201:
                    String uid2 = json.optString("uid");
                    String logo = json.optString("logo");
                    String name = json.optString("name");
                    ResponseObject.Person person1 = new ResponseObject.Person();
                    person1.pUid = uid2;
                    person1.pLogo = logo;
                    person1.pName = name;
                    callback.openPage(code, person1, false);
                    return;
                case 3501:
                    String gid = json.optString("gid");
                    int count = json.optInt("ordertype");
                    // The JSON and Bundle keys cross: Bundle "count" holds JSON "count" and Bundle
                    // "flag" holds JSON "ordertype", so ordertype 1 and count 5 give flag 1 and
                    // count 5.
                    int flag = json.optInt("count");
                    Bundle data = new Bundle();
                    data.putString("gid", gid);
                    data.putInt("count", flag);
                    data.putInt("flag", count);
                    callback.openPage(3501, data, false);
                    return;
                case 3502:
                    String id2 = json.optString("id");
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("id", id2);
                    openPage(3502, bundle1);
                    return;
                 // 设置所在地
                case 3503:
                    String id3 = json.optString("id");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("id", id3);
                    // City and province come from the current user held by GlobalApp, not from the
                    // JSON.
                    bundle2.putString("city", GlobalApp.getMyself().pCity);
                    bundle2.putString("province", GlobalApp.getMyself().pProvince);
                    openPage(3503, bundle2);
                    return;
                 // 设置出生日期
                case 3504:
                    String id4 = json.optString("id");
                 // 从用户个人信息当中获取出生日期
                    String sBirthDay = GlobalApp.getMyself().sBirthDay;
                 // 分解年月日，方便客户端处理
                    String[] values = sBirthDay.split("-");
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("id", id4);
                    // values[0], [1] and [2] become year, month and day, so sBirthDay needs at
                    // least two dashes; fewer parts throw ArrayIndexOutOfBoundsException.
                    bundle3.putString("year", values[0]);
                    bundle3.putString("month", values[1]);
                    bundle3.putString("day", values[2]);
                    openPage(3504, bundle3);
                    return;
                default:
                 // 验证页面编码有效性
                    if (ViewDefine.ViewIdIsExist(code)) {
                        callback.openPage(code, null, false);
                    } else {
                 // 无效编码时打开1400页面
                        callback.openPage(1400, null, false);
                    }
            }
    }

    /**
     * Hands the Bundle to a new InfoSettingCallback built from this handler's context and
     * PageController, then sends the request under the same code.
     */
    private void openPage(int code, Bundle data) {
        InfoSettingCallback callback = new InfoSettingCallback(this.context, this.callback);
        callback.sendRequest(code, data);
    }
}
