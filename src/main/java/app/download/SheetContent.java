/*
 * Draws one of six Compose bodies, picked by kind each time invoke runs with a composer as its
 * second argument and change flags as its third. The six are a terms consent sheet (0), a titled
 * document sheet (1), a clipboard link prompt (2), a section driven by a MutableState (3), one row
 * per torrent file (4), and a plugin update banner for any other kind. The three untyped fields
 * onAgree, onDisagree and payload hold different things for each kind and are cast only where they
 * are used, so each constructor call must pair a kind with matching argument types. Every body
 * opens its layout nodes in a fixed nested order and closes them in reverse. Click lambdas are
 * kept through composer.L and composer.f0 and reused until an input check or the empty value Bf.a
 * calls for a new one.
 */
package app.download;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

// Composable content lambdas; kind selects which one is rendered.
public final class SheetContent implements Function3 {
    /**
     * Selects the body in invoke: 0 is the consent sheet, 1 the document sheet, 2 the clipboard
     * prompt, 3 the state section and 4 the file rows; every other value, including negatives,
     * falls to the plugin banner.
     */
    public final int kind;
    /**
     * Cast according to kind: a Function0 for kinds 0, 1 and 2 and for the banner, a
     * CoroutineScope for kind 3, and a ParseUiState for kind 4. Kind 2 runs it from the ignore
     * button.
     */
    public final Object onAgree;
    /**
     * Cast according to kind: a Function0 for kinds 0 and 2, the title String for kind 1, an
     * object passed on to VisibilityAction for kind 3, a DownloadViewModel for kind 4, and the
     * outer Modifier for the banner.
     */
    public final Object onDisagree;
    /**
     * Cast according to kind: a MutableState for kinds 0 and 3, the body String for kind 1, the
     * link String for kind 2, a nullable Function1 play callback for kind 4, and a List of plugins
     * for the banner.
     */
    public final Object payload;

    /**
     * Stores each argument in the field of the same role. The caller picks kind and must supply
     * types that match the casts invoke makes for that kind; a mismatch surfaces only as a
     * ClassCastException at draw time.
     */
    public SheetContent(Object agree, Object disagree, Object payload, int kind) {
        this.kind = kind;
        this.onAgree = agree;
        this.onDisagree = disagree;
        this.payload = payload;
    }

    /**
     * The arguments cross over: the first becomes onDisagree, the second onAgree, and the third,
     * despite its parameter name, becomes payload. The Function0 type of the second parameter
     * suits kinds whose body casts onAgree to Function0.
     */
    public SheetContent(Object captured, Function0 onAgree, Object onDisagree, int kind) {
        this.kind = kind;
        this.onDisagree = captured;
        this.onAgree = onAgree;
        this.payload = onDisagree;
    }

    /**
     * Fixes kind at 2, so invoke draws the clipboard prompt. text is the link shown in the card,
     * onAgree runs from the ignore button and onDisagree from the paste button.
     */
    public SheetContent(String text, Function0 onAgree, Function0 onDisagree) {
        this.kind = 2;
        this.payload = text;
        this.onAgree = onAgree;
        this.onDisagree = onDisagree;
    }

