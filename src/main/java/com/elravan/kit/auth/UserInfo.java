/*
 * Holds a display name and an avatar set at construction; the avatar may be any object, and sex is
 * never assigned, so getSex returns null.
 */
package com.elravan.kit.auth;

public class UserInfo {
    private String nickname;
    private String sex;
    private Object avatar;

    public UserInfo(String diyName, Object avatarStr) {
        avatar = avatarStr;
        nickname = diyName;
    }

    public Object getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }
}
