/*
 * Constructor-built item holding a dynamic id with its images, both as plain address strings and
 * as typed media entries.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

import java.util.List;

public class DynamicImageEntity extends DynamicIdEntity {

    // 动态图片
    public List<String> imgList;

    // 图片或视频
    public List<DynamicMediaEntity> mediaEntities;

    public DynamicImageEntity(String id, List<String> imgList, List<DynamicMediaEntity> mediaEntities
    ) {
        super(id);
        this.imgList = imgList;
        this.mediaEntities = mediaEntities;
    }
}
