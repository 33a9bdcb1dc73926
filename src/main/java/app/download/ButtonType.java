package app.download;

public final class ButtonType {
    public final int value;

    public ButtonType(int i) {
        this.value = i;
    }

    /**
     * Compares two raw codes without boxing; toString uses it for each candidate in turn.
     */
    public static final boolean valuesEqual(int i, int i2) {
        return i == i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ButtonType)) {
            return false;
        }
        return this.value == ((ButtonType) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        int i = this.value;
        // Codes 0 to 6 print as Button, Checkbox, Switch, RadioButton, Tab, Image and DropdownList
        // in that order; any other code, such as 7 or -1, prints as Unknown.
        return valuesEqual(i, 0) ? "Button" : valuesEqual(i, 1) ? "Checkbox" : valuesEqual(i, 2) ? "Switch" : valuesEqual(i, 3) ? "RadioButton" : valuesEqual(i, 4) ? "Tab" : valuesEqual(i, 5) ? "Image" : valuesEqual(i, 6) ? "DropdownList" : "Unknown";
    }
}
