// The expand/collapse of long text for the faculty complaint list: the same as ResizableCustomView2.
package com.zenririx.school.simptionschoolsoftware.student.slider;

public class ResizableCustomView3 extends ResizableCustomView2 {
}
