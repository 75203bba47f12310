/*
 * Hands out one SharedPreferences file named Inform through a lazily created shared instance. with
 * builds that instance from the first context it receives, using its application context so no
 * activity is held. Later calls return the same object, whatever context they pass. Both
 * getSharedPreferences overloads return that same file; the overload taking a name only records
 * the name in sessionname.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import android.content.Context;
import android.content.SharedPreferences;

public class Sharedpreference {
    String sessionname;
    private final SharedPreferences sharedPreferences;
    private static Sharedpreference instance;
    private static final String PREFS_NAME = "Inform";
    public static final String IS_LOGIN = "islogin";
    public Sharedpreference(Context context) {
        this.sharedPreferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME,
                        Context.MODE_PRIVATE);
        this.getSharedPreferences().edit()
                .putBoolean(IS_LOGIN, false);
    }
    public static Sharedpreference with(Context context) {
        if (instance == null) {
            instance = new Sharedpreference(context);
        }
        return instance;
    }
    public SharedPreferences getSharedPreferences() {
        return this.sharedPreferences;
    }
    public SharedPreferences getSharedPreferences(String sessionname) {
        this.sessionname = sessionname;
        return this.sharedPreferences;
    }
}
