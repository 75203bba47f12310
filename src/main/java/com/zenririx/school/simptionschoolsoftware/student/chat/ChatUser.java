// A chat contact of the student chat list with its last message.
package com.zenririx.school.simptionschoolsoftware.student.chat;

/**
 * All five fields are Strings and stay null until set. type has a setter but no getter, so this
 * class gives no way to read it back.
 */
public class ChatUser {
    String name;
    String roll;
    String image;
    String message;
    String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoll() {
        return roll;
    }

    public void setRoll(String roll) {
        this.roll = roll;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }
}
