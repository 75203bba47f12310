/*
 * Robolectric check that AboutSchool, taken through create, start and resume by setup(), shows its
 * content view with at least one non-empty text.
 */
package com.zenririx.school.simptionschoolsoftware.student.schoolinfo;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutSchoolTest {

    @Test
    public void opensAndShowsItsPage() {
        AboutSchool activity = Robolectric.buildActivity(AboutSchool.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        assertTrue(content.isShown());
        assertTrue("the page shows text", hasText(content));
    }

    /**
     * Searches depth-first and stops at the first TextView holding any text; subclasses such as
     * EditText and Button count too, while other views and empty groups give false.
     */
    private static boolean hasText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
