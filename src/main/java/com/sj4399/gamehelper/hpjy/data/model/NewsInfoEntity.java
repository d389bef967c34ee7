/*
 * Gson model of one news entry. Every field is a string except reads, which is a long, so a
 * missing count becomes 0.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class NewsInfoEntity implements DisplayItem {

	@SerializedName(value = "id")
	public String id;
	
	@SerializedName(value = "type")
	public String type;
	
	@SerializedName(value = "title")
	public String title;
	
	@SerializedName(value = "catId")
	public String catId;
	
	@SerializedName(value = "catName")
	public String catName;
	
	@SerializedName(value = "catColor")
	public String catColor;
	
	@SerializedName(value = "pic")
	public String pic;
	
	@SerializedName(value = "date")
	public String date;
	
	@SerializedName(value = "reads")
	public long reads;
	
	@SerializedName(value = "url")
	public String url;

	@SerializedName(value = "heroId")
	public String heroId;

	@SerializedName(value = "tag")
	public String tag;

	@SerializedName(value = "icon")
	public String icon;

	@SerializedName(value = "heroName")
	public String heroName;

	@SerializedName(value = "fid")
	public String fid;

	@Override
	public String toString() {
		// reads is a number but is printed inside quotes like the strings. heroId, tag, icon,
		// heroName and fid are left out of this output.
		return "NewsInfoEntity{" +
				"id='" + id + '\'' +
				", type='" + type + '\'' +
				", title='" + title + '\'' +
				", catId='" + catId + '\'' +
				", catName='" + catName + '\'' +
				", catColor='" + catColor + '\'' +
				", pic='" + pic + '\'' +
				", date='" + date + '\'' +
				", reads='" + reads + '\'' +
				", url='" + url + '\'' +
				'}';
	}
}
