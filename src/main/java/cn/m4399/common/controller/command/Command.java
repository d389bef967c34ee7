/*
 * A command holds an action and, on execute, passes itself and that action to its executor, which
 * must be assigned before execute is called.
 */
package cn.m4399.common.controller.command;

public abstract class Command<T> {
    protected Executor<T> executor;
    private Action<T> action;

    protected Command(Action<T> action) {
        this.action = action;
    }

    public void execute() {
        executor.run(this, action);
    }
}
