package com.sj4399.gamehelper.hpjy.event;

/**
 * The news page's title bar was tapped.
 */
public class TitleClickEvent {
}
