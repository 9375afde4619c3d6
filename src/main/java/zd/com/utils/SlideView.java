/*
 * A horizontal row built from a layout with a content frame and a delete button. A horizontal drag
 * scrolls the row left by up to the button's width, and releasing snaps it fully open or shut.
 * downX is kept in scrolled coordinates by both touch methods, so a drag that starts on an open
 * row carries on from its offset. The listener hears every move, then the final state.
 */
package zd.com.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import zd.com.intelligencetoilet.R;

/**
 * List row that a left swipe slides open to show its delete button.
 */
public class SlideView extends LinearLayout {
    /**
     * Status values passed to OnSlideListener: START_SCROLL on each move, then ON or OFF when the
     * finger lifts or the gesture is cancelled.
     */
    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    private FrameLayout viewContent;
    private View delete;
    private OnSlideListener onSlideListener;
    private int touchSlop;
    private float downX;

    public SlideView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // 与列表同宽: the content fills the row and the delete button lies beyond its right edge
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.layout_slide_view, this);
        viewContent = findViewById(R.id.view_content);
        delete = findViewById(R.id.delete);
        // Any horizontal move longer than this many pixels makes onInterceptTouchEvent take the
        // gesture from the row's children.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    //条目的内容
    public void setContentView(View view) {
        viewContent.addView(view);
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    //收起
    public void shrink() {
        // Jumps shut at once and does not notify the listener.
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX() + getScrollX();
        }
        // 横向滑动时由自己处理; downX counts the scroll, as in onTouchEvent
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() + getScrollX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Read on every event, because the button has no width until it has been laid out.
        int max = delete.getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX() + getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                // downX - x is the wanted scroll. With the row opened 100 px and a touch at 300,
                // downX is 400; a move to 350 scrolls to 50. The result is clamped to 0..button
                // width.
                scrollTo((int) Math.max(0, Math.min(max, downX - event.getX())), 0);
                slide(SLIDE_STATUS_START_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opens only when the drag passes half the button's width. With a width of 120 the
                // limit is 60, so releasing 70 px left of downX opens the row and 50 px shuts it.
                boolean open = downX - event.getX() > max / 2;
                scrollTo(open ? max : 0, 0);
                slide(open ? SLIDE_STATUS_ON : SLIDE_STATUS_OFF);
                break;
        }
        // Always consumes the event, so the row keeps getting the moves and the release of any
        // gesture it has taken.
        return true;
    }

    private void slide(int status) {
        if (onSlideListener != null) {
            onSlideListener.onSlide(this, status);
        }
    }

    public interface OnSlideListener {
        void onSlide(View view, int status);
    }
}
