/*
 * Mutable record of one conversation: receiver, last text, total and unread counts, and a raw
 * message list. mLastTimer defaults to construction time in epoch milliseconds.
 */
package com.torvatro.sns.dicegame.entity;

import java.util.ArrayList;
import java.util.List;

public class MessageThread {
	public MessageReceiver mReceiver;
	public String mLastText;
	public int mCount = 0;
	public int mUnReadCount = 0;
	public long mLastTimer = System.currentTimeMillis();
	public boolean HasNew;
	public List mMessages = new ArrayList();

	public MessageThread() {
	}

}
