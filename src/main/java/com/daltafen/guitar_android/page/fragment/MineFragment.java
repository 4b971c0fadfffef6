/*
 * Builds the "mine" profile page: a header with user info, five count cards, and a device list
 * with a firmware update action. loadData sets up the result launcher, BLE observers, view models,
 * click listeners and the device adapter. bindListeners then observes LiveData on
 * musicListViewModel and userViewModel, so it needs loadData to have set them first. onResume
 * paints cached user info and counts from shared preferences, then requests fresh data and shows
 * the firmware entry when a firmware record exists and the device is connected. Most reactions go
 * through MineDataObserver and MineClickListener, told apart by an integer type.
 */
package com.daltafen.guitar_android.page.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.MyDeviceAdapter;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.FragmentMineBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.LastFirmwareResponse;
import com.daltafen.guitar_android.model.song.TotalNumResponse;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.page.user.UserFollowActivity;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.AvatarLoader;
import com.daltafen.guitar_android.utils.ContentCacheManager;
import com.daltafen.guitar_android.utils.FirmwareCheckHelper;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.StatusBarUtil;
import com.daltafen.guitar_android.viewmodel.MusicListViewModel;
import com.daltafen.guitar_android.viewmodel.UserViewModel;
import com.google.gson.Gson;

public class MineFragment extends NetworkFragment<FragmentMineBinding> {
    public MyDeviceAdapter deviceAdapter;

    public UserViewModel userViewModel;
    public MusicListViewModel musicListViewModel;

    /**
     * Set only in onResume, from a cached user record whose user number is non-empty. It stays
     * null until such a record is read.
     */
    public String userNo;

    /**
     * Registered in loadData. Its results go to ScanResultCallback.
     */
    public ActivityResultLauncher<Intent> firmwareLauncher;
    public CSCBLECore bleManager;

    // 固件版本相关
    public LastFirmwareResponse.DataBean firmwareData;
    public boolean firmwareUpgraded = false;

    /**
     * Supplies the Gson that onResume uses to parse cached JSON.
     */
    public final ContentCacheManager contentCache = new ContentCacheManager();
    /**
     * Observed in loadData as MineDataObserver type 5.
     */
    public final MutableLiveData<LastFirmwareResponse> deviceEventLiveData = new MutableLiveData<>();
    public final MutableLiveData<BaseFailed> pendingLiveData = new MutableLiveData<>();

    @Override
    public final void loadData() {
        StatusBarUtil.applyStatusBarPadding(binding.layTop);
        // A new launcher is registered on every loadData call and replaces the previous one in
        // firmwareLauncher.
        firmwareLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        new ScanResultCallback(this)
                );

        // BLE singleton. onResume reads its isConnected flag, so it must be set before the
        // fragment resumes.
        bleManager = CSCBLECore.getInstance(CSCApp.appContext);


        // The user info fetch and the BLE observers are set up only when the host is MainActivity.
        // In any other host, userViewModel stays null.
        if (getActivity() instanceof MainActivity) {

            // Scoped to the activity, so userViewModel and its LiveData are shared with the
            // activity's other fragments.
            userViewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);
            // Only a logged-in user triggers the fetch. The result lands in userInfoLiveData,
            // which bindListeners observes as type 1.
            if (SPUtils.getInstance().preferences.getBoolean("isLogin", false)) {

                UserRepository.getInstance();
                UserRepository.getUserInfo(userViewModel.userInfoLiveData, userViewModel.failedLiveData);
            }

            // Connection state, battery and firmware version feed MineDataObserver types 2, 3 and
            // 4. Each is bound to the view lifecycle, so it detaches when the view is destroyed.
            bleManager.getConnectionState().observe(getViewLifecycleOwner(), new MineDataObserver(this, 2));

            bleManager.getBattery().observe(getViewLifecycleOwner(), new MineDataObserver(this, 3));

