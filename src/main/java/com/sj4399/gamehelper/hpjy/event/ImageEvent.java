package com.sj4399.gamehelper.hpjy.event;

/**
 * A tap in an image row of an editor: action 1001 opens the picker, 1002 removes the image at
 * position, 1003 previews it.
 */
public class ImageEvent {
    public int action;
    public int position;

    public ImageEvent(int action, int position) {
        this.action = action;
        this.position = position;
    }
}
