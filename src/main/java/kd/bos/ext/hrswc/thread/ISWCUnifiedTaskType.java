/*
 * Describes a thread-pool task category by name, priority, thread limit mode and value, and queue
 * capacity, which the swc executor reads when it first registers that category.
 */
package kd.bos.ext.hrswc.thread;

import kd.bos.unifiedthreadpool.tasktype.Priority;
import kd.bos.unifiedthreadpool.tasktype.ThreadLimitedModel;

public interface ISWCUnifiedTaskType {

    /**
     * 任务类型唯一标识
     *
     * @return 任务类型唯一标识
     */
    String getName();

    /**
     * 优先级
     */
    Priority getPriority();

    /**
     * 线程限制模式
     *
     */
    ThreadLimitedModel getThreadLimitedModel();

    /**
     * 最大线程数
     *
     */
    int getThreadLimitedValue();

    /**
     * 最大任务队列数
     */
    int getTaskQueueMaxSize();

}
