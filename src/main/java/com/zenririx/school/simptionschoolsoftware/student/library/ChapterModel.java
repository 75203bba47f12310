/*
 * Holds one chapter as two strings, a book code and a chapter number. Both start null and are
 * stored and returned exactly as given, with no parsing.
 */
package com.zenririx.school.simptionschoolsoftware.student.library;

public class ChapterModel {
    String bookcode;
    String chapter_no;

    public String getBookcode() {
        return bookcode;
    }

    public void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    public String getChapter_no() {
        return chapter_no;
    }

    public void setChapter_no(String chapter_no) {
        this.chapter_no = chapter_no;
    }
}
