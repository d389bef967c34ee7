/*
 * Shows an app-update prompt for an UpdateEntity passed in the fragment arguments, with two
 * buttons for an optional update or one progress button for a forced one. onCreate reads the
 * arguments. onViewCreated fills the texts, looks up the task id and apk path for the entity's
 * resurl in DownloadTaskManager, and picks the button layout. In the optional layout the confirm
 * button either hands the download to AppUpdateService or installs the apk. In the forced layout
 * the progress button downloads through DownloadTaskManager, and downloadListener shows that
 * task's start, wait, progress, stop and finish on the button. downloadId and apkPath are set in
 * onViewCreated and must be set before any click or listener callback reads them.
 */
package com.sj4399.gamehelper.hpjy.app.ui.udpate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.ServiceUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.service.AppUpdateService;
import com.sj4399.gamehelper.hpjy.app.widget.ProgressButton;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.hpjy.core.download.FileDownloadListener;
import com.sj4399.gamehelper.hpjy.core.download.FileDownloadManager;
import com.sj4399.gamehelper.hpjy.core.download.DownloadTaskManager;
import com.sj4399.gamehelper.hpjy.data.model.UpdateEntity;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.sj4399.gamehelper.hpjy.utils.ViewUtils;

import java.io.File;

import rx.functions.Action1;

public class UpdateDialogFragment extends BaseDialogFragment {

    @BindView(R.id.text_dialog_update_title)
    TextView mTitleTextView;

    @BindView(R.id.text_dialog_update_content)
    TextView mContentTextView;

    @BindView(R.id.rlayout_dialog_two_buttons)
    RelativeLayout mTwoButtonsLayout;
    @BindView(R.id.rlayout_dialog_one_button)
    RelativeLayout mOneButtonsLayout;

    @BindView(R.id.btn_dialog_update_sure)
    Button mSureButton;
    @BindView(R.id.btn_dialog_update_cancel)
    Button mCancelButton;

    @BindView(R.id.progressbtn_dialog_update_download)
    ProgressButton mDownloadButton;

    /**
     * Null when the arguments hold no "data" entry; onViewCreated then dismisses the dialog
     * without setting up any button.
     */
    private UpdateEntity updateEntity;

    /**
     * Task id for updateEntity.resurl; downloadListener drops every callback whose taskId differs
     * from it.
     */
    public int downloadId;
    /**
     * Local file for the downloaded apk; isDownloaded requires it to exist and installApk opens
     * it.
     */
    public String apkPath;

    /**
     * When true and the apk is not yet downloaded, the confirm button starts the background
     * service instead of calling installApk.
     */
    private boolean manualCheck = false;

    /**
     * Both values are stored in the arguments Bundle, so they come back when the system re-creates
     * the fragment; the entity must be Serializable for putSerializable.
     */
    public static UpdateDialogFragment newInstance(UpdateEntity updateEntity, boolean manualCheck) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_manual", manualCheck);

        bundle.putSerializable("data", updateEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme is replaced.
        setStyle(0, R.style.CommonDialogTheme);
        manualCheck = getArguments().getBoolean("extra_manual");
        if (getArguments() != null) {
            updateEntity = (UpdateEntity) getArguments().getSerializable("data");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (updateEntity != null) {
            mTitleTextView.setText(updateEntity.title);
            mContentTextView.setText(updateEntity.content);
            // Both lookups are keyed by resurl, so the id and path refer to the same task that
            // downloadListener and isDownloaded check later.
            downloadId = DownloadTaskManager.getInstance().getTaskId(updateEntity.resurl);
            apkPath = DownloadTaskManager.getInstance().getApkPath(updateEntity.resurl);
            // A forced update gets a dialog that cannot be cancelled and shows only the progress
            // button; otherwise confirm and cancel are both offered.
            if (updateEntity.force) {
                setupForceButtons();
            } else {
                setupNormalButtons();
            }
        } else {
            dismissDialog();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_auto_update;
    }

    @Override
    protected float getWidthRatio() {
        return 0.75F;
    }

    private void setupNormalButtons() {
        setCancelable(true);

        ViewUtils.setViewVisible(mTwoButtonsLayout, true);
        ViewUtils.setViewVisible(mOneButtonsLayout, false);
        // The state is captured once here, so the click handler acts on the state at setup time
        // even if a download completes while the dialog is open.
        final boolean downloaded = isDownloaded();
        if (downloaded) {
            mSureButton.setText(R.string.download_finish_install);
        }
        RxViewUtil.throttleClick(mSureButton, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (manualCheck && !downloaded) {
                    ToastUtils.show(getContext(), "\u6b63\u5728\u540e\u53f0\u4e0b\u8f7d...");
                    // The service is started only if it is not already running, so a running
                    // service does not receive another start.
                    if (!ServiceUtils.isServiceRunning(getContext(), AppUpdateService.class)) {
                        Intent flamingoService = new Intent(getContext(), AppUpdateService.class);
                        getContext().startService(flamingoService);
                    }
                    dismissDialog();
                    return;
                } else {
                    installApk();
                }

            }
        });

        RxViewUtil.throttleClick(mCancelButton, new Action1<Object>() {
            @Override
            public void call(Object o) {
                dismissDialog();
            }
        });
    }

