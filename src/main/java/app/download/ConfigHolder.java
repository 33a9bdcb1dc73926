/*
 * Builds one shared MultiHolder once, when the class loads, from a ConfigValues made with 6 and
 * the constant 23.
 */
package app.download;

public abstract class ConfigHolder {
    public static final MultiHolder defaultConfig;

    static {
        int mode = RuntimeConfig.level;
        ConfigValues configValues = new ConfigValues(6);
        defaultConfig = new MultiHolder(23, configValues);
    }
}
