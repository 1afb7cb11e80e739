/*
 * Extends StickerView by drawing one line of text centred on the image frame and by sending the
 * three report hooks to its own OperationListener, which also receives taps. The listener set
 * through StickerView's setter is not called, because these overrides use only this class's
 * listener. setText stores text, font and colour together and reloads the typeface on every call.
 */
package com.zentelin.cameraiphone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A speech bubble on the photo: StickerView's image and edit frame with a line of text drawn
 * over it in a font from assets/fonts and a colour. It reports as StickerView does, and onClick
 * on a tap.
 */
public class BubbleTextView extends StickerView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }

    private OperationListener operationListener;
    private final long id;
    private String text = "";
    private String font;
    private int color;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleTextView(Context context, int color, long id, String font) {
        super(context);
        this.id = id;
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Converts 18 sp to pixels: at a scaled density of 2.0 the text size is 36 px.
        textPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        // Sets up the paint through setText, so the first typeface and colour load the same way
        // later edits do; the empty text means a new bubble shows only its image.
        setText("", font, color);
    }

    public void setText(String text, String font, int color) {
        this.text = text;
        this.font = font;
        this.color = color;
        textPaint.setColor(color);
        // A new Typeface is built from the asset on every call, and the font name has to be a file
        // under assets/fonts.
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + font));
        invalidate();
    }

    public String getText() {
        return text;
    }

    public String getFont() {
        return font;
    }

    public int getColor() {
        return color;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // super.onDraw has just recomputed frame. Align.CENTER centres the text horizontally.
        // Vertically, ascent is negative and descent is positive, so subtracting half their sum
        // lowers the baseline until the glyphs' middle sits on the frame's centre; with ascent -30
        // and descent 8, the baseline is at centerY + 11.
        canvas.drawText(text, frame.centerX(), frame.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    @Override
    protected void reportDelete() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    @Override
    protected void reportTouch() {
        if (operationListener != null) {
            // Calls onEdit and then onTop, the same order StickerView uses.
            operationListener.onEdit(this);
            operationListener.onTop(this);
        }
    }

    @Override
    protected void reportTap() {
        if (operationListener != null) {
            operationListener.onClick(this);
        }
    }
}
