/*
 * Shows a user's home page: a follow button and two ViewPager2 tabs with that user's sheet music
 * and works. loadData reads userNo and picUrl from the intent, creates the LibraryViewModel and
 * starts a user-info query whose results go into the view model's recentResult and resultLiveData.
 * It also builds the two fragments that UserPagerAdapter serves. bindListeners attaches
 * UserMainObserver instances of types 0 to 3 to four view-model streams, so it depends on loadData
 * having assigned viewModel first. updateFollowButton redraws the button from userInfo.
 */
package com.daltafen.guitar_android.page.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityUserMainBinding;
import com.daltafen.guitar_android.model.user.QueryUserInfoResponse;
import com.daltafen.guitar_android.page.fragment.user.UserSheetMusicFragment;
import com.daltafen.guitar_android.page.fragment.user.UserWorksFragment;
import com.daltafen.guitar_android.repository.ApiCallback;
import com.daltafen.guitar_android.repository.BaseRepository;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.SecureSPUtils;
import com.daltafen.guitar_android.viewmodel.LibraryViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quararex.library.network.NetworkApi;

public class UserMainActivity extends NetworkActivity<ActivityUserMainBinding> {
    public static final int DEFAULT_VALUE = 0;
    public String userNo = null;
    public String picUrl = null;

    public LibraryViewModel viewModel;
    public UserSheetMusicFragment sheetMusicFragment;
    public UserWorksFragment worksFragment;
    /**
     * updateFollowButton does nothing while this is null.
     */
    public QueryUserInfoResponse.DataBean userInfo;

    @Override
    public final void bindListeners() {
        // viewModel is created in loadData, so calling this before loadData throws
        // NullPointerException.
        viewModel.recentResult.observe(this, new UserMainObserver(this, 0));
        viewModel.playlistsResult.observe(this, new UserMainObserver(this, 1));
        viewModel.favoritesResult.observe(this, new UserMainObserver(this, 2));
        viewModel.resultLiveData.observe(this, new UserMainObserver(this, 3));
    }

    @Override
    public final void loadData() {
        binding.toolbar.setNavigationOnClickListener(new UserMainClickListener(this, 0));
        //获取传递过来的数据
        Bundle bundle = getIntent().getExtras();
        // Extras use the keys userNo and picUrl, unlike the user_no key UserFollowActivity reads.
        // Without extras both stay null and no user-info query is made.
        if (bundle != null) {
            userNo = bundle.getString("userNo");
            picUrl = bundle.getString("picUrl");
            Log.d("UserMainActivity", "onInitView: userNo = " + userNo);
        }

        // 初始化数据
        viewModel = new ViewModelProvider(this).get(LibraryViewModel.class);
        // 查询用户数据
        if (userNo != null) {
            UserRepository.getInstance();
            MutableLiveData recentResult = viewModel.recentResult;
            MutableLiveData resultLiveData = viewModel.resultLiveData;
            // The request carries the common parameters, the stored token and the viewed user
            // number. ApiCallback gets recentResult and resultLiveData as its two targets and
            // ApiType.QUERY_USER_INFO as the request kind.
            NetworkApi.createService(ApiService.class).queryUserInfo(BaseRepository.buildCommonParams(), BaseRepository.getToken(), userNo)
                    .compose(NetworkApi.applySchedulers(new ApiCallback<>(recentResult, resultLiveData,
                            ApiType.QUERY_USER_INFO, "\u67e5\u8be2\u7528\u6237\u4fe1\u606f")));
        }
        //只有看别人主页时，才显示关注按钮，否则不显示
        binding.tvFollow.setVisibility(SecureSPUtils.getInstance().preferences.getString("user_no", "").equals(userNo) ? View.GONE : View.VISIBLE);
        // Type 1 of UserMainClickListener handles follow taps; the listener is set even when the
        // button is hidden.
        binding.tvFollow.setOnClickListener(new UserMainClickListener(this, 1));

        UserSheetMusicFragment sheetMusic = new UserSheetMusicFragment();
        Bundle sheetMusicArgs = new Bundle();
        sheetMusicArgs.putString("user_no", userNo);
        sheetMusic.setArguments(sheetMusicArgs);
        sheetMusicFragment = sheetMusic;
        UserWorksFragment works = new UserWorksFragment();
        Bundle worksArgs = new Bundle();
        worksArgs.putString("user_no", userNo);
        works.setArguments(worksArgs);
        worksFragment = works;

        UserPagerAdapter adapter = new UserPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);

        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                new androidx.camera.camera2.internal.compat.workaround.c(14)).attach();

        binding.tabLayout.addOnTabSelectedListener(new UserTabSelectedListener());
    }

    public class UserPagerAdapter extends FragmentStateAdapter {

        public UserPagerAdapter(UserMainActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Position 0 is the sheet-music fragment and every other position is works; both were
            // built in loadData and are returned as they are.
            return position == 0 ? sheetMusicFragment : worksFragment;
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

    public final void updateFollowButton() {
        if (userInfo == null) return;

        // flowStatus 1 shows the following label on a gray background; any other value shows the
        // follow label on purple.
        if (userInfo.getFlowStatus() == 1) {
            binding.tvFollow.setText(R.string.following);
            binding.tvFollow.setBackgroundResource(R.drawable.shape_gray_100);
        } else {
            binding.tvFollow.setText(R.string.follow);
            binding.tvFollow.setBackgroundResource(R.drawable.shape_purple_100);
        }
    }

    static class UserTabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
