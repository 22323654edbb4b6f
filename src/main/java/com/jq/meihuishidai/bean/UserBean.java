/*
 * Carries user profile data as public mutable fields with no accessors, so callers read and write
 * them directly. Every field is a String except num and sex.
 */
package com.jq.meihuishidai.bean;

public class UserBean {
    public String img;
    public String collects;
    public String icon;
    public String nickname;
    public String grade;
    public String gradeName;
    public String address;
    public String disabledMg;
    public String uid;
    public String createTime;
    public String addAlipay;
    public String addWx;
    /**
     * Starts at 0.2 on every new instance until a caller overwrites it.
     */
    public float num=0.2f;
    public String availableMg;
    public String totalMg;
    public String phone;
    public String firstLogin;
    public String bindWx;
    public String bindTb;
    public String luckTime;
    public String isBindTb;
    public String fans;
    public String agent;
    public String chat_id;   //聊天id
    /**
     * A primitive int, so it reads 0 when never assigned, while the String fields default to null.
     */
    public int sex;          //性别
    public String appellation;           //称谓
    public String appellation_ur;        //称谓 URL
    public String third_uid;             //第三方ID
    public String address_tel;     //收货人address_tel
    public String address_contacts; //收货人address_contacts
    public String address_id;    //地址 ID
}
