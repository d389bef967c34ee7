/*
 * Gson model describing one game: identifiers, icon, page and download links, name, summary, size
 * and version data.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class GameInfoEntity implements DisplayItem {

    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "icon")
    public String icon;

    @SerializedName(value = "url")
    public String url;

    @SerializedName(value = "downloadUrl")
    public String downloadUrl;

    @SerializedName(value = "gameName")
    public String gameName;

	@SerializedName(value = "summary")
    public String summary;    
	
    /**
     * size and versionName stay strings as sent. versionCode is an int and downloads a long, so
     * either one is 0 when its key is missing.
     */
    @SerializedName(value = "size")
    public String size;
    
    @SerializedName(value = "versionName")
    public String versionName;

	@SerializedName(value = "versionCode")
	public int versionCode;

	/**
	 * download times
	 */
	@SerializedName(value = "downloads")
	public long downloads;
}
