package colorful.filter.studio.libs.CWorkspace.photoview.log;

/**
 * 日志接口文件，提供日志打印
 */
public interface Logger {
    /**
     * 设置打印对象
     *
     * @param id  打印的id
     * @param msg 打印字符
     *
     * @return int 返回码
     */
    int v(String id, String msg);

    /**
     * 设置打印对象
     *
     * @param id  打印的id
     * @param msg 打印字符
     * @param tr  打印对象
     *
     * @return int 返回码
     */
    int v(String id, String msg, Throwable tr);

    /**
     * 设置打印对象
     *
     * @param id  打印的id
     * @param msg 打印字符
     *
     * @return int 返回码
     */
    int d(String id, String msg);

    /**
     * 设置打印对象
     *
     * @param id  打印的id
     * @param msg 打印字符
     * @param tr  打印对象
     *
     * @return int 返回码
     */
    int d(String id, String msg, Throwable tr);

    /**
     * 设置打印对象
     *
     * @param id  打印的id
     * @param msg 打印字符
     *
     * @return int 返回码
     */
    int i(String id, String msg);

    /**
     * 设置打印对象
     *
     * @param id  打印的id
     * @param msg 打印字符
     * @param tr  打印对象
     *
     * @return int 返回码
     */
    int i(String id, String msg, Throwable tr);

    /**
     * 设置打印对象
     *
     * @param id  打印的id
     * @param msg 打印字符
     *
     * @return int 返回码
     */
    int w(String id, String msg);

    /**
     * 设置打印对象
     *
     * @param id  打印的id
     * @param msg 打印字符
     * @param tr  打印对象
     *
     * @return int 返回码
     */
    int w(String id, String msg, Throwable tr);

    /**
     * 设置打印对象
     *
     * @param id  打印的id
     * @param msg 打印字符
     *
     * @return int 返回码
     */
    int e(String id, String msg);

    /**
     * 设置打印对象
     *
     * @param id  打印的id
     * @param msg 打印字符
     * @param tr  打印对象
     *
     * @return int 返回码
     */
    int e(String id, String msg, Throwable tr);
}
