/*
 * Gives each array resource of the app an int ID in the 0x7f07 range, 0x07 being the array type
 * under the package byte 0x7f. As static final int constants, the values are inlined into any
 * class compiled against them, so a changed ID reaches only code that is recompiled.
 */
package com.torvatro.sns.dicegame;

public final class R$array {
    /**
     * File order is alphabetical, but the low 16 bits follow another order; the 43 entries fill
     * indices 0x00 through 0x2a with no gap or repeat.
     */
    public static final int anhui_province_item=0x7f070014;
    public static final int aomen_province_item=0x7f070029;
    public static final int beijin_province_item=0x7f070009;
    public static final int chongqing_province_item=0x7f07001e;
    /**
     * emojiexpressres holds index 0x00, and robootexpressres, sysexpressres, say_hi_array,
     * messageOperat and the three photo entries take 0x01 through 0x07.
     */
    public static final int emojiexpressres=0x7f070000;
    public static final int fujian_province_item=0x7f070015;
    public static final int gansu_province_item=0x7f070024;
    public static final int guangdong_province_item=0x7f07001b;
    public static final int guangxi_province_item=0x7f07001c;
    public static final int guizhou_province_item=0x7f070020;
    public static final int hainan_province_item=0x7f07001d;
    public static final int heibei_province_item=0x7f07000b;
    public static final int heilongjiang_province_item=0x7f070010;
    public static final int henan_province_item=0x7f070018;
    public static final int hongkong_province_item=0x7f070028;
    public static final int hubei_province_item=0x7f070019;
    public static final int hunan_province_item=0x7f07001a;
    public static final int jiangsu_province_item=0x7f070012;
    public static final int jiangxi_province_item=0x7f070016;
    public static final int jilin_province_item=0x7f07000f;
    public static final int liaoning_province_item=0x7f07000e;
    public static final int linxia_province_item=0x7f070026;
    public static final int messageOperat=0x7f070004;
    public static final int neimenggu_province_item=0x7f07000d;
    public static final int photo_opreate=0x7f070005;
    public static final int photo_opreate2=0x7f070006;
    public static final int photo_select=0x7f070007;
    /**
     * province_item sits at 0x08, and every *_province_item constant follows it, from beijin at
     * 0x09 to taiwan at 0x2a.
     */
    public static final int province_item=0x7f070008;
    public static final int qinghai_province_item=0x7f070025;
    public static final int robootexpressres=0x7f070001;
    public static final int say_hi_array=0x7f070003;
    public static final int shandong_province_item=0x7f070017;
    public static final int shanghai_province_item=0x7f070011;
    public static final int shanxi1_province_item=0x7f07000c;
    public static final int shanxi2_province_item=0x7f070023;
    public static final int sichuan_province_item=0x7f07001f;
    public static final int sysexpressres=0x7f070002;
    public static final int taiwan_province_item=0x7f07002a;
    public static final int tianjin_province_item=0x7f07000a;
    public static final int xinjiang_province_item=0x7f070027;
    public static final int xizang_province_item=0x7f070022;
    public static final int yunnan_province_item=0x7f070021;
    public static final int zhejiang_province_item=0x7f070013;
}
