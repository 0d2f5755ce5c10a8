package kd.bos.unifiedthreadpool.api;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import kd.bos.context.OperationContext;
import kd.bos.context.RequestContext;
import kd.bos.unifiedthreadpool.tasktype.TaskType;

/**
 * Stand-in for the host platform's thread pool service: task types by name, and tasks run only
 * under a registered one.
 */
public class ThreadExecutorService {
    private final ExecutorService executor;
    private final Map<String, TaskType> taskTypes = new ConcurrentHashMap<>();

    ThreadExecutorService(ExecutorService executor) {
        this.executor = executor;
    }

    public void addTaskType(TaskType taskType) {
        taskTypes.put(taskType.getName(), taskType);
    }

    public TaskType getTaskType(String name) {
        return taskTypes.get(name);
    }

    public void execute(Runnable runnable, String taskType, RequestContext requestContext,
            OperationContext operationContext) {
        checkRegistered(taskType);
        executor.execute(runnable);
    }

    public <T> Future<T> submit(Callable<T> callable, String taskType, RequestContext requestContext,
            OperationContext operationContext) {
        checkRegistered(taskType);
        return executor.submit(callable);
    }

    private void checkRegistered(String taskType) {
        if (!taskTypes.containsKey(taskType)) {
            throw new IllegalArgumentException("task type not registered: " + taskType);
        }
    }
}
