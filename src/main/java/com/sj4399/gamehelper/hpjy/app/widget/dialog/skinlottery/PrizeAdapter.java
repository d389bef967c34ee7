/*
 * Runs a 3x3 lottery grid: the center cell (position 4) is the draw button showing remaining
 * tries, and the other eight cells are prizes. reset posts spinTask through HandlerUtils, and
 * spinTask moves a highlight around the outer ring and reschedules itself every delay
 * milliseconds. setResult turns the won prize into a ring index. After that, completed loops are
 * counted, and the spin slows, stops on that cell and calls onFinished and then onPrize.
 * requestStop ends a spin with no result at the end of its loop.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.skinlottery;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter.BaseListAdapter;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.HandlerUtils;
import com.sj4399.android.sword.tools.SpannableBuilder;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.CategoryEntity;
import com.sj4399.gamehelper.hpjy.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class PrizeAdapter extends BaseListAdapter<CategoryEntity> {
  private List<View> itemViews = new ArrayList<>();
  /**
   * Grid positions of the ring cells, clockwise from the top-left; cursor and targetPosition index
   * this array, not the grid.
   */
  private Integer[] positionOrder = new Integer[]{0, 1, 2, 5, 8, 7, 6, 3};
  private int cursor = 0;
  /**
   * Step delays in milliseconds: full speed, then the slower steps set at the third and fourth
   * completed loop after a result.
   */
  private Integer[] speeds = new Integer[]{50, 100, 250};
  private int loopCount = 0;
  private int delay;
  /**
   * 将要选中的item的位置
   */
  private int targetPosition = -1;
  /**
   * Checked only at a loop end with no matched result; once a target is set, the spin runs to it
   * regardless of this flag.
   */
  private boolean stopRequested;
  private SkinLotteryEntity result;
  private TextView lastTimeText;
  private PrizeListener listener;
  private int highlightPadding;
  private int normalPadding;
  private View selectedView;
  private int containerWidth;

  public PrizeAdapter(Context context, List<CategoryEntity> prizes, int containerWidth) {
    super(context, prizes);
    this.highlightPadding = DensityUtils.dpToPx(context, 2);
    this.normalPadding = DensityUtils.dpToPx(context, 1);
    this.containerWidth = containerWidth;
  }

  @Override
  public int getLayoutId() {
    return R.layout.wzry_dialog_skin_lottery_item;
  }

  @Override
  public View bindView(int position, View convertView, ViewGroup parent,
                       BaseListAdapter<CategoryEntity>.ViewHolder holder) {
    // Position 4 is the center button: its prize content is hidden and its remaining-times view is
    // kept for showRemainingTimes.
    if (position == 4) {
      holder.findView(R.id.lottery_item_content_rl).setVisibility(View.INVISIBLE);
      holder.findView(R.id.lottery_item_back).setBackgroundResource(R.drawable.btn_lottery);
      lastTimeText = (TextView) holder.findView(R.id.lottery_item_last_time_tv);
    } else {
      CategoryEntity prize = getItem(position);
      holder.setText(R.id.lottery_item_title, prize.name);
      SimpleDraweeView avatar = (SimpleDraweeView) holder.findView(R.id.lottery_item_icon);

      // Widens the icon to the container and keeps a 69:50 shape; e.g. with 69dp as 138px and 50dp
      // as 100px, a width of 207 gives a height of 207*100/138 = 150.
      if(containerWidth> DensityUtils.dpToPx(context,69)){
        avatar.getLayoutParams().width=containerWidth;
        avatar.getLayoutParams().height=containerWidth*DensityUtils.dpToPx(context,50)/DensityUtils.dpToPx(context,69);
      }
      if (!TextUtils.isEmpty(prize.icon)) {
        ImageLoader.load(avatar, prize.icon);
      }
    }
    // Lookups treat the index in itemViews as the grid position, so each view is stored at its
    // position and a later bind of the same position replaces it.
    while (itemViews.size() <= position) {
      itemViews.add(null);
    }
    itemViews.set(position, convertView);

    return convertView;
  }

  private Runnable spinTask = new Runnable() {
    @Override
    public void run() {
      // Every view read here must already be bound, because views are looked up by grid position.
      if (selectedView == null) {
        // 第一次执行，无前一个位置
        selectedView = itemViews.get(cursor);
        selectedView.setBackgroundColor(ResourceUtil.getColor(R.color.color_btn_yellow));
        selectedView.setPadding(highlightPadding, highlightPadding, highlightPadding,
                highlightPadding);
      } else {
        selectedView.setBackgroundColor(ResourceUtil.getColor(R.color.color_divider_grey));
        selectedView.setPadding(normalPadding, normalPadding, normalPadding, normalPadding);
        itemViews.get(positionOrder[cursor]).setBackgroundColor(ResourceUtil.getColor(R.color.color_btn_yellow));
        selectedView = itemViews.get(positionOrder[cursor]);
        selectedView.setPadding(highlightPadding, highlightPadding, highlightPadding,
                highlightPadding);
        // The test runs after the highlight moves, so the winning cell stays highlighted; it can
        // pass only from the fourth loop after a result.
        if (loopCount >= 4 && cursor == targetPosition) {
          finishSpin();
          if (listener != null) {
            listener.onPrize(result);
          }
          return;
        }
      }

      cursor++;
      if (cursor >= 8) {
        cursor = 0;
        // Without a result the ring keeps spinning at full speed. A stop request, or a result
        // that matches no cell, ends the spin at the end of a full loop and clears the highlight;
        // an unmatched result is still reported.
        if (result == null || targetPosition < 0) {
          if (stopRequested || result != null) {
            selectedView.setBackgroundColor(ResourceUtil.getColor(R.color.color_divider_grey));
            selectedView.setPadding(normalPadding, normalPadding, normalPadding, normalPadding);
            finishSpin();
            if (result != null && listener != null) {
              listener.onPrize(result);
            }
            return;
          }

        } else {
          // E.g. after a result, the first two wraps keep 50 ms steps, the third switches to 100
          // ms and the fourth to 250 ms, and the spin then stops on reaching targetPosition.
          loopCount++;
          if (loopCount == 3) {
            delay = speeds[1];
          } else if (loopCount == 4) {
            delay = speeds[2];
          }
        }
      }
      HandlerUtils.postDelayed(spinTask, delay);
    }
  };

  /**
   * Cancels any pending step and reports completion; the spin paths call this before onPrize, so
   * onFinished arrives first.
   */
  public void finishSpin(){
    HandlerUtils.remove(spinTask);
    if (listener != null) {
      listener.onFinished();
    }
  }

  /**
   * 显示剩余次数
   */
  public void showRemainingTimes(int times) {
    SpannableBuilder spannableBuilder = new SpannableBuilder("剩 ");
    spannableBuilder.append(String.valueOf(times));
    spannableBuilder.append(" 次");

    // lastTimeText is set only once position 4 has been bound.
    lastTimeText.setText(spannableBuilder);
  }

  /**
   * 开始抽奖
   */
  public void reset() {
    // cursor and selectedView carry over from the last spin; only the result state and the speed
    // are reset.
    loopCount = 0;
    delay = speeds[0];
    stopRequested = false;
    result = null;
    targetPosition = -1;
    HandlerUtils.post(spinTask);
  }

  /**
   * 抽奖结果返回，记录抽中的类别
   */
  public void setResult(SkinLotteryEntity result) {
    this.result = result;


    // result must not be null. Converts the prize's grid position to its ring index; e.g. grid 5
    // sits at positionOrder[3], so targetPosition becomes 3. With no match, targetPosition keeps
    // -1 from reset.
    int count = getCount();
    for (int i = 0; i < count; i++) {
      CategoryEntity item = getItem(i);
      if (item.id.equals(result.prizeId)) {
        switch (i) {
          case 3:
            targetPosition = 7;
            break;
          case 5:
            targetPosition = 3;
            break;
          case 7:
            targetPosition = 5;
            break;
          case 8:
            targetPosition = 4;
            break;
          default:
            targetPosition = i;
            break;
        }
        break;
      }
    }
  }

  public void requestStop() {
    stopRequested = true;
  }

  public void setListener(PrizeListener listener) {
    this.listener = listener;
  }

  public interface PrizeListener {
    void onFinished();

    void onPrize(SkinLotteryEntity result);
  }
}
