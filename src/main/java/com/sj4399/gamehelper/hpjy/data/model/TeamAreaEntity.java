/*
 * Adds gameArea and gameNick to the ConversationListEntity fields.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class TeamAreaEntity extends ConversationListEntity {

    @SerializedName(value = "gameArea")
	public String gameArea;
	
	@SerializedName(value = "gameNick")
	public String gameNick;
}
