/*
 * A tab header that inflates the layout named by an attribute and fills that layout's sub and
 * title TextViews from the same attributes. With no layout attribute it inflates nothing and
 * ignores the text attributes.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elravan.cleanmaster.R;

public class ToolTabView extends ConstraintLayout {


    public ToolTabView(@NonNull Context context) {
        this(context, null);
    }

    public ToolTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.ToolTabView);
        // attribute indices: 0 = sub title, 1 = layout, 2 = title
        int layoutId = t.getResourceId(1, 0);
        // A layout id of 0 means the attribute was absent.
        if (layoutId != 0) {
            inflate(getContext(), layoutId, this);

            // Only attributes set in XML are visited, so an omitted title or sub title keeps the
            // layout's own text. When one is given, the layout must contain the matching sub or
            // title id, or findViewById returns null and setText throws.
            for (int i = 0; i < t.getIndexCount(); i++) {
                int attr = t.getIndex(i);
                if (attr == 0) {
                    TextView tv = findViewById(R.id.sub);
                    tv.setText(t.getText(attr).toString());
                } else if (attr == 2) {
                    TextView tv = findViewById(R.id.title);
                    tv.setText(t.getText(attr).toString());
                }
            }
        }
        t.recycle();
    }

}
