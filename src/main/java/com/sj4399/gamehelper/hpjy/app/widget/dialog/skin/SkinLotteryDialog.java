/*
 * Runs the skin prize wheel in a 3x3 grid whose cell 4 is the draw button and whose other cells
 * come from a PrizeAdapter built from the given categories. A tap on that cell either asks
 * LotteryDrawer for a draw or, with no draws left, reports -1 to the host and closes. While a draw
 * runs, the dialog ignores taps and cannot be cancelled until PrizeAdapter reports the spin
 * finished. Results flow from LotteryDrawer into PrizeAdapter and to the host, which must be a
 * SkinDetailActivity because the context is cast to it. Call setRemainingTimes before the first
 * show, since onCreate passes the count to the adapter.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.skin;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.skin.detail.SkinDetailActivity;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.base.BaseDialog;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.skinlottery.LotteryDrawer;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.skinlottery.PrizeAdapter;
import com.sj4399.gamehelper.hpjy.data.model.CategoryEntity;
import com.sj4399.gamehelper.hpjy.data.model.SkinLotteryEntity;

import java.util.List;

public class SkinLotteryDialog extends BaseDialog<Boolean> {
    private GridLayout gridLayout;
    /**
     * True between a draw request and the adapter's onFinished; it blocks further taps on the draw
     * cell.
     */
    private boolean drawing;
    private PrizeAdapter prizeAdapter;
    private LotteryDrawer drawer;
    /**
     * Decremented locally on each prize so the grid and the host stay in step without a new query.
     */
    private int remainingTimes;
    private List<CategoryEntity> categories;

    /**
     * Computed in onCreate before initGrid runs, because initGrid derives the cell size from it.
     */
    private int gridWidth;

    public SkinLotteryDialog(Context context, List<CategoryEntity> categoryList) {
        super(context);
        categories = categoryList;

    }

    @Override
    protected View createView() {
        View rootView = inflater.inflate(R.layout.wzry_dialog_skin_lottery_view, null);
        gridLayout = (GridLayout) rootView.findViewById(R.id.lottery_dialog_gridlayout);
        return rootView;
    }

    /**
     * Overrides BaseDialog's window setup to make the window square, gridWidth by gridWidth,
     * instead of content height.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(createView());

        final DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay()
                .getMetrics(metrics);
        gridWidth = (int) (metrics.widthPixels * 0.8);// 内容区域
        getWindow().setLayout(gridWidth, gridWidth);// 改变内容区大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 隐藏软键盘

        initGrid();

    }

    /**
     * 设置剩余次数
     */
    public void setRemainingTimes(int remainingTimes) {
        this.remainingTimes = remainingTimes;
    }

    private void initGrid() {
        drawer = new LotteryDrawer(context);
        int gap = DensityUtils.dpToPx(context, 5.0F);// 格子间隔

        gridLayout.setNumColumns(3);
        // Each of the three columns loses six gaps. For example, gridWidth 864 and a 15-pixel gap
        // give 864 / 3 - 90 = 198 pixels per cell.
        int colWidth = gridWidth / 3 - gap * 6;
        gridLayout.setColumnWidth(colWidth);
        gridLayout.setIsSquare(true);

        gridLayout.setVerticalSpace(gap);
        gridLayout.setHorizontalSpace(gap);
        prizeAdapter = new PrizeAdapter(context, categories, colWidth);
        gridLayout.setAdapter(prizeAdapter);
        // The initial count shown is whatever setRemainingTimes stored before the dialog was
        // shown.
        prizeAdapter.showRemainingTimes(remainingTimes);
        prizeAdapter.setListener(new PrizeAdapter.PrizeListener() {
            @Override
            public void onFinished() {// 转完后恢复可操作
                setInteractive(true);
            }

            @Override
            public void onPrize(SkinLotteryEntity entity) {// 中奖
                if (SkinLotteryDialog.this.context != null) {
                    ((SkinDetailActivity) context).showLotteryResult(entity);
                }
            }
        });
        // Taps on any cell other than 4 do nothing, and a tap on cell 4 during a draw is ignored
        // through the drawing flag.
        gridLayout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 位置为 4 的格子是抽奖按钮
                if (position == 4 && !drawing) {
                    EventTracker.getInstance().trackNewVersionSkinLottery(SkinLotteryDialog.this.context, "新版本转盘抽奖按钮");
                    // A zero or negative count tells the host -1 and closes without sending a
                    // request.
                    if (remainingTimes < 1) {
                        ((SkinDetailActivity) context).setLotteryChances(-1);
                        dismiss();
                    } else {
                        drawer.requestLottery();
                        // Locks the dialog and resets the adapter right after sending the request;
                        // unlocking waits for the adapter's onFinished.
                        setInteractive(false);
                    }
                }
            }
        });
        drawer.setCallback(new LotteryDrawer.DrawListener() {
            @Override
            public void onPrize(SkinLotteryEntity entity) {//中奖
                // For example, 2 draws left before the draw becomes 1, which is then shown in the
                // grid and passed to the host.
                remainingTimes--;
                ((SkinDetailActivity) context).setLotteryChances(remainingTimes);
                prizeAdapter.setResult(entity);
                prizeAdapter.showRemainingTimes(remainingTimes);
            }

            @Override
            public void onError(String msg) {
                // The error text is matched by substring. A message containing the no-draws text
                // stops the spin and closes the dialog as if the count were zero. Any other error
                // stops the spin and shows the message as a toast.
                if (msg.contains("没有抽奖次数")) {
                    ((SkinDetailActivity) context).setLotteryChances(-1);
                    prizeAdapter.finishSpin();
                    dismiss();
                } else {
                    prizeAdapter.requestStop();
                    ToastUtils.show(context, msg);
                }
            }
        });
    }

    /**
     * The drawing flag and cancelability always change together, so a running draw cannot be
     * cancelled by the back key or an outside touch.
     */
    private void setInteractive(boolean enabled) {
        if (!enabled) {
            prizeAdapter.reset();
        }

        drawing = !enabled;// 抽奖进行中时不可点击、不可取消
        setCancelable(enabled);
        setCanceledOnTouchOutside(enabled);

    }
}
