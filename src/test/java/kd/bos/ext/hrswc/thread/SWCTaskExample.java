/*
 * Uses SWCThreadExecutorService with task types of the calling module's own. One task is run with
 * execute and waited on through a CountDownLatch. Then five callables are submitted and their
 * Futures are read in submit order. Every call passes new, empty RequestContext and
 * OperationContext objects.
 */
package kd.bos.ext.hrswc.thread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import kd.bos.context.OperationContext;
import kd.bos.context.RequestContext;
import kd.bos.unifiedthreadpool.tasktype.Priority;
import kd.bos.unifiedthreadpool.tasktype.ThreadLimitedModel;

/**
 * A calling module's part: its own task types, one task executed and several submitted.
 */
public class SWCTaskExample {
    /**
     * Both constants return the same priority, thread limit and queue size, so they differ only by
     * name.
     */
    public enum ExampleTaskType implements ISWCUnifiedTaskType {
        SUM("swc.example.sum"), SQUARE("swc.example.square");

        private final String name;

        ExampleTaskType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public Priority getPriority() {
            return Priority.FIVE;
        }

        public ThreadLimitedModel getThreadLimitedModel() {
            return ThreadLimitedModel.FIXED;
        }

        public int getThreadLimitedValue() {
            return 4;
        }

        public int getTaskQueueMaxSize() {
            return 100;
        }
    }

    public static void main(String[] args) throws Exception {
        // execute gives no handle to wait on, so the latch is how main knows the task finished.
        // Without it, main could reach the submits, or end, before the sum line prints.
        CountDownLatch done = new CountDownLatch(1);
        SWCThreadExecutorService.execute(() -> {
            int sum = 0;
            for (int i = 1; i <= 100; i++) {
                // The loop adds 1 through 100, so it prints 5050.
                sum += i;
            }
            System.out.println(Thread.currentThread().getName() + " executed: 1 + ... + 100 = " + sum);
            done.countDown();
        }, ExampleTaskType.SUM, new RequestContext(), new OperationContext());
        done.await();
        List<Future<Integer>> squares = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            // The lambda may only capture an effectively final local, and i changes each pass, so
            // each task gets its own copy n.
            int n = i;
            squares.add(SWCThreadExecutorService.submit(() -> n * n, ExampleTaskType.SQUARE, new RequestContext(),
                    new OperationContext()));
        }
        for (int i = 0; i < squares.size(); i++) {
            // get blocks until that task's result is ready. Reading in list order prints 1, 4, 9,
            // 16 and 25 in submit order, whatever order the tasks finish in.
            System.out.println("submitted: " + (i + 1) + " squared = " + squares.get(i).get());
        }
    }
}
