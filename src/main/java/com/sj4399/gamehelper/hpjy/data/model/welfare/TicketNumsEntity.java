/*
 * Reads a single int from nums; a missing key gives 0.
 */
package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;

public class TicketNumsEntity {

    @SerializedName("nums")
    public int nums;
}
