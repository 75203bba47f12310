// An e-library book of a class: subject, code, name and chapter count.
package com.zenririx.school.simptionschoolsoftware.student.library;

public class EbookModel {
    /**
     * Written only through setSubject_name; this class has no getter that reads it back.
     */
    String subject_name;
    String book_code;
    String book_name;
    /**
     * Kept as a String even where it holds a count, so nothing is parsed or checked here.
     */
    String chapter;

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getBook_code() {
        return book_code;
    }

    public void setBook_code(String book_code) {
        this.book_code = book_code;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }
}
