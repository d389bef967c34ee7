package com.sj4399.gamehelper.hpjy.event;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.List;

/**
 * Replaces (type 2) or clears (type 1) the pictures picked for a comment.
 */
public class PictureListEvent {
    public int type;
    public List<BaseMedia> mediaList;

    public PictureListEvent(int type, List<BaseMedia> mediaList) {
        this.type = type;
        this.mediaList = mediaList;
    }
}
