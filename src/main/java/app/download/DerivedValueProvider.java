/*
 * Zero-argument lambda that reads the current selection parameters of its SelectionController each
 * time it is invoked, so callers see the latest value rather than a captured one. Kinds 0 and 1
 * return the layout coordinates, and any other kind returns the text layout result.
 */
package app.download;

import androidx.compose.foundation.text.modifiers.SelectionController;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.TextLayoutResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DerivedValueProvider
extends Lambda
implements Function0 {
    public final int kind;
    public final SelectionController owner;

    @Override
    public final Object invoke() {
        // Kind 0 leaves the switch and returns the same coordinates as kind 1.
        switch (this.kind) {
            default: {
                SelectionController layoutOwner = this.owner;
                return (TextLayoutResult)SelectionControllerHandles.params(layoutOwner).getTextLayoutResult();
            }
            case 1: {
                SelectionController layoutOwner = this.owner;
                return (LayoutCoordinates)SelectionControllerHandles.params(layoutOwner).getLayoutCoordinates();
            }
            case 0: 
        }
        SelectionController layoutOwner = this.owner;
        return (LayoutCoordinates)SelectionControllerHandles.params(layoutOwner).getLayoutCoordinates();
    }

    public DerivedValueProvider(SelectionController owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
