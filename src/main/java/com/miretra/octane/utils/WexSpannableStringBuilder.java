/*
 * Builds one styled Spannable by appending segments, in call order, into a single
 * SpannableStringBuilder. Each text segment becomes a SpannableString carrying a color span and,
 * for most styles, a custom typeface span, plus strikethrough, underline or superscript where
 * asked. Some append methods first insert the configured separator, either a string or a centered
 * drawable, but only once something is already in the builder. build hands back that same builder,
 * so later appends still change the returned text.
 */
package com.miretra.octane.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import java.lang.ref.WeakReference;

public class WexSpannableStringBuilder {

    /**
     * ROBOTO_BOLD adds no typeface span, so that text keeps the typeface of the view showing it.
     */
    public enum Style {
        REGULAR,
        MEDIUM,
        BOLD,
        ROBOTO_BOLD
    }

    private Context mContext;
    private SpannableStringBuilder mBuilder;
    /**
     * Drawable resource used as the separator; 0 means none, and then mStringSeparator is used if
     * it is set.
     */
    private int mSeparatorDrawableId;
    private String mStringSeparator;

    public WexSpannableStringBuilder(Context context, String stringSeparator) {
        // Chains with a drawable id of 0 so appendSeparator falls through to the string separator.
        this(context, 0);

        this.mStringSeparator = stringSeparator;
    }

    /**
     * Leaves mStringSeparator null, so with an id of 0 no separator is inserted at all.
     */
    public WexSpannableStringBuilder(Context context, int separatorDrawableId) {
        this.mContext = context;
        this.mBuilder = new SpannableStringBuilder();
        this.mSeparatorDrawableId = separatorDrawableId;
    }

    public void appendText(String text, int textColor, Style textStyle) {
        // The separator comes first so it sits between this segment and the previous one; on an
        // empty builder nothing is added.
        appendSeparator();

        SpannableString textSpan = new SpannableString(text);
        applyColor(textSpan, textColor);
        applyStyle(textSpan, textStyle);
        mBuilder.append(textSpan);
    }

    /**
     * Always adds one plain space, even on an empty builder, instead of the configured separator.
     */
    public void appendTextWithWhitespaceSeparator(String text, int textColor, Style textStyle) {

        mBuilder.append(" ");

        SpannableString textSpan = new SpannableString(text);
        applyColor(textSpan, textColor);
        applyStyle(textSpan, textStyle);
        mBuilder.append(textSpan);
    }

    public void appendTextWithNoSeparator(String text, int textColor, Style textStyle) {

        mBuilder.append("");

        SpannableString textSpan = new SpannableString(text);
        applyColor(textSpan, textColor);
        applyStyle(textSpan, textStyle);
        mBuilder.append(textSpan);
    }

