package kd.bos.unifiedthreadpool.tasktype;

/**
 * Stand-in for the host platform's task priority.
 */
public enum Priority {
    FIVE
}
