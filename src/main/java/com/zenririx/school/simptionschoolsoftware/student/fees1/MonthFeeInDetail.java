package com.zenririx.school.simptionschoolsoftware.student.fees1;

import com.zenririx.school.simptionschoolsoftware.newFeeDetail;

/** One installment's per-head breakdown: newFeeDetail, opened from GetAllFeeInstallMent with the position as "data". */
public class MonthFeeInDetail extends newFeeDetail {
}
