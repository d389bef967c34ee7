package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * 中奖纪录
 */
public class PrizeRecordIndexEntity implements DisplayItem {
}
