/*
 * Serializable data holder whose fields cover game results, dice state, profile details, messages
 * and account values, mostly as strings, with getters and setters and no logic. Fields that are
 * never set keep Java defaults: null for strings and zero for ints. The one exception is
 * diceNumber, which starts as a five-slot array. The public fields income through image have no
 * accessors and are read and written directly.
 */
package com.torvatro.sns.dicegame.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

public class AppEntity implements Serializable {
	/**
	 * Fixed at 1: changing it makes instances serialized under the old value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * Counters such as sum, win and lose are stored as text, and nothing here checks that they
	 * hold numbers.
	 */
	private String sum;
	private String win;
	private String lose;
	private String name;
	private String pass;
	private int img;
	private String count;
	private String indate;
	private String rate;
	private String rank;
	private String time;
	private String note;
	private String master;
	private int code;
	private String url;
	private String sid;
	private int sex;
	private String mood;
	private String province;
	private String city;
	private int mode;
	private int type;
	/**
	 * Not transient, so the dice array is serialized with the entity.
	 */
	private int[] diceNumber ;
	private int first;
	private String quantity;
	private String number;
	private String vsid;
	private int winner;
	
	private String real;
	
	private String message;
	
	private String memo;
	private String price;
	private String uid;
	
	private String balance;
	
	private int read;
	
	private String change;
	private String event;
	
	private int newVerCode;
	
	private int zhai;
	
	private String realName;
	private String birthday;
	private String email;
	private String qq;
	private String call;
	private String bar;
	private String interest;
	private String profession;
	private String height;
	/**
	 * Bitmap is not Serializable, so logo is transient and is null after an entity is
	 * deserialized.
	 */
	private transient Bitmap logo;
	private int layoutID;
	private String age;
	private int friendship;
	private String strength;
	/**
	 * 月收入
	 */
	public String income ;
	public String star ;
	public String lost ;
	/**
	 * 婚姻状况
	 */
	public String marriage ;
	
	public String degree ;
	public String confessions ;
	public String image ;
	private int still;
	public AppEntity() {
		// Each new entity starts with five dice values of zero; setDiceNumber can later replace
		// the array with one of any length, or with null.
		diceNumber = new int[5];
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getIndate() {
		return indate;
	}

	public void setIndate(String indate) {
		this.indate = indate;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getMaster() {
		return master;
	}

	public void setMaster(String master) {
		this.master = master;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getMood() {
		return mood;
	}

	public void setMood(String mood) {
		this.mood = mood;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}


	/**
	 * Returns the stored array itself, so a caller that writes into it changes this entity's dice
	 * values.
	 */
	public int[] getDiceNumber() {
		return diceNumber;
	}

	/**
	 * Keeps the given reference without copying, so later changes to the caller's array show up
	 * here.
	 */
	public void setDiceNumber(int[] diceNumber) {
		this.diceNumber = diceNumber;
	}

	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getVsid() {
		return vsid;
	}

	public void setVsid(String vsid) {
		this.vsid = vsid;
	}

	public int getWinner() {
		return winner;
	}

	public void setWinner(int winner) {
		this.winner = winner;
	}

	public String getReal() {
		return real;
	}

	public void setReal(String real) {
		this.real = real;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}


	public int getRead() {
		return read;
	}

	public void setRead(int read) {
		this.read = read;
	}

	public String getWin() {
		return win;
	}

	public void setWin(String win) {
		this.win = win;
	}

	public String getLose() {
		return lose;
	}

	public void setLose(String lose) {
		this.lose = lose;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}


	public int getNewVerCode() {
		return newVerCode;
	}

	public void setNewVerCode(int newVerCode) {
		this.newVerCode = newVerCode;
	}


	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getChange() {
		return change;
	}

	public void setChange(String change) {
		this.change = change;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public int getZhai() {
		return zhai;
	}

	public void setZhai(int zhai) {
		this.zhai = zhai;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getCall() {
		return call;
	}

	public void setCall(String call) {
		this.call = call;
	}

	public String getBar() {
		return bar;
	}

	public void setBar(String bar) {
		this.bar = bar;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public Bitmap getLogo() {
		return logo;
	}

	/**
	 * The bitmap is held only in memory; after serialization and deserialization this field reads
	 * back as null.
	 */
	public void setLogo(Bitmap logo) {
		this.logo = logo;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public int getLayoutID() {
		return layoutID;
	}

	/**
	 * Stores whatever int it is given; nothing here checks that it names an existing layout.
	 */
	public void setLayoutID(int layoutID) {
		this.layoutID = layoutID;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public int getFriendship() {
		return friendship;
	}

	public void setFriendship(int friendship) {
		this.friendship = friendship;
	}

	public String getStrength() {
		return strength;
	}

	public void setStrength(String strength) {
		this.strength = strength;
	}

	public int getStill() {
		return still;
	}

	public void setStill(int still) {
		this.still = still;
	}
}
