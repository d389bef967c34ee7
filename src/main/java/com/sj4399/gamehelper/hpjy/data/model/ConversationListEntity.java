/*
 * Gson model of one conversation partner. The JSON key levelShow maps to level, and nick starts as
 * an empty string rather than null.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class ConversationListEntity implements DisplayItem {

	@SerializedName(value = "uid")
	public String uid;

	@SerializedName(value = "nick")
	public String nick = "";

	@SerializedName(value = "sex")
	public String sex;

	@SerializedName(value = "identity")
	public String identity;

	@SerializedName(value = "levelShow")
	public String level;

	/**
	 * time, online, unRead and lastContent have no SerializedName, so Gson matches them by their
	 * field names.
	 */
	public String time;
	
	public boolean online;

	// 未读消息
	public int unRead;

	// 最近消息记录
	public String lastContent;

}
