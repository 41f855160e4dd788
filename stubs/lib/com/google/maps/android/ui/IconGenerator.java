// Stand-in for android-maps-utils' IconGenerator: draws a content view (its TextView with id
// amu_text showing the given text) over an optional background into a bitmap.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

public class IconGenerator {
    private static final int MIN_SIZE_PX = 16;

    private final Context context;
    private View contentView;
    private TextView plainText;
    private Drawable background;

    public IconGenerator(Context context) {
        this.context = Objects.requireNonNull(context, "context must not be null");
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /** Drawn behind the content; null for none. */
    public void setBackground(Drawable background) {
        this.background = background;
    }

    /**
     * Puts text into the content view's amu_text TextView (a plain TextView when no content view
     * was set), measures and lays the view out at its wanted size (at least 16 px a side) and
     * draws background and view into a new bitmap.
     */
    public Bitmap makeIcon(CharSequence text) {
        View view = contentView;
        TextView label;
        if (view == null) {
            if (plainText == null) {
                plainText = new TextView(context);
            }
            view = plainText;
            label = plainText;
        } else {
            int id = context.getResources().getIdentifier("amu_text", "id", context.getPackageName());
            View found = id == 0 ? null : view.findViewById(id);
            label = found instanceof TextView ? (TextView) found : null;
        }
        if (view.getLayoutParams() == null) {
            // A view inflated without a parent has none, and a laid-out TextView needs them to take new text.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (label != null) {
            label.setText(text);
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(view.getMeasuredWidth(), MIN_SIZE_PX);
        int height = Math.max(view.getMeasuredHeight(), MIN_SIZE_PX);
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }
        view.draw(canvas);
        return bitmap;
    }
}
