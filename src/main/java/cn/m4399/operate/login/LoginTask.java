/*
 * A Command over AuthResult whose executor is a LoginTaskRunner, so execute leads to the host
 * login activity being started.
 */
package cn.m4399.operate.login;

import android.content.Context;

import cn.m4399.common.controller.command.Action;
import cn.m4399.common.controller.command.Command;
import cn.m4399.common.model.AuthResult;

public class LoginTask extends Command<AuthResult> {

    private LoginTask(Action<AuthResult> action) {
        super(action);
        // Assigned in the constructor so the runner is in place before execute is called.
        executor = new LoginTaskRunner();
    }

    public LoginTask(Context context, Action<AuthResult> action) {
        this(action);
    }

    @Override
    public void execute() {
        super.execute();
    }
}
