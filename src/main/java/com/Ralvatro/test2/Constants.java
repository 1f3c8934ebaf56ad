/*
 * Shared preference keys, font asset names, an operation enum and the external-storage folder
 * paths used across the app. The storage paths are worked out once, when the class is first
 * loaded.
 */
package com.Ralvatro.test2;

import android.os.Environment;

public class Constants {

    public static final String FONT = "RobotoCondensed-Regular.ttf";
    public static final String PASSRESETANSWER = "ans";
    public static final String PASSRESETQUESTION = "ques";

    public enum OPERATION{
        LOCK, UNLOCK
    }
    /**
     * LOCKEDDIR and UNLOCKEDDIR are built from this value when the class loads, so all three paths
     * share the same external storage root.
     */
    public static String APPDIR = Environment.getExternalStorageDirectory().getAbsolutePath()+"/LockMyFiles/";
    public static String LOCKEDDIR = APPDIR + "/Locked/" ;
    public static String UNLOCKEDDIR = APPDIR + "/Unlocked/" ;

    public static String FONTAWESOME = "fontawesome-webfont.ttf";

    public static String NULL = "Null";

    public static final String PASSWORD = "Password";
    public static final String SIGNEDUP = "signedup";
    public static String ENCPASSWORD = "<ENC_PASSWORD>";
    public static final String EMAIL = "email";
    public static final String RESETPASS = "resetpass";
}
