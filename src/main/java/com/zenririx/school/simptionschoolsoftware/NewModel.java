/*
 * Holds one checked flag, false until set, with a getter and a setter.
 */
package com.zenririx.school.simptionschoolsoftware;

public class NewModel {
    private boolean ischecked;

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
