/*
 * An ImageView that works out where its drawable appears within the view and, in edit mode, draws
 * a white frame with a red delete circle on its top-left corner. It also turns touches into
 * listener calls. On ACTION_DOWN it decides whether the touch hit the delete circle and records
 * that in deleting, so the ACTION_UP after a delete press is not also reported as a tap. The
 * report methods are protected hooks that BubbleTextView overrides to use its own listener.
 */
package com.zentelin.cameraiphone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image on the photo that can be put in edit mode: a frame around its image with a delete
 * corner at the top left. A touch reports onEdit and onTop; a touch on the delete corner while in
 * edit reports onDeleteClick.
 */
public class StickerView extends ImageView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private OperationListener operationListener;
    private boolean inEdit;
    private boolean deleting;
    /** The image's bounds in this view. */
    protected final RectF frame = new RectF();
    private final float cornerRadius;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        // Converts 12 dp to pixels: at a density of 2.0 the delete circle has a radius of 24 px
        // and the frame stroke, a sixth of that, is 4 px.
        cornerRadius = 12 * context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(cornerRadius / 6);
        framePaint.setColor(Color.WHITE);
        cornerPaint.setColor(Color.RED);
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    protected void updateFrame() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            // With no drawable, the frame covers the whole view.
            frame.set(0, 0, getWidth(), getHeight());
            return;
        }
        frame.set(drawable.getBounds());
        // The drawable's bounds are in its own coordinates; the image matrix maps them to where
        // ImageView draws them under the current scale type, and the padding offset then moves
        // them into view coordinates.
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw so the frame follows layout and image changes, including when
        // it is not drawn.
        updateFrame();
        if (inEdit) {
            canvas.drawRect(frame, framePaint);
            // The circle is centred on the frame's corner, so part of it can fall outside the
            // image; the hit test in onTouchEvent uses the same corner and radius.
            canvas.drawCircle(frame.left, frame.top, cornerRadius, cornerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            updateFrame();
            // The touch is a delete when its distance from the corner is at most the radius: with
            // a 24 px radius, a touch 10 px right of and 20 px below the corner is about 22.4 px
            // away, so it deletes. Outside edit mode a touch never counts as a delete.
            deleting = inEdit && Math.hypot(event.getX() - frame.left, event.getY() - frame.top) <= cornerRadius;
            if (deleting) {
                reportDelete();
            } else {
                reportTouch();
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !deleting) {
            // A tap is reported on every release that follows a non-delete press, whatever
            // distance the finger moved in between.
            reportTap();
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    protected void reportDelete() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    protected void reportTouch() {
        if (operationListener != null) {
            operationListener.onEdit(this);
            operationListener.onTop(this);
        }
    }

    /** A sticker has nothing to do on a tap. */
    protected void reportTap() {
    }
}
