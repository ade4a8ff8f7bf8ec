/*
 * Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib), which no registry here serves: it
 * wraps an activity's content, and a drag from the tracked edge past a third of the width
 * finishes the activity; a shorter drag puts the content back.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = 1;

    private static final float FINISH_THRESHOLD = 0.3f;
    private static final int EDGE_SIZE_DP = 20;

    private final Activity activity;
    private final int touchSlop;
    private final int edgeSize;
    private View content;
    private int scrimColor = 0x99000000;
    private int trackingEdges = EDGE_LEFT;
    private boolean enableGesture = true;
    private float downX;
    private boolean tracking;
    private boolean dragging;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        edgeSize = (int) (EDGE_SIZE_DP * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /**
     * Moves the window's content into this layout, and this layout into the window.
     */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        // Paints the content plain white here, where the library uses the theme's window
        // background.
        content.setBackgroundColor(Color.WHITE);
        addView(content);
        decor.addView(this);
    }

    public void setScrimColor(int color) {
        scrimColor = color;
        invalidate();
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        trackingEdges = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void scrollToFinishActivity() {
        if (content != null) {
            // Jumps the content off screen and finishes at once here; the library slides it off
            // with an animation before finishing.
            content.setTranslationX(getWidth());
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the left edge is ever tracked in this stub; the library also handles right and
        // bottom edges.
        if (!enableGesture || content == null || (trackingEdges & EDGE_LEFT) == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                tracking = downX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = tracking && event.getX() - downX > touchSlop;
                break;
            default:
                tracking = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        float offset = Math.max(0, event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(offset);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && offset > getWidth() * FINISH_THRESHOLD) {
                    scrollToFinishActivity();
                } else {
                    content.animate().translationX(0);
                }
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (content != null && content.getTranslationX() > 0) {
            canvas.save();
            canvas.clipRect(0, 0, content.getTranslationX(), getHeight());
            canvas.drawColor(scrimColor);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }
}
