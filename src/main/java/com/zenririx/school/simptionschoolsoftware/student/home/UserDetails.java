// The signed-in student's chat identity and the contact being chatted with.
package com.zenririx.school.simptionschoolsoftware.student.home;

public class UserDetails {
    public static String username = "";
    public static String password = "";
    public static String chatWith = "";
}
