/*
 * Measures a text field built from children found by a string tag: Leading, Trailing, Prefix,
 * Suffix, Label, TextField, Hint, Supporting and Container. measure finds each tag with a linear
 * scan and keeps the first match. It measures the side decorations with shrinking width, reports
 * the label size through the content callback, and sizes the text field and hint in the space
 * left. It then takes the overall width and height from FieldSizes before measuring the container
 * and handing every placeable to FieldPlacement. The four intrinsic queries share two helpers that
 * apply the given per-child function and feed the same FieldSizes formulas. Tags other than
 * TextField, and Container in measure, may be absent; a null placeable or a zero size is then
 * used, while missing TextField or Container throws NoSuchElementException.
 */
package app.download;

import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TextFieldMeasurePolicy implements MeasurePolicyHolder {

    /**
     * Receives a SizeValue holding the label's packed width and height, or 0 when there is no
     * label.
     */
    public final Function1 content;
    public final boolean singleLine;
    /**
     * Given to uC.y when the label's width budget is computed, and to both FieldSizes formulas.
     */
    public final float horizontalPadding;
    /**
     * Its top, bottom, start and end values are converted to pixels through the scope; start and
     * end are taken for the scope's layout direction.
     */
    public final PaddingSpec paddingValues;

    public TextFieldMeasurePolicy(Function1 content, boolean singleLine, float horizontalPadding, PaddingSpec paddingValues) {
        this.content = content;
        this.singleLine = singleLine;
        this.horizontalPadding = horizontalPadding;
        this.paddingValues = paddingValues;
    }

    /**
     * The four intrinsic overrides differ only in the IntrinsicMeasures function they pass; width
     * queries go to intrinsicWidthWith and height queries to intrinsicHeightWith.
     */
    @Override
    public final int minIntrinsicWidth(LayoutDirectionOwner scope, List list, int i) {
        return intrinsicWidthWith(scope, list, i, IntrinsicMeasures.forMinIntrinsicWidth);
    }

    @Override
    public final int maxIntrinsicWidth(LayoutDirectionOwner scope, List list, int i) {
        return intrinsicWidthWith(scope, list, i, IntrinsicMeasures.forMaxIntrinsicWidth);
    }

    @Override
    public final int minIntrinsicHeight(LayoutDirectionOwner scope, List list, int i) {
        return intrinsicHeightWith(scope, list, i, IntrinsicMeasures.forMinIntrinsicHeight);
    }

    @Override
    public final int maxIntrinsicHeight(LayoutDirectionOwner scope, List list, int i) {
        return intrinsicHeightWith(scope, list, i, IntrinsicMeasures.forMaxIntrinsicHeight);
    }

    @Override
    public final LayoutResult measure(LayoutScope scope, List list, long constraints) {
        PaddingSpec paddingValues = this.paddingValues;
        // This space is reserved below the text field, and it also shrinks the vertical room for
        // the label and the text field.
        int bottomPadding = scope.toPixels(paddingValues.bottom);
        // These are the base constraints for the decorations and for several derived constraints,
        // made by ConstraintsUtil.copy from the incoming constraints.
        long looseConstraints = ConstraintsUtil.copy(0, constraints, 0, 0, 0, 10);
        // Leading, trailing, prefix and suffix are measured in turn, each one with the width the earlier ones left
        int leadingCount = list.size();
        // Linear scan for the first child tagged Leading; leadingItem ends null when none matches,
        // and any later duplicate tag is ignored.
        int leadingIndex = 0;
        Object leadingItem;
        while (true) {
            if (leadingIndex >= leadingCount) {
                leadingItem = null;
                break;
            }
            leadingItem = list.get(leadingIndex);
            // Children are matched by comparing the value androidx.compose.ui.layout.a.a returns
            // for them with a tag string.
            if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a((LayoutChild) leadingItem), "Leading")) {
                break;
            }
            leadingIndex++;
        }
        LayoutChild leadingMeasurable = (LayoutChild) leadingItem;
        PlacedChild leadingPlaceable;
        if (leadingMeasurable != null) {
            // Leading is measured with the unshifted base constraints because nothing has taken
            // width yet.
            leadingPlaceable = leadingMeasurable.measureWith(looseConstraints);
        } else {
            leadingPlaceable = null;
        }
        int widthAfterLeading = LayoutHelpers.widthOf(leadingPlaceable);
        // This starts a running maximum of decoration heights, carried through to
        // heightAfterSuffix and later used as a floor for the field height.
        int heightAfterLeading = Math.max(0, LayoutHelpers.heightOf(leadingPlaceable));
        int trailingCount = list.size();
        int trailingIndex = 0;
        Object trailingItem;
        while (true) {
            if (trailingIndex >= trailingCount) {
                trailingItem = null;
                break;
            }
            trailingItem = list.get(trailingIndex);
            if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a((LayoutChild) trailingItem), "Trailing")) {
                break;
            }
            trailingIndex++;
        }
        LayoutChild trailingMeasurable = (LayoutChild) trailingItem;
        PlacedChild trailingPlaceable;
        if (trailingMeasurable != null) {
            // Trailing sees the base constraints shifted horizontally by minus the leading width.
            trailingPlaceable = trailingMeasurable.measureWith(ConstraintOps.offsetDefault(looseConstraints, -widthAfterLeading, 0, 2));
        } else {
            trailingPlaceable = null;
        }
        // Widths add up: with leading 48, trailing 48, prefix 20 and suffix 10, prefix gets 96
        // less width and suffix 116 less, and occupiedWidth ends at 126.
        int widthAfterTrailing = LayoutHelpers.widthOf(trailingPlaceable) + widthAfterLeading;
        int heightAfterTrailing = Math.max(heightAfterLeading, LayoutHelpers.heightOf(trailingPlaceable));
        int prefixCount = list.size();
        int prefixIndex = 0;
        Object prefixItem;
        while (true) {
            if (prefixIndex >= prefixCount) {
                prefixItem = null;
                break;
            }
            prefixItem = list.get(prefixIndex);
            if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a((LayoutChild) prefixItem), "Prefix")) {
                break;
            }
            prefixIndex++;
        }
        LayoutChild prefixMeasurable = (LayoutChild) prefixItem;
        PlacedChild prefixPlaceable;
        if (prefixMeasurable != null) {
            prefixPlaceable = prefixMeasurable.measureWith(ConstraintOps.offsetDefault(looseConstraints, -widthAfterTrailing, 0, 2));
        } else {
            prefixPlaceable = null;
        }
        int widthAfterPrefix = LayoutHelpers.widthOf(prefixPlaceable) + widthAfterTrailing;
        int heightAfterPrefix = Math.max(heightAfterTrailing, LayoutHelpers.heightOf(prefixPlaceable));
        int suffixCount = list.size();
        int suffixIndex = 0;
        Object suffixItem;
        while (true) {
            if (suffixIndex >= suffixCount) {
                suffixItem = null;
                break;
            }
            suffixItem = list.get(suffixIndex);
            if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a((LayoutChild) suffixItem), "Suffix")) {
                break;
            }
            suffixIndex++;
        }
        LayoutChild suffixMeasurable = (LayoutChild) suffixItem;
        PlacedChild suffixPlaceable;
        if (suffixMeasurable != null) {
            suffixPlaceable = suffixMeasurable.measureWith(ConstraintOps.offsetDefault(looseConstraints, -widthAfterPrefix, 0, 2));
        } else {
            suffixPlaceable = null;
        }
        int occupiedWidth = LayoutHelpers.widthOf(suffixPlaceable) + widthAfterPrefix;
        int heightAfterSuffix = Math.max(heightAfterPrefix, LayoutHelpers.heightOf(suffixPlaceable));
        // horizontalPaddings is the sum in pixels of the start and end padding, both taken for the
        // scope's layout direction.
        int startPadding = scope.toPixels(paddingValues.start(scope.getLayoutDirection()));
        int horizontalPaddings = scope.toPixels(paddingValues.end(scope.getLayoutDirection())) + startPadding;
        int negativeOccupiedWidth = -occupiedWidth;
        // uC.y receives the horizontal padding and two candidate offsets, one removing decorations
        // and paddings and the other only the paddings; with the widths above and 16 px on each
        // side they are -158 and -32.
        int labelWidthOffset = uC.y(this.horizontalPadding, negativeOccupiedWidth - horizontalPaddings, -horizontalPaddings);
        int negativeBottomPadding = -bottomPadding;
        // The label is measured in the base constraints moved horizontally by that offset and
        // vertically by minus the bottom padding.
        long labelConstraints = ConstraintOps.offset(labelWidthOffset, negativeBottomPadding, looseConstraints);
        int labelCount = list.size();
        int labelIndex = 0;
        Object labelItem;
        while (true) {
            if (labelIndex >= labelCount) {
                labelItem = null;
                break;
            }
            labelItem = list.get(labelIndex);
            if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a((LayoutChild) labelItem), "Label")) {
                break;
            }
            labelIndex++;
        }
        LayoutChild labelMeasurable = (LayoutChild) labelItem;
        PlacedChild labelPlaceable;
        if (labelMeasurable != null) {
            labelPlaceable = labelMeasurable.measureWith(labelConstraints);
        } else {
            labelPlaceable = null;
        }
        // The label's width and height are packed into one long; with no label the size stays 0L.
        long labelSize = labelPlaceable != null ? EventHandler.packSize(labelPlaceable.width, labelPlaceable.height) : 0L;
        SizeValue labelSizeValue = new SizeValue(labelSize);
        // The label size is reported before the text field is measured
        this.content.invoke(labelSizeValue);
        int supportingCount = list.size();
        int supportingIndex = 0;
        Object supportingItem;
        while (true) {
            if (supportingIndex >= supportingCount) {
                supportingItem = null;
                break;
            }
            supportingItem = list.get(supportingIndex);
            if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a((LayoutChild) supportingItem), "Supporting")) {
                break;
            }
            supportingIndex++;
        }
        LayoutChild supportingMeasurable = (LayoutChild) supportingItem;
        // Only an intrinsic height is asked for here, at the incoming maximum width, so the text
        // field can leave room for the supporting text; the real measurement waits until the final
        // width is known.
        int supportingIntrinsicHeight = supportingMeasurable != null ? supportingMeasurable.intrinsicHeight(ConstraintsUtil.maxWidthOf(constraints)) : 0;
        // Top padding is at least half the label height, so a 40 px label with 16 px top padding
        // gives 20.
        int topPadding = Math.max(LayoutHelpers.heightOf(labelPlaceable) / 2, scope.toPixels(paddingValues.top));
        // The text field loses the decoration width, and vertically it loses the bottom and top
        // padding plus the supporting height: with 16, 20 and 30 px that is -66.
        long textFieldConstraints = ConstraintsUtil.copy(0, ConstraintOps.offset(negativeOccupiedWidth, negativeBottomPadding - topPadding - supportingIntrinsicHeight, constraints), 0, 0, 0, 11);
        int textFieldCount = list.size();
        // The first child tagged TextField is required; if the loop finds none, the method throws
        // after it.
        for (int textFieldIndex = 0; textFieldIndex < textFieldCount; textFieldIndex++) {
            LayoutChild textFieldMeasurable = (LayoutChild) list.get(textFieldIndex);
            if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a(textFieldMeasurable), "TextField")) {
                // Only the first TextField child is measured, because the method returns or throws
                // from inside this branch and never reaches later ones.
                PlacedChild textFieldPlaceable = textFieldMeasurable.measureWith(textFieldConstraints);
                // The hint's constraints are derived from the text field's constraints, not from
                // the base constraints.
                long hintConstraints = ConstraintsUtil.copy(0, textFieldConstraints, 0, 0, 0, 14);
                int hintCount = list.size();
                int hintIndex = 0;
                Object hintItem;
                while (true) {
                    if (hintIndex >= hintCount) {
                        hintItem = null;
                        break;
                    }
                    hintItem = list.get(hintIndex);
                    if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a((LayoutChild) hintItem), "Hint")) {
                        break;
                    }
                    hintIndex++;
                }
                LayoutChild hintMeasurable = (LayoutChild) hintItem;
                PlacedChild hintPlaceable;
                if (hintMeasurable != null) {
                    hintPlaceable = hintMeasurable.measureWith(hintConstraints);
                } else {
                    hintPlaceable = null;
                }
                // Height is the larger of the tallest decoration and the text or hint plus both
                // paddings: decorations 48, text 24, top 20 and bottom 16 give max(48, 60) = 60.
                int height = Math.max(heightAfterSuffix, Math.max(LayoutHelpers.heightOf(textFieldPlaceable), LayoutHelpers.heightOf(hintPlaceable)) + topPadding + bottomPadding);
                int leadingWidth = LayoutHelpers.widthOf(leadingPlaceable);
                int trailingWidth = LayoutHelpers.widthOf(trailingPlaceable);
                int prefixWidth = LayoutHelpers.widthOf(prefixPlaceable);
                int suffixWidth = LayoutHelpers.widthOf(suffixPlaceable);
                int textFieldWidth = textFieldPlaceable.width;
                int labelWidth = LayoutHelpers.widthOf(labelPlaceable);
                int hintWidth = LayoutHelpers.widthOf(hintPlaceable);
                float widthDensity = scope.density();
                PaddingSpec widthPadding = this.paddingValues;
                // FieldSizes combines every child width with the horizontal padding, density,
                // padding values and incoming constraints to give the field's width.
                int width = FieldSizes.calculateWidth(leadingWidth, trailingWidth, prefixWidth, suffixWidth, textFieldWidth, labelWidth, hintWidth, this.horizontalPadding, constraints, widthDensity, widthPadding);
                // Supporting text is measured with the final width handed to the copy, and with
                // the base constraints offset vertically by minus the height computed above.
                long supportingConstraints = ConstraintsUtil.copy(0, ConstraintOps.offsetDefault(looseConstraints, 0, -height, 1), width, 0, 0, 9);
                PlacedChild supportingPlaceable;
                if (supportingMeasurable != null) {
                    supportingPlaceable = supportingMeasurable.measureWith(supportingConstraints);
                } else {
                    supportingPlaceable = null;
                }
                // supportingHeight comes from the measured supporting text, not from the intrinsic
                // height estimated earlier.
                int supportingHeight = LayoutHelpers.heightOf(supportingPlaceable);
                int leadingHeight = LayoutHelpers.heightOf(leadingPlaceable);
                int trailingHeight = LayoutHelpers.heightOf(trailingPlaceable);
                int prefixHeight = LayoutHelpers.heightOf(prefixPlaceable);
                int suffixHeight = LayoutHelpers.heightOf(suffixPlaceable);
                int textFieldHeight = textFieldPlaceable.height;
                int labelHeight = LayoutHelpers.heightOf(labelPlaceable);
                int hintHeight = LayoutHelpers.heightOf(hintPlaceable);
                int supportingHeightForTotal = LayoutHelpers.heightOf(supportingPlaceable);
                float heightDensity = scope.density();
                PaddingSpec heightPadding = this.paddingValues;
                int totalHeight = FieldSizes.calculateHeight(leadingHeight, trailingHeight, prefixHeight, suffixHeight, textFieldHeight, labelHeight, hintHeight, supportingHeightForTotal, this.horizontalPadding, constraints, heightDensity, heightPadding);
                // The container covers the field without the supporting text: a total of 90 with
                // 30 px of supporting text leaves 60.
                int containerHeight = totalHeight - supportingHeight;
                int containerCount = list.size();
                for (int containerIndex = 0; containerIndex < containerCount; containerIndex++) {
                    LayoutChild containerMeasurable = (LayoutChild) list.get(containerIndex);
                    if (Intrinsics.areEqual(androidx.compose.ui.layout.a.a(containerMeasurable), "Container")) {
                        // Each size is passed twice to ConstraintOps.create, and its first copy
                        // becomes 0 when it equals Integer.MAX_VALUE, so that value only ever
                        // appears in the second position.
                        PlacedChild containerPlaceable = containerMeasurable.measureWith(ConstraintOps.create(width != Integer.MAX_VALUE ? width : 0, width, containerHeight != Integer.MAX_VALUE ? containerHeight : 0,
                                containerHeight));
                        // FieldPlacement receives every placeable, with null for absent parts,
                        // plus the sizes, this policy and the scope, and is given to createLayout
                        // as its placement step.
                        FieldPlacement placement = new FieldPlacement(totalHeight, width, leadingPlaceable, trailingPlaceable, prefixPlaceable, suffixPlaceable, textFieldPlaceable, labelPlaceable, hintPlaceable, containerPlaceable, supportingPlaceable, this, scope);
                        // The layout is reported at the computed width and total height, with no
                        // alignment lines.
                        return scope.createLayout(width, totalHeight, EmptyAlignmentLines.instance, placement);
                    }
                }
                // This is reached only when a TextField exists but no child is tagged Container.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
        // This is reached when no child is tagged TextField; by then the label has already been
        // measured and reported to content.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Computes an intrinsic width for height i. It finds the TextField, applies the given function
     * to it and to each optional child at the same i, and passes the results to
     * FieldSizes.calculateWidth, with absent optional children counted as 0.
     */
    public final int intrinsicWidthWith(LayoutDirectionOwner scope, List list, int i, Function2 suspendBiFunction) {
        int textFieldCount = list.size();
        int defaultHintWidth = 0;
        for (int textFieldIndex = 0; textFieldIndex < textFieldCount; textFieldIndex++) {
            Object textFieldItem = list.get(textFieldIndex);
            // Matching here uses LayoutHelpers.layoutId, while measure matches through
            // androidx.compose.ui.layout.a.a.
            if (Intrinsics.areEqual(LayoutHelpers.layoutId((LayoutChild) textFieldItem), "TextField")) {
                // Every child, the text field included, is asked at the same height i, and nothing
                // is subtracted between them.
                int textFieldWidth = ((Number) suspendBiFunction.invoke(textFieldItem, i)).intValue();
                Object hintItem = null;
                int labelCount = list.size();
                int labelIndex = 0;
                Object labelItem;
                while (true) {
                    if (labelIndex >= labelCount) {
                        labelItem = null;
                        break;
                    }
                    labelItem = list.get(labelIndex);
                    if (Intrinsics.areEqual(LayoutHelpers.layoutId((LayoutChild) labelItem), "Label")) {
                        break;
                    }
                    labelIndex++;
                }
                LayoutChild labelMeasurable = (LayoutChild) labelItem;
                // The label, trailing, leading, prefix and suffix widths are each 0 when their tag
                // is absent.
                int labelWidth = labelMeasurable != null ? ((Number) suspendBiFunction.invoke(labelMeasurable, Integer.valueOf(i))).intValue() : 0;
                int trailingCount = list.size();
                int trailingIndex = 0;
                Object trailingItem;
                while (true) {
                    if (trailingIndex >= trailingCount) {
                        trailingItem = null;
                        break;
                    }
                    trailingItem = list.get(trailingIndex);
                    if (Intrinsics.areEqual(LayoutHelpers.layoutId((LayoutChild) trailingItem), "Trailing")) {
                        break;
                    }
                    trailingIndex++;
                }
                LayoutChild trailingMeasurable = (LayoutChild) trailingItem;
                int trailingWidth = trailingMeasurable != null ? ((Number) suspendBiFunction.invoke(trailingMeasurable, Integer.valueOf(i))).intValue() : 0;
                int leadingCount = list.size();
                int leadingIndex = 0;
                Object leadingItem;
                while (true) {
                    if (leadingIndex >= leadingCount) {
                        leadingItem = null;
                        break;
                    }
                    leadingItem = list.get(leadingIndex);
                    if (Intrinsics.areEqual(LayoutHelpers.layoutId((LayoutChild) leadingItem), "Leading")) {
                        break;
                    }
                    leadingIndex++;
                }
                LayoutChild leadingMeasurable = (LayoutChild) leadingItem;
                int leadingWidth = leadingMeasurable != null ? ((Number) suspendBiFunction.invoke(leadingMeasurable, Integer.valueOf(i))).intValue() : 0;
                int prefixCount = list.size();
                int prefixIndex = 0;
                Object prefixItem;
                while (true) {
                    if (prefixIndex >= prefixCount) {
                        prefixItem = null;
                        break;
                    }
                    prefixItem = list.get(prefixIndex);
                    if (Intrinsics.areEqual(LayoutHelpers.layoutId((LayoutChild) prefixItem), "Prefix")) {
                        break;
                    }
                    prefixIndex++;
                }
                LayoutChild prefixMeasurable = (LayoutChild) prefixItem;
                int prefixWidth = prefixMeasurable != null ? ((Number) suspendBiFunction.invoke(prefixMeasurable, Integer.valueOf(i))).intValue() : 0;
                int suffixCount = list.size();
                int suffixIndex = 0;
                Object suffixItem;
                while (true) {
                    if (suffixIndex >= suffixCount) {
                        suffixItem = null;
                        break;
                    }
                    suffixItem = list.get(suffixIndex);
                    if (Intrinsics.areEqual(LayoutHelpers.layoutId((LayoutChild) suffixItem), "Suffix")) {
                        break;
                    }
                    suffixIndex++;
                }
                LayoutChild suffixMeasurable = (LayoutChild) suffixItem;
                int suffixWidth = suffixMeasurable != null ? ((Number) suspendBiFunction.invoke(suffixMeasurable, Integer.valueOf(i))).intValue() : 0;
                int hintCount = list.size();
                // hintItem stays null unless a child tagged Hint is found, and the first such
                // child wins, as in the other scans.
                for (int hintIndex = 0; hintIndex < hintCount; hintIndex++) {
                    Object hintCandidate = list.get(hintIndex);
                    if (Intrinsics.areEqual(LayoutHelpers.layoutId((LayoutChild) hintCandidate), "Hint")) {
                        hintItem = hintCandidate;
                        break;
                    }
                }
                LayoutChild hintMeasurable = (LayoutChild) hintItem;
                int hintWidth = hintMeasurable != null ? ((Number) suspendBiFunction.invoke(hintMeasurable, Integer.valueOf(i))).intValue() : defaultHintWidth;
                // Intrinsic queries carry no constraints, so the width formula gets
                // EMPTY_CONSTRAINTS.
                long defaultConstraints = LayoutHelpers.EMPTY_CONSTRAINTS;
                float density = scope.density();
                PaddingSpec padding = this.paddingValues;
                return FieldSizes.calculateWidth(leadingWidth, trailingWidth, prefixWidth, suffixWidth, textFieldWidth, labelWidth, hintWidth, this.horizontalPadding, defaultConstraints, density, padding);
            }
        }
        // With no child tagged TextField, no intrinsic width can be computed, so this throws.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Computes an intrinsic height for width i, tracking in remainingWidth how much width each
     * decoration leaves, where a decoration's width is its intrinsicWidth at Integer.MAX_VALUE
     * height. When i is Integer.MAX_VALUE, remainingWidth is never reduced.
     */
    public final int intrinsicHeightWith(LayoutDirectionOwner scope, List list, int i, Function2 suspendBiFunction) {
        int leadingCount = list.size();
        int leadingIndex = 0;
        Object leadingItem;
        while (true) {
            if (leadingIndex >= leadingCount) {
                leadingItem = null;
                break;
            }
            leadingItem = list.get(leadingIndex);
            if (Intrinsics.areEqual(LayoutHelpers.layoutId((LayoutChild) leadingItem), "Leading")) {
                break;
            }
            leadingIndex++;
        }
        LayoutChild leadingMeasurable = (LayoutChild) leadingItem;
        int remainingWidth;
        int leadingHeight;
        if (leadingMeasurable != null) {
            int leadingWidth = leadingMeasurable.intrinsicWidth(Integer.MAX_VALUE);
            // Skipping the subtraction keeps an unbounded width from becoming a large finite one:
            // i = 300 with a 48 px leading icon leaves 252, while Integer.MAX_VALUE stays as it
            // is.
            if (i == Integer.MAX_VALUE) {
                remainingWidth = i;
            } else {
                remainingWidth = i - leadingWidth;
            }
            // Leading and trailing heights are asked at the full width i, not at the remaining
            // width.
            leadingHeight = ((Number) suspendBiFunction.invoke(leadingMeasurable, i)).intValue();
        } else {
            remainingWidth = i;
            leadingHeight = 0;
        }
        int trailingCount = list.size();
        int trailingIndex = 0;
        Object trailingItem;
        while (true) {
            if (trailingIndex >= trailingCount) {
                trailingItem = null;
                break;
            }
            trailingItem = list.get(trailingIndex);
            if (Intrinsics.areEqual(LayoutHelpers.layoutId((LayoutChild) trailingItem), "Trailing")) {
                break;
            }
            trailingIndex++;
        }
        LayoutChild trailingMeasurable = (LayoutChild) trailingItem;
        int trailingHeight;
        if (trailingMeasurable != null) {
            int trailingWidth = trailingMeasurable.intrinsicWidth(Integer.MAX_VALUE);
            if (remainingWidth != Integer.MAX_VALUE) {
                // Continuing the example, a 48 px trailing icon brings 252 down to 204.
                remainingWidth -= trailingWidth;
            }
            trailingHeight = ((Number) suspendBiFunction.invoke(trailingMeasurable, i)).intValue();
        } else {
            trailingHeight = 0;
        }
        int labelCount = list.size();
        int labelIndex = 0;
        Object labelItem;
        while (true) {
            if (labelIndex >= labelCount) {
                labelItem = null;
                break;
            }
            labelItem = list.get(labelIndex);
            if (Intrinsics.areEqual(LayoutHelpers.layoutId((LayoutChild) labelItem), "Label")) {
                break;
            }
            labelIndex++;
        }
        LayoutChild labelMeasurable = (LayoutChild) labelItem;
        // The label's height is asked at the width uC.y returns from the horizontal padding, the
        // remaining width and i.
        int labelHeight = labelMeasurable != null ? ((Number) suspendBiFunction.invoke(labelMeasurable, Integer.valueOf(uC.y(this.horizontalPadding, remainingWidth, i)))).intValue() : 0;
        int prefixCount = list.size();
        int prefixIndex = 0;
        Object prefixItem;
        while (true) {
            if (prefixIndex >= prefixCount) {
                prefixItem = null;
                break;
            }
            prefixItem = list.get(prefixIndex);
            if (Intrinsics.areEqual(LayoutHelpers.layoutId((LayoutChild) prefixItem), "Prefix")) {
                break;
            }
            prefixIndex++;
        }
        LayoutChild prefixMeasurable = (LayoutChild) prefixItem;
        int prefixHeight;
        if (prefixMeasurable != null) {
            // Prefix height is asked before the prefix's own width is removed, so it sees 204 in
            // the example; a 20 px prefix then leaves 184.
            prefixHeight = ((Number) suspendBiFunction.invoke(prefixMeasurable, remainingWidth)).intValue();
            int prefixWidth = prefixMeasurable.intrinsicWidth(Integer.MAX_VALUE);
            if (remainingWidth != Integer.MAX_VALUE) {
                remainingWidth -= prefixWidth;
            }
        } else {
            prefixHeight = 0;
        }
        int suffixCount = list.size();
        int suffixIndex = 0;
        Object suffixItem;
        while (true) {
            if (suffixIndex >= suffixCount) {
                suffixItem = null;
                break;
            }
            suffixItem = list.get(suffixIndex);
            if (Intrinsics.areEqual(LayoutHelpers.layoutId((LayoutChild) suffixItem), "Suffix")) {
                break;
            }
            suffixIndex++;
        }
        LayoutChild suffixMeasurable = (LayoutChild) suffixItem;
        int suffixHeight;
        if (suffixMeasurable != null) {
            // Suffix follows the same order and is asked at the width left after the prefix.
            suffixHeight = ((Number) suspendBiFunction.invoke(suffixMeasurable, remainingWidth)).intValue();
            int suffixWidth = suffixMeasurable.intrinsicWidth(Integer.MAX_VALUE);
            if (remainingWidth != Integer.MAX_VALUE) {
                remainingWidth -= suffixWidth;
            }
        } else {
            suffixHeight = 0;
        }
        int textFieldCount = list.size();
        for (int textFieldIndex = 0; textFieldIndex < textFieldCount; textFieldIndex++) {
            Object textFieldItem = list.get(textFieldIndex);
            if (Intrinsics.areEqual(LayoutHelpers.layoutId((LayoutChild) textFieldItem), "TextField")) {
                // Text field and hint heights are asked at the width left after all four
                // decorations.
                int textFieldHeight = ((Number) suspendBiFunction.invoke(textFieldItem, remainingWidth)).intValue();
                int hintCount = list.size();
                int hintIndex = 0;
                Object hintItem;
                while (true) {
                    if (hintIndex >= hintCount) {
                        hintItem = null;
                        break;
                    }
                    hintItem = list.get(hintIndex);
                    if (Intrinsics.areEqual(LayoutHelpers.layoutId((LayoutChild) hintItem), "Hint")) {
                        break;
                    }
                    hintIndex++;
                }
                LayoutChild hintMeasurable = (LayoutChild) hintItem;
                int hintHeight = hintMeasurable != null ? ((Number) suspendBiFunction.invoke(hintMeasurable, Integer.valueOf(remainingWidth))).intValue() : 0;
                int supportingCount = list.size();
                int supportingIndex = 0;
                Object supportingItem;
                while (true) {
                    if (supportingIndex >= supportingCount) {
                        supportingItem = null;
                        break;
                    }
                    supportingItem = list.get(supportingIndex);
                    if (Intrinsics.areEqual(LayoutHelpers.layoutId((LayoutChild) supportingItem), "Supporting")) {
                        break;
                    }
                    supportingIndex++;
                }
                LayoutChild supportingMeasurable = (LayoutChild) supportingItem;
                // Supporting text is asked at the full width i, like leading and trailing.
                int supportingHeight = supportingMeasurable != null ? ((Number) suspendBiFunction.invoke(supportingMeasurable, Integer.valueOf(i))).intValue() : 0;
                long defaultConstraints = LayoutHelpers.EMPTY_CONSTRAINTS;
                float density = scope.density();
                PaddingSpec padding = this.paddingValues;
                // All eight heights go into FieldSizes.calculateHeight with EMPTY_CONSTRAINTS, the
                // same formula measure uses with real constraints.
                return FieldSizes.calculateHeight(leadingHeight, trailingHeight, prefixHeight, suffixHeight, textFieldHeight, labelHeight, hintHeight, supportingHeight, this.horizontalPadding, defaultConstraints, density, padding);
            }
        }
        // As in the width helper, a missing TextField throws here.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
