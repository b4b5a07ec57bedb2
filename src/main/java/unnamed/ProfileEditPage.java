/*
 * Edits the signed-in user's profile. onShow snapshots the stored User into myself and seeds sex
 * and hideAge from it; createView binds the form controls, attaches the date, gender and hide-age
 * listeners and fills the controls from myself, so it needs onShow to have run first. Saving goes
 * through ProfileSaveListener, which calls buildChangedParams to diff the form against myself.
 * onResponse handles the replies: type 100028 reloads the user's details and type 100029 finishes
 * the edit. MainService.profileEditing is set true here, is cleared by the onShow of other pages,
 * and gates the 100029 branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.dicegame.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ProfileEditPage extends BaseSubPage {
    /**
     * Snapshot of the stored profile: the baseline that buildChangedParams diffs against and the
     * name that ProfileSaveListener checks. It is null from construction until onShow.
     */
    ResponseObject.User myself;
    private ImageView avatarView;
    /**
     * Inputs left package-private are read by ProfileSaveListener when saving.
     */
    EditText nameInput;
    private EditText nickInput;
    EditText cityInput;
    EditText moodInput;
    EditText barInput;
    EditText birthdayInput;
    EditText heightInput;
    EditText interestInput;
    EditText marriageInput;
    EditText incomeInput;
    EditText professionInput;
    EditText imageInput;
    EditText emailInput;
    private RadioButton maleRadio;
    private RadioButton femaleRadio;
    private CheckBox hideAgeBox;
    private SharedPreferences loginPrefs;
    /**
     * 0 for male and 1 for female, as written by the gender listeners; it starts as myself.pSex
     * and is sent only when it differs from it.
     */
    int sex;
    /**
     * 1 to hide the age and 0 to show it; it starts as myself.uHideAge and is updated by
     * HideAgeCheckListener.
     */
    int hideAge;
    /**
     * Used for the network check before saving and before the reload on a 100028 reply.
     */
    GlobalApp globalApp;
    /**
     * Set by a field initializer, so it takes whatever super.activity holds once the superclass
     * constructor has returned.
     */
    Activity activity = super.activity;

    @Override
    public final void onPause() {
        // Ends the analytics event begun in onShow under the same name.
        MobclickAgent.onEventEnd(super.activity, "MyProfileEdit");
    }

    @Override
    public final void onShow(Object obj) {
        MobclickAgent.onEventBegin(super.activity, "MyProfileEdit");
        showTip(R.string.my_info_title, activity.getResources().getColor(R.color.white), DisplayUtil.getTextSize(activity, MainActivity.retryLimit));
        setLeftButtonVisibility(View.VISIBLE);
        setRightButtonVisibility(View.VISIBLE);
        setTitleBarVisibility(View.GONE);
        setLeftButtonListener(new ProfileEditBackListener(this));
        setRightButtonListener(new ProfileSaveListener(this));
        // Lets onResponse act on 100029 replies; MyProfilePage and UserSearchPage clear it when
        // they are shown.
        MainService.profileEditing = true;
        globalApp = GlobalApp.getGlobalApp();
        // Both start from the stored values, so an untouched control is not sent as a change.
        // The check listeners overwrite these whenever a check state changes.
        myself = GlobalApp.getMyself();
        sex = myself.pSex;
        hideAge = myself.uHideAge;
        loginPrefs = activity.getSharedPreferences("login_Infos", Context.MODE_PRIVATE);
    }

    @Override
    public final View createView(LayoutInflater layoutinflater) {
        View view = layoutinflater.inflate(R.layout.myinfosetting, null);
        // Controls are looked up inside their section views (account, basic, more); only the mood
        // input comes from the root view.
        View view1 = view.findViewById(R.id.edit_section_account);
        View view2 = view.findViewById(R.id.edit_section_basic);
        View view3 = view.findViewById(R.id.edit_section_more);
        avatarView = (ImageView) view.findViewById(R.id.edit_avatar);
        nameInput = (EditText) view1.findViewById(R.id.edit_name);
        nickInput = (EditText) view1.findViewById(R.id.edit_nick);
        cityInput = (EditText) view3.findViewById(R.id.edit_city);
        moodInput = (EditText) view.findViewById(R.id.edit_mood);
        barInput = (EditText) view3.findViewById(R.id.edit_bar);
        heightInput = (EditText) view2.findViewById(R.id.edit_height);
        interestInput = (EditText) view3.findViewById(R.id.edit_interest);
        imageInput = (EditText) view2.findViewById(R.id.edit_image);
        emailInput = (EditText) view1.findViewById(R.id.edit_email);
        birthdayInput = (EditText) view2.findViewById(R.id.edit_birthday);
        professionInput = (EditText) view2.findViewById(R.id.edit_profession);
        marriageInput = (EditText) view3.findViewById(R.id.edit_marriage);
        maleRadio = (RadioButton) view2.findViewById(R.id.edit_male);
        femaleRadio = (RadioButton) view2.findViewById(R.id.edit_female);
        hideAgeBox = (CheckBox) view2.findViewById(R.id.edit_hide_age);
        incomeInput = (EditText) view3.findViewById(R.id.edit_income);
        // Listeners are attached before the controls are filled, so the setChecked calls below
        // also fire them; with pSex 0, checking maleRadio sets sex to 0, the value onShow already
        // gave it.
        birthdayInput.setOnTouchListener(new BirthdayPickerTouchListener(this));
        maleRadio.setOnCheckedChangeListener(new GenderMaleCheckListener(this));
        femaleRadio.setOnCheckedChangeListener(new GenderFemaleCheckListener(this));
        hideAgeBox.setOnCheckedChangeListener(new HideAgeCheckListener(this));
        try {
            // The avatar is loaded only for a non-empty logo; otherwise the layout's own image
            // stays.
            if (!TextUtils.isEmpty(myself.pLogo)) {
                ImageLoader.getInstance().displayImage(myself.pLogo, avatarView, true);
            }
            nameInput.setText(myself.pName);
            nickInput.setText(myself.uNick);
            cityInput.setText(myself.pCity);
            moodInput.setText(myself.pMood);
            barInput.setText(myself.sBar);
            heightInput.setText(myself.sHeight);
            interestInput.setText(myself.sLike);
            professionInput.setText(myself.sProfession);
            imageInput.setText(myself.sImage);
            emailInput.setText(myself.uEmail);
            birthdayInput.setText(myself.sBirthDay);
            marriageInput.setText(myself.sMarriage);
            incomeInput.setText(myself.sIncome);
            // A pSex other than 0 or 1 checks neither radio, and sex keeps the value set in
            // onShow.
            if (myself.pSex == 0) {
                maleRadio.setChecked(true);
            } else if (myself.pSex == 1) {
                femaleRadio.setChecked(true);
            }
            // setChecked fires the listener only when the state changes, so an unchecked box with
            // uHideAge 0 leaves hideAge as onShow set it.
            if (myself.uHideAge == 1) {
                hideAgeBox.setChecked(true);
            } else {
                hideAgeBox.setChecked(false);
            }
        } catch (Exception exception) {
            (new ModuleException(exception)).reportError("loadData");
        }
        // If filling fails, the error is reported under loadData and the view is still returned
        // with whatever was set before the failure.
        return view;
    }

    @Override
    public final void TopView(View view) {
        super.TopView(view);
        view.findViewById(R.id.header).setBackgroundResource(R.drawable.oktosend);
    }

    // 收集与当前资料不同的字段，身高不合规定时返回null
    public final List buildChangedParams(String s, int i, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, 
            String s10, String s11) {
        // Each entry is a HashMap whose "name" holds the field key and whose "data" holds the new
        // value as a string. Entries follow a fixed order from name through marriage, and
        // ProfileSaveListener treats the "name" key specially.
        List list = new ArrayList();
        try {
            // Each text field is compared as input.equals(stored), so a null stored value makes
            // any input count as a change, even an empty one.
            if (s.equals(myself.pName) != true) {
                HashMap hashmap = new HashMap();
                hashmap.put("name", "name");
                hashmap.put("data", s);
                list.add(hashmap);
            }
            // sex is compared as an int and sent as its decimal text, e.g. 1 becomes "1".
            if (i != myself.pSex) {
                HashMap hashmap1 = new HashMap();
                hashmap1.put("name", "sex");
                hashmap1.put("data", (new StringBuilder()).append("").append(i).toString());
                list.add(hashmap1);
            }
            if (s1.equals(myself.pCity) != true) {
                HashMap hashmap2 = new HashMap();
                hashmap2.put("name", "city");
                hashmap2.put("data", s1);
                list.add(hashmap2);
            }
            if (s2.equals(myself.pMood) != true) {
                HashMap hashmap3 = new HashMap();
                hashmap3.put("name", "mood");
                hashmap3.put("data", s2);
                list.add(hashmap3);
            }
            if (s3.equals(myself.sBar) != true) {
                HashMap hashmap4 = new HashMap();
                hashmap4.put("name", "bar");
                hashmap4.put("data", s3);
                list.add(hashmap4);
            }
            if (s4.equals(myself.sBirthDay) != true) {
                HashMap hashmap5 = new HashMap();
                hashmap5.put("name", "birthday");
                hashmap5.put("data", s4);
                list.add(hashmap5);
            }
            if (s5.equals(myself.sHeight) != true) {
                int j;
                try {
                    // Height text is parsed as a whole number; empty text, or text such as "1.75",
                    // becomes 0 and is therefore rejected.
                    j = TextUtils.isEmpty(s5) ? 0 : Integer.valueOf(s5).intValue();
                } catch (NumberFormatException numberformatexception) {
                    j = 0;
                }
                // The range 80 to 232 is inclusive: "80" and "175" pass, "79" and "300" fail. Only
                // a height that differs from the stored one is checked.
                if (j < 80 || j > 232) {
                    Toast.makeText(activity, "\u8EAB\u9AD8\u4E0D\u7B26\u5408\u89C4\u5B9A", Toast.LENGTH_LONG).show();
                    // Returning null drops every entry collected so far, so nothing is saved, not
                    // even the fields that come before height.
                    return null;
                }
                HashMap hashmap6 = new HashMap();
                hashmap6.put("name", "height");
                hashmap6.put("data", s5);
                list.add(hashmap6);
            }
            if (s6.equals(myself.sLike) != true) {
                HashMap hashmap7 = new HashMap();
                hashmap7.put("name", "interest");
                hashmap7.put("data", s6);
                list.add(hashmap7);
            }
            if (s7.equals(myself.sProfession) != true) {
                HashMap hashmap8 = new HashMap();
                hashmap8.put("name", "profession");
                hashmap8.put("data", s7);
                list.add(hashmap8);
            }
            if (s8.equals(myself.sImage) != true) {
                HashMap hashmap9 = new HashMap();
                hashmap9.put("name", "image");
                hashmap9.put("data", s8);
                list.add(hashmap9);
            }
            if (s9.equals(myself.uEmail) != true) {
                HashMap hashmap10 = new HashMap();
                hashmap10.put("name", "email");
                hashmap10.put("data", s9);
                list.add(hashmap10);
            }
            if (s10.equals(myself.sIncome) != true) {
                HashMap hashmap11 = new HashMap();
                hashmap11.put("name", "income");
                hashmap11.put("data", s10);
                list.add(hashmap11);
            }
            // hideAge is read from the field kept by HideAgeCheckListener, not from a parameter.
            if (hideAge != myself.uHideAge) {
                HashMap hashmap12 = new HashMap();
                hashmap12.put("name", "hide_age");
                hashmap12.put("data", String.valueOf(hideAge));
                list.add(hashmap12);
            }
            if (s11.equals(myself.sMarriage) != true) {
                HashMap hashmap13 = new HashMap();
                hashmap13.put("name", "marriage");
                hashmap13.put("data", s11);
                list.add(hashmap13);
            }
        } catch (Exception exception) {
            (new ModuleException(exception)).reportError("getParaMap", s, i, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11);
        }
        // After an exception, the list holds only the entries added before the failing comparison.
        return list;
    }

    @Override
    public final void onResponse(PResponse presponse, int i) {
        try {
            // A Code above 0 with network starts UserDetailTask with request id 902 and key
            // "user_<uid>", e.g. uid 42 gives "user_42". A Code of -6 shows a toast instead, and
            // any other Code does nothing.
            if (i == 100028) {
                if (presponse.Code > 0 && globalApp.chickNet()) {
                    String s1 = GlobalApp.uSid;
                    String s2 = (new StringBuilder()).append("user_").append(GlobalApp.getMyself().pUid).toString();
                    (new UserDetailTask(this, 902, s2)).execute(new String[] {
                        s1
                    });
                }
                if (presponse.Code == -6) {
                    Toast.makeText(activity, "\u7528\u6237\u540D\u4E0D\u80FD\u4FEE\u6539\u4E3A\u7CFB\u7EDF\u5206\u914D\u7684\u683C\u5F0F", Toast.LENGTH_SHORT).show();
                }
            } else if (i == 100029 && presponse.Code > 0 && MainService.profileEditing) {
                // On a positive Code, type 100029 carries a User. Its name is stored as the local
                // username, the save popup is closed and the page goes back. Each changed field
                // brings one reload; only the first one, while this page is still shown, goes back.
                String s = ((ResponseObject.User) presponse).pName;
                KeyValueStore.getInstance().setValue("local", "username", s);
                Prompt.dismissPopup();
                Toast.makeText(activity, "\u4FE1\u606F\u4FEE\u6539\u6210\u529F", Toast.LENGTH_SHORT).show();
                goBack();
            }
        } catch (Exception exception) {
            (new ModuleException(exception)).reportError("Complete");
        }
    }

    public ProfileEditPage(ViewGroup viewgroup, BaseViewActivity baseviewactivity) {
        super(viewgroup, baseviewactivity);
        // myself stays null until onShow reads GlobalApp.getMyself().
        myself = null;
    }
}
