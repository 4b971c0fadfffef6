/*
 * Handles taps on child views inside list rows for several screens. The type given at construction
 * picks the behaviour, and the held fragment is cast to the class that matches it. Types 0 and 1
 * follow or unfollow a user, type 2 likes or unlikes a song, types 3 and 4 open a record's "more"
 * dialog, and any other type builds a bottom sheet for a collection. The follow and like paths
 * first read the "isLogin" flag from shared preferences and send the user to login when it is
 * false. They also store the target id on the fragment before the repository call, and the result
 * arrives later through the view model's LiveData.
 */
package com.daltafen.guitar_android.page.fragment.follow;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.databinding.DialogBottomSpectralMoreBinding;
import com.daltafen.guitar_android.model.song.LibSearchResponse;
import com.daltafen.guitar_android.model.song.Song;
import com.daltafen.guitar_android.model.song.SpectralListResponse;
import com.daltafen.guitar_android.model.user.MyFollowListResponse;
import com.daltafen.guitar_android.model.user.UserListResponse;
import com.daltafen.guitar_android.page.fragment.search.SingerSearchFragment;
import com.daltafen.guitar_android.page.fragment.search.SongSearchFragment;
import com.daltafen.guitar_android.page.fragment.sheet.MusicCollectionFragment;
import com.daltafen.guitar_android.page.fragment.sheet.MusicRecordFragment;
import com.daltafen.guitar_android.page.fragment.sheet.MusicSpectralFragment;
import com.daltafen.guitar_android.page.song.BottomSheetShowListener;
import com.daltafen.guitar_android.page.song.MySheetMusicActivity;
import com.daltafen.guitar_android.page.song.SheetMusicDialogClickListener;
import com.daltafen.guitar_android.page.song.SpectralItemListener;
import com.daltafen.guitar_android.page.user.LoginActivity;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.viewmodel.LibraryViewModel;
import com.daltafen.guitar_android.viewmodel.UserViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The type and the fragment must agree: each case casts the fragment to one concrete class, so a
 * mismatch throws ClassCastException on the first tap.
 */
