/*
 * Backs a list of HospitalEntry items in which each row shows the name in the user's language,
 * plus call_duty_officer and call_oc buttons. The adapter is itself the click listener for every
 * row: getView tags the header and buttons with the row position, and onClick reads that tag back
 * to open either a details dialog or a yes/no call dialog. The helper listeners are built with
 * this adapter and a position and read thanas and context from it, so the list must not shift
 * while a dialog is open.
 */
package bd.com.elites.bes.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bd.com.elites.bes.R;
import bd.com.elites.bes.district.HospitalEntry;
import bd.com.elites.bes.progress.AppUtils;

import java.util.ArrayList;

public class ThanaAdapter extends ArrayAdapter implements View.OnClickListener
{
	Context context;
	/**
	 * Raw list of HospitalEntry objects; every read casts, so any other element type fails with
	 * ClassCastException at the first row or click that touches it.
	 */
	ArrayList thanas;
	/**
	 * Language code read once in the constructor and passed to getNameAt and getFullAddress; a
	 * change shows only in a newly built adapter.
	 */
	int language = 0;
	
	public ThanaAdapter(Context context, ArrayList thanas)
	{
		// Row views come from getView below, not from the -1 layout id.
		super(context, -1, thanas);
		
		this.context = context;
		this.thanas = thanas;
		this.language = AppUtils.getLanguage(this.context);
	}
	
	/**
	 * Builds an untitled dialog from police_station_details. It labels secondaryPhone with the
	 * duty_office string and phone with the oc string, then hands the dialog and the position to
	 * the map, share and contact listeners.
	 */
	private void showThanaDetails(int position)
	{
		final Dialog dialog = new Dialog(this.context);
		// A window feature must be requested before setContentView, so this runs right after the
		// dialog is created.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View detailsView = inflater.inflate(R.layout.police_station_details, null);
		
		TextView titleText = (TextView) detailsView.findViewById(R.id.thanaName);
		titleText.setText(((HospitalEntry) this.thanas.get(position)).getNameAt(this.language));
		
		titleText = (TextView) detailsView.findViewById(R.id.dutyOfficer);
		titleText.setText(this.context.getResources().getString(R.string.duty_office) + " " + ((HospitalEntry) this.thanas.get(position)).secondaryPhone);
		
		titleText = (TextView) detailsView.findViewById(R.id.oc);
		titleText.setText(this.context.getResources().getString(R.string.oc) + " " + ((HospitalEntry) this.thanas.get(position)).phone);
		
		titleText = (TextView) detailsView.findViewById(R.id.thanaAddress);
		titleText.setText(this.context.getResources().getString(R.string.address_for_details_view) + " " + ((HospitalEntry) this.thanas.get(position)).getFullAddress(this.language));

		String latitude = ((HospitalEntry) this.thanas.get(position)).encodedNote;
		String longitude = ((HospitalEntry) this.thanas.get(position)).encodedSite;

		// The map link needs both encodedNote and encodedSite to be non-blank; GONE collapses the
		// link.
		if (latitude.trim().equals("") || longitude.trim().equals(""))
			detailsView.findViewById(R.id.viewMapTextView).setVisibility(View.GONE);
		else
		{
			detailsView.findViewById(R.id.viewMapTextView).setVisibility(View.VISIBLE);
			// Only this branch makes the address clickable, so without both values tapping the
			// address does nothing.
			detailsView.findViewById(R.id.thanaAddressContainer).setOnClickListener(new OpenThanaMapListener(this, dialog, position));
		}

		detailsView.findViewById(R.id.share).setOnClickListener(new ShareClickListener(this, dialog, position));
		detailsView.findViewById(R.id.addToContact).setOnClickListener(new InsertContactListener(this, dialog, position));
		
		dialog.setContentView(detailsView);
		dialog.show();
	}
	
	/**
	 * Confirmation for the call_duty_officer button: the yes button gets a ThanaCallListener and
	 * the no button a DismissListener, both built with this adapter.
	 */
	private void confirmCallDutyOfficer(int position)
	{
		new AlertDialog.Builder(this.context)
			.setTitle(this.context.getResources().getString(R.string.making_phone_call))
			.setMessage(this.context.getResources().getString(R.string.call_to) + ((HospitalEntry) this.thanas.get(position)).getNameAt(this.language) + "?")
			.setPositiveButton(this.context.getResources().getString(R.string.yes), new ThanaCallListener(this, position))
			.setNegativeButton(this.context.getResources().getString(R.string.no), new DismissListener(this))
			.show();
	}

