package com.daltafen.guitar_android.model.user;

/**
 * One page of the user search. The payload is the same as MyFollowListResponse, so
 * UserListResponse.DataBean and RecordsBean are the inherited MyFollowListResponse types.
 */
public class UserListResponse extends MyFollowListResponse {
}
