/*
 * User record with an id and a nickname, decoded by Gson.
 */
package com.belbevik.core.entity;

public class UserEntity {
    private String id;
    private String nickname;
}
