package app.download;

import java.io.IOException;

/**
 * Variant 0 handles doubles and 1 handles floats. Any other variant skips values on read and
 * writes q() for everything.
 */
public final class NumberTypeAdapter extends Ef0 {
    public final int variant;

    public NumberTypeAdapter(int i2) {
        this.variant = i2;
    }

    @Override // app.download.Ef0
    public final Object read(qC reader) {
        switch (this.variant) {
            case 0:
                // When K() returns 9, G() is called and null comes back instead of a number.
                if (reader.K() != 9) {
                    return Double.valueOf(reader.w());
                }
                reader.G();
                return null;
            case 1:
                if (reader.K() != 9) {
                    return Float.valueOf((float) reader.w());
                }
                reader.G();
                return null;
            default:
                reader.R();
                return null;
        }
    }

    @Override // app.download.Ef0
    public final void write(rC writer, Object obj) throws IOException {
        Number number;
        switch (this.variant) {
            case 0:
                number = (Number) obj;
                // A null number writes q() rather than a value.
                if (number != null) {
                    double doubleValue = number.doubleValue();
                    vw.a(doubleValue);
                    writer.x(doubleValue);
                    return;
                }
                writer.q();
                return;
            case 1:
                number = (Number) obj;
                if (number != null) {
                    float floatValue = number.floatValue();
                    vw.a(floatValue);
                    // Any other Number is converted first, so a Double 0.1 is written as the Float
                    // 0.1f.
                    if (!(number instanceof Float)) {
                        number = Float.valueOf(floatValue);
                    }
                    writer.B(number);
                    return;
                }
                writer.q();
                return;
            default:
                writer.q();
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 2:
                return "AnonymousOrNonStaticLocalClassAdapter";
            default:
                return super.toString();
        }
    }
}
