/*
 * One Function1 class serves as many small callbacks, with kind picking the body, and every kind
 * past 15 runs the default branch. The bodies range from integer and string transforms to file
 * filters and Compose configuration blocks.
 */
package app.download;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class MappingFunction implements Function1 {
    public final int kind;

    public MappingFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                XU builder = (XU) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$popUpTo");
                // Sets flag a on the receiver to true and returns Unit.
                builder.a = true;
                return Unit.INSTANCE;
            case 1:
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "it");
                // Prefixes a bullet, so "Intro" becomes "• Intro".
                return "• ".concat(text);
            case 2:
                return Integer.valueOf(-((Integer) obj).intValue());
            case 3:
                return Integer.valueOf(-((Integer) obj).intValue());
            case 4:
                // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3.
                return Integer.valueOf(((Integer) obj).intValue() / 2);
            case 5:
                return Integer.valueOf(((Integer) obj).intValue() / 2);
            case 6:
                File file = (File) obj;
                Intrinsics.checkNotNullParameter(file, "f");
                // Only regular files over 1024 bytes are checked. The list is scanned for an
                // extension that j90.j0 matches against the name as "." plus the extension, and
                // the first hit returns true.
                if (file.isFile() && file.length() > 1024) {
                    List list = PlayerUtils.videoExtensions;
                    if (!list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            String extension = (String) it.next();
                            String name = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                            if (j90.j0(name, "." + extension, true)) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            case 7:
                Integer num = (Integer) obj;
                // Unboxing makes a null argument throw; otherwise the value is returned unchanged.
                num.intValue();
                return num;
            case 8:
                return ((File) obj).isFile();
            case 9:
                return ((File) obj).isFile();
            case 10:
                return ((File) obj).isFile();
            case 11:
                return ((File) obj).isFile();
            case 12:
                OZ layer = (OZ) obj;
                Intrinsics.checkNotNullParameter(layer, "$this$graphicsLayer");
                // Kinds 12 and 13 call n and o on the graphics layer with opposite signs: 80 and
                // -80 here, -60 and 60 below.
                layer.n(80.0f);
                layer.o(-80.0f);
                return Unit.INSTANCE;
            case 13:
                OZ layer2 = (OZ) obj;
                Intrinsics.checkNotNullParameter(layer2, "$this$graphicsLayer");
                layer2.n(-60.0f);
                layer2.o(60.0f);
                return Unit.INSTANCE;
            case 14:
                Intrinsics.checkNotNullParameter((Nn) obj, "$this$DisposableEffect");
                return new M4(4);
            case 15:
                Intrinsics.checkNotNullParameter((a6) obj, "$this$AnimatedContent");
                // Passes durations 180 and 120 to the two KO.W calls, then attaches the size
                // transform to field d of the result.
                dh transform = pI.n0(Kq.b(KO.W(180, 0, null, 6), 2), Kq.c(KO.W(120, 0, null, 6), 2));
                y60 sizeTransform = new y60(false, new fi(7));
                transform.d = sizeTransform;
                return transform;
            default:
                Y6 y = (Y6) obj;
                Intrinsics.checkNotNullParameter(y, "s");
                // Returns "dl" only for U6 instances and "other" for every other Y6.
                return y instanceof U6 ? "dl" : "other";
        }
    }
}
