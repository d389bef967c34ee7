/*
 * Executor that, whenever it runs, opens OpeHostActivity with page type 1, the login flow.
 */
package cn.m4399.operate.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.m4399.common.controller.command.Action;
import cn.m4399.common.controller.command.Command;
import cn.m4399.common.controller.command.Executor;
import cn.m4399.common.model.AuthResult;
import cn.m4399.operate.controller.LaunchSchema;
import cn.m4399.operate.controller.OpeHostActivity;
import cn.m4399.operate.core.SdkContext;

public class LoginTaskRunner implements Executor<AuthResult> {

    @Override
    public void run(Command<AuthResult> command,
            Action<AuthResult> action) {
        startHostActivity();
    }

    /**
     * 启动宿主 Activity
     */
    private void startHostActivity() {
        Context context = SdkContext.getInstance().getAppContext();
        Intent intent = new Intent(context, OpeHostActivity.class);
        // Required because the activity is started from the application context rather than from
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle b = new Bundle();
        // 1: 登录授权流程
        LaunchSchema pageSchmea = new LaunchSchema(1);
        // Stored under the "schema" key that BaseActivity reads to pick the first page.
        b.putSerializable("schema", pageSchmea);
        intent.putExtras(b);
        SdkContext.getInstance().getAppContext().startActivity(intent);
    }
}
