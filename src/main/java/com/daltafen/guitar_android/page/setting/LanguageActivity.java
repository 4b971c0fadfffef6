/*
 * Language selection list. initViews reads the stored language index from shared preferences (key
 * "language", default 0) and hands it, with Constant.languages, to a LanguageAdapter as
 * selectedPosition. The adapter's listener is an AccountDeleteConfirmListener with index 1.
 * DividerDecoration draws inset lines between rows, and recreate is overridden so a restart fades.
 */
package com.daltafen.guitar_android.page.setting;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.LanguageAdapter;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.databinding.ActivityLanguageBinding;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.SPUtils;

import java.util.List;

public class LanguageActivity extends CSCBasicActivity<ActivityLanguageBinding> {
    public static final int DEFAULT_VALUE = 0;

    public final List languages = Constant.languages;
    public int selectedLanguage;

    @Override
    public void recreate() {
        // The fade transition is set before super.recreate so the restart uses fade animations
        // rather than the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        super.recreate();
    }

    @Override
    public final void initViews() {
        // 设置导航栏返回逻辑
        binding.toolbar.setNavigationOnClickListener(new FinishClickListener(this, 1));

        // 获取当前的语言
        selectedLanguage = SPUtils.getInstance().preferences.getInt("language", 0);
        binding.rvLanguage.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLanguage.addItemDecoration(new DividerDecoration(this));
        LanguageAdapter adapter = new LanguageAdapter();
        adapter.languages = languages;
        adapter.selectedPosition = selectedLanguage;
        binding.rvLanguage.setAdapter(adapter);
        adapter.listener = new AccountDeleteConfirmListener(this, 1);
    }

    static class DividerDecoration extends RecyclerView.ItemDecoration {
        public final Paint dividerPaint;
        public final int dividerHeight;
        public final int dividerPadding;

        public DividerDecoration(LanguageActivity activity) {
            dividerPaint = new Paint();
            // Sizes are dp converted to pixels. At density 3.0 the line is 1 * 3 = 3 px high and
            // inset 16 * 3 = 48 px from each side. The cast truncates, so density 1.5 gives 1 px
            // and 24 px.
            dividerHeight = (int) (1 * activity.getResources().getDisplayMetrics().density);
            dividerPaint.setColor(ContextCompat.getColor(activity, R.color.gray_29));
            dividerPaint.setStyle(Paint.Style.FILL);
            dividerPadding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
            // onDrawOver paints after the children, so the lines sit on top of row content. The
            // loop stops before the last visible child and also skips any child bound to the
            // adapter's last item, so no line follows the final row. For example, with 5 children,
            // lines are drawn under children 0 to 3.
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    continue;
                }

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // Each line starts just below the row plus its bottom margin, and spans the list's
                // width minus its padding and the 16 dp inset on each side.
                int top = view.getBottom() + params.bottomMargin;
                int bottom = top + dividerHeight;

                c.drawRect(left + dividerPadding, top, right - dividerPadding, bottom, dividerPaint);
            }
        }
    }
}
