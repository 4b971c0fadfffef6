/*
 * Lists works page by page, with swipe-left to delete and a red strip drawn behind the row as it
 * moves. loadData sets up the list and an ItemTouchHelper. A swipe on a row opens a confirm dialog
 * handled by WorkDeleteConfirmListener and the ItemChanged listeners. loadData then adds a
 * next-page scroll listener and loads page one. bindListeners sends the works, delete and general
 * result streams to MyWorksObserver by index. The adapter flags enableCover and enableAvatar guard
 * paging: loadWorks sets enableCover before each request, and the scroll listener loads only while
 * both are false.
 */
package com.daltafen.guitar_android.page.user;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.WorkAdapter;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityMyWorksBinding;
import com.daltafen.guitar_android.model.MyVideoListResponse;
import com.daltafen.guitar_android.repository.WorkRepository;
import com.daltafen.guitar_android.viewmodel.MyWorksViewModel;

public class MyWorksActivity extends NetworkActivity<ActivityMyWorksBinding> {

  public static final int DEFAULT_FLAG = 0;
  public MyWorksViewModel myWorksViewModel;
  public WorkAdapter workAdapter;
  public int pageNo = 1;

  @Override
  public final void loadData() {
    myWorksViewModel = new ViewModelProvider(this).get(MyWorksViewModel.class);
    binding.toolbar.setNavigationOnClickListener(v -> finish());
    binding.worksList.setLayoutManager(new LinearLayoutManager(this));
    workAdapter = new WorkAdapter();
    workAdapter.setStateViewEnable(true);
    workAdapter.setStateViewLayout(this, R.layout.lay_empty_data);
    binding.worksList.setAdapter(workAdapter);

    // 每个item可删除作品
    float deleteThreshold = 98 * getResources().getDisplayMetrics().density;
    new ItemTouchHelper(
            new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
              @Override
              public boolean onMove(
                  @NonNull RecyclerView recyclerView,
                  @NonNull RecyclerView.ViewHolder viewHolder,
                  @NonNull RecyclerView.ViewHolder target) {
                return false;
              }

              @Override
              public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The position is read once and handed to both cancel listeners, so they act on
                // the row that was swiped. A null record stops before any dialog is shown.
                int position = viewHolder.getBindingAdapterPosition();
                MyVideoListResponse.Record record =
                    workAdapter.getItem(position);
                if (record == null) return;
                String worksId = record.getId();
                // 弹出确认删除对话框
                new AlertDialog.Builder(MyWorksActivity.this)
                    .setTitle(getString(R.string.delete_confirm_title))
                    .setMessage(getString(R.string.delete_work_confirm_msg))
                    .setPositiveButton(
                        getString(R.string.confirm),
                        // 用户确认删除作品
                        new WorkDeleteConfirmListener(MyWorksActivity.this, worksId))
                    .setNegativeButton(
                        getString(R.string.cancel),
                        // 用户取消，恢复item位置
                        new ItemChangedDialogListener(MyWorksActivity.this, position))
                    .setOnCancelListener(
                        // 用户取消，恢复item位置
                        new ItemChangedCancelListener(MyWorksActivity.this, position))
                    .show();
              }

              @Override
              public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
                // onSwiped fires once the row passes 40% of its width; for a 1000px row that is
                // 400px.
                return 0.4f; // 滑动40%即可触发删除
              }

              @Override
              public void onChildDraw(
                  @NonNull Canvas c,
                  @NonNull RecyclerView recyclerView,
                  @NonNull RecyclerView.ViewHolder viewHolder,
                  float dX,
                  float dY,
                  int actionState,
                  boolean isCurrentlyActive) {
                // 滑动距离不超过删除区域宽度
                float threshold = deleteThreshold;
                // Math.max against a negative bound clamps the leftward offset. dX = -400 with
                // threshold 294 gives -294, while dX = -100 stays -100. The absDX < 0 test skips
                // drawing while the row is at rest.
                float absDX = Math.max(dX, -threshold);
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && absDX < 0) {
                  View itemView = viewHolder.itemView;
                  // 绘制背景圆角矩形（滑动跟随）
                  Paint bgPaint = new Paint();
                  bgPaint.setColor(Color.parseColor("#FF4444"));// 删除按钮颜色
                  float radius = 14 * getResources().getDisplayMetrics().density; // 圆角半径dp
                  // The strip runs from the right edge back by the clamped distance, so it widens
                  // with the swipe up to 98dp.
                  RectF rect =
                      new RectF(
                          itemView.getRight() + absDX,
                          itemView.getTop(),
                          itemView.getRight(),
                          itemView.getBottom());
                  c.drawRoundRect(rect, radius, radius, bgPaint); // 带圆角绘制
                  // 绘制“删除”文字
                  Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  textPaint.setColor(Color.WHITE);
                  textPaint.setTextSize(
                      16 * getResources().getDisplayMetrics().density); // 文字大小dp
                  textPaint.setTextAlign(Paint.Align.CENTER);
                  // Centers the label in the strip: with absDX = -294 it sits 147px left of the
                  // right edge. textY adds half the text size (24px at density 3) to the row's
                  // middle, less 4px, to bring the glyphs to visual center.
                  float textX = itemView.getRight() + absDX / 2;
                  float textY = itemView.getTop() + itemView.getHeight() / 2f + textPaint.getTextSize() / 2f - 4; // 微调
                  c.drawText("删除", textX, textY, textPaint);
                }
                // Handing the clamped absDX to super moves the row by the same amount as the
                // strip, so the row never slides past it.
                super.onChildDraw(
                    c, recyclerView, viewHolder, absDX, dY, actionState, isCurrentlyActive);
              }
            })
        .attachToRecyclerView(binding.worksList);

    binding.worksList.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) { // 只处理向下滚动
              LinearLayoutManager layoutManager =
                  (LinearLayoutManager) recyclerView.getLayoutManager();
              if (layoutManager != null) {
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // 加载下一页
                if (!workAdapter.enableCover && !workAdapter.enableAvatar &&
                    (totalItemCount - lastVisibleItem) <= 3) loadWorks(false);
              }
            }
          }
        });
    // Page one loads once here, not on every resume.
    loadWorks(true);
  }

  @Override
  public final void bindListeners() {
    // The index tells MyWorksObserver which stream it handles.
    myWorksViewModel.worksResult.observe(this, new MyWorksObserver(this, 0));
    myWorksViewModel.deleteResult.observe(this, new MyWorksObserver(this, 1));
    myWorksViewModel.resultLiveData.observe(this, new MyWorksObserver(this, 2));
  }

  /**
   * Requests pageNo; a refresh resets it to 1 and clears enableAvatar. enableCover is set before
   * each request and blocks the scroll trigger while true. Results go to worksResult and
   * resultLiveData.
   */
  public final void loadWorks(boolean isRefresh) {
    if (isRefresh) {
      pageNo = 1;
      workAdapter.enableAvatar = false;
    }
    workAdapter.enableCover = true;
    WorkRepository.loadMyWorks(
        myWorksViewModel.worksResult, myWorksViewModel.resultLiveData, pageNo);
  }


}
