// A school notification of the see-all list; the same record as the home slider's Contact4.
package com.zenririx.school.simptionschoolsoftware.student.notification;

import com.zenririx.school.simptionschoolsoftware.student.home.Contact4;

public class NotiModel extends Contact4 {
}
