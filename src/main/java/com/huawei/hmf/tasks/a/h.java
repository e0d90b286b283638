package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.i;
import com.huawei.hmf.tasks.m;
import com.huawei.hmf.tasks.n;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class h {

    /**
     * Start the callable in the given executor.
     *
     * @param executor the executor to start.
     * @param callable the callable to start.
     * @param <TResult> the result of the Task
     */
    public final <TResult> m<TResult> a(Executor executor,
            final Callable<TResult> callable) {
        final n<TResult> completionSource = new n<TResult>();
        try {
            // Rejection by the executor is caught below and turned into a task failure rather than
            // thrown to the caller.
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // Both results and exceptions from the callable complete the returned
                        // task.
                        TResult result = callable.call();
                        completionSource.a(result);
                    } catch (Exception e) {
                        completionSource.a(e);
                    }
                }
            });
        } catch (Exception e) {
            completionSource.a(e);
        }
        return completionSource.a;
    }

    public static final class a_2<TResult> implements com.huawei.hmf.tasks.h, i<TResult> {

        /**
         * Released once by either success or failure; cancellation calls neither, so a waiter on
         * this latch is not released by a cancel.
         */
        public final CountDownLatch a = new CountDownLatch(1);

        @Override
        public final void a(Exception e) {
            a.countDown();
        }

        @Override
        public final void a(TResult result) {
            a.countDown();
        }
    }

    /**
     * Return the result of the task. If the task was failed or canceled throw a
     * ExecutionException
     *
     * @param task the task
     * @return the result of the task
     * @throws ExecutionException if the task was failed or canceled
     */
    public static <TResult> TResult a(m<TResult> task) throws ExecutionException {
        // A cancelled task is not successful and has no exception, so it gives an
        // ExecutionException with a null cause.
        if (task.b()) {
            TResult result = task.d();
            return result;
        } else {
            Exception error = task.e();
            throw new ExecutionException(error);
        }
    }
}
