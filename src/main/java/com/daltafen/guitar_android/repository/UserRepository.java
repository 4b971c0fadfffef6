/*
 * Sends profile-edit, follow, verification-code and user-info requests, and persists a User
 * through UserDao. The network methods build the common parameters inherited from BaseRepository,
 * and most also send the token from getToken. Each subscribes an ApiCallback tagged with an
 * ApiType and a label, and that callback receives the caller's success and failure LiveData.
 * getInstance opens the shared database if needed and stores its UserDao in a static field, which
 * saveUser reads, so getInstance must run before saveUser. getUserInfo, sendEmailCode and
 * sendPhoneCode only forward to another method.
 */
package com.daltafen.guitar_android.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.db.AppDatabase;
import com.daltafen.guitar_android.db.dao.UserDao;
import com.daltafen.guitar_android.db.model.User;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.quararex.library.network.NetworkApi;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** 用户信息接口数据仓库 User APIs repository */
@SuppressLint("CheckResult")
public class UserRepository extends BaseRepository {

    /**
     *  编辑用户信息（表单格式，可上传头像）
     *  
     * @param successLiveData 成功回调
     * @param failedLiveData 失败回调
     * @param displayName 显示名称（可选）
     * @param sex 用户性别（可选, 0 表示不设置）
     * @param signature 个性签名（可选）
     * @param birthday 生日（可选）
     * @param avatarPath 头像文件路径（可选）
     */

    public static void updateUserInfo(MutableLiveData successLiveData,
                                     MutableLiveData failedLiveData,
                                     String displayName, int sex, String signature, String birthday,String avatarPath) {
        // 准备表单数据
        HashMap<String, RequestBody> formData = new HashMap<>();
        
        // Each text field is added only when the caller supplies it. For example, displayName
        // "Tom" with sex 0 and every other argument null produces a form with a single entry.
        if (displayName != null) {
            formData.put("displayName", RequestBody.create(MediaType.parse("text/plain"), displayName));
        }
        if (sex != 0) {
            // A non-zero sex is sent as its decimal text, so 2 becomes "2". Negative values are
            // not rejected here.
            formData.put("sex", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(sex)));
        }
        if (signature != null) {
            formData.put("signature", RequestBody.create(MediaType.parse("text/plain"), signature));
        }
        if (birthday != null) {
            formData.put("birthday", RequestBody.create(MediaType.parse("text/plain"), birthday));
        }
        MultipartBody.Part filePart = null;

