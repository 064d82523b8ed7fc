// Stand-in for com.z048.common.utils.StringUtil (outside code that cannot be had): size texts and
// multi-colored strings, written from the project's callers.
package com.z048.common.utils;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import java.text.DecimalFormat;
import java.util.Locale;

public class StringUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** Number and unit joined by a space, e.g. "1.5 GB". */
    public static String formatFileSize(long size) {
        String[] parts = formatFileUnitSize(size, 1024);
        return parts[0] + " " + parts[1];
    }

    /** {number, unit}, stepping to the next unit every base bytes, e.g. {"1.5", "GB"}. */
    public static String[] formatFileUnitSize(long size, int base) {
        double value = size;
        int unit = 0;
        while (Math.abs(value) >= base && unit < UNITS.length - 1) {
            value /= base;
            unit++;
        }
        return new String[]{new DecimalFormat("0.##").format(value), UNITS[unit]};
    }

    public static String formatFileGBSize(long size) {
        return String.format(Locale.getDefault(), "%.2f GB", size / (1024d * 1024 * 1024));
    }

    /**
     * Formats string fmt with the TextColor strings as its arguments. The whole text is in
     * baseColor and each inserted argument in its own color.
     */
    public static CharSequence createMultiColorCharSequencePlaceholder(Resources res, @StringRes int fmt,
                                                                       @ColorRes int baseColor, TextColor... args) {
        Object[] marks = new Object[args.length];
        for (int i = 0; i < args.length; i++) marks[i] = "\u0001" + i + "\u0001";
        SpannableStringBuilder text = new SpannableStringBuilder(String.format(res.getString(fmt), marks));
        text.setSpan(new ForegroundColorSpan(color(res, baseColor)), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        for (int i = 0; i < args.length; i++) {
            String mark = (String) marks[i], arg = res.getString(args[i].getText());
            int start = text.toString().indexOf(mark);
            if (start < 0) continue;
            text.replace(start, start + mark.length(), arg);
            color(text, res, args[i].getColor(), start, start + arg.length());
        }
        return text;
    }

    /**
     * Colors each TextColor's string where it occurs in str. The search starts at consumeIndex and
     * each match consumes the text up to its end, so the colors apply in order.
     */
    public static CharSequence createMultiColorCharSequence(Resources res, String str, int consumeIndex, TextColor... colors) {
        SpannableStringBuilder text = new SpannableStringBuilder(str);
        int from = consumeIndex;
        for (TextColor color : colors) {
            String part = res.getString(color.getText());
            int start = str.indexOf(part, from);
            if (start < 0) continue;
            from = start + part.length();
            color(text, res, color.getColor(), start, from);
        }
        return text;
    }

    private static void color(SpannableStringBuilder text, Resources res, @ColorRes int color, int start, int end) {
        text.setSpan(new ForegroundColorSpan(color(res, color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static int color(Resources res, @ColorRes int color) {
        return ResourcesCompat.getColor(res, color, null);
    }
}
