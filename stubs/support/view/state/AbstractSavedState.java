package support.view.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Stand-in for the support library's saved state base: hands on to androidx's AbsSavedState, which
 * reads the super state first, and keeps it in the field {@code superState}.
 */
public abstract class AbstractSavedState extends AbsSavedState {
    public final Parcelable superState;

    protected AbstractSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        superState = getSuperState();
    }
}
