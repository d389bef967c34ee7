/*
 * Hero entry with an icon and an optional tag, whose equality and hash are built from heroId,
 * heroName and icon only.
 */
package com.sj4399.gamehelper.hpjy.data.model.hero;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.SimpleHeroInfoEntity;

public class HeroTagInfoEntity extends SimpleHeroInfoEntity {
    @SerializedName("icon")
    public String icon;   // 英雄头像icon地址

    @SerializedName("tag_title")
    public String tagTitle;   // 如果非空，将会展示一个标签

    @SerializedName("tag_color")
    public String tagColor;   // tag_title标签的颜色

    /**
     * Uses getClass, so a subclass instance never equals a HeroTagInfoEntity; two null fields
     * count as equal, and because tagTitle and tagColor are ignored, entries that differ only in
     * their tag still match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }
        HeroTagInfoEntity other = (HeroTagInfoEntity) obj;
        return (heroId == other.heroId || (heroId != null && heroId.equals(other.heroId)))
                && (heroName == other.heroName || (heroName != null && heroName.equals(other.heroName)))
                && (icon == other.icon || (icon != null && icon.equals(other.icon)));
    }

    /**
     * Covers the same three fields as equals, so equal objects get equal hashes; a null field adds
     * 0, so if only heroId is set and its hash is 5, the result is 5*31*31 = 4805.
     */
    @Override
    public int hashCode() {
        int hash = heroId != null ? heroId.hashCode() : 0;
        hash = 31 * hash + (heroName != null ? heroName.hashCode() : 0);
        hash = 31 * hash + (icon != null ? icon.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "HeroTagInfoEntity{" +
                "heroId='" + heroId + '\'' +
                ", heroName='" + heroName +
                "'icon='" + icon + '\'' +
                ", labelName='" + tagTitle + '\'' +
                ", labelColor='" + tagColor + '\'' +
                "} ";
    }
}
