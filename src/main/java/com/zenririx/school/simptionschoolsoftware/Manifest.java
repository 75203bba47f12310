/*
 * Declares one string constant, the C2D_MESSAGE permission name, inside a nested permission class.
 */
package com.zenririx.school.simptionschoolsoftware;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "zenririx.dreamworld.com.permission.C2D_MESSAGE";
    }
}
