package kd.bos.unifiedthreadpool.policy;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stand-in for the host platform's abort policy: hands on to the JDK's.
 */
public class AbortPolicy extends ThreadPoolExecutor.AbortPolicy {
}
