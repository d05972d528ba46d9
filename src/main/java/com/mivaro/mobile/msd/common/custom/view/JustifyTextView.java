/*
 * A TextView that paints its own text, stretching each wrapped line to the view's measured width
 * by spreading the leftover space evenly between characters. onDraw takes the line breaks from the
 * TextView layout and sets the shared lineY and viewWidth fields, which drawJustifiedLine reads,
 * so they must be set before each line is drawn. Lines ending in a newline, such as paragraph
 * ends, are drawn unchanged at the left edge.
 */
package com.mivaro.mobile.msd.common.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {

    // 缩进
    private final String TWO_CHINESE_BLANK = "  ";

    private int lineY = 0;
    private int viewWidth = 0;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only what this method paints appears.
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        String text = getText().toString();

        // lineY is a baseline; starting it at the text size puts the first line's baseline one
        // text size below the top.
        lineY = 0;
        lineY += getTextSize();

        Layout layout = getLayout();
        if (layout != null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            int textHeight = (int) (Math.ceil(fontMetrics.descent - fontMetrics.ascent));
            // Example: descent 10 and ascent -37 give 47; a spacing multiplier of 1.2 and an add
            // of 0 give 56 pixels per line.
            textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
            for (int i = 0; i < layout.getLineCount(); i++) {
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
                String line = text.substring(lineStart, lineEnd);

                // The last line of a text that does not end in a newline is justified too, since
                // only a trailing newline or an empty line opts out.
                if (isJustifiable(line)) {
                    drawJustifiedLine(canvas, lineStart, line, width);
                } else {
                    canvas.drawText(line, 0, lineY, paint);
                }

                lineY += textHeight;
            }
        }
    }


    /**
     * 逐字绘制一行，把剩余宽度平均分配到字符间隔中
     */
    private void drawJustifiedLine(Canvas canvas, int lineStart, String line, float lineWidth) {

        float x = 0;

        if (startsWithIndent(lineStart, line)) {
            canvas.drawText(TWO_CHINESE_BLANK, x, lineY, getPaint());
            x += StaticLayout.getDesiredWidth(TWO_CHINESE_BLANK, getPaint());
            line = line.substring(2);
        }

        // len is the number of gaps between characters after any ASCII indent is removed.
        int len = line.length() - 1;
        int start = 0;
        // 行首两个全角空格
        if (line.length() > 2 && line.charAt(0) == '\u3000' && line.charAt(1) == '\u3000') {
            String words = line.substring(0, 2);
            float width = StaticLayout.getDesiredWidth(words, getPaint());
            canvas.drawText(words, x, lineY, getPaint());
            x += width;
            start = 2;
        }

        float d = (viewWidth - lineWidth) / len;

        for (int i = start; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float width = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, lineY, getPaint());
            x += width + d;
        }
    }

    /**
     * 一行开始是否有英文空格，有则去掉
     */
    private boolean startsWithIndent(int lineStart, String line) {
        // Only lines of four or more characters that start with two ASCII spaces, code 32, count
        // as indented.
        if (line.length() > 3 && line.charAt(0) == 32 && line.charAt(1) == 32) {
            return true;
        }
        return false;
    }

    /**
     * 是否需要两端对齐
     *
     * @param line
     * @return
     */
    private boolean isJustifiable(String line) {
        if (null == line || line.length() == 0 || line.charAt(line.length() - 1) == '\n') {
            return false;
        }
        return true;
    }

}
