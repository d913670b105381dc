/*
 * Holds the login result, a token, user id, level, business and deposit flags and a bound oauth
 * id, and writes and reads it through a Parcel so it can be passed between components.
 */
package com.norreza.welfarepur.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Login answer. Parcelable because a WeChat login without a bound mobile hands it to
 * BindMobileActivity.
 */
public class UserEntity implements Parcelable {
    private String token;
    private int user_id;
    private int user_level;
    private int is_business;
    private int is_deposit;
    private String bind_oauth_id;

    public UserEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, one string, four ints, then
     * one string; a field added on one side must go to the same place on the other, or every later
     * value shifts.
     */
    protected UserEntity(Parcel in) {
        token = in.readString();
        user_id = in.readInt();
        user_level = in.readInt();
        is_business = in.readInt();
        is_deposit = in.readInt();
        bind_oauth_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeInt(user_id);
        dest.writeInt(user_level);
        dest.writeInt(is_business);
        dest.writeInt(is_deposit);
        dest.writeString(bind_oauth_id);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild the object from a Parcel.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel in) {
            return new UserEntity(in);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };

    public String getToken() {
        return token;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getUser_level() {
        return user_level;
    }

    public int getIs_business() {
        return is_business;
    }

    public int getIs_deposit() {
        return is_deposit;
    }

    public String getBind_oauth_id() {
        return bind_oauth_id;
    }
}
