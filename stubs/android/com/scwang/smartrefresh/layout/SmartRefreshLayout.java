// Stands in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.0.x): a
// layout around one content view. Dragging down while the content is at its top opens
// the header and, once dragged past the header's height, starts onRefresh; dragging up while the
// content is at its bottom does the same with the footer and onLoadmore. finish* closes them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** States handed to the header and footer. */
    public static final int STATE_NONE = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_RELEASE = 2;
    public static final int STATE_WORKING = 3;

    private final int mTouchSlop;
    /** Height of the header and footer, and the pull (after damping) that starts them. */
    private final int mExtent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private float mStartY;
    /** 1 while the user drags the header open, -1 for the footer, 0 otherwise. */
    private int mDrag;
    /** 1 while refreshing, -1 while loading more, 0 when idle. */
    private int mWorking;
    /** Offset of the content: positive shows the header, negative the footer. */
    private int mSpinner;

    private final Runnable mCloseHeader = new Closer(1);
    private final Runnable mCloseFooter = new Closer(-1);

    /** Closes the header (1) or the footer (-1), if that one is open. */
    private class Closer implements Runnable {
        private final int working;

        Closer(int working) {
            this.working = working;
        }

        @Override
        public void run() {
            if (mWorking == working) {
                mWorking = 0;
                // Closing jumps the content and header or footer straight back to offset 0 in one
                // step, unlike SmartRefreshLayout, which animates them closed.
                mSpinner = 0;
                applySpinner(STATE_NONE);
            }
        }
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mExtent = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mExtent));
        applySpinner(mWorking > 0 ? STATE_WORKING : STATE_NONE);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mExtent));
        applySpinner(mWorking < 0 ? STATE_WORKING : STATE_NONE);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(mCloseHeader, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        postDelayed(mCloseFooter, delayed);
        return this;
    }

    /** The one child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int exactWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int exactHeight = MeasureSpec.makeMeasureSpec(mExtent, MeasureSpec.EXACTLY);
        if (mHeader != null) {
            mHeader.getView().measure(exactWidth, exactHeight);
        }
        if (mFooter != null) {
            mFooter.getView().measure(exactWidth, exactHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        if (mHeader != null) {
            mHeader.getView().layout(0, -mExtent, width, 0);
        }
        if (mFooter != null) {
            mFooter.getView().layout(0, height, width, height + mExtent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mStartY = e.getY();
            mDrag = 0;
            super.dispatchTouchEvent(e);
            return true;
        }
        View content = content();
        if (mDrag == 0 && action == MotionEvent.ACTION_MOVE && mWorking == 0 && content != null) {
            float dy = e.getY() - mStartY;
            if (dy > mTouchSlop && mHeader != null && mRefreshListener != null
                    && !content.canScrollVertically(-1)) {
                mDrag = 1;
            } else if (dy < -mTouchSlop && mFooter != null && mLoadmoreListener != null
                    && !content.canScrollVertically(1)) {
                mDrag = -1;
            }
            if (mDrag != 0) {
                // The content stops seeing this gesture; from here on it moves the spinner.
                mStartY = e.getY();
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (mDrag == 0) {
            return super.dispatchTouchEvent(e);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            int pulled = (int) ((e.getY() - mStartY) / 2);
            mSpinner = mDrag > 0 ? Math.max(0, pulled) : Math.min(0, pulled);
            applySpinner(Math.abs(mSpinner) >= mExtent ? STATE_RELEASE : STATE_PULLING);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean start = action == MotionEvent.ACTION_UP && Math.abs(mSpinner) >= mExtent;
            int drag = mDrag;
            mDrag = 0;
            if (!start) {
                mSpinner = 0;
                applySpinner(STATE_NONE);
            } else if (drag > 0) {
                mWorking = 1;
                mSpinner = mExtent;
                applySpinner(STATE_WORKING);
                mRefreshListener.onRefresh(this);
            } else {
                mWorking = -1;
                mSpinner = -mExtent;
                applySpinner(STATE_WORKING);
                mLoadmoreListener.onLoadmore(this);
            }
        }
        return true;
    }

    /** Moves the content, header and footer by mSpinner; the side that is open gets the state. */
    private void applySpinner(int state) {
        View content = content();
        if (content != null) {
            content.setTranslationY(mSpinner);
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.setTranslationY(mSpinner);
            header.setVisibility(mSpinner > 0 ? VISIBLE : INVISIBLE);
            mHeader.onStateChanged(mSpinner > 0 ? state : STATE_NONE);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            footer.setTranslationY(mSpinner);
            footer.setVisibility(mSpinner < 0 ? VISIBLE : INVISIBLE);
            mFooter.onStateChanged(mSpinner < 0 ? state : STATE_NONE);
        }
    }
}
