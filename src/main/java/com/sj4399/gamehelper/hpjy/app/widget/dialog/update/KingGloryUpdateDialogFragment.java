/*
 * Shows a dialog with an icon loaded from a URL, a close image and an update button. newInstance
 * packs the URL into the arguments, and onViewCreated reads it back and wires throttled clicks on
 * both controls. Either click goes through closeDialog, which records in GameUpgradeConfig that
 * the dialog was shown and then dismisses. The update button first posts an UpdateRequestEvent on
 * the RxBus for its subscribers.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.hpjy.event.UpdateRequestEvent;
import com.sj4399.gamehelper.hpjy.data.local.prefs.GameUpgradeConfig;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

public class KingGloryUpdateDialogFragment extends BaseDialogFragment {

    @BindView(R.id.image_dialog_kingglory_close)
    ImageView mCloseImageView;
    @BindView(R.id.btn_dialog_kingglory_update)
    Button mDownloadBtn;
    @BindView(R.id.sdv_dialog_kingglory_icon)
    SimpleDraweeView mIconView;

    private String imageUrl;

    /**
     * The URL travels in the arguments Bundle under the key "url", so it survives the fragment
     * being recreated; onViewCreated reads the same key back.
     */
    public static KingGloryUpdateDialogFragment newInstance(String url) {
        KingGloryUpdateDialogFragment fragment = new KingGloryUpdateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_king_glory_update;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes.
        setStyle(0, R.style.WzryUpdateDialogTheme);
    }


    @Override
    protected float getWidthRatio() {
        return 0.8f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists by the time onCreateView runs, so the outside-touch rule can
        // be set here before the content view is built.
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageUrl = getArguments().getString("url");

        ImageLoader.load(mIconView, imageUrl);

        RxViewUtil.throttleClick(mCloseImageView, new Action1() {
            @Override
            public void call(Object o) {
                closeDialog();
            }
        });

        RxViewUtil.throttleClick(mDownloadBtn, new Action1() {
            @Override
            public void call(Object o) {
                // The event is posted before dismissing, and the dialog itself starts nothing;
                // whatever listens for UpdateRequestEvent does the update.
                RxBus.getInstance().post(new UpdateRequestEvent());
                closeDialog();
            }
        });
    }

    private void closeDialog() {
        // The flag is set on both exit paths, close and update, so the shown state is recorded
        // whichever control the user picks.
        GameUpgradeConfig.getInstance().setDialogShow(true);
        dismiss();
    }
}
