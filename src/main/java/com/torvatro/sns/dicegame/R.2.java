package com.torvatro.sns.dicegame;

public final class R {
}
