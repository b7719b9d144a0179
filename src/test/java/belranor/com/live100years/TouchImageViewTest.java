/*
 * Builds a 200 by 200 TouchImageView by hand with a 100 by 100 bitmap and pinches it with
 * synthetic two-finger events. It checks that the scale stops at the maximum zoom, which is four
 * times the fitted scale.
 */
package belranor.com.live100years;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {

    /**
     * The pointers lie on one line at y 100, the first at 700 minus spread and the second at 700
     * plus spread, so they are twice the spread apart: 200 at the start and 1200 at the last move.
     */
    static void touch(TouchImageView view, int action, int pointers, float spread) {
        PointerProperties[] properties = new PointerProperties[pointers];
        PointerCoords[] coords = new PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new PointerProperties();
            properties[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = 700 + (i == 0 ? -spread : spread);
            coords[i].y = 100;
        }
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static float scale(TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void pinchZoomsUpToTheMaxZoomOnly() {
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        view.setMaxZoom(4f);
        float fitted = scale(view);

        touch(view, MotionEvent.ACTION_DOWN, 1, 100);
        // The second pointer's index goes into the pointer-index bits of the action, which is how
        // Android encodes ACTION_POINTER_DOWN.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100);
        // The spread grows from 120 to 600 in steps of 40. These thirteen moves spread the
        // pointers six times as far apart as at the start, past the 4x limit, so the final scale
        // shows the clamp.
        for (int spread = 120; spread <= 600; spread += 40) {
            touch(view, MotionEvent.ACTION_MOVE, 2, spread);
        }
        assertEquals(4f * fitted, scale(view), 0.01);
    }
}