        // A null or empty path, or a path whose file does not exist, leaves filePart null, and the
        // request goes out without a file. Otherwise the file is sent under the form name "file"
        // with its own file name.
        if (avatarPath != null && !avatarPath.isEmpty()) {
            File file = new File(avatarPath);
            if (file.exists()) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            }
        }

        
        // The token and the common parameters are read when the call is made, so they reflect the
        // state at that moment.
        String read_token = getToken();
        String commonRequestParam = buildCommonParams();
        
        NetworkApi.createService(ApiService.class).editUserInfo(commonRequestParam, read_token, formData, filePart)
                .compose(NetworkApi.applySchedulers(new ApiCallback<>(
                        successLiveData, failedLiveData, ApiType.EDIT_USER_INFO, "更新用户信息")));
    }

    /** 关注用户 Follow user */
    public static void followUser(MutableLiveData successLiveData, MutableLiveData failedLiveData, String targetId) {
        // Follow and unfollow differ only in the ApiService method and the ApiType. Both send the
        // current token together with targetId.
        String read_token = getToken();
        NetworkApi.createService(ApiService.class).follow(buildCommonParams(), read_token, targetId)
                .compose(NetworkApi.applySchedulers(new ApiCallback<>(
                        successLiveData, failedLiveData, ApiType.FOLLOW_USER, "关注用户")));
    }

    /** 取消关注用户 Unfollow user */
    public static void unfollowUser(MutableLiveData successLiveData, MutableLiveData failedLiveData, String targetId) {
        String read_token = getToken();
        NetworkApi.createService(ApiService.class).unfollow(buildCommonParams(), read_token, targetId)
                .compose(NetworkApi.applySchedulers(new ApiCallback<>(
                        successLiveData, failedLiveData, ApiType.UNFOLLOW_USER, "取消关注用户")));
    }

    /**
     * 获取邮箱验证码
     * @param email 邮箱地址
     * @param type 操作类型
     */
    public static void requestEmailCode(MutableLiveData successLiveData, MutableLiveData failedLiveData,
                                        String email, String type) {
       
        // Only the email-code request carries the language code; requestPhoneCode does not send
        // one.
        String languageCode = getLanguageCode();

        NetworkApi.createService(ApiService.class).getEmailCode(buildCommonParams(), email, type, languageCode)
                .compose(NetworkApi.applySchedulers(new ApiCallback<>(
                        successLiveData, failedLiveData, ApiType.SMS, "获取邮箱验证码")));
    }

    /**
     * 获取手机验证码
     * @param phone 手机号
     * @param type 操作类型
     */
    public static void requestPhoneCode(MutableLiveData successLiveData, MutableLiveData failedLiveData,
                                        String phone, String type) {
        NetworkApi.createService(ApiService.class).getPhoneCode(buildCommonParams(), phone, type)
                .compose(NetworkApi.applySchedulers(new ApiCallback<>(
                        successLiveData, failedLiveData, ApiType.SMS, "获取验证码")));
    }
    /**
     * The send and request names reach the same call, and both the email and phone variants share
     * the ApiType.SMS tag.
     */
    public static void sendEmailCode(MutableLiveData successLiveData, MutableLiveData failedLiveData, String email, String type) {
        requestEmailCode(successLiveData, failedLiveData, email, type);
    }

    public static void sendPhoneCode(MutableLiveData successLiveData, MutableLiveData failedLiveData, String phone, String type) {
        requestPhoneCode(successLiveData, failedLiveData, phone, type);
    }

    /** 获取个人信息 */
    public static void getUserInfo(MutableLiveData successLiveData, MutableLiveData failedLiveData) {
        // Raw LiveData passed here go on to the typed getUserInfo2, so the compiler does not check
        // their element types.
        getUserInfo2(successLiveData, failedLiveData);
    }

    public static void getUserInfo2(MutableLiveData<UserInfoResponse> successLiveData,
                                    MutableLiveData<BaseFailed> failedLiveData) {
        String read_token = getToken();
        NetworkApi.createService(ApiService.class).getUserInfo(buildCommonParams(), read_token)
                .compose(NetworkApi.applySchedulers(new ApiCallback<>(
                        successLiveData, failedLiveData, ApiType.GET_USER_INFO, "获取用户信息")));
    }

    /**
     * The holder's instance is created when the holder class is first initialised, which happens
     * on the first getInstance call.
     */
    public static final class UserRepositoryHolder {
        public static final UserRepository instance = new UserRepository();
    }

    public static UserRepository getInstance() {
        // Opens the database on first use if CSCApp.database is still null. It then reassigns the
        // static userDao on every call.
        if (CSCApp.database == null) CSCApp.database = AppDatabase.getInstance(CSCApp.appContext);
        userDao = CSCApp.database.userDao();
        return UserRepositoryHolder.instance;
    }

    public static UserDao userDao;

    /**
     * Inserts the user and then looks it up by its token; if the lookup emits nothing, the given
     * user takes its place, and either way the Completable completes. Work is subscribed on the io
     * scheduler and completion is observed on the main thread. userDao must already be assigned,
     * and only getInstance does that.
     */
    public static Completable saveUser(User user) {
        return userDao.insertUser(user)
                .andThen(userDao.getUserByToken(user.getToken()))
                .defaultIfEmpty(user)
                .flatMapCompletable(savedUser -> {
                    return Completable.complete(); // 返回一个已完成的 Completable
                 })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
