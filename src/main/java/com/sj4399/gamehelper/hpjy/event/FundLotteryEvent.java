package com.sj4399.gamehelper.hpjy.event;

/**
 * Result of a skin fund draw: the draw result and the prize image.
 */
public class FundLotteryEvent {
    public String result;
    public String prize;

    public FundLotteryEvent(String result, String prize) {
        this.result = result;
        this.prize = prize;
    }
}
