package cn.m4399.common.controller.command;

/**
 * Does the work of a Command.
 */
public interface Executor<T> {
    void run(Command<T> command, Action<T> action);
}
