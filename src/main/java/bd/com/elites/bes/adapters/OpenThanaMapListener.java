/*
 * Closes the thana details dialog and opens a map for the HospitalEntry at the stored position in
 * ThanaAdapter's thanas list, using its encodedNote and encodedSite as the two comma-separated
 * values of a geo: URI. ThanaAdapter attaches this listener to the address container only when
 * both values are non-blank.
 */
package bd.com.elites.bes.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import bd.com.elites.bes.district.HospitalEntry;

class OpenThanaMapListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final int position;
	final ThanaAdapter adapter;
	
	OpenThanaMapListener(ThanaAdapter adapter, Dialog dialog, int position)
	{
		this.adapter = adapter;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		
		try
		{
			// Example: the values a and b give geo:a,b?q=a,b, so the q part repeats the same pair
			// as the search query.
			String uri = "geo:" + ((HospitalEntry) this.adapter.thanas.get(this.position)).encodedNote + "," + ((HospitalEntry) this.adapter.thanas.get(this.position)).encodedSite +
					"?q=" + ((HospitalEntry) this.adapter.thanas.get(this.position)).encodedNote + "," + ((HospitalEntry) this.adapter.thanas.get(this.position)).encodedSite;
			
			this.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
		} 
		catch (Exception e)
		{  
			// no app handles geo: URIs, open the web map instead
			String uri = "http://maps.google.com/maps?q=" + ((HospitalEntry) this.adapter.thanas.get(this.position)).encodedNote + "," + ((HospitalEntry) this.adapter.thanas.get(this.position)).encodedSite;
			this.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        }
	}
}