    private void setupForceButtons() {
        // With setCancelable(false) the back key and outside taps cannot dismiss the dialog, so
        // the user must go through the progress button.
        setCancelable(false);
        ViewUtils.setViewVisible(mTwoButtonsLayout, false);
        ViewUtils.setViewVisible(mOneButtonsLayout, true);
        if (isDownloaded()) {
            mDownloadButton.setCurrentText(ResourceUtil.getString(R.string.download_finish_install));
        } else {
            mDownloadButton.setCurrentText("\u66f4\u65b0");
        }
        mDownloadButton.setOnClickListener(downloadClickListener);
    }

    private void installApk() {
        AppUtils.installApk(new File(apkPath));
    }

    /**
     * Status values 1, 2 and 3 from DownloadTaskManager count as in progress; any other value
     * returns false.
     */
    private boolean isDownloading() {
        int status = DownloadTaskManager.getInstance().getStatus(updateEntity.resurl);
        switch (status) {
            case 1:
            case 2:
            case 3:
                return true;
        }
        return false;
    }

    /**
     * Requires both a completed status and the file on disk, so an apk removed after completion is
     * not offered for install.
     */
    private boolean isDownloaded() {
        int status = DownloadTaskManager.getInstance().getStatus(updateEntity.resurl);
        return (status == FileDownloadManager.STATUS_COMPLETED) && new File(apkPath).exists();
    }

    /**
     * 开始下载任务
     */
    public void startDownload() {
        // Both guards show a toast through the application context and return before
        // DownloadTaskManager is called.
        if (StringUtils.isEmpty(updateEntity.resurl)) {
            ToastUtils.show(HpjyApplication.getAppContext(), "\u4e0b\u8f7d\u5730\u5740\u51fa\u9519~");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(HpjyApplication.getAppContext())) {
            ToastUtils.show(HpjyApplication.getAppContext(), "\u8bf7\u68c0\u67e5\u7f51\u7edc~");
            return;
        }
        // Events for the new task reach downloadListener, which filters them by downloadId.
        DownloadTaskManager.getInstance().download(updateEntity.resurl, downloadListener);
    }

    /**
     * 显示完成Text信息，准备安装
     */
    public void showFinishText() {
        // These null checks cover listener callbacks that arrive after unbind has cleared the
        // bound views.
        if (mDownloadButton == null) return;
        mDownloadButton.setFinishText(ResourceUtil.getString(R.string.download_finish_install));
    }

    /**
     * 显示暂停Text信息
     */
    public void showPauseText() {
        if (mDownloadButton == null) return;
        mDownloadButton.setPauseText(ResourceUtil.getString(R.string.download_pause));
    }

    /**
     * 显示下载进度
     */
    public void showProgress(int progress) {
        if (mDownloadButton == null) return;
        mDownloadButton.setProgressText(progress);
    }



    /**
     * 显示文件等待下载Text信息
     */
    public void showWaitingText() {
        if (mDownloadButton == null) return;
        mDownloadButton.setWaitingText(ResourceUtil.getString(R.string.download_wait));
    }

    protected FileDownloadListener downloadListener = new FileDownloadListener() {
        // The expression is true exactly when taskId equals downloadId; for example, downloadId 7
        // and taskId 8 make every callback below return early.
        private boolean isSameDownload(int taskId) {
            return !(UpdateDialogFragment.this.downloadId != taskId);
        }

        @Override
        public void onStart(int taskId, long loadSize, long serverSize, int percent) {
            super.onStart(taskId, loadSize, serverSize, percent);
            if (!isSameDownload(taskId)) {
                return;
            }
            showProgress(percent);
        }

        @Override
        public void onWait(int taskId) {
            super.onWait(taskId);
            if (!isSameDownload(taskId)) {
                return;
            }
            showWaitingText();
        }

        @Override
        public void onProgress(int taskId, long speed, long loadSize, long serverSize, int percent) {
            super.onProgress(taskId, speed, loadSize, serverSize, percent);
            if (!isSameDownload(taskId)) {
                return;
            }
            showProgress(percent);
        }

        @Override
        public void onStop(int taskId, long loadSize, long serverSize, int percent) {
            super.onStop(taskId, loadSize, serverSize, percent);
            if (!isSameDownload(taskId)) {
                return;
            }
            // On stop the listener detaches itself from this task, so later events for it arrive
            // only if it is registered again.
            FileDownloadManager.getInstance().removeListener(downloadId, downloadListener);
            showPauseText();
        }

        @Override
        public void onFinish(int taskId, String absolute) {
            super.onFinish(taskId, absolute);
            if (!isSameDownload(taskId)) {
                return;
            }
            showFinishText();
        }
    };

    private View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An apk ready on disk is installed. Otherwise a download starts unless the status is
            // 1 to 3, so taps during a running download do nothing.
            if (isDownloaded()) {
                installApk();
            } else if (!isDownloading()) { //未下载或下载失败
                startDownload();
            }
        }
    };
}
