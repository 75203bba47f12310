package com.zenririx.school.simptionschoolsoftware.student.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide holder for the "Inform" preferences file.
 */
public class Sharedpreference {

    String sessionname;

    public static final String IS_LOGIN = "islogin";

    private static final String PREFS_NAME = "Inform";

    private static Sharedpreference instance = null;

    private final SharedPreferences sharedPreferences;  // used to access our custom shared preferences

    /**
     * Creates a singleton instance of the shared preferences
     * @param context - the applications context
     * @return Sharedpreference
     */
    public static Sharedpreference with(Context context)
    {
        // The first caller's context decides the instance, and later contexts are ignored. The
        // application context is used so no activity is held.
        if (instance == null)
            instance = new Sharedpreference(context);
        return instance;
    }
    /** Creates an instance of our custom shared preferences and initializes it with the private preference mode
     *
     * @param context - the applications context
     */

    public Sharedpreference(Context context)
    {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(IS_LOGIN,false);
    }

    /**
     * The name is only stored; the same "Inform" file is returned whatever name is passed.
     */
    public SharedPreferences getSharedPreferences(String sessionname)
    {
        this.sessionname = sessionname;

        return sharedPreferences;
    }

    /**
     * Returns the instance variable sharedPreferences which accesses our custom sharedpref
     */
    public SharedPreferences getSharedPreferences()
    {
        return sharedPreferences;
    }

}
