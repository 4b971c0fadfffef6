/*
 * Drives SongRepository and UserRepository over Retrofit and checks what lands in their LiveData,
 * the Room user table and the preferences. The library test checks paging and the language filter.
 * The session test first logs in through ApiService directly and stores the token in
 * SecureSPUtils. It then fetches and saves the user, swaps in a token the server does not know,
 * and expects the repository's code-2 handling to clear the login and start LoginActivity.
 */
package com.daltafen.guitar_android.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.db.model.User;
import com.daltafen.guitar_android.model.song.LibSearchRequest;
import com.daltafen.guitar_android.model.song.LibSearchResponse;
import com.daltafen.guitar_android.model.user.LoginPwdRequest;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.page.user.LoginActivity;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SecureSPUtils;
import com.daltafen.guitar_android.viewmodel.LoginViewModel;
import com.quararex.library.network.NetworkApi;

import org.junit.Test;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Repositories through Retrofit to the backend stand-in, as the screens call them. */
public class RepositoryTest extends AppTestCase {

    /**
     * Runs one library search with a page size of 4 and returns the reply. settle() has to run
     * before either LiveData is read. A value in failed stops the test right here, instead of
     * surfacing later as a null reply.
     */
    private static LibSearchResponse library(int page, String language) {
        MutableLiveData<Object> ok = new MutableLiveData<>();
        MutableLiveData<Object> failed = new MutableLiveData<>();
        SongRepository.searchLibrary(ok, failed, new LibSearchRequest(page, 4, "", language, "", 40, 240));
        settle();
        assertNull(failed.getValue());
        return (LibSearchResponse) ok.getValue();
    }

    /**
     * Collects each record's fileId in page order, so that two pages can be compared as lists.
     */
    private static List<String> ids(LibSearchResponse response) {
        List<String> ids = new ArrayList<>();
        for (LibSearchResponse.Record r : response.getData().getRecords()) ids.add(r.getFileId());
        return ids;
    }

    @Test
    public void songLibraryPagesAndFilters() {
        LibSearchResponse first = library(1, "");
        LibSearchResponse second = library(2, "");
        // There are 6 songs in all at 4 to a page, so page 1 holds 4 and page 2 holds the
        // remaining 2.
        assertEquals(6, first.getData().getTotal());
        assertEquals(4, ids(first).size());
        assertEquals(2, ids(second).size());
        // removeAll returns true only if it removed something, so false proves that no id appears
        // on both pages.
        assertFalse(ids(first).removeAll(ids(second)));
        // The "en" language narrows the total to 4 of the 6 songs.
        assertEquals(4, library(1, "en").getData().getTotal());
    }

    @Test
    public void userInfoOfTheSessionIsSavedAndAnExpiredSessionClearsLogin() {
        // Logs in with loginType 2 (account and password) outside any repository, only to get a
        // real token; blockingFirst waits for the reply.
        String token = NetworkApi.createService(ApiService.class)
                .loginPwd(BaseRepository.getHeader(), 2, new LoginPwdRequest("alice@example.com", "alice2024"))
                .blockingFirst().getData().getToken();
        SecureSPUtils.getInstance().putString("token", token);
        LoginViewModel model = new LoginViewModel();
        MutableLiveData<UserInfoResponse> info = new MutableLiveData<>();
        // info is filled only on success, and saveUser then writes that reply to the database.
        UserRepository.getUserInfo2(info, model.resultLiveData);
        settle();
        model.saveUser(info.getValue());
        settle();
        // The Room query runs on an io thread and blockingGet waits for the row. The row must
        // carry the username of the account that logged in.
        User saved = UserRepository.userDao.getUserByToken(token).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("alice", saved.getUsername());

        // The stand-in answers code 2 for an unknown token: login state goes, the login screen opens.
        SPUtils.getInstance().putBoolean("isLogin", true);
        SecureSPUtils.getInstance().putString("token", "expired");
        MutableLiveData<UserInfoResponse> again = new MutableLiveData<>();
        UserRepository.getUserInfo2(again, model.resultLiveData);
        settle();
        // A code-2 reply must leave again unset. getBoolean defaults to true here, so isLogin must
        // have been written as false, not merely removed. The token must also read as empty, and
        // LoginActivity must be the next activity started.
        assertNull(again.getValue());
        assertFalse(SPUtils.getInstance().preferences.getBoolean("isLogin", true));
        assertEquals("", BaseRepository.getToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
