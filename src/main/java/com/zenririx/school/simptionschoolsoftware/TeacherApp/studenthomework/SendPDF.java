// Homework with a PDF, as the teacher home's homework card names it: the Homework screen.
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studenthomework;

public class SendPDF extends Homework {
}
