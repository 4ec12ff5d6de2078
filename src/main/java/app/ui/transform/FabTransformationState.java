/*
 * Adds no members and only gives ExpandableSavedState another type name.
 */
package app.ui.transform;

import app.ui.reveal.state.ExpandableSavedState;

public class FabTransformationState extends ExpandableSavedState
{
}
