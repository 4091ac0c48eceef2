/*
 * Holds the server URLs for home, login and logout as non-final statics, so any code can reassign
 * them.
 */
package com.caltania.guard.util;

public class UrlManage {

    //HOME_URL
    public static String HOME_URL = "https://m.appserver.example/HOME_URL";
    //登录
    public static String LOGIN = "https://m.appserver.example/guard/admin/login";
    //退出
    public static String LOGIN_OUT = "https://m.appserver.example/guard/admin/logout";

}
