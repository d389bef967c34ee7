package com.sj4399.gamehelper.hpjy.event;

/**
 * A download started from a web page finished.
 */
public class DownloadFinishedEvent {
}
