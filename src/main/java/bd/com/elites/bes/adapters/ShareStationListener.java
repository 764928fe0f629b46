/*
 * Closes the details dialog and opens the system share chooser with a plain-text message about the
 * station at the stored position. The name is the subject, and the body holds name, phone and
 * secondaryPhone on separate lines.
 */
package bd.com.elites.bes.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import bd.com.elites.bes.district.FireEntry;

class ShareStationListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final int position;
	final FireStationAdapter adapter;
	
	ShareStationListener(FireStationAdapter adapter, Dialog dialog, int position)
	{
		this.adapter = adapter;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		this.dialog.dismiss();
		
		// Example: name X, phone 1 and secondaryPhone 2 give the body X, 1 and 2 on three lines;
		// an empty number still leaves its line break.
		String shareBody = ((FireEntry) this.adapter.stations.get(this.position)).name;
		shareBody += "\n" + ((FireEntry) this.adapter.stations.get(this.position)).phone;
		shareBody += "\n" + ((FireEntry) this.adapter.stations.get(this.position)).secondaryPhone;
	
	    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	    sharingIntent.setType("text/plain");
	    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ((FireEntry) this.adapter.stations.get(this.position)).name);
	    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	    
	    this.adapter.context.startActivity(Intent.createChooser(sharingIntent,"Send Via:")); 
	}
}