    public void appendDrawable(int drawableId) {
        //NOTE: Drawable is rendered by setting a span over a white space, so the white space needs at least one before and after
        SpannableString drawableSpan = new SpannableString("   ");
        drawableSpan.setSpan(new CenteredImageSpan(mContext, drawableId), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBuilder.append(drawableSpan);
    }

    public void appendDrawableWithNoSpacing(int drawableId) {
        SpannableString drawableSpan = new SpannableString("  ");
        // The image takes index 0 so nothing comes before it, and the one trailing space separates
        // it from following text.
        drawableSpan.setSpan(new CenteredImageSpan(mContext, drawableId), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBuilder.append(drawableSpan);
    }

    public void appendNewLine() {
        mBuilder.append("\n");
    }

    /**
     * Never inserts a separator, so this text attaches directly to the previous segment.
     */
    public void appendSuperscriptText(String text, int textColor, Style textStyle) {
        SpannableString textSpan = new SpannableString(text);
        applyColor(textSpan, textColor);
        applyStyle(textSpan, textStyle);
        applySuperscriptStyle(textSpan);
        mBuilder.append(textSpan);
    }

    public void appendStrikethroughText(String text, int textColor, Style textStyle) {
        appendSeparator();

        SpannableString textSpan = new SpannableString(text);
        applyColor(textSpan, textColor);
        applyStyle(textSpan, textStyle);
        applyStrikethroughStyle(textSpan);
        mBuilder.append(textSpan);
    }

    public void appendStrikethroughTextWithNoSeparator(String text, int textColor, Style textStyle) {
        SpannableString textSpan = new SpannableString(text);
        applyColor(textSpan, textColor);
        applyStyle(textSpan, textStyle);
        applyStrikethroughStyle(textSpan);
        mBuilder.append(textSpan);
    }

    public void appendStrikethroughTextWithWhitespaceSeparator(String text, int textColor, Style textStyle) {

        mBuilder.append(" ");

        SpannableString textSpan = new SpannableString(text);
        applyColor(textSpan, textColor);
        applyStyle(textSpan, textStyle);
        applyStrikethroughStyle(textSpan);
        mBuilder.append(textSpan);
    }

    public void appendUnderlineText(String text, int textColor, Style textStyle, boolean shouldShowSeparator) {
        if (shouldShowSeparator) {
            appendSeparator();
        }

        SpannableString textSpan = new SpannableString(text);
        applyColor(textSpan, textColor);
        applyStyle(textSpan, textStyle);
        applyUnderlineStyle(textSpan);
        mBuilder.append(textSpan);
    }

    /**
     * Returns the live builder, not a copy, so appends made after build change what the caller
     * holds.
     */
    public Spannable build() {
        return mBuilder;
    }

    /**
     * If the separator is a string, it can be appended directly.
     * However, if it is an image (drawable), it can't be appended directly, so a span needs to be set on a white space before appending it
     */
    private void appendSeparator() {
        // Skipped while the builder is empty, so the result never starts with a separator. The
        // drawable id is checked before the string.
        if (mBuilder.length() > 0) {
            if (mSeparatorDrawableId != 0) {
                SpannableString drawableSpan = new SpannableString("   ");
                drawableSpan.setSpan(new CenteredImageSpan(mContext, mSeparatorDrawableId), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mBuilder.append(drawableSpan);
            } else if (mStringSeparator != null) {
                mBuilder.append(mStringSeparator);
            }
        }
    }

    private void applyColor(SpannableString textSpan, int textColor) {
        // textColor is passed to WEXUtils.Companion.getColor with the context, and the resulting
        // color spans the whole segment.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(WEXUtils.Companion.getColor(mContext, textColor));
        textSpan.setSpan(colorSpan, 0, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyStyle(SpannableString textSpan, Style style) {

        // Each case reads the font asset again through FontUtils, so every styled segment loads a
        // new Typeface. A null style throws NullPointerException at this switch.
        switch (style) {
            case REGULAR:
                textSpan.setSpan(new CustomTypefaceSpan("", FontUtils.getTypefaceRegular()), 0, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case MEDIUM:
                textSpan.setSpan(new CustomTypefaceSpan("", FontUtils.getTypefaceMedium()), 0, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case BOLD:
                textSpan.setSpan(new CustomTypefaceSpan("", FontUtils.getTypefaceBold()), 0, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case ROBOTO_BOLD:
                break;
        }
    }

    private void applySuperscriptStyle(SpannableString textSpan) {
        final SuperscriptSpan formatSpan = new SuperscriptSpan();
        textSpan.setSpan(formatSpan, 0, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyStrikethroughStyle(SpannableString textSpan) {
        final StrikethroughSpan formatSpan = new StrikethroughSpan();
        textSpan.setSpan(formatSpan, 0, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyUnderlineStyle(SpannableString textSpan) {
        final UnderlineSpan formatSpan = new UnderlineSpan();
        textSpan.setSpan(formatSpan, 0, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Forces a given Typeface object onto the paint instead of looking up a family by name. The
     * empty family passed to super is not used by the two overrides here.
     */
    private class CustomTypefaceSpan extends TypefaceSpan {

        private final Typeface newType;

        private CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            newType = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyCustomTypeFace(ds, newType);
        }

        /**
         * Measurement gets the same typeface as drawing, so the widths used for layout match the
         * drawn glyphs.
         */
        @Override
        public void updateMeasureState(TextPaint paint) {
            applyCustomTypeFace(paint, newType);
        }

        /**
         * Fakes the styles the paint already had but the new typeface lacks, that is, the bits in
         * oldStyle that are not in tf's style. For example, old BOLD_ITALIC (3) with a NORMAL tf
         * (0) gives fake 3, so fake bold is set and the text is skewed by -0.25. With a BOLD tf,
         * fake is 2 and only the skew applies.
         */
        private void applyCustomTypeFace(Paint paint, Typeface tf) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }

            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(tf);
        }
    }

    /**
     * Image span that centers its drawable on the middle of the surrounding text instead of
     * sitting on the baseline.
     */
    private class CenteredImageSpan extends ImageSpan {

        /**
         * Held weakly so the drawable can be reclaimed; getCachedDrawable reloads it once it has
         * been cleared.
         */
        private WeakReference<Drawable> mDrawableRef;

        private CenteredImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getCachedDrawable();
            Rect rect = d.getBounds();

            // Only when the layout passes metrics are they changed, resetting ascent and descent
            // so the drawable's height is centered on the font's center. For example, font ascent
            // -40 and descent 10 give fontHeight 50 and centerY -15, so a 30 px drawable sets
            // ascent and top to -30 and descent and bottom to 0.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.descent - fmPaint.ascent;
                int drHeight = rect.bottom - rect.top;
                int centerY = fmPaint.ascent + fontHeight / 2;

                fm.ascent = centerY - drHeight / 2;
                fm.top = fm.ascent;
                fm.bottom = centerY + drHeight / 2;
                fm.descent = fm.bottom;
            }

            return rect.right;
        }

        /**
         * Align image vertically to center
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getCachedDrawable();
            // save and restore keep the translation from affecting whatever the canvas draws next.
            canvas.save();

            int transY = y;

            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            // Places the drawable's top so that its center meets the text center. With baseline y
            // 100, descent 10, fontHeight 50 and a 30 px drawable, transY is 100 + 10 - 25 - 15 =
            // 70, so the image spans 70 to 100 around a center at 85.
            transY += fmPaint.descent - fontHeight / 2 - (b.getBounds().bottom - b.getBounds().top) / 2;

            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

        /**
         * Returns the cached drawable while it is still reachable; otherwise it calls
         * ImageSpan.getDrawable again and caches the new one.
         */
        private Drawable getCachedDrawable() {
            WeakReference<Drawable> wr = mDrawableRef;
            Drawable d = null;

            if (wr != null) {
                d = wr.get();
            }

            if (d == null) {
                d = getDrawable();
                mDrawableRef = new WeakReference<>(d);
            }

            return d;
        }
    }
}
