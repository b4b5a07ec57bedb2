/*
 * Has the same fields and defaults as MessageThread: a receiver, last text, counts and a raw
 * message list. mLastTimer is set at construction.
 */
package com.torvatro.sns.dicegame.entity;

import java.util.ArrayList;
import java.util.List;

public class MessageThreader {
	public MessageReceiver mReceiver;
	public String mLastText;
	public int mCount = 0;
	public int mUnReadCount = 0;
	public long mLastTimer = System.currentTimeMillis();
	public boolean HasNew;
	public List mMessages = new ArrayList();

	public MessageThreader() {
	}

}
