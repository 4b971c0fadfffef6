package com.daltafen.guitar_android.model.user;

/**
 * Fans or followed users of another user. The payload is the same as MyFollowListResponse, so
 * OtherFollowListResponse.DataBean and RecordsBean are the inherited MyFollowListResponse types.
 */
public class OtherFollowListResponse extends MyFollowListResponse {
}
