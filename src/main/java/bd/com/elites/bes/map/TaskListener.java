/*
 * Callbacks for the outcomes of a LoaderTask; onTaskFinished carries the task id so one listener
 * can tell several tasks apart.
 */
package bd.com.elites.bes.map;

import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Receives what a {@link LoaderTask} produced: a route (task 9), an error, or the result of any
 * other task with its id.
 */
public interface TaskListener {
	void onRouteReady(PolylineOptions polyline);

	void onTaskError(Exception ex);

	void onTaskFinished(Object object, int taskId);
}
