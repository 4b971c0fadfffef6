/*
 * Runs one deferred action, chosen by kind, on the three Objects captured at construction. Each
 * call to run performs that single action. Kinds 0 to 3, 6 and 7 do nothing. Kinds 4 and 5
 * register audio callbacks. Kinds 8 to 13 update app screens and repository state: a version
 * check, a paged song list, a feedback image with size logging, and a repository that builds a
 * work detail and toggles follow and like flags. Cases 11 and 13 share per-work state in
 * likeCallbacks (counts) and followCallbacks (liked flags), while case 12 keeps followed flags in
 * workDetailCallbacks.
 */
package androidx.camera.core.processing;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.BufferedAudioStream;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.daltafen.guitar_android.databinding.ActivityFeedbackBinding;
import com.daltafen.guitar_android.model.WorkDetail;
import com.daltafen.guitar_android.model.song.SongResponse;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.page.fragment.LibraryFragment;
import com.daltafen.guitar_android.page.setting.FeedbackActivity;
import com.daltafen.guitar_android.repository.MockVideoRepository;
import com.daltafen.guitar_android.repository.VersionRepository;
import com.daltafen.guitar_android.repository.VideoRepository;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.viewmodel.MainViewModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

// Runs one of several deferred actions, selected by kind, on the three stored arguments.
public final class c implements Runnable {

    public final Object firstArg;
    public final Object processor;
    public final Object secondArg;
    /**
     * Read only by run. Values 0 to 13 each have a case, and any other value falls to the default
     * branch.
     */
    public final int kind;

    /**
     * Argument order differs from field order: the target goes to processor, the next two to
     * firstArg and secondArg, and the selector i to kind.
     */
    public c(Object obj, Object obj2, int i, Object obj3) {
        kind = i;
        processor = obj;
        firstArg = obj2;
        secondArg = obj3;
    }

