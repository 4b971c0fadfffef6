/*
 * Request body whose single id is fixed by the constructor; there are no getters or setters.
 */
package com.daltafen.guitar_android.model.user;

/**
 * Body of the account deletion: the id of the user to delete.
 */
public class DeleteAccountRequest {
    private int id;

    public DeleteAccountRequest(int id) {
        this.id = id;
    }
}
