/*
 * Takes a Runnable to be run; where and when it runs depends on the implementation.
 */
package app.game.callback;

public interface TaskPoster {
	void postTask(Runnable r);
}
