/*
 * Turns a Java version string into its major number, reading the running JVM's java.version
 * property once at class load into JAVA_VERSION. parseVersion tries the dotted form first, then
 * leading digits, and falls back to 6 when both fail.
 */
package com.bratevio.stablediffusion;

/**
 * 解析 Java 版本号的静态工具函数。
 */
public final class VersionUtil {

    public static final int JAVA_VERSION = getJavaVersion();

    /** 如果运行的 Java 主版本号大于或等于 9 则返回 true。 */
    public static boolean isAtLeastJava9() {
        return JAVA_VERSION >= 9;
    }

    public static int getJavaVersion() {
        return parseVersion(System.getProperty("java.version"));
    }

    public static int parseVersion(String version) {
        int result = parseMajorVersion(version);
        if (result == -1) {
            result = parseLeadingDigits(version);
        }

        if (result == -1) {
            return 6;
        } else {
            return result;
        }
    }

    public static int parseMajorVersion(String version) {
        try {
            // Splitting on dots and underscores handles both numbering schemes: "1.8.0_292" gives
            // 1 then 8 and returns 8, while "11.0.2" returns 11.
            String[] parts = version.split("[._]");
            int firstVersionNumber = Integer.parseInt(parts[0]);
            if (firstVersionNumber == 1 && parts.length > 1) {
                return Integer.parseInt(parts[1]);
            } else {
                return firstVersionNumber;
            }
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static int parseLeadingDigits(String version) {
        try {
            StringBuilder digits = new StringBuilder();
            for (int i = 0; i < version.length(); i++) {
                char character = version.charAt(i);
                if (!Character.isDigit(character)) {
                    break;
                }
                digits.append(character);
            }
            // For "9-ea" the split form fails, but this yields 9; with no leading digit, the empty
            // string throws and -1 is returned.
            return Integer.parseInt(digits.toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
