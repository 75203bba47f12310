// A PDF shown by PdfAdapter: its name and URL.
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

public class Pdf {
    String name;
    String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
