package cn.m4399.common.controller.command;

/**
 * What a Command was asked to do, typed by its result; handed to the Executor that runs it.
 */
public interface Action<T> {
}