public final class FollowClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * 0 is the following list, 1 is singer search, 2 is song search, 3 is collection records, 4 is
     * recorded items, and any other value is a collection list.
     */
    public final int type;
    public final NetworkFragment fragment;

    public FollowClickListener(NetworkFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }


    /**
     * Nothing is returned. Each branch either starts a page, starts a repository request whose
     * result is posted to LiveData, or shows a dialog.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Shared by cases 3 and 4, which both work out a singer label for the dialog.
        String singerName;
        switch (type) {
            case 0:
                FollowingFragment followingFragment = (FollowingFragment) this.fragment;
                // A status of 1 or 2 counts as already followed, so the same tap toggles between
                // the follow and unfollow requests.
                MyFollowListResponse.RecordsBean item = (MyFollowListResponse.RecordsBean) baseQuickAdapter.getItem(i);

                // 检查登录状态
                if (!SPUtils.getInstance().sharedPreferences.getBoolean("isLogin", false)) {
                    followingFragment.startPage(LoginActivity.class);
                    return;
                }

                // 记录待操作的 userNo
                followingFragment.pendingUserNo = item.getUserNo();

                // 判断当前状态：如果已关注(status=1或2)则取消关注，否则关注
                if (item.getStatus() == 1 || item.getStatus() == 2) {
                    // The unfollow result goes to unfollowLiveData and errors go to
                    // failedLiveData. FollowingObserver type 2 reads pendingUserNo to update the
                    // row when the code is 200.
                    UserViewModel userViewModel = followingFragment.viewModel;
                    UserRepository.getInstance();
                    UserRepository.unfollowUser(userViewModel.unfollowLiveData, userViewModel.failedLiveData, item.getUserNo());
                } else {
                    // For a follow request, the result is posted to followLiveData, which
                    // FollowingObserver type 1 handles.
                    UserViewModel userViewModel = followingFragment.viewModel;
                    UserRepository.getInstance();
                    UserRepository.followUser(userViewModel.followLiveData, userViewModel.failedLiveData, item.getUserNo());
                }
                return;
            case 1:
                // Same login check and toggle as case 0, but for singer search rows. The id is
                // stored in selectedUserNo and LibraryViewModel's LiveData are used.
                SingerSearchFragment singerSearchFragment = (SingerSearchFragment) this.fragment;
                UserListResponse.RecordsBean userRecord = (UserListResponse.RecordsBean) baseQuickAdapter.getItem(i);

                // 检查登录状态
                if (!SPUtils.getInstance().sharedPreferences.getBoolean("isLogin", false)) {
                    singerSearchFragment.startPage(LoginActivity.class);
                    return;
                }

                // 记录待操作的 userNo
                singerSearchFragment.selectedUserNo = userRecord.getUserNo();

                // 判断当前状态：如果已关注(status=1或2)则取消关注，否则关注
                if (userRecord.getStatus() == 1 || userRecord.getStatus() == 2) {
                    LibraryViewModel libraryViewModel = singerSearchFragment.viewModel;
                    UserRepository.getInstance();
                    UserRepository.unfollowUser(libraryViewModel.unfollowLiveData, libraryViewModel.failedLiveData, userRecord.getUserNo());
                } else {
                    LibraryViewModel libraryViewModel = singerSearchFragment.viewModel;
                    UserRepository.getInstance();
                    UserRepository.followUser(libraryViewModel.followLiveData, libraryViewModel.failedLiveData, userRecord.getUserNo());
                }
                return;
            case 2:
                SongSearchFragment songSearchFragment = (SongSearchFragment) this.fragment;
                // A song row toggles its like state, keyed by the song's file id.
                Song song = (Song) baseQuickAdapter.getItem(i);

                if (!SPUtils.getInstance().sharedPreferences.getBoolean("isLogin", false)) {
                    songSearchFragment.startPage(LoginActivity.class);
                    return;
                }
                // The file id is stored on the fragment first, and the repository call then reads
                // it back from there.
                songSearchFragment.pendingSongUrl = song.getFileId();
                if (song.isLike()) {
                    BaseViewModel songViewModel = songSearchFragment.viewModel;
                    // An already liked song is unliked, with loadingLiveData as the first target.
                    // The like path below passes userLiveData in that position instead.
                    SongRepository.deleteLikeSong2(songViewModel.loadingLiveData, songViewModel.resultLiveData, songSearchFragment.pendingSongUrl);
                } else {
                    BaseViewModel songViewModel = songSearchFragment.viewModel;
                    SongRepository.likeSong2(songViewModel.userLiveData, songViewModel.resultLiveData, songSearchFragment.pendingSongUrl);
                }
                return;
            case 3:
                MusicCollectionFragment collectionFragment = (MusicCollectionFragment) this.fragment;
                // getItem returns null for a position with no item, and the tap then does nothing
                // instead of failing.
                LibSearchResponse.Record searchRecord = (LibSearchResponse.Record) baseQuickAdapter.getItem(i);
                if (searchRecord != null) {
                    String fileName = searchRecord.getFileName();
                    // With at least two parts, the first part is the song name and the second is
                    // the singer. Otherwise a trailing ".json" is stripped: a fileName "abc.json"
                    // gives songName "abc" and the unknown_singer text.
                    String[] docName = FileUtils.splitFileName(fileName);
                    String songName;
                    if (docName.length >= 2) {
                        songName = docName[0];
                        // An empty singer part is shown as the unknown_singer string rather than a
                        // blank.
                        singerName = docName[1].isEmpty() ? collectionFragment.getString(R.string.unknown_singer) : docName[1];
                    } else {
                        songName = fileName.replaceAll("\\.json$", "");
                        singerName = collectionFragment.getString(R.string.unknown_singer);
                    }
                    // requireActivity throws if the fragment is detached. The dialog only appears
                    // when the host is MySheetMusicActivity; otherwise the tap does nothing.
                    FragmentActivity collectionActivity = collectionFragment.requireActivity();
                    if (collectionActivity instanceof MySheetMusicActivity) {
                        ((MySheetMusicActivity) collectionActivity).showRecordMoreDialog(1, songName, singerName, searchRecord.getFileId());
                    }
                }
                return;
            case 4:
                // Parses names the same way as case 3, but opens the dialog with kind 2 instead of
                // 1.
                MusicRecordFragment recordFragment = (MusicRecordFragment) this.fragment;
                LibSearchResponse.Record record = (LibSearchResponse.Record) baseQuickAdapter.getItem(i);
                String[] displayName = FileUtils.splitFileName(record.getFileName());

                String displaySong;
                if (displayName.length >= 2) {
                    displaySong = displayName[0];
                    singerName = displayName[1];
                    if (singerName.isEmpty()) {
                        singerName = recordFragment.getString(R.string.unknown_singer);
                    }
                } else {
                    displaySong = record.getFileName().replaceAll("\\.json$", "");
                    singerName = recordFragment.getString(R.string.unknown_singer);
                }

                FragmentActivity recordActivity = recordFragment.requireActivity();
                if (recordActivity instanceof MySheetMusicActivity) {
                    MySheetMusicActivity sheetActivity3 = (MySheetMusicActivity) recordActivity;
                    sheetActivity3.showRecordMoreDialog(2, displaySong, singerName, record.getFileId());
                }
                // break has the same effect as return here, since nothing follows the switch.
                break;
            default:
                // Any type other than 0–4 lands here, so the fragment must be a
                // MusicSpectralFragment.
                MusicSpectralFragment spectralFragment = (MusicSpectralFragment) this.fragment;
                SpectralListResponse.Data spectralData = (SpectralListResponse.Data) baseQuickAdapter.getItem(i);
                FragmentActivity activity = spectralFragment.requireActivity();
                if (activity instanceof MySheetMusicActivity) {
                    MySheetMusicActivity sheetActivity = (MySheetMusicActivity) activity;
                    // 谱单"更多"底部弹窗
                    BottomSheetDialog dialog = new BottomSheetDialog(sheetActivity, R.style.BottomSheetDialogBg);
                    // A new binding is inflated on every tap and stored on the activity, replacing
                    // any earlier one.
                    sheetActivity.spectralMoreBinding = DialogBottomSpectralMoreBinding.inflate(LayoutInflater.from(sheetActivity));
                    // Glide shows the app logo until the cover URL loads, and keeps it if the load
                    // fails.
                    Glide.with(sheetActivity).load(spectralData.getCoverfileUrl()).placeholder(R.drawable.logo)
                            .into(sheetActivity.spectralMoreBinding.cover);
                    sheetActivity.spectralMoreBinding.tvName.setText(spectralData.getCollectName());
                    // The song count is turned into a string before it is formatted into
                    // song_count_suffix.
                    sheetActivity.spectralMoreBinding.tvNum.setText(sheetActivity.getString(R.string.song_count_suffix,
                            String.valueOf(spectralData.getSongCount())));
                    // Rename uses code 1 and change cover uses code 0. The delete listener also
                    // receives the dialog.
                    sheetActivity.spectralMoreBinding.layRename.setOnClickListener(new SpectralItemListener(sheetActivity, spectralData, 1));
                    sheetActivity.spectralMoreBinding.layChangeCover.setOnClickListener(new SpectralItemListener(sheetActivity, spectralData, 0));
                    sheetActivity.spectralMoreBinding.layDelete.setOnClickListener(new SheetMusicDialogClickListener(sheetActivity, spectralData, 0,
                            dialog));
                    // The content view must be set before the dialog is shown, or the sheet opens
                    // empty.
                    dialog.setContentView(sheetActivity.spectralMoreBinding.getRoot());
                    dialog.setOnShowListener(new BottomSheetShowListener(0));
                    // The dialog is shown through the activity's helper rather than directly with
                    // show().
                    sheetActivity.showBottomSheetSafely(dialog);
                }
                return;
        }
    }
}
