package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stands in for the pull-to-refresh library's layout. It holds one content view: a pull down
 * while the content is at its top calls onRefreshBegin, a pull up while it is at its end calls
 * onLoadMoreBegin, once the pull passes a threshold and is let go. The content follows the finger
 * by half the distance; refreshComplete ends the refresh or load and lets the next pull start.
 */
public class PtrFrameLayout extends FrameLayout {

    private PtrHandler mPtrHandler;
    private final int mTouchSlop;
    private final float mThreshold;
    private float mDownY;
    private float mOffset;
    private boolean mPulling;
    private boolean mRunning;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = 48 * context.getResources().getDisplayMetrics().density;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    /** Ends the running refresh or load. */
    public void refreshComplete() {
        mRunning = false;
        moveContent(0);
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Whether a pull by dy (down when positive) may start: the content is at that end. */
    private boolean canPull(float dy) {
        View content = getContent();
        if (mPtrHandler == null || mRunning || content == null || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        return !content.canScrollVertically(dy > 0 ? -1 : 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mPulling = canPull(ev.getY() - mDownY);
                break;
            default:
                break;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mPulling || canPull(dy)) {
                    mPulling = true;
                    moveContent(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mPulling && Math.abs(mOffset) >= mThreshold) {
                    mRunning = true;
                    if (mOffset > 0) {
                        mPtrHandler.onRefreshBegin(this);
                    } else {
                        mPtrHandler.onLoadMoreBegin(this);
                    }
                }
                // falls through: the content goes back once the pull is let go
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                moveContent(0);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveContent(float offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }
}
