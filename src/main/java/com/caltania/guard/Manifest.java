/*
 * Holds the custom JPush message permission name as a constant.
 */
package com.caltania.guard;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.caltania.guard.permission.JPUSH_MESSAGE";
    }
}
