package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextFormatHelperTest {

    @Test
    public void spansCoverTheirPartsOfTheText() {
        Spanned price = (Spanned) TextFormatHelper.concatWithStrikethrough("9.9", "19.9");
        StrikethroughSpan strike = price.getSpans(0, price.length(), StrikethroughSpan.class)[0];
        assertEquals(3, price.getSpanStart(strike));
        assertEquals(7, price.getSpanEnd(strike));

        SpannableStringBuilder colored = TextFormatHelper.applyTwoForegroundColors("+100 coins", 4, Color.RED, Color.GRAY);
        ForegroundColorSpan[] colors = colored.getSpans(0, colored.length(), ForegroundColorSpan.class);
        assertEquals(2, colors.length);
        assertEquals(4, colored.getSpanEnd(colors[0]));

        SpannableStringBuilder sized = TextFormatHelper.applyTwoAbsoluteSizes("12", 30, ".50", 18);
        AbsoluteSizeSpan[] sizes = sized.getSpans(0, sized.length(), AbsoluteSizeSpan.class);
        assertEquals(2, sizes.length);
        assertEquals(2, sized.getSpanStart(sizes[1]));
    }

    @Test
    public void singleCharactersGetNoSpan() {
        assertEquals(0, ((SpannableStringBuilder) TextFormatHelper.applyAbsoluteSize("1", 20))
                .getSpans(0, 1, AbsoluteSizeSpan.class).length);
        assertEquals("1", TextFormatHelper.concatWithStrikethrough("", "1").toString());
    }

    @Test
    public void pricesRoundHalfUpOnTheirDecimalText() {
        // 0.995 is stored just below the half; rounded on its text it goes up to 1.00, shown as "1"
        assertEquals("1", TextFormatHelper.formatPrice(0.995).toString());
        assertEquals("1", TextFormatHelper.formatDecimalTwo(0.995).toString());
    }

    @Test(timeout = 10000)
    public void charWiderThanTheContentWidthGetsALineOfItsOwn() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        textView.setTextScaleX(2f); // every char measures wider than the 1 px content width
        TextFormatHelper.setWrappedTextWidth(textView, "abc", 1);
        assertEquals("a\nb\nc", textView.getText().toString());
    }
}
