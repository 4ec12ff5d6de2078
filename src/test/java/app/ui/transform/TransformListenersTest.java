/*
 * Calls OverlayDrawableListener and RevealEndListener directly, with no animator, on a
 * CircularRevealFrameLayout laid out at 100 by 50. The overlay listener sets the overlay drawable
 * on the view at animation start and clears it at the end. The end listener widens the reveal so
 * the circle covers the whole view.
 */
package app.ui.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransformListenersTest {
    @Test
    public void listenersDriveTheReveal() {
        CircularRevealFrameLayout view = new CircularRevealFrameLayout(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        // Layout gives the view its 100 by 50 bounds, which the end radius is measured against.
        view.layout(0, 0, 100, 50);
        view.setRevealInfo(new CircularRevealWidget.RevealInfo(10, 10, 5));
        FabTransformationSheetBehavior behavior = new FabTransformationSheetBehavior();

        ColorDrawable overlay = new ColorDrawable(Color.RED);
        OverlayDrawableListener overlayListener = new OverlayDrawableListener(behavior, view, overlay);
        // The animator argument is null; the listeners are driven without any animation running.
        overlayListener.onAnimationStart(null);
        assertSame(overlay, view.getCircularRevealOverlayDrawable());
        overlayListener.onAnimationEnd(null);
        assertNull(view.getCircularRevealOverlayDrawable());

        new RevealEndListener(behavior, view).onAnimationEnd(null);
        // The centre (10, 10) lies farthest from the corner (100, 50), 90 across and 40 down, so
        // the radius grows from 5 to hypot(90, 40), about 98.49.
        assertEquals(Math.hypot(90, 40), view.getRevealInfo().radius, 0.01);
    }
}
