/*
 * Extends DynamicInfoEntity with a self flag from the key "self", false when absent.
 */
package com.sj4399.gamehelper.hpjy.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicInfoEntity;

public class TeamMomentItemEntity extends DynamicInfoEntity {

    @SerializedName("self")
    public boolean self;
}
