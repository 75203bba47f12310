// The duration of a bus Route (Route's field type; nothing reads it).
package com.zenririx.school.simptionschoolsoftware.student.bus;

public class Duration {
}
