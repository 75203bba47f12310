// A homework entry of the date-wise homework list; the same record as HomeworkModel.
package com.zenririx.school.simptionschoolsoftware.student.homework;

public class HomeworkDateWiseModel extends HomeworkModel {
}
