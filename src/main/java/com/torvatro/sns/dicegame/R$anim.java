/*
 * Names each animation resource of the app by a unique int ID of the form 0x7f04xxxx, where 0x7f
 * is the app's package byte and 04 the animation type; the animation is loaded by passing the ID
 * to Android's resource APIs.
 */
package com.torvatro.sns.dicegame;

public final class R$anim {
    /**
     * Indices run from 0x0000 to 0x000e in file order, one for each of the 15 entries.
     */
    public static final int cycle_7=0x7f040000;
    public static final int entrycup_action=0x7f040001;
    public static final int loading_progress_anim=0x7f040002;
    public static final int on_screen_hint_enter=0x7f040003;
    public static final int on_screen_hint_exit=0x7f040004;
    public static final int push_left_in=0x7f040005;
    public static final int push_right_in=0x7f040006;
    public static final int shake_anim=0x7f040007;
    public static final int shake_shake_anim=0x7f040008;
    public static final int shake_shake_cycle=0x7f040009;
    public static final int translate_rotate=0x7f04000a;
    public static final int window_push_left_in=0x7f04000b;
    public static final int window_push_left_out=0x7f04000c;
    public static final int window_push_right_in=0x7f04000d;
    public static final int window_push_right_out=0x7f04000e;
}
