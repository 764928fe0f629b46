/*
 * Writes the map bitmap to one fixed file, overwriting the previous snapshot, and starts a share
 * chooser with a file Uri for it. A write failure shows its message instead of the chooser, and
 * the progress bar is hidden in both cases.
 */
package bd.com.elites.bes.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import bd.com.elites.bes.R;

import com.google.android.gms.maps.GoogleMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the map snapshot as a PNG in the external cache folder, where the app it is shared with
 * can read it, offers it through a share chooser, then hides the progress bar.
 */
public class SnapshotCallback implements GoogleMap.SnapshotReadyCallback {
	private final MapViewActivity activity;

	public SnapshotCallback(MapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSnapshotReady(Bitmap snapshot) {
		File file = new File(activity.getExternalCacheDir(), "map_snapshot.png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality value 100 has no effect.
				snapshot.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				// Closing in finally releases the file even when compress throws.
				out.close();
			}
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/png");
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			activity.startActivity(Intent.createChooser(share,
					activity.getString(R.string.share_snapshot)));
		} catch (IOException e) {
			MapUtils.showMessage(activity, e.getMessage());
		}
		// Placed after the try, so the progress bar is hidden after success and after an
		// IOException.
		activity.hideProgress();
	}
}
