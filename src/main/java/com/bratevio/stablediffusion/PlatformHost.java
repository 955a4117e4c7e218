package com.bratevio.stablediffusion;

/**
 * Holder of the platform instance started by the welcome screen.
 */
public class PlatformHost {

    /**
     * The platform instance: keeps the version and logs its start.
     */
    public static class PlatformInstance {

        private static PlatformInstance instance;

        private int version;

        public static synchronized PlatformInstance getInstance() {
            if (instance == null) {
                instance = new PlatformInstance();
            }
            return instance;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void start() {
            AppLogger.logInfo("PlatformHost", "platform instance started, version " + version);
        }
    }
}
