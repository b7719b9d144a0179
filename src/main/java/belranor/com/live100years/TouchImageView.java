/*
 * zoom holds the total scale applied on top of the fitted image, and matrix holds the image
 * transform. onTouchEvent feeds every event to the ScaleGestureDetector and pans by the finger's
 * movement since the last event. The scale listener copies the current fit and switches to the
 * MATRIX scale type on the first pinch, so later pinches and pans build on that fit.
 */
package belranor.com.live100years;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView that zooms with a pinch, from the fitted image up to the max zoom, and pans with
 * one finger while zoomed in.
 */
public class TouchImageView extends AppCompatImageView {

    Matrix matrix = new Matrix();
    PointF last = new PointF();
    /**
     * A zoom of 1 is the fitted size, and onScale keeps it between 1 and maxZoom.
     */
    float zoom = 1f, maxZoom = 3f;
    ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getScaleType() != ScaleType.MATRIX) {
                    // start from the fitted image that the view shows
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Clamps the new total zoom, then scales by its ratio to the old one. For example,
                // at zoom 2.5 with maxZoom 3 and a pinch factor of 1.5, next is 3 and the matrix
                // scales by 1.2 about the focus point.
                float next = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                float factor = next / zoom;
                zoom = next;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setMaxZoom(float max) {
        maxZoom = max;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Pans only on a one-finger move outside a pinch while zoomed in. last is updated on every
        // event, so the first move after a pinch pans from the latest point instead of jumping.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && zoom > 1f) {
            matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
            setImageMatrix(matrix);
        }
        last.set(event.getX(), event.getY());
        super.onTouchEvent(event);
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }
}
