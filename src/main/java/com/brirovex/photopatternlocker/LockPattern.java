/*
 * Turns touches into an ordered list of grid points and paints it. onTouchEvent fills points while
 * the finger is down, starting afresh on each ACTION_DOWN, and on ACTION_UP hands a copy to the
 * listener and keeps its answer in accepted. onDraw reads points, accepted, fingerDown and the
 * last finger position, which is why every event ends with invalidate(). Centres and hit radius
 * are worked out from the current view size on each call, so nothing needs updating when the view
 * is resized.
 */
package com.brirovex.photopatternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3x3 pattern: points 0 to 8, left to right and top to bottom, spread over the view. A drawing
 * runs from finger down to finger up and is then handed to the listener, whose answer colours it.
 */
public class LockPattern extends View {

    public interface OnDrawFinishedListener {
        boolean OnDrawFinished(List<Integer> passCodes);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> points = new ArrayList<Integer>();
    private OnDrawFinishedListener listener;
    // null while drawing or before any drawing, then the listener's answer
    private Boolean accepted;
    private boolean fingerDown;
    private float fingerX, fingerY;

    public LockPattern(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
    }

    public void setOnDrawFinishedListener(OnDrawFinishedListener listener) {
        this.listener = listener;
    }

    public void resetPoints() {
        points.clear();
        accepted = null;
        invalidate();
    }

    private float centerX(int point) {
        // Column is point % 3, and centres sit at 1/6, 3/6 and 5/6 of the width: point 5 is column
        // 2, so x = width * 5 / 6.
        return getWidth() * (point % 3 * 2 + 1) / 6f;
    }

    private float centerY(int point) {
        // Row is point / 3 with integer division: point 5 is row 1, so y = height * 3 / 6, the
        // middle.
        return getHeight() * (point / 3 * 2 + 1) / 6f;
    }

    private float radius() {
        // Neighbouring centres are at least a third of the shorter side apart, while two radii of
        // an eighth make only a quarter, so one touch can hit at most one point.
        return Math.min(getWidth(), getHeight()) / 8f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetPoints();
                fingerDown = true;
                // falls through: the point under the finger is the first one
            case MotionEvent.ACTION_MOVE:
                for (int point = 0; point < 9; point++) {
                    // The contains check keeps a revisited point out, so passing over 2, 4, 6 and
                    // 4 again gives 2, 4, 6.
                    if (Math.hypot(fingerX - centerX(point), fingerY - centerY(point)) < radius()
                            && !points.contains(point)) {
                        points.add(point);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                fingerDown = false;
                // If no point was touched, nothing is reported and accepted stays null from the
                // reset at ACTION_DOWN. The listener gets a copy, so what it keeps is untouched
                // when the next drawing clears points.
                if (!points.isEmpty() && listener != null) {
                    accepted = listener.OnDrawFinished(new ArrayList<Integer>(points));
                }
                break;
        }
        invalidate();
        // Returning true, including for ACTION_DOWN, is what makes Android go on sending the MOVE
        // and UP events of the same gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int colour = accepted == null ? Color.BLUE : accepted ? Color.GREEN : Color.RED;
        for (int point = 0; point < 9; point++) {
            boolean chosen = points.contains(point);
            paint.setColor(chosen ? colour : Color.GRAY);
            paint.setStyle(chosen ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(centerX(point), centerY(point), radius() / 3, paint);
        }
        paint.setColor(colour);
        for (int i = 1; i < points.size(); i++) {
            canvas.drawLine(centerX(points.get(i - 1)), centerY(points.get(i - 1)),
                    centerX(points.get(i)), centerY(points.get(i)), paint);
        }
        // While the finger is down, a line runs from the last chosen point to where the finger is
        // now.
        if (fingerDown && !points.isEmpty()) {
            int last = points.get(points.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, paint);
        }
    }
}
