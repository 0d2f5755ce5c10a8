package kd.bos.unifiedthreadpool.tasktype;

/**
 * Stand-in for the host platform's thread limit mode of a task type.
 */
public enum ThreadLimitedModel {
    FIXED
}
