package kd.bos.logging;

import org.slf4j.Logger;

/**
 * Stand-in for the host platform's log: hands on to SLF4J.
 */
public class Log {
    private final Logger logger;

    Log(Logger logger) {
        this.logger = logger;
    }

    public void info(String format, Object... args) {
        logger.info(format, args);
    }
}
