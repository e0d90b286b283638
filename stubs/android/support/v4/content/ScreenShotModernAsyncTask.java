// Stand-in for the background task class android.support.v4.content.ScreenShotModernAsyncTask (in no library any registry serves).
package android.support.v4.content;

/**
 * The screenshot screen's background task: runs as a {@link ShareConcurrentTask}.
 */
public abstract class ScreenShotModernAsyncTask<Params, Progress, Result>
        extends ShareConcurrentTask<Params, Progress, Result> {
}
