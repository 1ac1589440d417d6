package colorful.filter.studio.libs.CWorkspace.photoview.log;

/**
 * log管理类
 */
public final class LogManager {
    /**
     * logger
     */
    private static Logger logger = new LoggerDefault();

    /**
     * 设置logger
     *
     * @param logger logger
     */
    public static void setLogger(Logger logger) {
        // Nothing checks for null here; passing null makes later getLogger calls return null.
        LogManager.logger = logger;
    }

    /**
     * 获取logger
     *
     * @return logger
     */
    public static Logger getLogger() {
        return logger;
    }
}
