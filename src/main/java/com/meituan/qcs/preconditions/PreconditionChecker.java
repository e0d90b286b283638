package com.meituan.qcs.preconditions;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A tool class used for checking preconditions. Usage:
 * <br/>{@code
 * PreconditionChecker checker = new PreconditionChecker(getClass());}
 * <br/>{@code
 * checker.checkTrue(true);}
 * <br/>{@code
 * checker.checkTrueWithMessage(true, "hello");}
 * <br/>. Failures are reported together with {@link #targetClass}.
 *
 * @see PreconditionManager for managing listeners.
 */
public final class PreconditionChecker {

    /**
     * Maps each context key to its pending timeout future. It is concurrent because TimeoutTask
     * removes entries from executor threads while callers schedule and cancel.
     */
    public ConcurrentHashMap<String, ScheduledFuture> scheduledTasks = new ConcurrentHashMap<>();

    private Class targetClass;

    /**
     * Construct corresponding checker.
     *
     * @param targetClass user {@code getClass()}
     */
    public PreconditionChecker(Class targetClass) {
        this.targetClass = targetClass;
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     */
    public final void checkTrue(final boolean expression) {
        checkTrueWithMessage(expression, null);
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     * If the condition does not hold, notify every {@link FailureReporter}.
     *
     * @param expression   a boolean expression
     * @param argumentName ignored; failures are reported without it.
     */
    public final void checkTrueWithMessage(final boolean expression, final String argumentName) {
        // Both argumentName and errMsg are dropped, so listeners receive (targetClass, null,
        // null).
        checkTrueWithMessages(expression, null, null);
    }

    public final void checkTrueWithMessages(final boolean expression, final String argumentName,
                                            final String errMsg) {
        if (!expression) {
            notifyListeners(argumentName, errMsg);
        }
    }

    /**
     * Ensures that an expression is false.
     *
     * @param expression a boolean expression
     */
    public final void checkFalse(final boolean expression) {
        checkFalseWithMessage(expression, null);
    }

    /**
     * Ensures that an expression is false.
     */
    public final void checkFalseWithMessage(final boolean expression, final String argumentName) {
        checkFalseWithMessages(expression, null, null);
    }

    public final void checkFalseWithMessages(final boolean expression, final String argumentName,
                                             final String errMsg) {
        // The failure is reported with null name and message, whatever was passed in.
        if (expression) {
            notifyListeners(null, null);
        }
    }

    /**
     * Ensures that an int argument is not negative.
     *
     * @param argument the int argument
     */
    public final void checkNonNegativeInt(final int argument) {
        checkNonNegativeIntWithMessage(argument, null);
    }

    /**
     * Ensures that an int argument is not negative.
     *
     * @param argument     the int argument
     * @param argumentName ignored; failures are reported without it.
     */
    public final void checkNonNegativeIntWithMessage(final int argument, final String argumentName) {
        checkNonNegativeIntWithMessages(argument, null, null);
    }

    public final void checkNonNegativeIntWithMessages(final int argument, final String argumentName,
                                                      final String errMsg) {
        // Zero passes the check, and only values below zero are reported.
        checkTrueWithMessages(argument >= 0, null, null);
    }

    /**
     * Ensures that a long argument is not negative.
     *
     * @param argument the long argument
     */
    public final void checkNonNegativeLong(final long argument) {
        checkNonNegativeLongWithMessage(argument, null);
    }

    /**
     * Ensures that a long argument is not negative.
     *
     * @param argument     the long argument
     * @param argumentName ignored; failures are reported without it.
     */
    public final void checkNonNegativeLongWithMessage(final long argument, final String argumentName) {
        checkNonNegativeLongWithMessages(argument, null, null);
    }

    public final void checkNonNegativeLongWithMessages(final long argument, final String argumentName,
                                                       final String errMsg) {
        checkTrueWithMessages(argument >= 0, null, null);
    }

    /**
     * Ensures that a double argument is not negative.
     *
     * @param argument the double argument
     */
    public final void checkNonNegativeDouble(final double argument) {
        checkNonNegativeDoubleWithMessage(argument, null);
    }

    /**
     * Ensures that a double argument is not negative.
     *
     * @param argument     the double argument
     * @param argumentName ignored; failures are reported without it.
     */
    public final void checkNonNegativeDoubleWithMessage(final double argument, final String argumentName) {
        checkNonNegativeDoubleWithMessages(argument, null, null);
    }

    public final void checkNonNegativeDoubleWithMessages(final double argument, final String argumentName,
                                                         final String errMsg) {
        // NaN compares false against 0.0, so it passes this check. Likewise, -0.0 is not less than
        // 0.0 and passes.
        if (argument < 0.0) {
            notifyListeners(null, null);
        }
    }

    /**
     * Ensures that a float argument is not negative.
     *
     * @param argument the float argument
     */
    public final void checkNonNegativeFloat(final float argument) {
        checkNonNegativeFloatWithMessage(argument, null);
    }

    /**
     * Ensures that a float argument is not negative.
     *
     * @param argument     the float argument
     * @param argumentName ignored; failures are reported without it.
     */
    public final void checkNonNegativeFloatWithMessage(final float argument, final String argumentName) {
        checkNonNegativeFloatWithMessages(argument, null, null);
    }

    public final void checkNonNegativeFloatWithMessages(final float argument, final String argumentName,
                                                        final String errMsg) {
        // As with doubles, NaN and -0.0f are not reported.
        if (argument < 0.0f) {
            notifyListeners(null, null);
        }
    }

    /**
     * Ensures the object not null.
     *
     * @param object a Object type.
     */
    public final void checkNotNull(Object object) {
        checkNotNullWithMessage(object, null);
    }

    /**
     * Ensures the object not null.
     *
     * @param object       a Object type.
     * @param argumentName gives a reference to the arguments checks.
     */
    public final void checkNotNullWithMessage(Object object, String argumentName) {
        checkNotNullWithMessages(object, argumentName, null);
    }

    public final void checkNotNullWithMessages(Object object, String argumentName, String errMsg) {
        // Only the argument name is reported, and errMsg is never forwarded.
        if (object == null) {
            notifyListeners(argumentName, null);
        }
    }

    public final void checkNotEmpty(String s) {
        // Null and "" both fail here. The string passes as argumentName, so the message reads
        // "null is null or empty" or " is null or empty".
        if (TextUtils.isEmpty(s)) {
            notifyListeners(s, String.format(Locale.getDefault(), "%s is null or empty", s));
        }
    }

    /**
     * Ensures that no elements in the collection is null.
     */
    public final <C extends Collection<T>, T> void checkCollectionElementsNotNull(C value) {
        checkCollectionElementsNotNullWithMessage(value, null);
    }

    /**
     * Ensures that no elements in the collection is null.
     *
     * @param value        collection to check
     * @param argumentName ignored; failures are reported without it.
     * @param <C>          Type of the collection.
     * @param <T>          Collection elements' type.
     */
    public final <C extends Collection<T>, T> void checkCollectionElementsNotNullWithMessage(
            C value, String argumentName) {
        // A null collection is reported once and the loop is skipped, which avoids a
        // NullPointerException in iteration.
        if (value == null) {
            notifyListeners(null, "value must not be null");
            return;
        }

        // A long index, so the counter cannot overflow even for very large collections. Only the
        // first null element is reported; for example, [a, null, null] yields "[a, null, null][1]
        // must not be null" and then stops.
        long idx = 0;
        for (final T elem : value) {
            if (elem == null) {
                notifyListeners(null, String.format(Locale.US,
                        "%s[%d] must not be null", value.toString(), idx));
                return;
            }
            ++idx;
        }
    }

    public final <T> void checkCollectionNotEmpty(Collection<T> value) {
        checkCollectionNotEmptyWithMessage(value, null);
    }

    public final <T> void checkCollectionNotEmptyWithMessage(Collection<T> value, String argumentName) {
        // The message concatenates the value, so a null collection prints as "null" and an empty
        // one prints as "[]".
        if (value == null || value.isEmpty()) {
            notifyListeners(null, "collection should not be null or empty " + value);
        }
    }

    /**
     * At most one pending timeout per context key. Rescheduling an existing key cancels the old
     * future, interrupting it if it is running, and replaces it. Because of that, a context is
     * reported at most once per schedule call.
     */
    public final void scheduleTimeout(String context, long timeMs) {
        ScheduledFuture previous = scheduledTasks.get(context);
        if (previous != null) {
            previous.cancel(true);
        }
        ScheduledFuture task = PreconditionManager.getInstance().getExecutor().schedule(
                new TimeoutTask(context, scheduledTasks), timeMs, TimeUnit.MILLISECONDS);
        // The map entry must exist before the task fires, or TimeoutTask finds no key and stays
        // silent.
        scheduledTasks.put(context, task);
    }

    /**
     * Removes the map entry and cancels its future. If the task still runs, remove() returns
     * null, so it ends without reporting.
     */
    public final void cancelTimeout(String context) {
        ScheduledFuture task = scheduledTasks.remove(context);
        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * If no ActivityManager is available, the service is assumed to be running.
     * getRunningServices(Integer.MAX_VALUE) places no cap on the list, and matching is by fully
     * qualified class name.
     */
    private boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports go to every reporter registered with PreconditionManager, each tagged with
     * targetClass. With no reporters, a failed check has no effect, and the checks never throw on
     * their own.
     */
    public final void notifyListeners(final String argumentName, final String errMsg) {
        for (FailureReporter listener : PreconditionManager.getInstance().getReporters()) {
            listener.report(targetClass, argumentName, errMsg);
        }
    }

    /**
     * The function name is passed in the argumentName slot. A null message from e reaches the
     * reporters as null.
     */
    public final void reportException(String func, Throwable e) {
        notifyListeners(func, e.getMessage());
    }

    /**
     * Inner class, so call() reports through the enclosing checker's notifyListeners with its
     * targetClass. It shares the checker's scheduledTasks map, handed in as pendingTasks.
     */
    public final class TimeoutTask implements Callable<Boolean> {
        private String taskKey;

        private Map<String, ScheduledFuture> pendingTasks;

        public TimeoutTask(String taskKey, Map<String, ScheduledFuture> pendingTasks) {
            this.taskKey = taskKey;
            this.pendingTasks = pendingTasks;
        }

        @Override
        public final Boolean call() throws Exception {
            // Removing the key both claims the timeout and tells whether it is still pending. If
            // cancelTimeout already removed it, nothing is reported and the task returns true.
            // Otherwise listeners get "<key> time out" and the task returns false.
            if (pendingTasks.remove(taskKey) != null) {
                notifyListeners(taskKey, String.format(Locale.getDefault(), "%s time out", taskKey));
                return false;
            }
            return true;
        }
    }
}
