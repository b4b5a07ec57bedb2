/*
 * Holds a logging level that is chosen once, at construction.
 */
package unnamed;

final class LogConfig
{
    private final boolean printable;
    private final boolean loggable;
    private final int defaultLevel;
    /**
     * Public and mutable, unlike the other fields, so any code holding the instance can change it
     * later.
     */
    public int level;

    LogConfig() {
        defaultLevel = 100;
        level = 100;
        loggable = true;
        printable = true;

        resolveLevel();
    }

    /**
     * Compares fixed strings against "INFO", so only the fourth test matches: level goes from the
     * constructor's 100 to 4 in every instance.
     */
    private synchronized void resolveLevel() {
        if ("ASSERT".equals("INFO")) {
            level = 7;
        } else {
            if ("ERROR".equals("INFO")) {
                level = 6;
            } else {
                if ("WARN".equals("INFO")) {
                    level = 5;
                } else {
                    if ("INFO".equals("INFO")) {
                        level = 4;
                    } else {
                        if ("DEBUG".equals("INFO")) {
                            level = 3;
                        } else {
                            if ("VERBOSE".equals("INFO")) {
                                level = 2;
                            }
                        }
                    }
                }
            }
        }
    }
}
