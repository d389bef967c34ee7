package com.sj4399.gamehelper.hpjy.event;

/**
 * Asks the contact picker to show its complete button.
 */
public class CompleteButtonShowEvent {
}
