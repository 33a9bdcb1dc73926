/*
 * Caches paragraph measurement for one text, style and set of wrapping settings so that repeated
 * layouts and line counts avoid rebuilding. getParagraph builds a C4 from the text, a style
 * resolved by vD.H for the density, and the stored Wl. layout wraps those intrinsics in a y4 with
 * an effective line limit, and getLineCount caches its result per width. setConstraints must store
 * a non-null Wl before the first layout, and it clears the built state whenever its packed key
 * changes.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

public final class ParagraphLayoutCache {
  public String text;
  public Sc0 textStyle;
  public su spanStyles;
  public int overflow;
  public boolean softWrap;
  public int maxLines;
  public int minLines;

  public boolean dirty;

  public y4 paragraph;

  public RI layoutState;

  public int cachedWidth;
  public int cachedLines;

  public long lastSize;
  public long lastConstraints;
  public long lastDensity;

  public mD density;

  public KQ paragraphIntrinsics;

  public Wl constraints;

  public ParagraphLayoutCache(
      String text, Sc0 textStyle, su spanStyles,
      int overflow, boolean softWrap, int maxLines, int minLines) {
    this.text = text;
    this.textStyle = textStyle;
    this.spanStyles = spanStyles;
    this.overflow = overflow;
    this.softWrap = softWrap;
    this.maxLines = maxLines;
    this.minLines = minLines;
    this.lastDensity = uA.a;
    this.lastConstraints = Jk0.k(0, 0);
    this.lastSize =
        Jk0.D(0, 0, 0, 0);
    // -1 marks the line-count cache as empty, and getLineCount never treats it as a real width.
    this.cachedWidth = -1;
    this.cachedLines = -1;
  }

  public final int getLineCount(int maxWidth, mD density) {
    // Reuse is keyed on width alone; only setConstraints empties this cache.
    if (maxWidth == this.cachedWidth && this.cachedWidth != -1) {
      return this.cachedLines;
    }
    long checkedConstraints = Jk0.c(
        0, maxWidth, 0, Integer.MAX_VALUE);
    y4 paragraph = layout(checkedConstraints, density);
    int lines = lD.i(paragraph.b());
    this.cachedWidth = maxWidth;
    this.cachedLines = lines;
    return lines;
  }

  public final y4 layout(long constraints, mD density) {
    KQ intrinsics = getParagraph(density);
    long finalConstraints = G2.J(constraints, this.softWrap, this.overflow, intrinsics.c());
    // Without soft wrap and when gD.G(overflow, 2) holds, the limit is 1. Otherwise a maxLines
    // below 1 is raised to 1, so 0 becomes 1 and 3 stays 3.
    int maxLines = !this.softWrap && gD.G(this.overflow, 2) ? 1
        : this.maxLines < 1 ? 1 : this.maxLines;
    return new y4(
        (C4) intrinsics,
        maxLines,
        gD.G(this.overflow, 2),
        finalConstraints);
  }

  public final void setConstraints(Wl constraints) {
    long packedSize;
    Wl constraints2 = this.constraints;
    if (constraints != null) {
      packedSize = uA.a(constraints.b(), constraints.p());
    } else {
      packedSize = uA.a;
    }
    // getParagraph cannot have run while no Wl was stored, so on the first non-null call there is
    // nothing to clear.
    if (constraints2 == null) {
      this.constraints = constraints;
      this.lastDensity = packedSize;
      return;
    }
    // A null value or a different packed key clears the paragraph, the intrinsics, the density,
    // the line-count cache and the size records. An equal key keeps everything, including the
    // previously stored Wl.
    if (constraints == null || this.lastDensity != packedSize) {
      this.constraints = constraints;
      this.lastDensity = packedSize;
      this.paragraph = null;
      this.paragraphIntrinsics = null;
      this.density = null;
      this.cachedWidth = -1;
      this.cachedLines = -1;
      this.lastSize =
          Jk0.D(0, 0, 0, 0);
      this.lastConstraints =
          Jk0.k(0, 0);
      this.dirty = false;
    }
  }

  public final KQ getParagraph(mD density) {
    KQ intrinsics = this.paragraphIntrinsics;
    boolean needRebuild = true;
    // density is compared by reference, so an equal but distinct mD forces a rebuild.
    if (intrinsics != null && density == this.density && !intrinsics.b()) {
      needRebuild = false;
    }
    if (!needRebuild) {
      return this.paragraphIntrinsics;
    }
    this.density = density;
    String text = this.text;
    Sc0 textStyle = this.textStyle;
    Sc0 direction = vD.H(textStyle, density);
    Wl locale = this.constraints;
    // Throws here if setConstraints has not yet stored a non-null value.
    Intrinsics.checkNotNull(locale);
    su spanStyles = this.spanStyles;
    rq platform = rq.a;
    KQ intrinsics2 = new C4(
        text, direction, platform, platform, spanStyles, locale);
    this.paragraphIntrinsics = intrinsics2;
    return intrinsics2;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("ParagraphLayoutCache(paragraph=");
    sb.append(this.paragraph == null ? "null" : "<paragraph>");
    sb.append(", lastDensity=");
    long lastDensity = this.lastDensity;
    // The packed key is split into its upper and lower 32 bits, and each half is read back as
    // float bits.
    sb.append("InlineDensity(density=" + Float.intBitsToFloat((int) (lastDensity >> 32))
        + ", fontScale=" + Float.intBitsToFloat((int) (lastDensity & 0xffffffffL)) + ")");
    sb.append(')');
    return sb.toString();
  }
}