	/**
	 * Confirmation for the call_oc button, using CallClickListener for yes and
	 * ThanaDismissListener for no; the message names the entry but not which number.
	 */
	private void confirmCallOc(int position)
	{
		new AlertDialog.Builder(this.context)
			.setTitle(this.context.getResources().getString(R.string.making_phone_call))
			.setMessage(this.context.getResources().getString(R.string.call_to) + ((HospitalEntry) this.thanas.get(position)).getNameAt(this.language) + "?")
			.setPositiveButton(this.context.getResources().getString(R.string.yes), new CallClickListener(this, position))
			.setNegativeButton(this.context.getResources().getString(R.string.no), new ThanaDismissListener(this))
			.show();
	}
	
	/**
	 * Calls decryptFields on the entry before returning it, so getItem callers see the same field
	 * values that getView shows.
	 */
	public HospitalEntry getThana(int position)
	{
		((HospitalEntry) this.thanas.get(position)).decryptFields();
		return (HospitalEntry) this.thanas.get(position);
	}
	
	@Override
	public int getCount()
	{
		return this.thanas.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.getThana(position);
	}

	@Override
	public long getItemId(int position)
	{
		((HospitalEntry) this.thanas.get(position)).decryptFields();
		// The row id is the entry's recordId, read after decryptFields.
		return ((HospitalEntry) this.thanas.get(position)).recordId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled row keeps the text, enabled state, tag and listener from the position it last
		// showed, so each branch below sets these again.
		View itemView = convertView;
		
		if (itemView == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = inflater.inflate(R.layout.thana_list_item, null);
		}

		((HospitalEntry) this.thanas.get(position)).decryptFields();
		
		TextView titleView = (TextView) itemView.findViewById(R.id.thana_name);
		titleView.setText(((HospitalEntry) this.thanas.get(position)).getNameAt(this.language));
		
		// The header and the call buttons carry their position as an Integer tag; onClick unboxes
		// it, so one adapter-wide listener serves every row.
		itemView.findViewById(R.id.thana_header).setTag(Integer.valueOf(position));
		itemView.findViewById(R.id.thana_header).setOnClickListener(this);

		// Only an exactly empty secondaryPhone disables call_duty_officer and blanks its label. A
		// disabled view receives no clicks, so a listener left over from a recycled row cannot
		// fire.
		if (((HospitalEntry) this.thanas.get(position)).secondaryPhone.equals(""))
		{
			titleView = (TextView) itemView.findViewById(R.id.call_duty_officer);
			titleView.setText("");
			itemView.findViewById(R.id.call_duty_officer).setEnabled(false);
		}
		else
		{
			titleView = (TextView) itemView.findViewById(R.id.call_duty_officer);
			titleView.setText(this.context.getResources().getString(R.string.call_duty_officer));
			itemView.findViewById(R.id.call_duty_officer).setEnabled(true);
			itemView.findViewById(R.id.call_duty_officer).setTag(Integer.valueOf(position));
			itemView.findViewById(R.id.call_duty_officer).setOnClickListener(this);
		}
		
		// call_oc follows the same rule for the phone field.
		if (((HospitalEntry) this.thanas.get(position)).phone.equals(""))
		{
			titleView = (TextView) itemView.findViewById(R.id.call_oc);
			titleView.setText("");
			itemView.findViewById(R.id.call_oc).setEnabled(false);
		}
		else
		{
			titleView = (TextView) itemView.findViewById(R.id.call_oc);
			titleView.setText(this.context.getResources().getString(R.string.call_oc));
			itemView.findViewById(R.id.call_oc).setEnabled(true);
			itemView.findViewById(R.id.call_oc).setTag(Integer.valueOf(position));
			itemView.findViewById(R.id.call_oc).setOnClickListener(this);
		}
		
		// The slide-in replays on each bind, including when a recycled row scrolls back into view.
		itemView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_in_from_bottom));

		return itemView;
	}

	@Override
	public void onClick(View v)
	{
		// Any id other than these three falls through and does nothing.
		switch(v.getId())
		{
			case R.id.thana_header:
			{
				this.showThanaDetails((Integer) v.getTag());
			}
			break;
			
			case R.id.call_duty_officer:
			{
				this.confirmCallDutyOfficer((Integer) v.getTag());
			}
			break;
			
			case R.id.call_oc:
			{
				this.confirmCallOc((Integer) v.getTag());
			}
			break;
		}
	}
}
