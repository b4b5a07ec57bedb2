package com.torvatro.sns.dicegame;

/**
 * Assigns each dimension resource of the app an int ID in the 0x7f09 range, 0x09 being the
 * dimension type. An ID carries no size: the value and its unit are defined in the resource files,
 * and Resources.getDimension or getDimensionPixelSize turns it into pixels for the current
 * display.
 */
public final class R$dimen {
    public static final int album_xoff=0x7f09001e;
    public static final int album_yoff=0x7f09001f;
    public static final int bottom_tab_font_size=0x7f090013;
    public static final int bottom_tab_padding_drawable=0x7f090011;
    public static final int bottom_tab_padding_up=0x7f090012;
    /**
     * A name such as eighteen is only a label; the resolved size is whatever the resource files
     * define for this ID.
     */
    public static final int eighteen=0x7f090003;
    public static final int eighteen_px2sp=0x7f09000f;
    public static final int fourteen=0x7f090005;
    public static final int hint_y_offset=0x7f090014;
    public static final int item_magin=0x7f09001a;
    public static final int magin=0x7f090018;
    public static final int pop_x=0x7f090015;
    public static final int pop_y=0x7f090016;
    public static final int popmenu_width=0x7f09001c;
    public static final int popmenu_yoff=0x7f09001d;
    public static final int prompt_load_text=0x7f090017;
    public static final int rightmagin=0x7f09001b;
    public static final int sixteen=0x7f090004;
    public static final int sixteen_px2sp=0x7f090010;
    public static final int teach_offsetTop=0x7f090019;
    public static final int ten=0x7f090008;
    public static final int thirteen=0x7f090006;
    public static final int thirty_px2sp=0x7f090009;
    public static final int twelve=0x7f090007;
    public static final int twenty=0x7f090002;
    public static final int twenty_eight_px2sp=0x7f09000a;
    public static final int twenty_four_px2sp=0x7f09000c;
    public static final int twenty_px2sp=0x7f09000e;
    /**
     * twenty_six holds index 0x00 and twenty_two 0x01; the 32 entries run through 0x1f with no
     * gaps, in an order unlike the alphabetical file order.
     */
    public static final int twenty_six=0x7f090000;
    public static final int twenty_six_px2sp=0x7f09000b;
    public static final int twenty_two=0x7f090001;
    public static final int twenty_two_px2sp=0x7f09000d;
}
