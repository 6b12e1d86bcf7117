/*
 * Defines the WRITE_MEDIA_STORAGE permission name as a string constant.
 */
package com.calroria.lovewhatsappmessages;

public final class Manifest {
    public static final class permission {
        public static final String WRITE_MEDIA_STORAGE="android.permission.WRITE_MEDIA_STORAGE";
    }
}
