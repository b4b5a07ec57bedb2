/*
 * Background worker that runs one database step for a NotificationListBase and posts the outcome
 * to its handler. Mode 0 reads the owner's listType, using queryRecentSenders for "2" and
 * queryMessages otherwise. It turns each row into a MyNotification with a relative date and the
 * sender's unread count, and posts the list as what 0. Modes 2 and 4 delete by list type or by
 * sender uid and post the Boolean result as what 1, and the handler reloads when that result is
 * true.
 */
package unnamed;

import android.database.Cursor;
import android.os.Message;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class NotificationLoaderThread extends Thread
{
	private int mode;
	final NotificationListBase owner;

	private String uid;
	public NotificationLoaderThread(NotificationListBase noti,int mode) {
		super();
		this.owner = noti;
		this.mode = mode;
	}
	/**
	 * This constructor always selects mode 4, which deletes the given sender's messages.
	 */
	public NotificationLoaderThread(NotificationListBase noti,String uid) {
		super();
		this.owner = noti;
		this.mode = 4;
		this.uid= uid;
	}
	@Override
	public final void run()
	{
		/* 创建一个Message对象 */
		Message msg = new Message();
		Cursor tempCursor = null;
		switch (mode)
		{
			case 0://从数据库获取朋友消息数据
				List temp = new ArrayList();
				// listType is read from the owner when the thread runs, not when it was
				// constructed.
				String kind = owner.listType;
				if("2".equals(kind)){
					tempCursor= 	owner.dataService.queryRecentSenders(kind,owner.myUid);
				}else{
					tempCursor= 	owner.dataService.queryMessages(kind,owner.myUid);
				}

				// A null or empty cursor leaves the list empty, so the handler shows the empty
				// view.
				if((tempCursor!=null )&& tempCursor.moveToFirst())
				{
					do{
						int id = tempCursor.getInt(tempCursor.getColumnIndex("_id"));
						int type = tempCursor.getInt(tempCursor.getColumnIndex("type"));
						int jump = tempCursor.getInt(tempCursor.getColumnIndex("jump"));
						String jumpData = tempCursor.getString(tempCursor.getColumnIndex("jump_data"));
						String senderId = tempCursor.getString(tempCursor.getColumnIndex("sender_id"));
						String senderName = tempCursor.getString(tempCursor.getColumnIndex("sender_name"));
						String senderLogo = tempCursor.getString(tempCursor.getColumnIndex("sender_logo"));
						String content = tempCursor.getString(tempCursor.getColumnIndex("content"));
						long date = tempCursor.getLong(tempCursor.getColumnIndex("date"));
						int read =tempCursor.getInt(tempCursor.getColumnIndex("read"));
						ResponseObject.MyNotification object = new ResponseObject.MyNotification();
						object.nId = id;
						object.nType = type;
						object.nJumpId = jump;
						object.nJumpData = jumpData;
						object.pUid = senderId;
						object.pName = senderName;
						object.pLogo = senderLogo;
						object.lContent = content;
						// Each unit removes the larger ones: for a delta of 90,061,000 ms, days =
						// 1, hours = 25 - 24 = 1, minutes = 1501 - 1440 - 60 = 1, and seconds =
						// 90061 - 86400 - 3600 - 60 = 1.
						long  deltaTime = (System.currentTimeMillis()-date);
						long days = deltaTime/(24*3600*1000);
						long hours = deltaTime/(3600*1000) - 24*days;//余下多少小时
						long minutes =deltaTime/(60*1000)-24*days*60- 60*hours;
						long seconds =deltaTime/1000-24*days*60*60- 60*hours*60- 60*minutes;

						// The largest non-zero unit wins, e.g. the delta above gives "1天前"; more
						// than 10 days shows a yyyy-MM-dd date, and a delta under one second or
						// negative keeps "刚刚".
						String dateInterval = "刚刚";
						if(days>10){

							SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd");
							dateInterval = f2.format(new   Date(date));
						}else if(days>0){
							dateInterval	 = days +"天前";
						}else if(hours>0){
							dateInterval = hours+"小时前";
						}else if(minutes>0){
							dateInterval = minutes+"分钟前";
						}else if(seconds>0){
							dateInterval = seconds+"秒前";
						}
						object.lDate = dateInterval;
						object.nRead = read;
						//查询未读消息数目，方便处理数目提示
						Cursor senderCursor = owner.dataService.queryUnreadIdsBySender(senderId, "0","2",owner.myUid);
						int num= senderCursor.getCount();
						senderCursor.close();
						object.nUnreadSum = num;
						temp.add(object);


					}while(tempCursor.moveToNext());

				}

				if(tempCursor!=null){
					tempCursor.close();
				}
				msg.obj = temp;
				msg.what = mode;
				break;
			case 2:
			case 4: //2 按类型删除，4 根据用户标志删除数据
				String del = owner.listType;
				Boolean result= null;
				if(mode == 2){
					result = owner.dataService.deleteByKind(del,owner.myUid);
				}else{
					result = owner.dataService.deleteBySender(uid,owner.myUid);
				}

				msg.obj = result;
				// Both delete modes report as what 1, so the handler treats a kind delete and a
				// sender delete the same way.
				msg.what = 1;
				break;
			default:
				break;
		}
		/* 发送消息 */
		owner.handler.sendMessage(msg);
	}
}
