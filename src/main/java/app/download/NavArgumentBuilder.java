package app.download;

/** A navigation argument's type and default as NavigationLambda's argument kinds write them; RouteLambdas copies them onto navigation's NavArgumentBuilder. */
public final class NavArgumentBuilder {
    public final Argument argument = new Argument();
    public boolean hasDefault;
    public Object defaultValue;

    public void setDefaultValue(Object value) {
        hasDefault = true;
        defaultValue = value;
    }

    public void applyTo(androidx.navigation.NavArgumentBuilder real) {
        if (argument.type != null) {
            real.setType(argument.type.navType);
        }
        if (hasDefault) {
            real.setDefaultValue(defaultValue);
        }
    }

    public static final class Argument {
        public ArgType type;
    }
}
