package com.torvatro.sns.dicegame;

/**
 * Maps each color resource of the app to an int ID in the 0x7f08 range, with 0x08 as the color
 * type. These ints are resource IDs, not ARGB values: the color itself is defined in the resource
 * files and must be read through the app's Resources before it can be used as a color.
 */
public final class R$color {
    /**
     * The 41 entries fill indices 0x00 through 0x28 without gaps; file order is alphabetical with
     * upper-case names first, so it does not match index order.
     */
    public static final int AppBackgroundColor=0x7f080022;
    public static final int BgColor=0x7f080028;
    public static final int TextColorBlack=0x7f080023;
    public static final int TextColorBlue=0x7f080025;
    public static final int TextColorGray=0x7f080026;
    public static final int TextColorRed=0x7f080027;
    public static final int TextColorWhite=0x7f080024;
    public static final int apply_bt_color=0x7f080021;
    public static final int black=0x7f08000b;
    public static final int blue=0x7f08000a;
    public static final int button_selected=0x7f080005;
    public static final int button_unselected=0x7f080004;
    public static final int chat_title_name=0x7f080007;
    public static final int darkgray=0x7f080008;
    public static final int dynamic_list_username=0x7f080019;
    public static final int email_ed_cl=0x7f080011;
    public static final int info_panel_bg=0x7f080006;
    public static final int listview_date=0x7f08001b;
    public static final int listview_name=0x7f08001a;
    public static final int login_edit_text_default=0x7f080016;
    public static final int login_edit_text_selected=0x7f080015;
    public static final int man_select=0x7f08000f;
    public static final int message_text=0x7f080012;
    public static final int myinfo_ed_cl=0x7f080013;
    public static final int photo_grade_bg=0x7f080018;
    public static final int prompt_text=0x7f080017;
    public static final int prop_price=0x7f08001d;
    public static final int red=0x7f08000c;
    public static final int reply_cite_bg=0x7f080014;
    public static final int service_cost=0x7f080020;
    public static final int tab_bt=0x7f08001c;
    public static final int tab_text_selected=0x7f080010;
    public static final int team_person_tv_color=0x7f08001f;
    public static final int team_sign_tv_color=0x7f08001e;
    public static final int title_bg=0x7f080002;
    public static final int title_text_color=0x7f080003;
    public static final int transparent=0x7f080001;
    public static final int white=0x7f080009;
    public static final int win_text=0x7f08000d;
    /**
     * window_bg holds index 0x00 and transparent 0x01, while BgColor at 0x28 has the highest
     * index.
     */
    public static final int window_bg=0x7f080000;
    public static final int woman_select=0x7f08000e;
}
