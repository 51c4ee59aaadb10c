/*
 * Lets the user drag out a shape over other content. Type 1 draws a rectangle between the
 * touch-down point and the finger, type 0 a circle centred on the touch-down point, and any other
 * type a polyline through the finger's points. Touch-down clears the previous shape and fires
 * onTouch, moves extend the shape and redraw it, and lifting checks its size. A shape that passes
 * is reported through one of the onConfirm overloads and the view is disabled; otherwise it is
 * cleared and onCancel fires. onDraw reads the same start, end and path fields for every type, so
 * the type only decides how they are drawn.
 */
package com.ralrario.ygd.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 拖动画框：类型 1 画矩形，类型 0 画圆（按下处为圆心），其它类型记录手指轨迹。
 * A drag smaller than mMinSize is abandoned (onCancel). After onConfirm the view stays disabled
 * until the owner enables it again.
 */
public class MarkSizeView extends View {
    private static final int MARK_TYPE_CIRCLE = 0;
    private static final int MARK_TYPE_RECT = 1;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 20 dp in pixels; at density 2 this is 40 px.
     */
    private final int mMinSize;
    private int mIsMarkType = MARK_TYPE_CIRCLE;
    private onClickListener mOnClickListener;
    private float mStartX, mStartY, mEndX, mEndY;
    private boolean mIsMarking;
    /**
     * Holds every touch point since the last touch-down, rounded to ints; onDraw treats an empty
     * path as nothing to draw.
     */
    private GraphicPath mGraphicPath = new GraphicPath();

    public MarkSizeView(Context context) {
        this(context, null);
    }

    public MarkSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mMinSize = (int) (20 * density);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.parseColor("#405196e5"));
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(2 * density);
        mStrokePaint.setColor(Color.parseColor("#5196e5"));
    }

    public void setIsMarkType(int isMarkType) {
        mIsMarkType = isMarkType;
        // Clears any shape, so switching type in the middle of a drag ends that drag.
        reset();
    }

    public void setmOnClickListener(onClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * 清除已画的图形
     */
    public void reset() {
        mIsMarking = false;
        mStartX = mStartY = mEndX = mEndY = 0;
        mGraphicPath = new GraphicPath();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false while disabled lets touches fall through to the views below.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // reset() must run before mIsMarking is set, because reset() clears it.
                reset();
                mIsMarking = true;
                mStartX = mEndX = x;
                mStartY = mEndY = y;
                mGraphicPath.add(x, y);
                if (mOnClickListener != null) {
                    mOnClickListener.onTouch();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsMarking) {
                    mEndX = x;
                    mEndY = y;
                    mGraphicPath.add(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mIsMarking) {
                    mEndX = x;
                    mEndY = y;
                    mGraphicPath.add(x, y);
                    mIsMarking = false;
                    confirm();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears the shape and reports onCancel, never onConfirm.
                if (mIsMarking) {
                    cancel();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void confirm() {
        if (mIsMarkType == MARK_TYPE_RECT) {
            Rect rect = getMarkRect();
            // Both sides must reach mMinSize; with mMinSize 40, a 50 × 30 drag is cancelled.
            if (rect.width() < mMinSize || rect.height() < mMinSize) {
                cancel();
                return;
            }
            setEnabled(false);
            if (mOnClickListener != null) {
                mOnClickListener.onConfirm(rect);
            }
        } else if (mIsMarkType == MARK_TYPE_CIRCLE) {
            float r = getRadius();
            // The diameter is tested, so with mMinSize 40 a 15 px drag gives 30 and is cancelled,
            // while a 25 px drag passes.
            if (r * 2 < mMinSize) {
                cancel();
                return;
            }
            setEnabled(false);
            if (mOnClickListener != null) {
                // The circle is reported as its bounding square around the touch-down point.
                mOnClickListener.onConfirm(new RectF(mStartX - r, mStartY - r, mStartX + r, mStartY + r));
            }
        } else {
            Rect rect = mGraphicPath.getBounds();
            // A path is kept if either side of its bounds reaches mMinSize, so a long straight
            // stroke passes.
            if (rect.width() < mMinSize && rect.height() < mMinSize) {
                cancel();
                return;
            }
            // The shape stays drawn after confirming, until reset() or setIsMarkType clears it.
            setEnabled(false);
            if (mOnClickListener != null) {
                mOnClickListener.onConfirm(mGraphicPath);
            }
        }
    }

    private void cancel() {
        reset();
        if (mOnClickListener != null) {
            mOnClickListener.onCancel();
        }
    }

    private Rect getMarkRect() {
        // Taking min and max orders the corners, so dragging up or left still gives a rectangle
        // with non-negative width and height.
        return new Rect((int) Math.min(mStartX, mEndX), (int) Math.min(mStartY, mEndY),
                (int) Math.max(mStartX, mEndX), (int) Math.max(mStartY, mEndY));
    }

    private float getRadius() {
        return (float) Math.hypot(mEndX - mStartX, mEndY - mStartY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is empty after reset(), so nothing is drawn before the first touch.
        if (mGraphicPath.xArray.isEmpty()) {
            return;
        }
        if (mIsMarkType == MARK_TYPE_RECT) {
            Rect rect = getMarkRect();
            canvas.drawRect(rect, mFillPaint);
            canvas.drawRect(rect, mStrokePaint);
        } else if (mIsMarkType == MARK_TYPE_CIRCLE) {
            float r = getRadius();
            canvas.drawCircle(mStartX, mStartY, r, mFillPaint);
            canvas.drawCircle(mStartX, mStartY, r, mStrokePaint);
        } else {
            Path path = new Path();
            for (int i = 0; i < mGraphicPath.xArray.size(); i++) {
                if (i == 0) {
                    path.moveTo(mGraphicPath.xArray.get(i), mGraphicPath.yArray.get(i));
                } else {
                    path.lineTo(mGraphicPath.xArray.get(i), mGraphicPath.yArray.get(i));
                }
            }
            canvas.drawPath(path, mStrokePaint);
        }
    }

    /**
     * 手指轨迹（像素）
     */
    public static class GraphicPath {
        private final List<Integer> xArray = new ArrayList<>();
        private final List<Integer> yArray = new ArrayList<>();

        void add(float x, float y) {
            xArray.add(Math.round(x));
            yArray.add(Math.round(y));
        }

        Rect getBounds() {
            // Needs at least one point, which holds because confirm only calls this after
            // ACTION_DOWN has added one; union then grows the rectangle to include each later
            // point.
            Rect rect = new Rect(xArray.get(0), yArray.get(0), xArray.get(0), yArray.get(0));
            for (int i = 1; i < xArray.size(); i++) {
                rect.union(xArray.get(i), yArray.get(i));
            }
            return rect;
        }

        public List<Integer> getXArray() {
            // Returns the live list, not a copy.
            return xArray;
        }

        public List<Integer> getYArray() {
            return yArray;
        }
    }

    /**
     * Each confirm calls exactly one overload: Rect for rectangles, RectF for circles, and
     * GraphicPath for any other type.
     */
    public interface onClickListener {
        void onConfirm(Rect rect);

        void onConfirm(RectF rectF);

        void onConfirm(GraphicPath graphicPath);

        void onCancel();

        void onTouch();
    }
}