    @Override
    public final void run() {
        // Default like count used when a work has no stored count yet.
        int i = 128;
        // Each case casts processor, firstArg and secondArg to its own types, so kind must match
        // the kind the caller created; a mismatch throws ClassCastException.
        switch (kind) {
            // These kinds return at once without reading any stored object.
            case 0:
            case 1:
            case 2:
            case 3:
            case 6:
            case 7:
                // Internal lambdas of the camera surface processors and of Room's
                // QueryInterceptorDatabase; they have no public equivalent.
                return;
            // setAudioSourceCallback takes the executor first, so here firstArg must be the
            // Executor and secondArg the callback.
            case 4:
                ((AudioSource) processor).setAudioSourceCallback((Executor) firstArg, (AudioSource.AudioSourceCallback) secondArg);
                return;
            // setCallback takes the callback before the executor, the reverse of case 4, so
            // firstArg and secondArg swap roles here.
            case 5:
                ((BufferedAudioStream) processor).setCallback((AudioStream.AudioStreamCallback) firstArg, (Executor) secondArg);
                return;
            case 8:
                MainActivity mainActivity = (MainActivity) processor;
                String str = (String) firstArg;
                String str2 = (String) secondArg;
                // The view model's two state holders go in with both stored strings, in the order
                // they were captured.
                MainViewModel mainViewModel = mainActivity.viewModel;
                VersionRepository.checkAppVersion2(mainViewModel.updateResult, mainViewModel.versionState, str, str2);
                return;
            case 9:
                LibraryFragment libraryFragment = (LibraryFragment) processor;
                List list = (List) firstArg;
                SongResponse songResponse = (SongResponse) secondArg;
                // The first page goes through songAdapter.setList, later pages through addList.
                if (libraryFragment.page == 1) {
                    libraryFragment.songAdapter.setList(list);
                } else {
                    libraryFragment.songAdapter.addList(list);
                }
                // page is read after the adapter update, and the check below only ever sets
                // no-more-data to true, never back to false.
                int i3 = libraryFragment.page;
                // The loaded count is estimated as page times page size. For example, page 3 of
                // size 20 gives 60, which reaches a total of 55, so setNoMoreData(true) is called; below the
                // total nothing further happens.
                if (songResponse.getPageSize() * i3 >= libraryFragment.total) {
                    libraryFragment.songAdapter.setNoMoreData(true);
                    return;
                }
                return;
            case 10:
                // Shows the stored path as the feedback image, reveals the image and delete
                // button, then logs its size against the source picked by uri.
                FeedbackActivity feedbackActivity = (FeedbackActivity) processor;
                String str3 = (String) firstArg;
                Uri uri = (Uri) secondArg;
                int i4 = FeedbackActivity.DEFAULT_VALUE;
                feedbackActivity.dismissLoadingDialog();
                feedbackActivity.contactInfo = str3;
                Glide.with(feedbackActivity).asDrawable().load(feedbackActivity.contactInfo).into(feedbackActivity.binding.ivSpectralPic);
                feedbackActivity.binding.ivSpectralPic.setVisibility(View.VISIBLE);
                feedbackActivity.binding.layDeleteButton.setVisibility(View.VISIBLE);
                // Integer division by 1024, so a file under 1024 bytes gives 0 KB, and a missing
                // file also gives 0.
                long length = new File(feedbackActivity.contactInfo).length() / 1024;
                // j stays 0 when the uri gives no path or resolving it throws, which selects the
                // shorter log line below.
                long j = 0;
                try {
                    String f = FileUtils.getPathFromUri(feedbackActivity, uri);
                    if (f != null) {
                        j = new File(f).length() / 1024;
                    }
                } catch (Exception e) {
                    Log.e("FeedbackActivity", "Error getting original video size", e);
                }
                // The ratio is compressed over original as a percentage. For example, 300 KB
                // against 1200 KB logs 25.0%.
                if (j > 0) {
                    Log.d("FeedbackActivity", String.format("压缩成功: %s, 大小: %dKB, 原始大小: %dKB, 比例: %.1f%%", str3, Long.valueOf(length), Long.valueOf(j), Float.valueOf((((float) length) / ((float) j)) * 100.0f)));
                    return;
                } else {
                    Log.d("FeedbackActivity", "压缩成功: " + str3 + ", 大小: " + length + "KB");
                    return;
                }
            case 11:
                MockVideoRepository mockVideoRepository = (MockVideoRepository) processor;
                String str4 = (String) firstArg;
                VideoRepository.WorkDetailCallback workDetailCallback = (VideoRepository.WorkDetailCallback) secondArg;
                // A new WorkDetail is built on every call with fixed field values, then delivered
                // to the callback within this run.
                WorkDetail workDetail = new WorkDetail();
                workDetail.setWorkId(str4);
                workDetail.setVideoUrl("https://mock.example/videos/sample.mp4");
                workDetail.setCoverUrl("https://mock.example/covers/sample.jpg");
                workDetail.setTitle("Mock 演奏作品");
                workDetail.setDescription("这是一个 Mock 作品描述");
                workDetail.setSongName("七里香");
                workDetail.setComposer("周杰伦");
                workDetail.setPublic(true);
                workDetail.setAuthorId("user_001");
                workDetail.setAuthorName("Mock 用户");
                workDetail.setAuthorAvatar("https://mock.example/avatars/default.jpg");
                workDetail.setViewCount(256);
                HashMap hashMap = mockVideoRepository.likeCallbacks;
                // The count comes from likeCallbacks, or 128 when the id is absent. liked is true
                // only when followCallbacks holds Boolean.TRUE, so a missing or null entry reads
                // as false.
                workDetail.setLikeCount(hashMap.containsKey(str4) ? ((Integer) hashMap.get(str4)).intValue() : 128);
                workDetail.setLiked(Boolean.TRUE.equals(mockVideoRepository.followCallbacks.get(str4)));
                workDetail.setFollowed(false);
                workDetail.setCreateTime("2025-01-01 12:00:00");
                workDetailCallback.onWorkDetailLoaded(workDetail);
                return;
            case 12:
                MockVideoRepository mockVideoRepository2 = (MockVideoRepository) processor;
                String str5 = (String) firstArg;
                VideoRepository.FollowCallback followCallback = (VideoRepository.FollowCallback) secondArg;
                // A missing followed flag reads as false, so the first toggle for an id stores
                // true and reports true.
                boolean equals = Boolean.TRUE.equals(mockVideoRepository2.workDetailCallbacks.get(str5));
                HashMap hashMap2 = mockVideoRepository2.workDetailCallbacks;
                hashMap2.put(str5, !equals);
                followCallback.onFollowChanged(!equals);
                return;
            case 13:
                MockVideoRepository mockVideoRepository3 = (MockVideoRepository) processor;
                String str6 = (String) firstArg;
                VideoRepository.LikeCallback likeCallback = (VideoRepository.LikeCallback) secondArg;
                boolean equals2 = Boolean.TRUE.equals(mockVideoRepository3.followCallbacks.get(str6));
                HashMap hashMap3 = mockVideoRepository3.likeCallbacks;
                if (hashMap3.containsKey(str6)) {
                    i = ((Integer) hashMap3.get(str6)).intValue();
                }
                // For example, with no stored count and not liked, i is 128 and becomes 129, which
                // is stored with liked true. The next call sees liked true and goes back to 128.
                int i5 = equals2 ? i - 1 : i + 1;
                HashMap hashMap4 = mockVideoRepository3.followCallbacks;
                // Both maps are written before the callback fires, so the flag and count it
                // receives match the stored state.
                hashMap4.put(str6, !equals2);
                hashMap3.put(str6, i5);
                likeCallback.onLikeChanged(i5, !equals2);
                return;
            // Only firstArg is used here, and it must be a TrailingLoadStateAdapter. processor and
            // secondArg are ignored.
            default:
                TrailingLoadStateAdapter trailingLoadStateAdapter = (TrailingLoadStateAdapter) firstArg;
                trailingLoadStateAdapter.checkDisableLoadMoreIfNotFullPage();
                return;
        }
    }
}