    // Sheet offering to paste a downloadable link found on the clipboard.
    private final Object renderClipboardSheet(Object arg1, Object arg2, Object arg3) {
        // arg1 is not read in this body; only the composer in arg2 and the flags in arg3 are used.
        Gf composer = Gf.of(arg2);
        int changedFlags = ((Number) arg3).intValue();
        // 0x11 keeps bits 0 and 4 of the flags. The body is skipped through composer.P() only when
        // the result is exactly 16 and composer.C() returns true. For example, flags 16 or 18 mask
        // to 16 and may skip, while 17 masks to 17 and goes straight to drawing.
        if ((changedFlags & 0x11) == 16 && composer.C()) {
            composer.P();
        } else {
            // xJ.a is the starting modifier that every child chain in this body builds on, so
            // sizes and weights are added to it fresh each time.
            Modifier modifier = xJ.a;
            Modifier fillWidth = androidx.compose.foundation.layout.c.c(modifier, 1.0F);
            float horizontalPadding = 24;
            // The full-width column gets horizontalPadding 24 from the first padding call, and the
            // same 24 is passed again as one of the values of the outer padding call together with
            // 4.
            Modifier sheetModifier = androidx.compose.foundation.layout.a.n(androidx.compose.foundation.layout.a.l(fillWidth, horizontalPadding, 0.0F, 2),
                    0.0F, 4, 0.0F, horizontalPadding, 5);
            // Each layout node below follows one sequence: read composer.P as a key hash and
            // composer.m() as locals, build the node modifier with qB.I, call composer.Z(), then
            // call composer.l(nodeFactory) when composer.O is true or composer.i0() otherwise.
            // Policy, locals, key hash and modifier are then applied through the four yf setters.
            // A later composer.p(true) closes each node, so opens and closes must stay balanced
            // and nested.
            MeasurePolicy columnPolicy = Pd.a(o7.b, e2.n, composer, 0);
            int columnKeyHash = composer.P;
            CompositionLocalMap columnLocals = composer.m();
            Modifier columnNode = qB.I(composer, sheetModifier);
            Function0 nodeFactory = yf.b;
            composer.Z();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.i0();
            }
            Function2 setMeasurePolicy = yf.f;
            IC.Y(columnPolicy, composer, setMeasurePolicy);
            Function2 setLocals = yf.e;
            IC.Y(columnLocals, composer, setLocals);
            Function2 setKeyHash = yf.g;
            // The key-hash setter runs only when composer.O is true or the value from composer.L()
            // differs from the hash read above. Otherwise the stored hash is kept and the setter
            // is skipped.
            if (composer.O || !Intrinsics.areEqual(composer.L(), columnKeyHash)) {
                k6.p(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            Function2 setModifier = yf.d;
            IC.Y(columnNode, composer, setModifier);
            Alignment.Vertical centerVertically = e2.l;
            float spacing = 12;
            // Header row: children centered vertically with spacing 12 between the icon box and
            // the title.
            MeasurePolicy headerPolicy = I00.b(o7.i(spacing), centerVertically, composer, 54);
            int headerKeyHash = composer.P;
            CompositionLocalMap headerLocals = composer.m();
            Modifier headerNode = qB.I(composer, modifier);
            composer.Z();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.i0();
            }
            IC.Y(headerPolicy, composer, setMeasurePolicy);
            IC.Y(headerLocals, composer, setLocals);
            if (composer.O || !Intrinsics.areEqual(composer.L(), headerKeyHash)) {
                k6.p(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            IC.Y(headerNode, composer, setModifier);
            // rowScope supplies the weight modifiers used by the header title and by both buttons
            // further down.
            RowScope rowScope = L00.a;
            // A 40-size icon box clipped with D00.a and filled with the accent container color;
            // the clipboard icon inside is 20 and tinted with the accent.
            Modifier iconClip = DU.q(androidx.compose.foundation.layout.c.k(modifier, 40), D00.a);
            long iconBackground = ThemeColors.accentContainer(composer);
            Shape rectangle = Jk0.g;
            Modifier iconBox = androidx.compose.foundation.b.b(iconClip, iconBackground, rectangle);
            Alignment center = e2.f;
            MeasurePolicy iconBoxPolicy = ca.e(center, false);
            int iconKeyHash = composer.P;
            CompositionLocalMap iconLocals = composer.m();
            Modifier iconNode = qB.I(composer, iconBox);
            composer.Z();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.i0();
            }
            IC.Y(iconBoxPolicy, composer, setMeasurePolicy);
            IC.Y(iconLocals, composer, setLocals);
            if (composer.O || !Intrinsics.areEqual(composer.L(), iconKeyHash)) {
                k6.p(iconKeyHash, composer, iconKeyHash, setKeyHash);
            }
            IC.Y(iconNode, composer, setModifier);
            ImageVector clipboardIcon = V9.s();
            long iconTint = ThemeColors.accent(composer);
            gz.a(clipboardIcon, null, androidx.compose.foundation.layout.c.k(modifier, 20), iconTint, composer, 432, 0);
            // Closes the icon box; the header row stays open until after the title text.
            composer.p(true);
            CompositionLocal typographyLocal = Bg0.a;
            TextStyle bodyStyle = ((Typography) composer.k(typographyLocal)).getTitleSmall();
            FontWeight buttonWeight = Nu.e;
            // The title style is titleSmall with buttonWeight applied through Sc0.a. The same
            // weight object is passed again for both button labels, so the header and buttons
            // share a weight.
            TextStyle headerStyle = Sc0.a(bodyStyle, 0L, 0L, buttonWeight, null, 0L, 0L, null, null, 16777211);
            long headerColor = ThemeColors.textPrimary(composer);
            // Header text reads "There is a downloadable link on the clipboard". Weight 1 with
            // fill true gives it all the row width left after the 40-size icon and the 12 spacing.
            zc0.b("剪贴板里有一条可下载的链接", rowScope.weight(modifier, 1.0F, true),
                    headerColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headerStyle, composer, 6, 0, 65528);
            composer.p(true);
            float cardRadius = 14;
            // The gap call uses cardRadius, so the space under the header matches the 14 used for
            // the card corners.
            uC.h(composer, androidx.compose.foundation.layout.c.e(modifier, cardRadius));
            // Link card: full width, clipped and filled with the surface color, then passed to
            // D3.s with 1 and the accent given to zd.c with 0.12, and finally padded with 14 and
            // 12.
            Modifier linkBox = androidx.compose.foundation.layout.a.k(D3.s(androidx.compose.foundation.b.b(DU.q(androidx.compose.foundation.layout.c.c(modifier,
                    1.0F), D00.a(cardRadius)), ThemeColors.surface(composer), rectangle), 1, zd.c(ThemeColors.accent(composer), 0.12F), D00.a(cardRadius)), cardRadius, spacing);
            MeasurePolicy linkBoxPolicy = ca.e(e2.b, false);
            int linkKeyHash = composer.P;
            CompositionLocalMap linkLocals = composer.m();
            Modifier linkNode = qB.I(composer, linkBox);
            composer.Z();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.i0();
            }
            IC.Y(linkBoxPolicy, composer, setMeasurePolicy);
            IC.Y(linkLocals, composer, setLocals);
            if (composer.O || !Intrinsics.areEqual(composer.L(), linkKeyHash)) {
                k6.p(linkKeyHash, composer, linkKeyHash, setKeyHash);
            }
            IC.Y(linkNode, composer, setModifier);
            TextStyle linkStyle = ((Typography) composer.k(typographyLocal)).getBodySmall();
            long linkColor = ThemeColors.textSecondary(composer);
            // The link comes from the text given to the third constructor. A non-String payload
            // would fail this cast; a null one passes the cast.
            String link = (String) this.payload;
            zc0.b(link, null, linkColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 3, 0, null, linkStyle, composer, 0, 3120, 55290);
            composer.p(true);
            uC.h(composer, androidx.compose.foundation.layout.c.e(modifier, 18));
            // Button row with spacing 10. Each button below takes weight 1 with fill true, so the
            // two split the remaining width equally.
            MeasurePolicy buttonRowPolicy = I00.b(o7.i(10), e2.k, composer, 6);
            int buttonRowKeyHash = composer.P;
            CompositionLocalMap buttonRowLocals = composer.m();
            Modifier buttonRowNode = qB.I(composer, modifier);
            composer.Z();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.i0();
            }
            IC.Y(buttonRowPolicy, composer, setMeasurePolicy);
            IC.Y(buttonRowLocals, composer, setLocals);
            if (composer.O || !Intrinsics.areEqual(composer.L(), buttonRowKeyHash)) {
                k6.p(buttonRowKeyHash, composer, buttonRowKeyHash, setKeyHash);
            }
            IC.Y(buttonRowNode, composer, setModifier);
            Modifier ignoreBackground = androidx.compose.foundation.b.b(DU.q(rowScope.weight(modifier, 1.0F, true), D00.a(cardRadius)), ThemeColors.surface(composer), rectangle);
            // The fixed key given to composer.V and the composer.p(false) after it bracket only
            // the lookup of the ignore click lambda.
            composer.V(-1041522783);
            // onAgree is the ignore action. It is wrapped in ClickHandler with tag 10 rather than
            // passed directly, so the wrapper is what gets stored and reused.
            Function0 onIgnore = (Function0) this.onAgree;
            boolean ignoreChanged = composer.f(onIgnore);
            Object ignoreClick = composer.L();
            Object empty = Bf.a;
            // A new ClickHandler is built and stored with composer.f0 only when composer.f reports
            // a change in the callback or the stored value is the empty value. Otherwise the
            // stored handler from an earlier pass is reused.
            if (ignoreChanged || ignoreClick == empty) {
                ignoreClick = new ClickHandler(onIgnore, 10);
                composer.f0(ignoreClick);
            }
            Function0 ignoreAction = (Function0) ignoreClick;
            composer.p(false);
            // ignoreClickable wraps ignoreBackground, so click handling is added after the weight,
            // clip and surface fill in the chain.
            Modifier ignoreClickable = androidx.compose.foundation.b.g(7, null, ignoreAction, ignoreBackground, false);
            float buttonPadding = 13;
            // buttonPadding 13 is applied to the clickable modifier; the paste button below uses
            // the same value so both buttons get equal height.
            Modifier ignoreButton = androidx.compose.foundation.layout.a.l(ignoreClickable, 0.0F, buttonPadding, 1);
            MeasurePolicy ignorePolicy = ca.e(center, false);
            int ignoreKeyHash = composer.P;
            CompositionLocalMap ignoreLocals = composer.m();
            Modifier ignoreNode = qB.I(composer, ignoreButton);
            composer.Z();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.i0();
            }
            IC.Y(ignorePolicy, composer, setMeasurePolicy);
            IC.Y(ignoreLocals, composer, setLocals);
            if (composer.O || !Intrinsics.areEqual(composer.L(), ignoreKeyHash)) {
                k6.p(ignoreKeyHash, composer, ignoreKeyHash, setKeyHash);
            }
            IC.Y(ignoreNode, composer, setModifier);
            TextStyle ignoreStyle = ((Typography) composer.k(typographyLocal)).getLabelLarge();
            long ignoreColor = ThemeColors.textSecondary(composer);
            // gradientColors is allocated here but filled only after the ignore label, for the
            // paste button background.
            zd[] gradientColors = new zd[2];
            // Ignore label "忽略" (Ignore) in textSecondary with buttonWeight.
            zc0.b("忽略", null, ignoreColor, 0L, null, buttonWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, ignoreStyle, composer,
                    196614, 0, 65498);
            composer.p(true);
            Modifier pasteClip = DU.q(rowScope.weight(modifier, 1.0F, true), D00.a(cardRadius));
            long accent = ThemeColors.accent(composer);
            gradientColors[0] = new zd(accent);
            // The second gradient stop is the accent passed to zd.c with 0.85; the first is the
            // plain accent, giving a two-stop gradient.
            long accentFaded = zd.c(ThemeColors.accent(composer), 0.85F);
            gradientColors[1] = new zd(accentFaded);
            // The paste background uses the gradient built through sd.Q and sY.m instead of a
            // solid fill, on a clip with the same 14 radius as the ignore button.
            Modifier pasteBackground = androidx.compose.foundation.b.a(pasteClip, sY.m(sd.Q(gradientColors)));
            composer.V(-1041496065);
            // onDisagree is the paste action, wrapped with tag 11 under the same reuse rule as the
            // ignore click.
            Function0 onPaste = (Function0) this.onDisagree;
            boolean pasteChanged = composer.f(onPaste);
            Object pasteClick = composer.L();
            if (pasteChanged || pasteClick == empty) {
                pasteClick = new ClickHandler(onPaste, 11);
                composer.f0(pasteClick);
            }
            Function0 pasteAction = (Function0) pasteClick;
            composer.p(false);
            Modifier pasteButton = androidx.compose.foundation.layout.a.l(androidx.compose.foundation.b.g(7, null, pasteAction, pasteBackground, false),
                    0.0F, buttonPadding, 1);
            MeasurePolicy pastePolicy = ca.e(center, false);
            int pasteKeyHash = composer.P;
            CompositionLocalMap pasteLocals = composer.m();
            Modifier pasteNode = qB.I(composer, pasteButton);
            composer.Z();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.i0();
            }
            IC.Y(pastePolicy, composer, setMeasurePolicy);
            IC.Y(pasteLocals, composer, setLocals);
            if (composer.O || !Intrinsics.areEqual(composer.L(), pasteKeyHash)) {
                k6.p(pasteKeyHash, composer, pasteKeyHash, setKeyHash);
            }
            IC.Y(pasteNode, composer, setModifier);
            TextStyle pasteStyle = ((Typography) composer.k(typographyLocal)).getLabelLarge();
            // Paste label "粘贴到输入框" (Paste into the input box) in zd.c on the gradient background.
            zc0.b("粘贴到输入框", null, zd.c, 0L, null, buttonWeight, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, pasteStyle, composer, 196998, 0, 65498);
            // At this point the paste box, the button row and the outer column are still open, and
            // Ow.w receives three true flags.
            Ow.w(composer, true, true, true);
        }
        // Both the skip path and the drawing path return Unit, which is the Object result a
        // Function3 body gives back.
        return Unit.INSTANCE;
    }

    // Rows of the file list, one per file, with selection and stream-while-downloading buttons.
    private final Object renderSectionCard(Object arg1, Object arg2, Object arg3) {
        // Same skip test as the clipboard prompt: the flags masked with 0x11 must equal 16 and
        // composer.C() must return true before composer.P() replaces the whole list.
        Gf composer = Gf.of(arg2);
        int changedFlags = ((Number) arg3).intValue();
        if ((changedFlags & 0x11) == 16 && composer.C()) {
            composer.P();
        } else {
            // onAgree is cast to ParseUiState and its files walked in list order. An empty list
            // emits no rows.
            Iterator fileIterator = ((ParseUiState) this.onAgree).files.iterator();
            int index = 0;
            while (fileIterator.hasNext()) {
                Object next = fileIterator.next();
                // nextIndex is taken before the body so that index keeps the position of the
                // current file for the whole row, including the click lambdas.
                int nextIndex = index + 1;
                // index goes negative only after passing Integer.MAX_VALUE. In that case sd.U() is
                // called and then throw null raises a NullPointerException, so no row is drawn
                // with a negative index.
                if (index < 0) {
                    sd.U();
                    throw null;
                }
                TorrentFile file = (TorrentFile) next;
                composer.V(729822046);
                // IC.k runs before every row except the first, so n files give n minus 1 calls.
                if (index > 0) {
                    IC.k(0, composer);
                }
                composer.p(false);
                // Icon choice goes by name: .mp4, .mkv or .avi gives IC.E(). .txt or .nfo gives
                // pI.M(), as does any name matching nothing. .jpg or .png gives the image vector.
                // Names go to j90.j0 unchanged here, unlike the lowercased check for streaming
                // below.
                boolean isMp4 = j90.j0(file.getName(), ".mp4", false);
                String name = file.getName();
                ImageVector fileIcon;
                if (!isMp4 && !j90.j0(name, ".mkv", false) && !j90.j0(name, ".avi", false)) {
                    if (!j90.j0(name, ".txt", false) && !j90.j0(name, ".nfo", false)) {
                        if (!j90.j0(name, ".jpg", false) && !j90.j0(name, ".png", false)) {
                            fileIcon = pI.M();
                        } else {
                            // The image vector is built on first use and stored in the static
                            // field pI.y. Later rows and later compositions reuse that instance
                            // instead of rebuilding the path.
                            fileIcon = pI.y;
                            if (fileIcon == null) {
                                // The vector is named Filled.Image with a 24 by 24 size and
                                // viewport. The path draws an outer rounded frame, closes it, and
                                // then draws a second closed shape inside it.
                                qz builder = new qz("Filled.Image", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                int defaultFillType = Qh0.a;
                                R70 fill = new R70(zd.b);
                                Mw path = new Mw(1);
                                path.m(21.0F, 19.0F);
                                path.q(5.0F);
                                path.h(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                                path.i(5.0F);
                                path.h(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                                path.r(14.0F);
                                path.h(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                                path.j(14.0F);
                                path.h(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                                path.f();
                                path.m(8.5F, 13.5F);
                                path.l(2.5F, 3.01F);
                                path.k(14.5F, 12.0F);
                                path.l(4.5F, 6.0F);
                                path.i(5.0F);
                                path.l(3.5F, -4.5F);
                                path.f();
                                qz.a(builder, path.a, fill);
                                fileIcon = builder.b();
                                pI.y = fileIcon;
                            }
                        }
                    } else {
                        fileIcon = pI.M();
                    }
                } else {
                    fileIcon = IC.E();
                }
                // selected sets the icon background, the icon tint and the trailing indicator.
                // Each branch opens its own composer.V key, so the selected and unselected cases
                // never share a group.
                boolean selected = file.isSelected();
                long iconBackground;
                if (selected) {
                    composer.V(-601893083);
                    iconBackground = ThemeColors.accentContainer(composer);
                } else {
                    composer.V(-601892667);
                    iconBackground = ThemeColors.surface(composer);
                }
                composer.p(false);
                long iconTint;
                if (selected) {
                    composer.V(-601890522);
                    iconTint = ThemeColors.accent(composer);
                } else {
                    composer.V(-601890069);
                    iconTint = ThemeColors.textSecondary(composer);
                }
                composer.p(false);
                // streamable becomes true when j90.j0 matches the lowercased name against "." plus
                // an entry of DownloadUi.videoExtensions, and the loop stops at the first hit. For
                // example, name "Clip.MP4" and entry "mp4" compare "clip.mp4" with ".mp4". An
                // empty list leaves streamable false.
                List list = DownloadUi.videoExtensions;
                boolean streamable = false;
                if (!list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        String extension = (String) it.next();
                        // Locale.ROOT keeps lowercasing the same on every device; under a Turkish
                        // locale, "I" would otherwise not become a plain "i".
                        String lowerCase = name.toLowerCase(Locale.ROOT);
                        if (j90.j0(lowerCase, "." + extension, false)) {
                            streamable = true;
                            break;
                        }
                    }
                }
                Modifier modifier = xJ.a;
                // Each row is full width with corner radius 14, and the whole row carries the
                // select click.
                Modifier rowClip = DU.q(androidx.compose.foundation.layout.c.c(modifier, 1.0F), D00.a(14));
                composer.V(-601876899);
                DownloadViewModel viewModel = (DownloadViewModel) this.onDisagree;
                // The non-short-circuit | makes both composer.h and composer.d run on every pass,
                // so the composer sees the same sequence of calls whatever the first one returns.
                boolean selectChanged = composer.h(viewModel) | composer.d(index);
                Object selectClick = composer.L();
                Object empty = Bf.a;
                if (selectChanged || selectClick == empty) {
                    // ClickLambda captures the view model and this row's index, with tag 2. A
                    // reordered list therefore gives a row a new lambda through composer.d.
                    selectClick = new ClickLambda(viewModel, index, 2);
                    composer.f0(selectClick);
                }
                Function0 selectAction = (Function0) selectClick;
                composer.p(false);
                Modifier rowClickable = androidx.compose.foundation.b.g(7, null, selectAction, rowClip, false);
                float rowPadding = 10;
                // rowPadding 10 serves both as the padding around the row and as the spacing
                // between icon box, text column and trailing controls.
                Modifier rowModifier = androidx.compose.foundation.layout.a.j(rowClickable, rowPadding);
                MeasurePolicy rowPolicy = I00.b(o7.i(rowPadding), e2.l, composer, 54);
                int rowKeyHash = composer.P;
                CompositionLocalMap rowLocals = composer.m();
                Modifier rowNode = qB.I(composer, rowModifier);
                Function0 nodeFactory = yf.b;
                composer.Z();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.i0();
                }
                Function2 setMeasurePolicy = yf.f;
                IC.Y(rowPolicy, composer, setMeasurePolicy);
                Function2 setLocals = yf.e;
                IC.Y(rowLocals, composer, setLocals);
                Function2 setKeyHash = yf.g;
                if (composer.O || !Intrinsics.areEqual(composer.L(), rowKeyHash)) {
                    k6.p(rowKeyHash, composer, rowKeyHash, setKeyHash);
                }
                Function2 setModifier = yf.d;
                IC.Y(rowNode, composer, setModifier);
                RowScope rowScope = L00.a;
                // A 36-size icon box with radius 12, filled with the selection-dependent
                // background; the file icon inside is 18 and uses the selection-dependent tint.
                Modifier iconSize = androidx.compose.foundation.layout.c.k(modifier, 36);
                float iconRadius = 12;
                Modifier iconClip = DU.q(iconSize, D00.a(iconRadius));
                Shape rectangle = Jk0.g;
                Modifier iconBox = androidx.compose.foundation.b.b(iconClip, iconBackground, rectangle);
                Alignment center = e2.f;
                MeasurePolicy iconBoxPolicy = ca.e(center, false);
                int iconKeyHash = composer.P;
                CompositionLocalMap iconLocals = composer.m();
                Modifier iconNode = qB.I(composer, iconBox);
                composer.Z();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.i0();
                }
                IC.Y(iconBoxPolicy, composer, setMeasurePolicy);
                IC.Y(iconLocals, composer, setLocals);
                if (composer.O || !Intrinsics.areEqual(composer.L(), iconKeyHash)) {
                    k6.p(iconKeyHash, composer, iconKeyHash, setKeyHash);
                }
                IC.Y(iconNode, composer, setModifier);
                float smallIconSize = 18;
                gz.a(fileIcon, null, androidx.compose.foundation.layout.c.k(modifier, smallIconSize), iconTint, composer, 432, 0);
                composer.p(true);
                // The text column takes weight 1 with fill true, so the play button and check box
                // keep their fixed 32 and 20 sizes at the row's end.
                Modifier textWeight = rowScope.weight(modifier, 1.0F, true);
                MeasurePolicy textColumnPolicy = Pd.a(o7.b, e2.n, composer, 0);
                int textKeyHash = composer.P;
                CompositionLocalMap textLocals = composer.m();
                Modifier textNode = qB.I(composer, textWeight);
                composer.Z();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.i0();
                }
                IC.Y(textColumnPolicy, composer, setMeasurePolicy);
                IC.Y(textLocals, composer, setLocals);
                if (composer.O || !Intrinsics.areEqual(composer.L(), textKeyHash)) {
                    k6.p(textKeyHash, composer, textKeyHash, setKeyHash);
                }
                IC.Y(textNode, composer, setModifier);
                CompositionLocal typographyLocal = Bg0.a;
                TextStyle nameStyle = ((Typography) composer.k(typographyLocal)).getBodySmall();
                // File name in bodySmall and textPrimary. Its extra arguments 2 and 1 differ from
                // the size line, which passes none.
                zc0.b(name, null, ThemeColors.textPrimary(composer), 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, nameStyle, composer, 0,
                        3120, 55290);
                TextStyle detailStyle = ((Typography) composer.k(typographyLocal)).getLabelSmall();
                long detailColor = ThemeColors.textSecondary(composer);
                // The second line shows DownloadUi.sizeText of file.getSize() in labelSmall and
                // textSecondary.
                zc0.b(DownloadUi.sizeText(file.getSize()), null, detailColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, detailStyle, composer, 0, 0,
                        65530);
                composer.p(true);
                // This composer.V key wraps the optional play button, and the matching
                // composer.p(false) after the if closes it whether the button is drawn or not.
                composer.V(2089792087);
                // The play button appears only for streamable names when payload is non-null.
                // Casting a null payload to Function1 does not throw, so a null callback only
                // hides the button.
                if (streamable && (Function1) this.payload != null) {
                    Modifier playBackground = androidx.compose.foundation.b.b(DU.q(androidx.compose.foundation.layout.c.k(modifier, 32),
                            D00.a), ThemeColors.accentContainer(composer), rectangle);
                    composer.V(2089802939);
                    // Unlike the select click, this one captures the FileItem itself. It is
                    // rebuilt when the view model, the file object or the play callback changes.
                    boolean playChanged = composer.h(viewModel) | composer.f(file) | composer.f(this.payload);
                    Object playClick = composer.L();
                    if (playChanged || playClick == empty) {
                        // FilePlayClick receives the play callback and the TorrentFile itself
                        // rather than the index.
                        playClick = new FilePlayClick((Function1) this.payload, file);
                        composer.f0(playClick);
                    }
                    Function0 playAction = (Function0) playClick;
                    composer.p(false);
                    Modifier playButton = androidx.compose.foundation.b.g(7, null, playAction, playBackground, false);
                    MeasurePolicy playPolicy = ca.e(center, false);
                    int playKeyHash = composer.P;
                    CompositionLocalMap playLocals = composer.m();
                    Modifier playNode = qB.I(composer, playButton);
                    composer.Z();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    IC.Y(playPolicy, composer, setMeasurePolicy);
                    IC.Y(playLocals, composer, setLocals);
                    if (composer.O || !Intrinsics.areEqual(composer.L(), playKeyHash)) {
                        k6.p(playKeyHash, composer, playKeyHash, setKeyHash);
                    }
                    IC.Y(playNode, composer, setModifier);
                    ImageVector playIcon = wD.x();
                    long playTint = ThemeColors.accent(composer);
                    // The play icon gets the content description "边下边播" (play while downloading),
                    // unlike the other icons here, which pass null.
                    gz.a(playIcon, "边下边播", androidx.compose.foundation.layout.c.k(modifier, smallIconSize), playTint, composer, 432,
                            0);
                    composer.p(true);
                }
                composer.p(false);
                // Trailing indicator: a selected row draws a 20-size box in the accent holding
                // qB.y() at size 12, reusing iconRadius as that size. Other rows draw an empty
                // 20-size box through ca.a in a fixed color passed with 0.5.
                if (selected) {
                    composer.V(360086177);
                    Modifier checkBackground = androidx.compose.foundation.b.b(DU.q(androidx.compose.foundation.layout.c.k(modifier, 20),
                            D00.a(6)), ThemeColors.accent(composer), rectangle);
                    MeasurePolicy checkPolicy = ca.e(center, false);
                    int checkKeyHash = composer.P;
                    CompositionLocalMap checkLocals = composer.m();
                    Modifier checkNode = qB.I(composer, checkBackground);
                    composer.Z();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    IC.Y(checkPolicy, composer, setMeasurePolicy);
                    IC.Y(checkLocals, composer, setLocals);
                    if (composer.O || !Intrinsics.areEqual(composer.L(), checkKeyHash)) {
                        k6.p(checkKeyHash, composer, checkKeyHash, setKeyHash);
                    }
                    IC.Y(checkNode, composer, setModifier);
                    ImageVector checkIcon = qB.y();
                    long checkTint = zd.c;
                    gz.a(checkIcon, null, androidx.compose.foundation.layout.c.k(modifier, iconRadius), checkTint, composer, 3504, 0);
                    // Closes the check box node; the composer.p(false) after it closes the group
                    // opened by composer.V for the selected branch.
                    composer.p(true);
                    composer.p(false);
                } else {
                    composer.V(360534251);
                    ca.a(androidx.compose.foundation.b.b(DU.q(androidx.compose.foundation.layout.c.k(modifier, 20), D00.a(6)),
                            zd.c(pI.q(4291941851L), 0.5F), rectangle), composer, 0);
                    composer.p(false);
                }
                // Closes this file's row node before moving to the next file.
                composer.p(true);
                index = nextIndex;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // Values shared by the inline cases. Each case reads only the fields it needs, cast to the
        // types noted on the fields.
        RowScope rowScope = L00.a;
        Modifier modifier = xJ.a;
        Unit unit = Unit.INSTANCE;
        Object empty = Bf.a;
        Object agree = this.onAgree;
        Object extra = this.payload;
        Object disagree = this.onDisagree;
        // Kinds 2 and 4 hand off to the private methods. Case 3 and the default case have no skip
        // test and run their body on every call.
        switch (kind) {
            // Terms and privacy consent sheet.
            case 0:
                {
                    Gf composer = Gf.of(arg2);
                    int changedFlags = ((Number) arg3).intValue();
                    // Same skip rule as the other bodies: only a masked value of 16 together with
                    // composer.C() returning true skips to composer.P().
                    if ((0x11 & changedFlags) == 16 && composer.C()) {
                        composer.P();
                    } else {
                        // A full-width column passed through QC.G, padded 24 on the sides, with
                        // verticalPadding 20 given twice to the second padding call.
                        Modifier horizontal = androidx.compose.foundation.layout.a.l(QC.G(androidx.compose.foundation.layout.c.c(modifier,
                                1.0F)), 24, 0.0F, 2);
                        float verticalPadding = 20;
                        Modifier sheetModifier = androidx.compose.foundation.layout.a.n(horizontal, 0.0F, verticalPadding, 0.0F, verticalPadding, 5);
                        Arrangement.Vertical top = o7.b;
                        Alignment.Horizontal start = e2.n;
                        MeasurePolicy columnPolicy = Pd.a(top, start, composer, 0);
                        int columnKeyHash = composer.P;
                        CompositionLocalMap columnLocals = composer.m();
                        Modifier columnNode = qB.I(composer, sheetModifier);
                        Function0 nodeFactory = yf.b;
                        composer.Z();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        Function2 setMeasurePolicy = yf.f;
                        IC.Y(columnPolicy, composer, setMeasurePolicy);
                        Function2 setLocals = yf.e;
                        IC.Y(columnLocals, composer, setLocals);
                        Function2 setKeyHash = yf.g;
                        if (composer.O || !Intrinsics.areEqual(composer.L(), columnKeyHash)) {
                            k6.p(columnKeyHash, composer, columnKeyHash, setKeyHash);
                        }
                        Function2 setModifier = yf.d;
                        IC.Y(columnNode, composer, setModifier);
                        Modifier headerModifier = androidx.compose.foundation.layout.c.c(modifier, 1.0F);
                        Alignment.Vertical centerVertically = e2.l;
                        // The header row uses the o7.c arrangement and centers its single icon box
                        // vertically.
                        MeasurePolicy headerPolicy = I00.b(o7.c, centerVertically, composer, 54);
                        int headerKeyHash = composer.P;
                        CompositionLocalMap headerLocals = composer.m();
                        Modifier headerNode = qB.I(composer, headerModifier);
                        composer.Z();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        IC.Y(headerPolicy, composer, setMeasurePolicy);
                        IC.Y(headerLocals, composer, setLocals);
                        if (composer.O || !Intrinsics.areEqual(composer.L(), headerKeyHash)) {
                            k6.p(headerKeyHash, composer, headerKeyHash, setKeyHash);
                        }
                        IC.Y(headerNode, composer, setModifier);
                        // A 52-size box clipped with D00.a, with a background of the accent passed
                        // to zd.c with 0.12, holding a 28-size shield icon tinted with the accent.
                        Modifier iconClip = DU.q(androidx.compose.foundation.layout.c.k(modifier, 52), D00.a);
                        long iconBackground = zd.c(ThemeColors.accent(composer), 0.12F);
                        Shape rectangle = Jk0.g;
                        Modifier iconBox = androidx.compose.foundation.b.b(iconClip, iconBackground, rectangle);
                        Alignment center = e2.f;
                        MeasurePolicy iconBoxPolicy = ca.e(center, false);
                        int iconKeyHash = composer.P;
                        CompositionLocalMap iconLocals = composer.m();
                        Modifier iconNode = qB.I(composer, iconBox);
                        composer.Z();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        IC.Y(iconBoxPolicy, composer, setMeasurePolicy);
                        IC.Y(iconLocals, composer, setLocals);
                        if (composer.O || !Intrinsics.areEqual(composer.L(), iconKeyHash)) {
                            k6.p(iconKeyHash, composer, iconKeyHash, setKeyHash);
                        }
                        IC.Y(iconNode, composer, setModifier);
                        // The Filled.VerifiedUser vector is built on first use and stored in wD.d
                        // by the chained assignment, so later compositions skip building the path.
                        ImageVector shieldIcon = wD.d;
                        if (shieldIcon == null) {
                            qz builder = new qz("Filled.VerifiedUser", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int defaultFillType = Qh0.a;
                            R70 fill = new R70(zd.b);
                            Mw path = new Mw(1);
                            path.m(12.0F, 1.0F);
                            path.k(3.0F, 5.0F);
                            path.r(6.0F);
                            path.h(0.0F, 5.55F, 3.84F, 10.74F, 9.0F, 12.0F);
                            path.h(5.16F, -1.26F, 9.0F, -6.45F, 9.0F, -12.0F);
                            path.k(21.0F, 5.0F);
                            path.l(-9.0F, -4.0F);
                            path.f();
                            path.m(10.0F, 17.0F);
                            path.l(-4.0F, -4.0F);
                            path.l(1.41F, -1.41F);
                            path.k(10.0F, 14.17F);
                            path.l(6.59F, -6.59F);
                            path.k(18.0F, 9.0F);
                            path.l(-8.0F, 8.0F);
                            path.f();
                            qz.a(builder, path.a, fill);
                            shieldIcon = wD.d = builder.b();
                        }
                        long iconTint = ThemeColors.accent(composer);
                        gz.a(shieldIcon, null, androidx.compose.foundation.layout.c.k(modifier, 28), iconTint, composer, 432, 0);
                        // Two closes in a row: first the icon box, then the header row.
                        composer.p(true);
                        composer.p(true);
                        float smallGap = 12;
                        uC.h(composer, androidx.compose.foundation.layout.c.e(modifier, smallGap));
                        CompositionLocal typographyLocal = Bg0.a;
                        TextStyle titleStyle = ((Typography) composer.k(typographyLocal)).getTitleLarge();
                        FontWeight titleWeight = Nu.f;
                        long titleColor = ThemeColors.textPrimary(composer);
                        // Title "服务协议与隐私说明" (Service agreement and privacy notice), full width, in
                        // titleLarge with Nu.f weight and the alignment from sb0.a(3).
                        zc0.b("服务协议与隐私说明",
                                androidx.compose.foundation.layout.c.c(modifier, 1.0F), titleColor, 0L, null, titleWeight, null, 0L, null,
                                (TextAlign) sb0.a(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 196662, 0, 64984);
                        uC.h(composer, androidx.compose.foundation.layout.c.e(modifier, 6));
                        TextStyle subtitleStyle = ((Typography) composer.k(typographyLocal)).getBodySmall();
                        long subtitleColor = ThemeColors.textMuted(composer);
                        // Subtitle "在继续之前，请仔细阅读以下内容" (Please read the following carefully before
                        // continuing) in textMuted, with the same alignment as the title.
                        zc0.b("在继续之前，请仔细阅读以下内容",
                                androidx.compose.foundation.layout.c.c(modifier, 1.0F), subtitleColor, 0L, null, null, null, 0L, null,
                                (TextAlign) sb0.a(3), 0L, 0, false, 0, 0, null, subtitleStyle, composer, 54, 0, 65016);
                        float sectionGap = 18;
                        uC.h(composer, androidx.compose.foundation.layout.c.e(modifier, sectionGap));
                        Modifier fullWidth = androidx.compose.foundation.layout.c.c(modifier, 1.0F);
                        float cardRadius = 14;
                        // Notice card: full width, rounded 14, surface fill, given 140 and 220
                        // through layout.c.f, then padded 14. The text inside scrolls using the
                        // modifier from vD.N and the state from vD.G.
                        Modifier noticeBox = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.c.f(androidx.compose.foundation.b.b(DU.q(fullWidth,
                                D00.a(cardRadius)), ThemeColors.surface(composer), rectangle), 140, 220), cardRadius);
                        MeasurePolicy noticePolicy = ca.e(e2.b, false);
                        int noticeKeyHash = composer.P;
                        CompositionLocalMap noticeLocals = composer.m();
                        Modifier noticeNode = qB.I(composer, noticeBox);
                        composer.Z();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        IC.Y(noticePolicy, composer, setMeasurePolicy);
                        IC.Y(noticeLocals, composer, setLocals);
                        if (composer.O || !Intrinsics.areEqual(composer.L(), noticeKeyHash)) {
                            k6.p(noticeKeyHash, composer, noticeKeyHash, setKeyHash);
                        }
                        IC.Y(noticeNode, composer, setModifier);
                        Modifier scrollModifier = vD.N(modifier, vD.G(composer));
                        MeasurePolicy scrollPolicy = Pd.a(top, start, composer, 0);
                        int scrollKeyHash = composer.P;
                        CompositionLocalMap scrollLocals = composer.m();
                        Modifier scrollNode = qB.I(composer, scrollModifier);
                        composer.Z();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        IC.Y(scrollPolicy, composer, setMeasurePolicy);
                        IC.Y(scrollLocals, composer, setLocals);
                        if (composer.O || !Intrinsics.areEqual(composer.L(), scrollKeyHash)) {
                            k6.p(scrollKeyHash, composer, scrollKeyHash, setKeyHash);
                        }
                        IC.Y(scrollNode, composer, setModifier);
                        // The notice style is bodySmall passed to Sc0.a with wD.z(20). The
                        // document sheet uses the same form with 22.
                        TextStyle noticeStyle = Sc0.a(((Typography) composer.k(typographyLocal)).getBodySmall(), 0L, 0L, null, null, 0L, wD.z(20), null, null, 16646143);
                        // The fixed notice covers local-only processing, anonymous usage
                        // statistics, third-party plugins, the age requirement and the user's own
                        // responsibility. It is drawn in textSecondary inside the scrolling
                        // column.
                        zc0.b("欢迎使用「即取」。本应用是一款运行在您设备本地的视频解析与磁力/BT 下载工具。在开始使用前，请您阅读并同意《用户协议》与《隐私协议》，并特别注意其中的免责条款：\n\n· 本应用不存储、不托管、不审核任何第三方资源，所有下载内容由您本人主动提供；\n· 本应用不主动收集您的个人身份信息，下载任务与偏好设置仅保留在您本地；\n· 本应用集成友盟 U-App 匿名统计 SDK 用于产品运营分析，统计内容不含姓名、手机号等可识别个人身份的信息；\n· 插件由第三方或您本人提供，其合法性、安全性由其作者负责，请谨慎启用未知来源的插件；\n· 您需年满 18 周岁或在监护人陪同下使用，并遵守所在地法律法规；\n· 因使用本应用下载、传播违法内容引发的任何责任由您本人独立承担，与开发者无关。",
                                null, ThemeColors.textSecondary(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noticeStyle, composer,
                                6, 0, 65530);
                        // Closes the scrolling column and then the notice card.
                        composer.p(true);
                        composer.p(true);
                        uC.h(composer, androidx.compose.foundation.layout.c.e(modifier, cardRadius));
                        Modifier linksModifier = androidx.compose.foundation.layout.c.c(modifier, 1.0F);
                        // Two link entries share a row with spacing 10; each gets weight 1 with
                        // fill true, so they split the width equally.
                        MeasurePolicy linksPolicy = I00.b(o7.i(10), e2.k, composer, 6);
                        int linksKeyHash = composer.P;
                        CompositionLocalMap linksLocals = composer.m();
                        Modifier linksNode = qB.I(composer, linksModifier);
                        composer.Z();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        IC.Y(linksPolicy, composer, setMeasurePolicy);
                        IC.Y(linksLocals, composer, setLocals);
                        if (composer.O || !Intrinsics.areEqual(composer.L(), linksKeyHash)) {
                            k6.p(linksKeyHash, composer, linksKeyHash, setKeyHash);
                        }
                        IC.Y(linksNode, composer, setModifier);
                        composer.V(-1846934250);
                        // These two actions are built only when the stored value is the empty
                        // value. Nothing else is compared, so after the first pass the same
                        // StateAction objects are reused.
                        Object userAgreementClick = composer.L();
                        MutableState documentState = (MutableState) extra;
                        if (userAgreementClick == empty) {
                            // StateAction with tag 4 for the user agreement and tag 5 for the
                            // privacy policy, both bound to the MutableState held in payload.
                            userAgreementClick = new StateAction(documentState, 4);
                            composer.f0(userAgreementClick);
                        }
                        Function0 userAgreementAction = (Function0) userAgreementClick;
                        composer.p(false);
                        // qB.i receives the label "用户协议" (User agreement), its action, and a
                        // weight-1 modifier from rowScope.
                        qB.i("用户协议", userAgreementAction, rowScope.weight(modifier, 1.0F, true), composer, 54);
                        composer.V(-1846925386);
                        Object privacyClick = composer.L();
                        if (privacyClick == empty) {
                            privacyClick = new StateAction(documentState, 5);
                            composer.f0(privacyClick);
                        }
                        Function0 privacyAction = (Function0) privacyClick;
                        composer.p(false);
                        // Same call for "隐私协议" (Privacy policy) with the tag 5 action.
                        qB.i("隐私协议", privacyAction, rowScope.weight(modifier, 1.0F, true), composer, 54);
                        composer.p(true);
                        uC.h(composer, androidx.compose.foundation.layout.c.e(modifier, sectionGap));
                        // Agree button: full width, rounded 14, accent fill, with vertical padding
                        // cardRadius 14 and the label "同意并继续" (Agree and continue) in titleMedium.
                        Modifier agreeBackground = androidx.compose.foundation.b.b(DU.q(androidx.compose.foundation.layout.c.c(modifier, 1.0F),
                                D00.a(cardRadius)), ThemeColors.accent(composer), rectangle);
                        composer.V(-1868250895);
                        // agree is wrapped as ClickHandler with tag 1 and rebuilt only when
                        // composer.f reports a change or the stored value is empty.
                        Function0 onAgreeAction = (Function0) agree;
                        boolean agreeChanged = composer.f(onAgreeAction);
                        Object agreeClick = composer.L();
                        if (agreeChanged || agreeClick == empty) {
                            agreeClick = new ClickHandler(onAgreeAction, 1);
                            composer.f0(agreeClick);
                        }
                        Function0 agreeAction = (Function0) agreeClick;
                        composer.p(false);
                        Modifier agreeButton = androidx.compose.foundation.layout.a.l(androidx.compose.foundation.b.g(7, null, agreeAction,
                                agreeBackground, false), 0.0F, cardRadius, 1);
                        MeasurePolicy agreePolicy = ca.e(center, false);
                        int agreeKeyHash = composer.P;
                        CompositionLocalMap agreeLocals = composer.m();
                        Modifier agreeNode = qB.I(composer, agreeButton);
                        composer.Z();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        IC.Y(agreePolicy, composer, setMeasurePolicy);
                        IC.Y(agreeLocals, composer, setLocals);
                        if (composer.O || !Intrinsics.areEqual(composer.L(), agreeKeyHash)) {
                            k6.p(agreeKeyHash, composer, agreeKeyHash, setKeyHash);
                        }
                        IC.Y(agreeNode, composer, setModifier);
                        TextStyle agreeStyle = ((Typography) composer.k(typographyLocal)).getTitleMedium();
                        zc0.b("同意并继续", null, zd.c, 0L, null, Nu.e, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, agreeStyle, composer, 196998, 0, 65498);
                        composer.p(true);
                        uC.h(composer, androidx.compose.foundation.layout.c.e(modifier, 8));
                        // The disagree button has clip and click but no background, and its
                        // vertical padding is smallGap 12 instead of 14.
                        Modifier disagreeClip = DU.q(androidx.compose.foundation.layout.c.c(modifier, 1.0F), D00.a(cardRadius));
                        composer.V(-1868232016);
                        Function0 onDisagreeAction = (Function0) disagree;
                        boolean disagreeChanged = composer.f(onDisagreeAction);
                        Object disagreeClick = composer.L();
                        if (disagreeChanged || disagreeClick == empty) {
                            // The disagree callback is wrapped as ClickHandler with tag 2; the
                            // label "不同意并退出" (Disagree and exit) uses textMuted.
                            disagreeClick = new ClickHandler(onDisagreeAction, 2);
                            composer.f0(disagreeClick);
                        }
                        Function0 disagreeAction = (Function0) disagreeClick;
                        composer.p(false);
                        Modifier disagreeButton = androidx.compose.foundation.layout.a.l(androidx.compose.foundation.b.g(7, null, disagreeAction,
                                disagreeClip, false), 0.0F, smallGap, 1);
                        MeasurePolicy disagreePolicy = ca.e(center, false);
                        int disagreeKeyHash = composer.P;
                        CompositionLocalMap disagreeLocals = composer.m();
                        Modifier disagreeNode = qB.I(composer, disagreeButton);
                        composer.Z();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        IC.Y(disagreePolicy, composer, setMeasurePolicy);
                        IC.Y(disagreeLocals, composer, setLocals);
                        if (composer.O || !Intrinsics.areEqual(composer.L(), disagreeKeyHash)) {
                            k6.p(disagreeKeyHash, composer, disagreeKeyHash, setKeyHash);
                        }
                        IC.Y(disagreeNode, composer, setModifier);
                        TextStyle disagreeStyle = ((Typography) composer.k(typographyLocal)).getBodyMedium();
                        zc0.b("不同意并退出", null, ThemeColors.textMuted(composer), 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, disagreeStyle, composer, 6, 0, 65530);
                        // Closes the disagree box and then the outer column.
                        composer.p(true);
                        composer.p(true);
                    }
                    return unit;
                }
            // Sheet showing a titled, scrollable document with a confirm button.
            case 1:
                {
                    Gf composer = Gf.of(arg2);
                    int changedFlags = ((Number) arg3).intValue();
                    if ((0x11 & changedFlags) == 16 && composer.C()) {
                        composer.P();
                    } else {
                        // A full-width column passed through QC.G, padded 20 on the sides, with 18
                        // among the values of the second padding call.
                        Modifier sheetModifier = androidx.compose.foundation.layout.a.n(androidx.compose.foundation.layout.a.l(QC.G(androidx.compose.foundation.layout.c.c(modifier,
                                1.0F)), 20, 0.0F, 2), 0.0F, 0.0F, 0.0F, 18, 7);
                        Arrangement.Vertical top = o7.b;
                        Alignment.Horizontal start = e2.n;
                        MeasurePolicy columnPolicy = Pd.a(top, start, composer, 0);
                        int columnKeyHash = composer.P;
                        CompositionLocalMap columnLocals = composer.m();
                        Modifier columnNode = qB.I(composer, sheetModifier);
                        Function0 nodeFactory = yf.b;
                        composer.Z();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        Function2 setMeasurePolicy = yf.f;
                        IC.Y(columnPolicy, composer, setMeasurePolicy);
                        Function2 setLocals = yf.e;
                        IC.Y(columnLocals, composer, setLocals);
                        Function2 setKeyHash = yf.g;
                        if (composer.O || !Intrinsics.areEqual(composer.L(), columnKeyHash)) {
                            k6.p(columnKeyHash, composer, columnKeyHash, setKeyHash);
                        }
                        Function2 setModifier = yf.d;
                        IC.Y(columnNode, composer, setModifier);
                        CompositionLocal typographyLocal = Bg0.a;
                        TextStyle titleStyle = ((Typography) composer.k(typographyLocal)).getTitleLarge();
                        FontWeight titleWeight = Nu.f;
                        long titleColor = ThemeColors.textPrimary(composer);
                        Modifier titleModifier = androidx.compose.foundation.layout.c.c(modifier, 1.0F);
                        TextAlign centerAlign = (TextAlign) sb0.a(3);
                        // Here disagree holds the title String, extra the body String and agree
                        // the confirm callback; a null title passes the cast.
                        zc0.b((String) disagree, titleModifier, titleColor, 0L, null, titleWeight, null, 0L, null, centerAlign, 0L, 0, false, 0, 0, null, titleStyle, composer,
                                196656, 0, 64984);
                        float cardRadius = 14;
                        uC.h(composer, androidx.compose.foundation.layout.c.e(modifier, cardRadius));
                        // The content box is full width, given 0 and 460 through layout.c.g,
                        // clipped with radius 14, filled with the surface color and padded 14.
                        Modifier contentClip = DU.q(androidx.compose.foundation.layout.c.g(androidx.compose.foundation.layout.c.c(modifier,
                                1.0F), 0.0F, 460, 1), D00.a(cardRadius));
                        long surface = ThemeColors.surface(composer);
                        Shape rectangle = Jk0.g;
                        Modifier contentBox = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.b.b(contentClip, surface, rectangle), cardRadius);
                        MeasurePolicy contentPolicy = ca.e(e2.b, false);
                        int contentKeyHash = composer.P;
                        CompositionLocalMap contentLocals = composer.m();
                        Modifier contentNode = qB.I(composer, contentBox);
                        composer.Z();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        IC.Y(contentPolicy, composer, setMeasurePolicy);
                        IC.Y(contentLocals, composer, setLocals);
                        if (composer.O || !Intrinsics.areEqual(composer.L(), contentKeyHash)) {
                            k6.p(contentKeyHash, composer, contentKeyHash, setKeyHash);
                        }
                        IC.Y(contentNode, composer, setModifier);
                        Modifier scrollModifier = vD.N(modifier, vD.G(composer));
                        MeasurePolicy scrollPolicy = Pd.a(top, start, composer, 0);
                        int scrollKeyHash = composer.P;
                        CompositionLocalMap scrollLocals = composer.m();
                        Modifier scrollNode = qB.I(composer, scrollModifier);
                        composer.Z();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        IC.Y(scrollPolicy, composer, setMeasurePolicy);
                        IC.Y(scrollLocals, composer, setLocals);
                        if (composer.O || !Intrinsics.areEqual(composer.L(), scrollKeyHash)) {
                            k6.p(scrollKeyHash, composer, scrollKeyHash, setKeyHash);
                        }
                        IC.Y(scrollNode, composer, setModifier);
                        // The body style is bodySmall passed to Sc0.a with wD.z(22), two more than
                        // the consent notice uses.
                        TextStyle bodyStyle = Sc0.a(((Typography) composer.k(typographyLocal)).getBodySmall(), 0L, 0L, null, null, 0L, wD.z(22), null, null, 16646143);
                        long bodyColor = ThemeColors.textSecondary(composer);
                        zc0.b((String) extra, null, bodyColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                                composer, 0, 0, 65530);
                        composer.p(true);
                        composer.p(true);
                        uC.h(composer, androidx.compose.foundation.layout.c.e(modifier, cardRadius));
                        Modifier confirmBackground = androidx.compose.foundation.b.b(DU.q(androidx.compose.foundation.layout.c.c(modifier, 1.0F),
                                D00.a(cardRadius)), ThemeColors.accent(composer), rectangle);
                        composer.V(-1638244225);
                        Function0 onConfirm = (Function0) agree;
                        boolean confirmChanged = composer.f(onConfirm);
                        Object confirmClick = composer.L();
                        if (confirmChanged || confirmClick == empty) {
                            confirmClick = new ClickHandler(onConfirm, 3);
                            composer.f0(confirmClick);
                        }
                        Function0 confirmAction = (Function0) confirmClick;
                        composer.p(false);
                        Modifier confirmButton = androidx.compose.foundation.layout.a.l(androidx.compose.foundation.b.g(7, null, confirmAction,
                                confirmBackground, false), 0.0F, 13, 1);
                        MeasurePolicy confirmPolicy = ca.e(e2.f, false);
                        int confirmKeyHash = composer.P;
                        CompositionLocalMap confirmLocals = composer.m();
                        Modifier confirmNode = qB.I(composer, confirmButton);
                        composer.Z();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        IC.Y(confirmPolicy, composer, setMeasurePolicy);
                        IC.Y(confirmLocals, composer, setLocals);
                        if (composer.O || !Intrinsics.areEqual(composer.L(), confirmKeyHash)) {
                            k6.p(confirmKeyHash, composer, confirmKeyHash, setKeyHash);
                        }
                        IC.Y(confirmNode, composer, setModifier);
                        TextStyle buttonStyle = ((Typography) composer.k(typographyLocal)).getTitleMedium();
                        zc0.b("我已阅读", null, zd.c, 0L, null, Nu.e, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, buttonStyle, composer, 196998, 0, 65498);
                        // Closes the confirm button and then the outer column.
                        composer.p(true);
                        composer.p(true);
                    }
                    return unit;
                }
            case 2:
                return renderClipboardSheet(arg1, arg2, arg3);
            case 3:
                {
                    Gf composer = Gf.of(arg2);
                    // payload is a MutableState whose current UiState is read on every call and
                    // passed to V9.a together with the event callback.
                    MutableState state = (MutableState) extra;
                    UiState value = (UiState) state.getValue();
                    composer.V(-971108863);
                    CoroutineScope scope = (CoroutineScope) agree;
                    boolean scopeChanged = composer.h(scope);
                    Object host = disagree;
                    // The action is rebuilt when composer.h on the scope or composer.f on the
                    // disagree object reports a change. The MutableState itself is not part of the
                    // check.
                    boolean changed = scopeChanged | composer.f(host);
                    Object action = composer.L();
                    if (changed || action == empty) {
                        // VisibilityAction takes the scope, the state, the disagree object and tag
                        // 2, and V9.a receives it as a Function1.
                        action = new VisibilityAction(scope, state, host, 2);
                        composer.f0(action);
                    }
                    Function1 onEvent = (Function1) action;
                    composer.p(false);
                    V9.a(value, onEvent, null, composer, 0);
                    return unit;
                }
            case 4:
                return renderSectionCard(arg1, arg2, arg3);
            // Banner listing plugins that were updated automatically.
            default:
                {
                    Gf composer = Gf.of(arg2);
                    long accent = ThemeColors.accent(composer);
                    // Here disagree supplies the outer Modifier, so the banner keeps the placement
                    // its caller chose and only adds full width.
                    Modifier fullWidth = androidx.compose.foundation.layout.c.c((Modifier) disagree, 1.0F);
                    float cornerRadius = 14;
                    // The background is the accent passed to zd.c with 0.1, rounded 14; it is then
                    // padded with 14 and 10, and the row spaces its children by the same 10.
                    Modifier bannerBackground = androidx.compose.foundation.b.b(DU.q(fullWidth, D00.a(cornerRadius)), zd.c(accent, 0.1F), Jk0.g);
                    float spacing = 10;
                    Modifier bannerModifier = androidx.compose.foundation.layout.a.k(bannerBackground, cornerRadius, spacing);
                    Alignment.Vertical centerVertically = e2.l;
                    MeasurePolicy rowPolicy = I00.b(o7.i(spacing), centerVertically, composer, 54);
                    int rowKeyHash = composer.P;
                    CompositionLocalMap rowLocals = composer.m();
                    Modifier rowNode = qB.I(composer, bannerModifier);
                    Function0 nodeFactory = yf.b;
                    composer.Z();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    Function2 setMeasurePolicy = yf.f;
                    IC.Y(rowPolicy, composer, setMeasurePolicy);
                    Function2 setLocals = yf.e;
                    IC.Y(rowLocals, composer, setLocals);
                    Function2 setKeyHash = yf.g;
                    if (composer.O || !Intrinsics.areEqual(composer.L(), rowKeyHash)) {
                        k6.p(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    Function2 setModifier = yf.d;
                    IC.Y(rowNode, composer, setModifier);
                    // The leading 20-size icon from Xj.A() uses the plain accent tint, which
                    // matches the count text below.
                    gz.a(Xj.A(), null, androidx.compose.foundation.layout.c.k(modifier, 20), accent, composer, 432, 0);
                    Modifier textWeight = rowScope.weight(modifier, 1.0F, true);
                    MeasurePolicy columnPolicy = Pd.a(o7.b, e2.n, composer, 0);
                    int columnKeyHash = composer.P;
                    CompositionLocalMap columnLocals = composer.m();
                    Modifier columnNode = qB.I(composer, textWeight);
                    composer.Z();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    IC.Y(columnPolicy, composer, setMeasurePolicy);
                    IC.Y(columnLocals, composer, setLocals);
                    if (composer.O || !Intrinsics.areEqual(composer.L(), columnKeyHash)) {
                        k6.p(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    IC.Y(columnNode, composer, setModifier);
                    List list = (List) extra;
                    // extra is the plugin List. Its size goes to Ow.j with the prefix "已自动更新 "
                    // (auto-updated) and the suffix " 个插件" (plugins); an empty list still shows a
                    // banner with size 0.
                    String countText = Ow.j(list.size(), "已自动更新 ", " 个插件");
                    CompositionLocal typographyLocal = Bg0.a;
                    TextStyle countStyle = ((Typography) composer.k(typographyLocal)).getBodySmall();
                    zc0.b(countText, null, accent, 0L, null, Nu.d, null, 0L, null, null, 0L, 0, false, 0, 0, null, countStyle, composer, 196608,
                            0, 65498);
                    // rd.j0 receives the list and the separator "、" to build the names line. That
                    // line is drawn in the accent passed with 0.8, and its extra arguments 2 and 1
                    // match those of the file name line in the file rows.
                    String pluginNames = rd.j0(list, "、", null, null, null, 62);
                    TextStyle namesStyle = ((Typography) composer.k(typographyLocal)).getLabelSmall();
                    zc0.b(pluginNames, null, zd.c(accent, 0.8F), 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, namesStyle,
                            composer, 0, 3120, 55290);
                    // Closes the text column; the close icon that follows sits in the row itself.
                    composer.p(true);
                    ImageVector closeIcon = og0.w();
                    long closeTint = zd.c(accent, 0.6F);
                    Modifier closeSize = androidx.compose.foundation.layout.c.k(modifier, 18);
                    composer.V(783008913);
                    // agree is the close callback. It is wrapped as ClickHandler with tag 17 and
                    // attached to the 18-size close icon described as "关闭" (Close), tinted with
                    // the accent passed with 0.6.
                    Function0 onClose = (Function0) agree;
                    boolean closeChanged = composer.f(onClose);
                    Object closeClick = composer.L();
                    if (closeChanged || closeClick == empty) {
                        closeClick = new ClickHandler(onClose, 17);
                        composer.f0(closeClick);
                    }
                    Function0 closeAction = (Function0) closeClick;
                    composer.p(false);
                    gz.a(closeIcon, "关闭", androidx.compose.foundation.b.g(7, null, closeAction, closeSize, false), closeTint, composer, 48, 0);
                    // Closes the banner row, the last node still open in this case.
                    composer.p(true);
                    return unit;
                }
        }
    }
}
