package com.torvatro.sns.dicegame;

/**
 * Int IDs for two custom attributes of type 0x01: item_layout at index 0, HasTitle at index 1.
 */
public final class R$attr {
    public static final int HasTitle=0x7f010001;
    public static final int item_layout=0x7f010000;
}
