package com.torvatro.sns.dicegame.util;

public enum Prompt$Position {

    /**
     * Declaration order fixes ordinal(): LEFT 0, CENTER 1, RIGHT 2.
     */
    LEFT, CENTER, RIGHT;
}
