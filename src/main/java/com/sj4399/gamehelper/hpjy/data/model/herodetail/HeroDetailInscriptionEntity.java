/*
 * An inscription with a name and attribute lines, which also inherits title and icon from
 * HeroDetailItemEntity.
 */
package com.sj4399.gamehelper.hpjy.data.model.herodetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeroDetailInscriptionEntity extends HeroDetailItemEntity {

    @SerializedName("name")
    public String name;
    @SerializedName("attr")
    public List<String> attr;
}
