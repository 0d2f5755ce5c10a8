/*
 * Checks that execute runs tasks under the example's task types and that submit returns a
 * callable's result through its Future.
 */
package kd.bos.ext.hrswc.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import kd.bos.context.OperationContext;
import kd.bos.context.RequestContext;
import kd.bos.ext.hrswc.thread.SWCTaskExample.ExampleTaskType;

class SWCThreadExecutorServiceTest {

    @Test
    void executesUnderTypeRegisteredOnFirstUse() throws Exception {
        CountDownLatch ran = new CountDownLatch(2);
        SWCThreadExecutorService.execute(ran::countDown, ExampleTaskType.SUM, new RequestContext(), new OperationContext());
        // The same type is used twice. The latch reaches zero only if both tasks ran, including
        // the one after the type's first use.
        SWCThreadExecutorService.execute(ran::countDown, ExampleTaskType.SUM, new RequestContext(), new OperationContext());
        // await returns false once ten seconds pass, so a lost task fails the test instead of
        // hanging it.
        assertTrue(ran.await(10, TimeUnit.SECONDS));
    }

    @Test
    void submitYieldsResult() throws Exception {
        // The (int) cast unboxes the Integer so that both arguments are ints. The timed get throws
        // TimeoutException instead of blocking forever.
        assertEquals(42, (int) SWCThreadExecutorService.submit(() -> 6 * 7, ExampleTaskType.SQUARE, new RequestContext(),
                new OperationContext()).get(10, TimeUnit.SECONDS));
    }
}
