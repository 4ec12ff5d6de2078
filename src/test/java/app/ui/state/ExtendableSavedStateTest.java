/*
 * Checks that ExtendableSavedState reads and writes one parcel layout. The layout is the super
 * state, the entry count, the keys as a string array and one Bundle per key as a typed array.
 * assertStates runs on the state read from a parcel built by hand and on its copy after
 * writeToParcel. The writer must therefore produce the same layout the reader expects.
 */
package app.ui.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {
    private static Bundle bundle(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    private static void assertStates(ExtendableSavedState state) {
        assertEquals(7, ((Bundle) state.getSuperState()).getInt("view"));
        assertEquals(2, state.states.size());
        assertEquals("a", state.states.keyAt(0));
        assertEquals(1, state.states.valueAt(0).getInt("expanded"));
        assertEquals("b", state.states.keyAt(1));
        assertEquals(2, state.states.valueAt(1).getInt("expanded"));
    }

    @Test
    public void statesGoThroughParcels() {
        Parcel in = Parcel.obtain();
        in.writeParcelable(bundle("view", 7), 0);
        // The count must equal the length of both arrays: 2 for the keys a and b and their two
        // Bundles.
        in.writeInt(2);
        in.writeStringArray(new String[] {"a", "b"});
        in.writeTypedArray(new Bundle[] {bundle("expanded", 1), bundle("expanded", 2)}, 0);
        // Rewinds to the start before reading; otherwise createFromParcel would read past the
        // written data.
        in.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(in);
        assertStates(state);

        Parcel out = Parcel.obtain();
        state.writeToParcel(out, 0);
        out.setDataPosition(0);
        // The cast reaches the two-argument createFromParcel, so CREATOR must be a
        // ClassLoaderCreator.
        ExtendableSavedState copy = ((Parcelable.ClassLoaderCreator<ExtendableSavedState>) ExtendableSavedState.CREATOR)
                .createFromParcel(out, getClass().getClassLoader());
        assertStates(copy);
        // The text is the class name, a hex value, then the states with Bundle values; the failure
        // message shows the actual text.
        assertTrue(copy.toString(), copy.toString().matches("ExtendableSavedState\\{\\p{XDigit}+ states=\\{a=Bundle.*, b=Bundle.*\\}\\}"));
    }
}
