/*
 * Single-method callback, so a screen can hear of a task's start apart from its TaskListener
 * results.
 */
package bd.com.elites.bes.map;

/**
 * Told by a {@link LoaderTask} just before it starts its work.
 */
public interface TaskStartListener {
	void onTaskStarted();
}
