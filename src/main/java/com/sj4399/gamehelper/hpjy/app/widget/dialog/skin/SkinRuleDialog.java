/*
 * Lists the activity rules in a ListView with a close icon that dismisses the dialog. The rules
 * are a fixed list of strings built by loadRules each time createView runs. RuleAdapter numbers
 * them from 1 in list order. No result is ever sent through the callback.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.skin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.sj4399.android.sword.adapter.BaseListAdapter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.base.BaseDialog;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SkinRuleDialog extends BaseDialog {

    ListView ruleList;

    public SkinRuleDialog(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View rootView = inflater.inflate(R.layout.wzry_dialog_skin_activity_rule, null);

        ruleList = (ListView) rootView.findViewById(R.id.listview_dialog_skin_activity_rule);
        // A new adapter and rule list are created every time the view is built, so nothing is
        // shared between dialog instances.
        ruleList.setAdapter(new RuleAdapter(context, loadRules()));

        ImageView closeImg = (ImageView) rootView.findViewById(R.id.img_dialog_close);
        // Clicks on the close icon go through RxViewUtil.throttleClick, and each delivered click
        // dismisses the dialog.
        RxViewUtil.throttleClick(closeImg, new Action1<Object>() {
            @Override
            public void call(Object o) {
                dismiss();
            }
        });

        return rootView;
    }

    /**
     * The order of the adds is the display order and sets each rule's number, so inserting a rule
     * renumbers every rule after it.
     */
    private List<String> loadRules() {
        List<String> rules = new ArrayList<>();
        rules.add("每天每个用户设备可免费获得一次抽奖的机会;");
        rules.add("若用户从助手下载游戏则每天有多2次的抽奖机会哦;");
        rules.add("获奖用户若7天内未填写QQ号，则默认主动放弃该奖品;");
        rules.add("获奖用户需填写QQ号，客服将在7个工作日内以等价Q币形式发到您的QQ账号;");
        rules.add("助币累计到3600可兑换价值360点券皮肤，每天可兑换皮肤数量有限，先到先得;");
        rules.add("皮肤碎片累计到36个可兑换价值360点券皮肤，每天可兑换皮肤数量有限，先到先得;");
        rules.add("本活动最终解释权归ExampleCo所有。");
        return rules;

    }

    /**
     * Static nested class, so it holds no reference to the dialog; it reads only the items list
     * passed to its constructor.
     */
    private static class RuleAdapter extends BaseListAdapter<String> {

        public RuleAdapter(Context context, List<String> items) {
            super(context, items);
        }

        @Override
        public View bindView(int position, View contentView, ViewGroup parent,
                             BaseListAdapter<String>.ViewHolder holder) {
            String rule = items.get(position);
            // The index is 1-based, so position 0 shows as "1" and the seven rules read 1 to 7.
            holder.setText(R.id.text_dialog_activity_rule_item_index, String.valueOf((position + 1)));
            holder.setText(R.id.text_dialog_activity_rule_item_desc, rule);
            return contentView;
        }

        @Override
        public int getLayoutId() {
            // Each row's layout must contain both text ids set in bindView.
            return R.layout.wzry_dialog_skin_activity_rule_item;
        }
    }
}
