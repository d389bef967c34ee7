package com.sj4399.gamehelper.hpjy.event;

/**
 * The state of a download changed; download buttons re-read it.
 */
public class DownloadRefreshEvent {
}