            bleManager.getFirmwareVersion().observe(getViewLifecycleOwner(), new MineDataObserver(this, 4));
        }

        // Scoped to this fragment, unlike userViewModel. Its totalNumLiveData is observed as type
        // 0 in bindListeners.
        musicListViewModel = new ViewModelProvider(this).get(MusicListViewModel.class);
        SongRepository.getTotalNum(musicListViewModel.totalNumLiveData, musicListViewModel.failedLiveData);

        // Each view gets its own MineClickListener type, from 0 to 12, which the listener uses to
        // pick the action. The numbers here must match that class.
        binding.ivScan.setOnClickListener(new MineClickListener(this, 11));
        binding.ivSettings.setOnClickListener(new MineClickListener(this, 12));
        binding.tvId.setOnClickListener(new MineClickListener(this, 0));
        binding.tvSignature.setOnClickListener(new MineClickListener(this, 1));
        binding.layFans.setOnClickListener(new MineClickListener(this, 2));
        binding.layFollow.setOnClickListener(new MineClickListener(this, 3));
        binding.layConnectDevice.setOnClickListener(new MineClickListener(this, 4));
        binding.layComposeSheetMusic.setOnClickListener(new MineClickListener(this, 5));

        // Cards start at "0" and get real counts in onResume when cached totals exist.
        setupMineCard(binding.layMyCollection, R.mipmap.ic_collection, R.string.my_collection, new MineClickListener(this, 6));
        setupMineCard(binding.layMyPlaylist, R.mipmap.ic_playlist, R.string.my_playlist, new MineClickListener(this, 7));
        setupMineCard(binding.layMyWorks, R.mipmap.ic_play_record, R.string.my_works, new MineClickListener(this, 8));
        setupMineCard(binding.layMySheetMusic, R.mipmap.ic_playlist, R.string.my_sheet_music, new MineClickListener(this, 9));
        setupMineCard(binding.layPlayRecord, R.mipmap.ic_play_song_record, R.string.record_of_singing_and_playing, new MineClickListener(this, 10));

        deviceAdapter = new MyDeviceAdapter();

        binding.rvMyDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvMyDevice.setAdapter(deviceAdapter);

        // Only taps on a row's tv_update_firmware child reach this listener.
        deviceAdapter.addOnItemChildClickListener(R.id.tv_update_firmware, new FirmwareItemClickListener(this));

        deviceEventLiveData.observe(getViewLifecycleOwner(), new MineDataObserver(this, 5));

        // Static hook through which FirmwareCheckHelper reaches this fragment. onDestroyView sets
        // it back to null.
        FirmwareCheckHelper.fragment = new FragmentTaskRunnable(this, 3);
    }

    @Override
    public final void bindListeners() {
        musicListViewModel.totalNumLiveData.observe(getViewLifecycleOwner(), new MineDataObserver(this, 0));

        userViewModel.userInfoLiveData.observe(getViewLifecycleOwner(), new MineDataObserver(this, 1));
    }

    // 跳转到关注页面的统一方法
    public final void openFollowPage(int tabIndex) {
        // Does nothing until userInfoLiveData holds a response with data, so a tap before user
        // info arrives is ignored.
        UserInfoResponse.UserData userData = null;
        if (userViewModel.userInfoLiveData.getValue() != null) {
            userData = ((UserInfoResponse) userViewModel.userInfoLiveData.getValue()).getData();
        }

        if (userData == null) return;

        Bundle bundle = new Bundle();
        bundle.putString("user_no", userData.getUserNo());
        bundle.putInt("tab_index", tabIndex);
        // fans_count comes from getBeingLikeUserNum and following_count from getLikeUserNum.
        // onResume shows the same two values in tvFansNum and tvFollowNum.
        bundle.putInt("fans_count", userData.getBeingLikeUserNum());
        bundle.putInt("following_count", userData.getLikeUserNum());

        startPageWithExtras(UserFollowActivity.class, bundle);
    }

    public final void setupMineCard(
            com.daltafen.guitar_android.databinding.LayMineCardBinding itemBinding,
            int iconResId,
            int nameResId,
            View.OnClickListener listener
    ) {
        // The count text is a placeholder that onResume overwrites from cached totals.
        itemBinding.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconResId));
        itemBinding.nameText.setText(getString(nameResId));
        itemBinding.numText.setText("0");
        itemBinding.rootView.setOnClickListener(listener);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        
        // Clearing the static reference stops FirmwareCheckHelper from calling into this fragment
        // after its view is gone.
        FirmwareCheckHelper.fragment = null;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching fragments with hide and show does not call onResume, so the status bar style
        // is reapplied here when the page becomes visible.
        if (!hidden) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                StatusBarUtil.setStatusBarDarkText(activity);
                StatusBarUtil.setStatusBarTranslucent(activity);

            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // 从缓存读取用户信息
        Gson gson = contentCache.gson;
        UserInfoResponse userInfo = null;
        // An expired entry loses both its data and its timestamp, and nothing from it is shown.
        // The age rule lives in ContentCacheManager.isCacheExpired.
        if (ContentCacheManager.isExpired("user_info_time")) {
            SPUtils.getInstance().remove("user_info_data");
            SPUtils.getInstance().remove("user_info_time");
        } else {
            String userInfoJson = SPUtils.getInstance().preferences.getString("user_info_data", null);
            if (userInfoJson != null) {
                userInfo = gson.fromJson(userInfoJson, UserInfoResponse.class);
            }
        }

        // Most fields are written only when present, so a missing value keeps whatever the view
        // already shows. The signature is the exception and falls back to a tip text.
        if (userInfo != null && userInfo.getData() != null) {
            UserInfoResponse.UserData userData = userInfo.getData();

            // 加载头像
            AvatarLoader.load(getActivity(), binding.ivAvatar, userData.getPicFileId(), userData.getPicFileName());

            // 用户名称
            String displayName = userData.getDisplayName();
            if (displayName != null && !displayName.isEmpty()) {
                binding.tvNickname.setText(displayName);
            }

            // 用户编号
            if (userData.getUserNo() != null && !userData.getUserNo().isEmpty()) {
                // A blank user number leaves userNo and tvId untouched, including the visibility
                // of tvId.
                userNo = userData.getUserNo();
                binding.tvId.setText(getString(R.string.confidant_number_value, userNo));
                binding.tvId.setVisibility(View.VISIBLE);
            }

            // 个人签名
            String signature = userData.getSignature();
            binding.tvSignature.setText(signature != null && !signature.isEmpty() ? signature : getString(R.string.signature_tip));

            // 粉丝数和关注数
            binding.tvFollowNum.setText(String.valueOf(userData.getLikeUserNum()));
            binding.tvFansNum.setText(String.valueOf(userData.getBeingLikeUserNum()));
        }

        // 从缓存读取统计数据
        TotalNumResponse totalNumData = null;
        // The totals cache follows the same expiry rule as the user info entry above.
        if (ContentCacheManager.isExpired("total_num_time")) {
            SPUtils.getInstance().remove("total_num_data");
            SPUtils.getInstance().remove("total_num_time");
        } else {
            String totalNumJson = SPUtils.getInstance().preferences.getString("total_num_data", null);
            if (totalNumJson != null) {
                totalNumData = gson.fromJson(totalNumJson, TotalNumResponse.class);
            }
        }

        if (totalNumData != null && totalNumData.getData() != null) {
            TotalNumResponse.DataBean data = totalNumData.getData();
            // Mapping: likes to collection, collections to playlist, plays to play record, videos
            // to works, own songs to sheet music.
            binding.layMyCollection.numText.setText(String.valueOf(data.getLikeNum()));
            binding.layMyPlaylist.numText.setText(String.valueOf(data.getCollectNum()));
            binding.layPlayRecord.numText.setText(String.valueOf(data.getPalyNum()));
            binding.layMyWorks.numText.setText(String.valueOf(data.getVideoNum()));
            binding.layMySheetMusic.numText.setText(String.valueOf(data.getOwnSongNum()));
        }

        // 刷新数据
        if (SPUtils.getInstance().preferences.getBoolean("isLogin", false)) {
            UserRepository.getInstance();
            UserRepository.getUserInfo(userViewModel.userInfoLiveData, userViewModel.failedLiveData);
        }
        // The totals are requested on every resume, logged in or not, unlike the user info.
        SongRepository.getTotalNum(musicListViewModel.totalNumLiveData, musicListViewModel.failedLiveData);

        // 确保状态栏在Fragment恢复时正确设置
        FragmentActivity activity = getActivity();
        if (activity != null) {
            StatusBarUtil.setStatusBarDarkText(activity);
            StatusBarUtil.setStatusBarTranslucent(activity);

        }

        LastFirmwareResponse.DataBean cachedFirmware = FirmwareCheckHelper.firmwareInfo;
        // The cached firmware record is applied only while the device is connected. Otherwise
        // firmwareData and the adapter's updateFirmwareVisible keep their earlier values.
        if (cachedFirmware != null && bleManager.isConnected) {
            firmwareData = cachedFirmware;
            deviceAdapter.notifyDataSetChanged();
            deviceAdapter.updateFirmwareVisible = true;
            deviceAdapter.notifyDataSetChanged();
        }
    }

}
