/*
 * Shows the home page's activity list. loadData builds a fragment-scoped ActiveViewModel, wires a
 * vertical RecyclerView to an ActiveAdapter that has an empty-state layout, and asks
 * ActiveRepository to fill the view model's two LiveData fields. bindListeners observes those same
 * two fields, so it needs loadData to have assigned viewModel first. onResume repeats the
 * repository request whenever the fragment returns to the foreground.
 */
package com.daltafen.guitar_android.page.fragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.ActiveAdapter;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.databinding.FragmentHomeActiveBinding;
import com.daltafen.guitar_android.repository.ActiveRepository;
import com.daltafen.guitar_android.viewmodel.ActiveViewModel;

import java.util.ArrayList;
import java.util.List;

public class HomeActiveFragment extends NetworkFragment<FragmentHomeActiveBinding> {

    public List list = new ArrayList<>();
    public ActiveViewModel viewModel;
    public ActiveAdapter adapter;

    @Override
    public final void loadData() {
        // ✅ 绑定 ViewModel（作用域仅限当前 Fragment）
        viewModel = new ViewModelProvider(this).get(ActiveViewModel.class);

        // ✅ 初始化 RecyclerView 和 Adapter
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.rvActive.setLayoutManager(manager);

        adapter = new ActiveAdapter();
        adapter.setStateViewEnable(true);
        adapter.setStateViewLayout(
                this.requireActivity(),
                R.layout.lay_empty_data
        );
        binding.rvActive.setAdapter(adapter);

        // ✅ 设置 item 点击事件监听
        adapter.setOnItemClickListener(new FragmentItemListener(this));

        // ✅ 加载首页活跃数据
        ActiveRepository.loadHomeActive(viewModel.activeResult, viewModel.resultLiveData);
    }

    @Override
    public final void bindListeners() {
        // ✅ 监听首页活跃数据加载结果
        viewModel.activeResult.observe(getViewLifecycleOwner(), new ActiveResponseObserver(this, 0));
        // Each LiveData gets its own ActiveResponseObserver, told apart by the int argument 0 or
        // 1. getViewLifecycleOwner ties both to the view, so they stop receiving updates when the
        // view is destroyed.
        viewModel.resultLiveData.observe(getViewLifecycleOwner(), new ActiveResponseObserver(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refetches on every resume so that coming back to the page refreshes the list. It
        // dereferences viewModel, so it assumes loadData has already run.
        ActiveRepository.loadHomeActive(viewModel.activeResult, viewModel.resultLiveData);
    }
}
