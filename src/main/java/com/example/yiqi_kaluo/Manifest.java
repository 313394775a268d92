/*
 * Holds the JPush message permission name as a string constant.
 */
package com.example.yiqi_kaluo;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.example.yiqi_kaluo.permission.JPUSH_MESSAGE";
    }
}
