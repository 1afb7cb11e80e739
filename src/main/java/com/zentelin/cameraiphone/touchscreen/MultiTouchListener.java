package com.zentelin.cameraiphone.touchscreen;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on each text, shape and sticker on the photo: a touch selects the view (doSomeThing), one
 * finger drags it, and two fingers scale and rotate it. Points are taken in the parent's
 * coordinates, so the view's own movement doesn't feed back into the gesture.
 */
public class MultiTouchListener implements View.OnTouchListener {

    public interface EditTextView {
        void doSomeThing();
    }

    /** The caller's tag for the view; -1 for none. */
    private final int tag;
    private final EditTextView editTextView;
    private float lastX, lastY;
    private float startDistance, startAngle, startScale, startRotation;

    public MultiTouchListener(int tag, EditTextView editTextView) {
        this.tag = tag;
        this.editTextView = editTextView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                editTextView.doSomeThing();
                startDrag(view, event, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                float[] first = inParent(view, event, 0);
                float[] second = inParent(view, event, 1);
                startDistance = distance(first, second);
                startAngle = angle(first, second);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float[] a = inParent(view, event, 0);
                    float[] b = inParent(view, event, 1);
                    if (startDistance > 0) {
                        float scale = startScale * distance(a, b) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setRotation(startRotation + angle(a, b) - startAngle);
                } else {
                    float[] point = inParent(view, event, 0);
                    view.setTranslationX(view.getTranslationX() + point[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + point[1] - lastY);
                    lastX = point[0];
                    lastY = point[1];
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays drags on from where it is.
                startDrag(view, event, event.getActionIndex() == 0 ? 1 : 0);
                break;
        }
        return true;
    }

    private void startDrag(View view, MotionEvent event, int pointerIndex) {
        float[] point = inParent(view, event, pointerIndex);
        lastX = point[0];
        lastY = point[1];
    }

    private static float[] inParent(View view, MotionEvent event, int pointerIndex) {
        float[] point = {event.getX(pointerIndex), event.getY(pointerIndex)};
        view.getMatrix().mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
        return point;
    }

    private static float distance(float[] a, float[] b) {
        return (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
    }

    private static float angle(float[] a, float[] b) {
        return (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
    }
}
