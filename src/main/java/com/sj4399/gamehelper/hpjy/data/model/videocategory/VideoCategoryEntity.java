package com.sj4399.gamehelper.hpjy.data.model.videocategory;

import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

/**
 * A page of the videos of one category.
 */
public class VideoCategoryEntity extends PagedListEntity<VideoCategoryInfoEntity> {
}
