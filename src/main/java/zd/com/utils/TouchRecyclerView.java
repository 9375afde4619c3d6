/*
 * RecyclerView that passes every touch event to an optional listener before normal dispatch. The
 * listener only observes the event: its result is ignored, and super.dispatchTouchEvent still
 * handles the event and decides the return value.
 */
package zd.com.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchRecyclerView extends RecyclerView {
    private TouchListener touchListener;
    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener!=null){
            //把触摸事件先交给外部监听
            touchListener.onTouchListener(ev);
        }
        // Scrolling and child clicks work unchanged whether or not a listener is set.
        return super.dispatchTouchEvent(ev);
    }

    public void setTouchListener(TouchListener listener){
        touchListener=listener;
    }

    public interface TouchListener{
        void onTouchListener(MotionEvent ev);
    }
}
