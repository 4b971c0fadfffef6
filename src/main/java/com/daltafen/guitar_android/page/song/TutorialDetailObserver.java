/*
 * Applies results for the tutorial detail screen to TutorialDetailActivity. The detail response
 * fills the video player, texts, play count and knowledge-point list; the statistics response sets
 * the activity's isActive flag; failures and plain messages become toasts. Each instance handles
 * one stream, picked by its type, and writes straight into the activity's binding and fields, so
 * it must only be used while that activity's views exist. A code of 2 on the detail response logs
 * the user out and closes the screen.
 */
package com.daltafen.guitar_android.page.song;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.StudyDetailResponse;
import com.daltafen.guitar_android.page.user.LoginActivity;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SecureSPUtils;

/**
 * One observer class for several streams: type 0 takes a StudyDetailResponse, 1 a BaseResponse, 2
 * a BaseFailed, any other a String (other payloads are ignored there). A payload of another class
 * throws ClassCastException on the cast.
 */
public final class TutorialDetailObserver implements Observer<Object> {
    public final int type;
    public final TutorialDetailActivity activity;

    public TutorialDetailObserver(TutorialDetailActivity context, int type) {
        this.type = type;
        this.activity = context;
    }

    @Override
    public void onChanged(Object result) {
        switch (type) {
            case 0:
                StudyDetailResponse studyDetailResponse = (StudyDetailResponse) result;
                // Only code 200 fills the screen; any other code goes to the logout or error-toast
                // branch below.
                if (studyDetailResponse.getCode() == 200) {
                    StudyDetailResponse.DataBean data = studyDetailResponse.getData();
                    // 检查data是否为空，如果为空，则跳过相关操作
                    if (data == null) {
                        Log.d("TutorialDetailActivity", "onObserveData: 学习视频详情为空");
                        // Returning here leaves every text, the player and the point list as they
                        // were.
                        return;
                    }
                    // 检查data的相关字段是否为空，如果为空，则跳过相关操作
                    if (data.getVideoFileUrl() != null) {
                        String url = data.getVideoFileUrl();
                        // 设置视频缩略图
                        ImageView imageView = new ImageView(activity);
                        // The thumbnail is loaded from the activity's imageUrl, not from the video
                        // URL. The ImageView shows the banner image until Glide delivers the
                        // thumbnail or fails.
                        String thumbnailUrl = activity.imageUrl;
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageResource(R.mipmap.ic_banner_1);
                        // TARGET_FRAME is in microseconds, so 3000 * 1000 asks for the frame at 3
                        // seconds when the loaded URL is a video. The banner image shows both
                        // while loading and on error.
                        Glide.
                                with(activity.getApplicationContext())
                                .applyDefaultRequestOptions(new RequestOptions()
                                        .set(VideoDecoder.TARGET_FRAME, 3000 * 1000L)
                                        .centerCrop()
                                        .error(R.mipmap.ic_banner_1)
                                        .placeholder(R.mipmap.ic_banner_1)
                                )
                                .load(thumbnailUrl)
                                .into(imageView);
                        activity.binding.videoPlayer.setThumbImageView(imageView);
                        boolean history = true;
                        activity.binding.videoPlayer.setUp(
                                url,
                                history,
                                data.getStudyTitle());
                        activity.binding.videoPlayer.setIsTouchWiget(true);
                        activity.binding.videoPlayer.setRotateViewAuto(false);
                        activity.binding.videoPlayer.setLockLand(false);
                        activity.binding.videoPlayer.setShowFullAnimation(false);//第一次全屏无动画
                        activity.binding.videoPlayer.setNeedLockFull(true);
                        activity.binding.videoPlayer.setSeekRatio(1);
                    }

                    activity.binding.tvTitle.setText(data.getStudyTitle());
                    activity.binding.tvSubTitle.setText(data.getStudyTitleSub());
                    // Only a study type of "1" shows the introduction label; every other value
                    // shows advanced.
                    activity.binding.tvType.setText(data.getStudyType()
                            .equals("1") ?
                            R.string.introduction : R.string.advanced); //难度
                    activity.binding.tvTime.setText(data.getVideoTime());
                    int playCount = data.getPlayCount();
                    String playCountText;
                    // For example, 25000 gives 2.5 and shows "2.5w", 30000 is a whole 3.0 and
                    // shows "3w", and 12345 rounds to "1.2w". Below 10000, a count such as 9999 is
                    // shown as is.
                    if (playCount >= 10000) {
                        // 超过一万时以"w"为单位显示
                        double tenThousands = playCount / 10000.0;
                        playCountText = tenThousands == Math.floor(tenThousands)
                                ? (int) tenThousands + "w"
                                : String.format("%.1f", tenThousands).concat("w");
                    } else {
                        playCountText = String.valueOf(playCount);
                    }
                    activity.binding.tvPeople.setText(activity.getString(R.string.people_have_seen_it,
                            playCountText)); //观看人数

                    // A null or empty list leaves the previous points on screen. Otherwise the
                    // list is replaced whole and the adapter redrawn.
                    if (data.getAppStudySubVOS() != null &&
                            !data.getAppStudySubVOS().isEmpty()) {
                        // 更新知识点列表
                        activity.points.clear();
                        activity.points.addAll(data.getAppStudySubVOS());
                        activity.pointAdapter.notifyDataSetChanged();
                    }
                } else {
                    int code = studyDetailResponse.getCode();
                    // Code 2 clears the login flag, token and user number before opening
                    // LoginActivity, so the login screen starts with no stored session.
                    if (code == 2) {
                        // token已经过期要求重新登录
                        SPUtils.getInstance()
                                .putBoolean("isLogin", false);
                        SecureSPUtils.getInstance().remove2("token");
                        SecureSPUtils.getInstance().remove2("user_no");
                        activity.showToast(activity.getString(R.string.token_login_again));
                        Intent intent1 = new Intent(activity, LoginActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK starts the login screen as its own task, and
                        // finish closes this screen behind it.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent1);
                        activity.finish();
                    } else {
                        try {
                            // 根据errorCodes中的key code，取出对应的值
                            if (Constant.errorCodes.containsKey(code)) {
                                Integer errorWords =
                                        (Integer) Constant.errorCodes.get(code);
                                activity.showToast(activity.getString((errorWords == null ?
                                        R.string.network_error_sever_error : errorWords)));
                            } else {
                                activity.showToast(activity.getString(R.string.network_error_sever_error));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.showToast(activity.getString(R.string.network_error_sever_error));
                        }
                    }
                }
                break;
            case 1:
                BaseResponse success = (BaseResponse) result;
                // 成功
                if (success.getCode() == 200) {
                    // isActive becomes true only on success; a failed count leaves it unchanged
                    // and is only logged.
                    activity.isActive = true;
                    Log.d("TutorialDetailActivity",
                            "onObserveData: 统计成功");
                } else {
                    // 失败
                    Log.d("TutorialDetailActivity",
                            "onObserveData: 统计失败" + success.getMessage());
                }
                break;
            case 2:
                BaseFailed failed = (BaseFailed) result;
                // STUDY_PLAY failures show nothing, while every other API type, detail included,
                // shows the same load-failed toast.
                if (failed.getApiType() == ApiType.STUDY_DETAIL) {
                    activity.showToast(activity.getString(R.string.loading_file_failed,
                            activity.getString(R.string.network_error_sever_error)));
                } else if (failed.getApiType() == ApiType.STUDY_PLAY) {

                } else {
                    activity.showToast(activity.getString(R.string.loading_file_failed,
                            activity.getString(R.string.network_error_sever_error)));
                }
                break;
            default:
                // TutorialDetailActivity registers this kind on the shared isRecording flag, a
                // Boolean; only a String is a message to show.
                String message = result instanceof String ? (String) result : null;
                if (!activity.isFinishing() && !activity.isDestroyed() &&
                        message != null && !message.isEmpty()) {
                    // Cancelling the last toast first means a new message replaces it instead of
                    // queuing behind it.
                    if (activity.toast != null) {
                        activity.toast.cancel();
                    }
                    // The application context is used, so the toast holds no reference to this
                    // activity.
                    activity.toast = Toast.makeText(CSCApp.appContext,
                            message, Toast.LENGTH_SHORT);
                    activity.toast.show();
                }
                break;
        }
    }
}
