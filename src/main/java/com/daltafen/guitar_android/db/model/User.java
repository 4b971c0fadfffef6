/*
 * Room entity for the locally saved user. Room builds rows through the constructor, whose
 * parameter names match the fields, and then sets the generated id through setId. Apart from id,
 * the fields are fixed once the object is built, and every field has a getter because Room reads
 * the values through them.
 */
package com.daltafen.guitar_android.db.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Logged-in user as saved locally. id is given by the database on insert.
 */
@Entity
public class User {
    /**
     * The constructor leaves this at 0; Room treats 0 as unset and assigns the next id on insert,
     * so ids grow with each save.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String username;
    private String password;
    private String phone;
    private String email;
    private int status;
    private String createTime;
    private String updateTime;
    private String token;
    private String displayName;
    /**
     * Boxed so that a missing value can be stored as NULL and not as 0.
     */
    private Integer sex;
    private String birthday;
    private String signature;
    private String picFileId;
    private String picFileName;

    /**
     * id is not a parameter; Room fills it through setId when rows are read.
     */
    public User(String username, String password, String phone, String email, int status, String createTime,
                String updateTime, String token, String displayName, Integer sex, String birthday, String signature,
                String picFileId, String picFileName) {
        this.username = username;
        this.password = password;
        this.phone = phone;
        this.email = email;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.token = token;
        this.displayName = displayName;
        this.sex = sex;
        this.birthday = birthday;
        this.signature = signature;
        this.picFileId = picFileId;
        this.picFileName = picFileName;
    }

    public int getId() {
        return id;
    }

    /**
     * Room uses this when loading rows; changing it on a saved user makes a later REPLACE insert
     * overwrite the row with that id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getToken() {
        return token;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Integer getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSignature() {
        return signature;
    }

    public String getPicFileId() {
        return picFileId;
    }

    public String getPicFileName() {
        return picFileName;
    }
}
