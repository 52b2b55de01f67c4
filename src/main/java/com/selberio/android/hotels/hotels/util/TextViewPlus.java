package com.selberio.android.hotels.hotels.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.selberio.android.hotels.R;

/**
 * A TextView that loads a custom font from the assets folder. The font path
 * is declared in the layout XML through the TextViewPlus styleable attribute.
 */
public class TextViewPlus extends TextView {

    /**
     * No custom font is applied here. Only constructors that receive XML attributes read the font
     * path.
     */
    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    public void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray ta = ctx.obtainStyledAttributes(attrs,
                R.styleable.TextViewPlus);
        // The font name is null when the attribute is not set in the layout.
        String customFont = ta.getString(R.styleable.TextViewPlus_customFont);
        setCustomFont(ctx, customFont);
        ta.recycle();
    }

    public boolean setCustomFont(Context ctx, String asset) {
        Typeface tf = null;
        try {
            // Any exception, such as a missing font file, is logged. The default typeface is kept
            // and false is returned.
            tf = Typeface.createFromAsset(ctx.getAssets(), asset);
        } catch (Exception e) {
            Log.e("TextView", "Could not get typeface: " + e.getMessage());
            return false;
        }
        setTypeface(tf);
        return true;
    }
}
