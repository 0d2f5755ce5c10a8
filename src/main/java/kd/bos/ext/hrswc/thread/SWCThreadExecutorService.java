/*
 * Runs swc tasks on one shared unified thread pool created at class load with a fixed strategy.
 * Before each execute or submit, get looks the task category up by name and, if it is absent,
 * registers it, checking again under a lock so concurrent first callers add it once. Tasks then
 * run under that name with the caller's request and operation contexts.
 */
package kd.bos.ext.hrswc.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import kd.bos.context.OperationContext;
import kd.bos.context.RequestContext;
import kd.bos.unifiedthreadpool.api.ThreadExecutorService;
import kd.bos.unifiedthreadpool.api.ThreadPoolFactory;
import kd.bos.unifiedthreadpool.api.ThreadPoolStrategy;
import kd.bos.unifiedthreadpool.api.ThreadPoolStrategyFactory;
import kd.bos.unifiedthreadpool.policy.AbortPolicy;
import kd.bos.unifiedthreadpool.tasktype.Priority;
import kd.bos.unifiedthreadpool.tasktype.TaskType;

public class SWCThreadExecutorService {
    private static final ThreadExecutorService SERVICE = ThreadPoolFactory.create("swc", "swc-threadpool",
            getDefaultThreadPoolStrategy());

    // 定义自己的线程策略
    private static ThreadPoolStrategy getDefaultThreadPoolStrategy() {
        ThreadPoolStrategy defaultThreadPoolStrategy = ThreadPoolStrategyFactory.create();
        // The pool keeps 50 core threads, grows to 150, allows 20 overflow threads, and reclaims
        // idle threads after one minute.
        defaultThreadPoolStrategy.setMinThreadNum(50).setMaxThreadNum(150).setOverflowThreadNum(20)
                .setThreadIdeMinutes(1L);
        defaultThreadPoolStrategy.setRejectedExecutionHandler(new AbortPolicy());
        // Pre-registers a common category so it exists before any caller-defined type is added.
        defaultThreadPoolStrategy.register(new TaskType("swc.commontask", Priority.FIVE));
        return defaultThreadPoolStrategy;
    }

    /**
     * 返回线程池，任务类型尚未注册时先注册该任务类型
     *
     * @param taskTypeEnum 任务分类
     * @return 线程池
     */
    private static final ThreadExecutorService get(ISWCUnifiedTaskType taskTypeEnum) {
        TaskType taskTypeObj = getTaskType(taskTypeEnum);
        if (taskTypeObj == null) {
            // Locking on the category object serializes first registration per instance, and the
            // second lookup inside the lock catches a registration made while this thread was
            // waiting.
            synchronized (taskTypeEnum) {
                taskTypeObj = getTaskType(taskTypeEnum);
                if (taskTypeObj == null) {
                    // Copies every setting from the category, so the pool's limits for this name
                    // come from the caller's definition.
                    taskTypeObj = new TaskType(taskTypeEnum.getName(), taskTypeEnum.getPriority(),
                            taskTypeEnum.getThreadLimitedModel(), taskTypeEnum.getThreadLimitedValue(),
                            taskTypeEnum.getTaskQueueMaxSize());
                    SERVICE.addTaskType(taskTypeObj);
                }
            }
        }
        return SERVICE;
    }

    private static TaskType getTaskType(ISWCUnifiedTaskType taskTypeEnum) {
        TaskType taskTypeObj = null;
        // A NullPointerException from the lookup is treated the same as an unknown name, so get
        // goes on to register the type.
        try {
            taskTypeObj = SERVICE.getTaskType(taskTypeEnum.getName());
        } catch (NullPointerException e) {
            // ignore
        }
        return taskTypeObj;
    }

    /**
     * 执行线程提交(与submit相同 没有返回值 需要小心任务运行过程中遇到的异常) 说明：如果提交任务超过当前线程限制以及最大任务数量 线程池会采用rejectedExecutionHandler执行任务
     *
     * @param runnable           线程任务
     * @param taskTypeEnum       任务分类
     */
    public static void execute(Runnable runnable, ISWCUnifiedTaskType taskTypeEnum, RequestContext requestContext,
            OperationContext operationContext) {
        get(taskTypeEnum).execute(runnable, taskTypeEnum.getName(), requestContext, operationContext);

    }

    /**
     * 提交线程
     *
     * @return 提交任务的返回值 通过java泛型 运行时获取任务的结果
     */
    public static <T> Future<T> submit(Callable<T> callable, ISWCUnifiedTaskType taskTypeEnum,
            RequestContext requestContext, OperationContext operationContext) {
        return get(taskTypeEnum).submit(callable, taskTypeEnum.getName(), requestContext, operationContext);
    }
}
