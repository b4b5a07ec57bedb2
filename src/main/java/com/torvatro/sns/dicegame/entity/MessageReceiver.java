/*
 * Plain holder for a message participant's id, name, header value and an int id.
 */
package com.torvatro.sns.dicegame.entity;

public class MessageReceiver {
	public String mUid;
	public String mName;
	public String mUserHeader;
	public int mUMid;

	public MessageReceiver() {

	}
}
