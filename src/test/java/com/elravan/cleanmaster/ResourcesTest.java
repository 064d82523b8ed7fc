/*
 * Checks that the app's R class and the second generated R class hand out the same ids for a
 * string, a layout and an attr. It then checks that those ids resolve at run time: the string
 * through the Context, the layout through a view that inflates it, and a styleable index through
 * obtainStyledAttributes.
 */
package com.elravan.cleanmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.elravan.cleanmaster.app_lock.ui.lock.DropDownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hand-kept R.java and aapt's com.gimocleaner.vr.R name the same linked resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Robolectric's application context, which resolves the app's merged resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stringLayoutAndStyleableResolveThroughBothRClasses() {
        // Equal ints only show that the two classes agree; the next assertion shows that the id
        // reaches the right text.
        assertEquals(R.string.please_choose_question, com.gimocleaner.vr.R.string.please_choose_question);
        assertEquals("Please choose a question", context.getString(R.string.please_choose_question));

        // DropDownView inflates R.layout.view_drop_down and binds R.id.tv_prompt from it.
        assertEquals(R.layout.view_drop_down, com.gimocleaner.vr.R.layout.view_drop_down);
        DropDownView view = new DropDownView(context);
        view.setPrompt(R.string.please_choose_question);
        assertEquals("Please choose a question", view.getPrompt());

        // R.styleable.ArcBgView's index 0 is arcHeight, the attr R.attr.arcHeight names.
        assertEquals(R.attr.arcHeight, com.gimocleaner.vr.R.attr.arcHeight);
        // The attribute set is built in code with the value "24px", so the dimension read back is
        // exactly 24 and no density scaling applies.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.arcHeight, "24px").build();
        // If the index in R.styleable.ArcBgView did not line up with R.attr.arcHeight, hasValue
        // below would return false.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ArcBgView);
        assertTrue(array.hasValue(R.styleable.ArcBgView_arcHeight));
        assertEquals(24, array.getDimensionPixelSize(R.styleable.ArcBgView_arcHeight, 0));
        array.recycle();
    }
}
