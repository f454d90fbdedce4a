/*
 * Adds no behaviour of its own to AppCompatRadioButton; the three constructors only pass their
 * arguments up, so the button can be created in code or inflated from layout XML with attributes
 * and a default style.
 */
package com.evdazo.tracking.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * A bottom-tab button of MainActivity. It is a RadioButton, so the enclosing RadioGroup keeps one
 * tab checked.
 */
public class RichRadioButton extends AppCompatRadioButton {
    public RichRadioButton(Context context) {
        super(context);
    }

    public RichRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
