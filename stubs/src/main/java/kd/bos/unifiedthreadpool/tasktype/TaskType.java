package kd.bos.unifiedthreadpool.tasktype;

/**
 * Stand-in for the host platform's task type. Its thread and queue limits are held, not enforced:
 * every task runs on the shared pool.
 */
public class TaskType {
    private final String name;
    private final Priority priority;
    private final ThreadLimitedModel threadLimitedModel;
    private final int threadLimitedValue;
    private final int taskQueueMaxSize;

    public TaskType(String name, Priority priority) {
        this(name, priority, null, 0, 0);
    }

    public TaskType(String name, Priority priority, ThreadLimitedModel threadLimitedModel, int threadLimitedValue,
            int taskQueueMaxSize) {
        this.name = name;
        this.priority = priority;
        this.threadLimitedModel = threadLimitedModel;
        this.threadLimitedValue = threadLimitedValue;
        this.taskQueueMaxSize = taskQueueMaxSize;
    }

    public String getName() {
        return name;
    }
}
