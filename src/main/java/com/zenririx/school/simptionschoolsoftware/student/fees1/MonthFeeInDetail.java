package com.zenririx.school.simptionschoolsoftware.student.fees1;

import android.os.Bundle;

import com.zenririx.school.simptionschoolsoftware.newFeeDetail;

/**
 * One installment's per-head breakdown. newFeeDetail picks the fee entry by "index"; the caller
 * sends the installment's position as "data".
 */
public class MonthFeeInDetail extends newFeeDetail {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("index", getIntent().getStringExtra("data"));
        super.onCreate(savedInstanceState);
    }
}
