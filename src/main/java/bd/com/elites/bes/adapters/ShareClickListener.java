package bd.com.elites.bes.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import bd.com.elites.bes.district.HospitalEntry;

/**
 * Share action for one thana row. It reads the entry at the row position given at construction,
 * so the adapter's list must still hold a HospitalEntry at that index when the click arrives.
 */
class ShareClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final int position;
	final ThanaAdapter owner;
	
	ShareClickListener(ThanaAdapter adapter, Dialog aDialog, int aPosition) {
		owner = adapter;
		dialog = aDialog;
		position = aPosition;
	}
	   
	public void onClick(View aView) {
		dialog.dismiss();
		
		// Body is name, phone, secondary phone and raw postal, joined by newlines. A null field
		// appears as the text "null" through string concatenation.
		String name = ((HospitalEntry) owner.thanas.get(position)).name;
		String sharedText = name + "\n";
		String phone = ((HospitalEntry) owner.thanas.get(position)).phone;
		sharedText += phone + "\n";
		String secondaryPhone = ((HospitalEntry) owner.thanas.get(position)).secondaryPhone;
		sharedText += secondaryPhone + "\n";
		String postal = ((HospitalEntry) owner.thanas.get(position)).postal;
		sharedText += postal;

		
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// The subject is only the name, and the chooser lets the user pick any text/plain target.
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ((HospitalEntry) owner.thanas.get(position)).name);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharedText);
		owner.context.startActivity(Intent.createChooser(sharingIntent, "Send Via:"));
	}
}
