/*
 * Saves ProfileEditPage edits when its right button is clicked. It reads the form text and asks
 * buildChangedParams for the fields that differ from the stored profile. It then starts one
 * SetInfoTask per field, passing the session id, the field key and the new value. A name change
 * goes through only if the stored name is system-assigned and the new one is not. The progress
 * popup opens before the first request.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;

import java.util.HashMap;
import java.util.List;

final class ProfileSaveListener implements android.view.View.OnClickListener {
    final ProfileEditPage owner;

    @Override
    public final void onClick(View view) {
        try {
            // Without network nothing is read or sent, and no message is shown.
            if (owner.globalApp.chickNet()) {
                String s = owner.nameInput.getText().toString();
                String s1 = owner.cityInput.getText().toString();
                String s2 = owner.moodInput.getText().toString();
                String s3 = owner.barInput.getText().toString();
                String s4 = owner.birthdayInput.getText().toString();
                String s5 = owner.heightInput.getText().toString();
                String s6 = owner.interestInput.getText().toString();
                String s7 = owner.professionInput.getText().toString();
                String s8 = owner.imageInput.getText().toString();
                String s9 = owner.emailInput.getText().toString();
                String s10 = owner.incomeInput.getText().toString();
                String s11 = owner.marriageInput.getText().toString();
                // sex comes from the field kept by the radio listeners, not from a text input.
                List list = owner.buildChangedParams(s, owner.sex, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11);
                // A null list means the height was rejected; buildChangedParams has already shown
                // its toast, so nothing is sent.
                if (list != null) {
                    int i = list.size();
                    if (i == 0) {
                        Toast.makeText(owner.activity, "\u65E0\u4EFB\u4F55\u4FEE\u6539", Toast.LENGTH_SHORT).show();
                    } else {
                        // The popup is opened once, before the first request that is sent.
                        // ProfileEditPage.onResponse dismisses it on a 100029 success.
                        boolean popupShown = false;
                        // Fields are sent in list order, one request each, so a save that changes
                        // city and height starts two SetInfoTask runs.
                        for (int j = 0; j < i; j++) {
                            String s12 = GlobalApp.uSid;
                            if (!((String) ((HashMap) list.get(j)).get("name")).equals("name")) {
                                String s18 = (String) ((HashMap) list.get(j)).get("name");
                                String s19 = (String) ((HashMap) list.get(j)).get("data");
                                if (!popupShown) {
                                    Prompt.showPopup(owner.activity, ((PageController) owner).activity.getTopView(), null);
                                    popupShown = true;
                                }
                                (new SetInfoTask(owner)).execute(new String[] {
                                    s12, s18, s19
                                });
                            } else {
                                // 用户名只能从系统分配的格式修改一次
                                boolean flag;
                                // For example, a system-assigned stored name and a new name in
                                // another format give flag true, and the name is sent. A stored
                                // name that is not system-assigned, or a new name in that format,
                                // gets a toast, and only this entry is skipped.
                                if (!DeviceInfo.isSystemAssignedName(owner.myself.pName)) {
                                    Toast.makeText(owner.activity, "\u6B64\u7528\u6237\u540D\u5DF2\u88AB\u4FEE\u6539\u8FC7\uFF0C\u4E0D\u80FD\u518D\u4FEE\u6539", Toast.LENGTH_LONG).show();
                                    flag = false;
                                } else if (DeviceInfo.isSystemAssignedName(s)) {
                                    Toast.makeText(owner.activity, "\u7528\u6237\u540D\u4E0D\u80FD\u4FEE\u6539\u4E3A\u7CFB\u7EDF\u5206\u914D\u7684\u683C\u5F0F", Toast.LENGTH_LONG).show();
                                    flag = false;
                                } else {
                                    flag = true;
                                }
                                if (flag) {
                                    String s13 = (String) ((HashMap) list.get(j)).get("name");
                                    String s14 = (String) ((HashMap) list.get(j)).get("data");
                                    // If the name is the only change and it is rejected, no popup
                                    // opens and no request starts.
                                    if (!popupShown) {
                                        Prompt.showPopup(owner.activity, ((PageController) owner).activity.getTopView(), null);
                                        popupShown = true;
                                    }
                                    (new SetInfoTask(owner)).execute(new String[] {
                                        s12, s13, s14
                                    });
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            (new ModuleException(exception)).reportError("saveUserInfo");
        }
    }

    ProfileSaveListener(ProfileEditPage profileeditpage) {
        owner = profileeditpage;
    }
}
