/*
 * Room DAO for the User table: the abstract methods are generated blocking queries, and the public
 * Rx methods defer them until subscription.
 */
package com.daltafen.guitar_android.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.daltafen.guitar_android.db.model.User;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Access to the saved users. The Rx methods wrap the blocking queries, so they run on whatever
 * scheduler the caller subscribes on.
 */
@Dao
public abstract class UserDao {

    /**
     * Ids are generated, so a new User with id 0 always adds a row; REPLACE only matters when an
     * existing id is inserted again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(User user);

    @Query("SELECT * FROM User WHERE token = :token LIMIT 1")
    public abstract User findByToken(String token);

    /**
     * The last saved user is the current one.
     */
    @Query("SELECT * FROM User ORDER BY id DESC LIMIT 1")
    public abstract User findLast();

    @Query("DELETE FROM User")
    public abstract void deleteAll();

    public Completable insertUser(User user) {
        // The database builder does not allow main-thread queries, so subscribing on the main
        // thread ends in an error.
        return Completable.fromAction(() -> insert(user));
    }

    /**
     * Completes empty when no user has this token.
     */
    public Maybe<User> getUserByToken(String token) {
        // Maybe.fromCallable turns the null of a missing row into an empty completion.
        return Maybe.fromCallable(() -> findByToken(token));
    }

    /**
     * Completes empty when no user is saved.
     */
    public Maybe<User> getCurrentUser() {
        return Maybe.fromCallable(this::findLast);
    }

    public Completable deleteAllUsers() {
        return Completable.fromAction(this::deleteAll);
    }
}
