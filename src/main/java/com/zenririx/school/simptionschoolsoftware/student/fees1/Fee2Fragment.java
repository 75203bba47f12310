package com.zenririx.school.simptionschoolsoftware.student.fees1;

/**
 * The fee tab of a monthly-fee school: the same profile, fee summary and payment history as Fees.
 */
public class Fee2Fragment extends Fees {
}
