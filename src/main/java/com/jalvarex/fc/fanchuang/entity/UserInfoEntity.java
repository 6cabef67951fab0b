/*
 * Holds a user's profile as a JsonBean: a Table list of UserInfo rows with customer id, nickname,
 * name, sex, birthday, phone, photo and two more identifiers, all strings.
 */
package com.jalvarex.fc.fanchuang.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 用户信息
 */
public class UserInfoEntity implements JsonBean {
    /**
     * Starts as an empty list. A profile is read from a row of this list, so check that the list
     * is not empty first.
     */
    public List<UserInfo> Table = new LinkedList<>();

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class UserInfo implements JsonBean{
            public String ifdCustomer_Pk;
            public String cfdNickName;
            public String cfdName;// 未认证
            public String cfdSex;// 未设定
            /**
             * The birthday is a plain String, and this class imposes no date format on it.
             */
            public String cfdBirthday;
            public String cfdPhone;
            public String cfdPhoto;
            public String cfdCID;
            public String cfdAppId;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
