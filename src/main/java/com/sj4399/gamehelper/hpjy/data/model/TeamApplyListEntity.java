/*
 * Gson model of one team application. The JSON key content maps to reason, and levelShow maps to
 * level.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class TeamApplyListEntity implements DisplayItem{

	@SerializedName(value = "id")
	public String id;
	
	@SerializedName(value = "uid")
	public String uid;
	
	@SerializedName(value = "nick")
	public String nick;
	
	@SerializedName(value = "levelShow")
	public String level;
	
	@SerializedName(value = "content")
	public String reason;
}
