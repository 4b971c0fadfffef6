/*
 * Retrofit interface declaring three GET endpoints, resolved against the client's base URL: a
 * paged file list, a paged search by file name, and a hot-songs list that has its own response
 * type. Paging is sent as the pageNum and pageSize query parameters.
 */
package com.daltafen.guitar_android.http;

import com.daltafen.guitar_android.model.ApiResponse;
import com.daltafen.guitar_android.model.song.HotResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    @GET("file/getFileList")
    Call<ApiResponse> getSongs(@Query("pageNum") int page, @Query("pageSize") int size);

    @GET("file/searchByFileName")
    Call<ApiResponse> search(@Query("fileName") String fileName,
                             @Query("pageNum") int page,
                             @Query("pageSize") int size);

    @GET("file/hotSongs")
    Call<HotResponse> getHotSongs();
}
