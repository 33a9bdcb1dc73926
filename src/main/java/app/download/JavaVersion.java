/*
 * Works out the running Java major version once, when the class loads, from the java.version
 * system property and keeps it in javaMajorVersion.
 */
package app.download;

public abstract class JavaVersion {
    public static final int javaMajorVersion;

    static {
        String javaVersion = System.getProperty("java.version");
        int version;
        try {
            String[] parts = javaVersion.split("[._]", 3);
            version = Integer.parseInt(parts[0]);
            // Old-style strings start with 1, so "1.8.0_292" yields 8 from its second part, while
            // "17.0.2" yields 17 directly.
            if (version == 1 && parts.length > 1) {
                version = Integer.parseInt(parts[1]);
            }
        } catch (NumberFormatException e) {
            version = -1;
        }
        // Falls back to the leading digits, then to 6.
        if (version == -1) {
            try {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < javaVersion.length(); i++) {
                    char charAt = javaVersion.charAt(i);
                    if (!Character.isDigit(charAt)) {
                        break;
                    }
                    builder.append(charAt);
                }
                // For "11-ea" the split leaves one unparseable part, so the leading digits "11"
                // give 11; a string with no leading digit throws here and keeps -1.
                version = Integer.parseInt(builder.toString());
            } catch (NumberFormatException e) {
            }
        }
        javaMajorVersion = version == -1 ? 6 : version;
    }
}
