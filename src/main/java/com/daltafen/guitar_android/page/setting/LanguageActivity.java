package com.daltafen.guitar_android.page.setting;

import androidx.recyclerview.widget.LinearLayoutManager;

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
        // Sets a fade transition for the restart that recreate performs.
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
        binding.rvLanguage.addItemDecoration(new LanguageActivity$1(this));
        LanguageAdapter adapter = new LanguageAdapter();
        adapter.languages = languages;
        // The index stored under "language" (0 when unset) marks the checked row. It must be a
        // valid index into Constant.languages.
        adapter.selectedPosition = selectedLanguage;
        binding.rvLanguage.setAdapter(adapter);
        adapter.listener = new AccountDeleteConfirmListener(this, 1);
    }
}
