/*
 * Holds the preference key under which the login result JSON is stored and read.
 */
package com.caltania.guard.util;

public class Constant {

    public static final String PROFERENCE_LOGIN_RESULT = "login_result";

}
