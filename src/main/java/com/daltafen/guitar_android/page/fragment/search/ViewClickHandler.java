/*
 * A single click listener whose type decides how target is cast and what the click does. The cases
 * are: submitting a song request from the song search empty view, confirming a
 * VerifyActivityCallbacks or SongPlayerCallbacks dialog, toggling the camera torch in a scan
 * activity or fragment, finishing MonophonicModeActivity, or expanding and collapsing an
 * ExpandableFlowLayout. Each caller must pair the type with a matching target, because a mismatch
 * throws ClassCastException when the view is clicked. Types 3 and 6, like any other unlisted
 * value, fall into the flow-layout branch.
 */
package com.daltafen.guitar_android.page.fragment.search;

import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.old.MonophonicModeActivity;
import com.daltafen.guitar_android.page.song.SongPlayerCallbacks;
import com.daltafen.guitar_android.page.song.compose.VerifyActivityCallbacks;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.view.flowlayout.ExpandableFlowLayout;
import com.daltafen.guitar_android.viewmodel.LibraryViewModel;
import com.king.camera.scan.BaseCameraScanActivity;
import com.king.camera.scan.BaseCameraScanFragment;
import com.king.camera.scan.CameraScan;

/**
 * 通用点击事件处理类 - 根据type值分发点击事件
 */
public final class ViewClickHandler implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ViewClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            // SongSearchFragment 中申请歌曲的点击事件
            case 0: {
                SongSearchFragment fragment = (SongSearchFragment) target;
                // A user who is not logged in only gets a toast. A logged-in user with an empty
                // keyword gets neither a request nor a toast.
                if (!SPUtils.getInstance().sharedPreferences.getBoolean("isLogin", false)) {
                    fragment.showToast(fragment.getString(R.string.apply_song_login_required));
                } else {
                    String keyword = fragment.keyword;
                    if (keyword != null && !keyword.isEmpty()) {
                        LibraryViewModel viewModel = fragment.viewModel;
                        // The result goes to downloadsResult, which SongSearchFragment observes
                        // with SongSearchObserver type 5.
                        SongRepository.applySong(viewModel.downloadsResult, viewModel.resultLiveData, fragment.keyword);
                        fragment.showToast(fragment.getString(R.string.apply_song_submitting));
                    }
                }
                break;
            }
            case 1:
                ((VerifyActivityCallbacks) target).onConfirm();
                // The callback runs before the shared BottomDialogUtils.tipDialog is dismissed.
                BottomDialogUtils.tipDialog.dismiss();
                break;
            case 2:
                ((SongPlayerCallbacks) target).onConfirm();
                // Closes whichever dialog the shared static tipDialog currently holds, after the
                // callback has run.
                BottomDialogUtils.tipDialog.dismiss();
                break;
            case 4: {
                CameraScan<?> cameraScan = ((BaseCameraScanActivity<?>) target).getCameraScan();
                // Reads the current torch state on each click, so repeated clicks alternate
                // between on and off.
                cameraScan.enableTorch(!cameraScan.isTorchEnabled());
                break;
            }
            case 5: {
                CameraScan<?> cameraScan = ((BaseCameraScanFragment<?>) target).getCameraScan();
                cameraScan.enableTorch(!cameraScan.isTorchEnabled());
                break;
            }
            case 7:
                ((MonophonicModeActivity) target).finish();
                break;
            default: {
                // 展开/收起流式布局
                ExpandableFlowLayout layout = (ExpandableFlowLayout) target;
                // The flag flips before beginDelayedTransition runs. The transition captures the
                // current layout and then animates to the layout that requestLayout produces with
                // the new state.
                layout.expanded = !layout.expanded;
                TransitionSet set = new TransitionSet();
                set.setOrdering(TransitionSet.ORDERING_TOGETHER);
                set.addTransition(new ChangeBounds());
                set.addTransition(new Fade());
                set.setDuration(250L);
                set.setInterpolator(new AccelerateDecelerateInterpolator());
                TransitionManager.beginDelayedTransition(layout, set);
                View arrowView = layout.arrowView;
                // The arrow turns to 180 degrees when expanded and back to 0 when collapsed. Its
                // 220 ms animation runs alongside the 250 ms bounds-and-fade transition.
                float rotation = layout.expanded ? 180.0F : 0.0F;
                arrowView.animate().rotation(rotation).setDuration(220L).setInterpolator(new AccelerateDecelerateInterpolator())
                        .start();
                layout.requestLayout();
                break;
            }
        }
    }
}
