/*
 * Gson model of one prize list row. sex is an int and follow a boolean, which is false when the
 * key is absent.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class LastPrizeListEntity implements DisplayItem {
	@SerializedName(value = "id")
	public String id;
	
	@SerializedName(value = "uid")
	public String uid;
	
	@SerializedName(value = "nick")
	public String nick;
	
	@SerializedName(value = "sex")
	public int sex;
	
	@SerializedName(value = "score")
	public String score;
	
	@SerializedName(value = "content")
	public String content;
	
	/**
	 * 是否被用户关注
	 */
	@SerializedName(value = "follow")
	public boolean follow;

	/**
	 * sex and score are left out of this output.
	 */
	@Override
	public String toString() {
		return "LastPrizeListEntity{" +
				"id='" + id + '\'' +
				", uid='" + uid + '\'' +
				", nick='" + nick + '\'' +
				", content='" + content + '\'' +
				", follow=" + follow +
				'}';
	}
}
