/*
 * Holds six chat strings, each with a plain getter and setter and no checks, so any field reads
 * null until it is set.
 */
package com.zenririx.school.simptionschoolsoftware.student.chat;

public class ChatModel {
   /**
    * messagechat and messsage are separate fields with their own accessors; setting one leaves the
    * other unchanged.
    */
   String status,username,chattype,messagechat,messsage,chatkey;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getChattype() {
        return chattype;
    }

    public void setChattype(String chattype) {
        this.chattype = chattype;
    }

    public String getMessagechat() {
        return messagechat;
    }

    public void setMessagechat(String messagechat) {
        this.messagechat = messagechat;
    }

    public String getMesssage() {
        return messsage;
    }

    public void setMesssage(String messsage) {
        this.messsage = messsage;
    }

    public String getChatkey() {
        return chatkey;
    }

    public void setChatkey(String chatkey) {
        this.chatkey = chatkey;
    }
}
