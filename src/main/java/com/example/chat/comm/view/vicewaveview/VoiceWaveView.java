/*
 * Draws a row of rounded bars, or a polyline through their tops, from three integer lists: header
 * and footer values frame the body values that callers append. Movement comes from outside.
 * Callers post lineTask on the main-thread handler and drive valueAnimator, whose updates set
 * valueAnimatorOffset. stop and detaching from the window cancel both and empty the lists.
 */
package com.example.chat.comm.view.vicewaveview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.example.chat.StyleableIds;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Voice wave: one bar per amplitude value (0 to 100 of the view height). Header and footer bars
 * frame the body bars, which hold the latest amplitudes; when they do not all fit, the newest
 * ones are drawn.
 */
public class VoiceWaveView extends View {

    public final List<Integer> headerList = new ArrayList<>();
    public final List<Integer> footerList = new ArrayList<>();
    /**
     * getBodyWaveList hands out this list as is. onDraw reads its tail, so the newest values go at
     * the end.
     */
    private final LinkedList<Integer> bodyWaveList = new LinkedList<>();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable lineTask;
    /**
     * Runs from 1 to 0.5; when its values feed valueAnimatorOffset, every bar dips to half its
     * height at the low point.
     */
    public final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.5f);
    /** Height factor of every bar, moved by valueAnimator in UP_DOWN mode. */
    public float valueAnimatorOffset = 1f;

    private boolean started;
    private float lineWidth;
    private float lineSpace;
    private long duration;
    private int lineColor;
    /**
     * 1 draws a line graph; any other value draws bars.
     */
    private int lineType;
    private int gravity;
    private WaveMode waveMode;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.VoiceWaveView);
        lineWidth = array.getDimension(StyleableIds.VoiceWaveView_lineWidth, 2 * density);
        lineSpace = array.getDimension(StyleableIds.VoiceWaveView_lineSpace, 2 * density);
        duration = array.getInt(StyleableIds.VoiceWaveView_duration, 200);
        lineColor = array.getColor(StyleableIds.VoiceWaveView_lineColor, 0xFFFFFFFF);
        lineType = array.getInt(StyleableIds.VoiceWaveView_lineType, 0);
        gravity = array.getInt(StyleableIds.VoiceWaveView_android_gravity, Gravity.CENTER_VERTICAL);
        // The attribute must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException
        // here.
        waveMode = WaveMode.values()[array.getInt(StyleableIds.VoiceWaveView_waveMode, 0)];
        array.recycle();
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
        // The round cap shapes only the line graph's stroke, since the bars are filled rounded
        // rects.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Amplitudes are 0 and up; the bars are drawn at most 100 high. */
    public void checkValue(int value) {
        // Only checks: values above 100 pass and are clipped in onDraw, and nothing is stored.
        if (value < 0) {
            throw new IllegalArgumentException("wave value must not be negative: " + value);
        }
    }

    public LinkedList<Integer> getBodyWaveList() {
        return bodyWaveList;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public long getDuration() {
        return duration;
    }

    public WaveMode getWaveMode() {
        return waveMode;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    /** Ends the animation and clears every bar. */
    public void stop() {
        started = false;
        if (lineTask != null) {
            handler.removeCallbacks(lineTask);
        }
        // Every update listener is removed, so a restart must add its listener again.
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.cancel();
        valueAnimatorOffset = 1f;
        headerList.clear();
        footerList.clear();
        bodyWaveList.clear();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops pending tasks and the animator so that none of them outlive the view.
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = lineWidth + lineSpace;
        int fit = (int) (getWidth() / step);
        List<Integer> bars = new ArrayList<>(headerList);
        // The body gets the slots left after header and footer, never fewer than 0, and shows its
        // newest values. Example: width 100 with lineWidth and lineSpace 2 gives step 4 and fit
        // 25. With 2 header, 2 footer and 30 body values, bodyCount is min(30, 21) = 21, the last
        // 21.
        int bodyCount = Math.max(0, Math.min(bodyWaveList.size(), fit - headerList.size() - footerList.size()));
        bars.addAll(bodyWaveList.subList(bodyWaveList.size() - bodyCount, bodyWaveList.size()));
        bars.addAll(footerList);
        if (bars.isEmpty()) {
            return;
        }
        // Centers the bars, since n bars span n * step - lineSpace. With 25 bars of step 4 in 100
        // px, left = (100 - 100 + 2) / 2 = 1, and the last bar ends at 99.
        float left = (getWidth() - Math.min(bars.size(), fit) * step + lineSpace) / 2f;
        path.reset();
        // If header and footer alone exceed fit, bars past fit are dropped, which cuts into the
        // footer.
        for (int i = 0; i < bars.size() && i < fit; i++) {
            // Values clip at 100, and a bar is never shorter than lineWidth. Height 50, value 40
            // and offset 1 give 20; value 0 gives lineWidth.
            float barHeight = Math.max(lineWidth, Math.min(bars.get(i), 100) / 100f * getHeight() * valueAnimatorOffset);
            float top;
            // Only the vertical part of gravity counts; anything other than TOP or BOTTOM centers
            // the bars.
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (vertical == Gravity.TOP) {
                top = 0;
            } else if (vertical == Gravity.BOTTOM) {
                top = getHeight() - barHeight;
            } else {
                top = (getHeight() - barHeight) / 2f;
            }
            float x = left + i * step;
            if (lineType == 1) {
                // line_graph: one line through the bar tops
                if (i == 0) {
                    path.moveTo(x, top);
                } else {
                    path.lineTo(x, top);
                }
            } else {
                rect.set(x, top, x + lineWidth, top + barHeight);
                canvas.drawRoundRect(rect, lineWidth / 2f, lineWidth / 2f, paint);
            }
        }
        // Stroke is used only for the path, then the style goes back to fill so the next frame's
        // bars are filled.
        if (lineType == 1) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
