/*
 * Backs a list of fire stations in which each row shows the station name in the user's language,
 * plus telephone and mobile call buttons. The adapter is itself the click listener for every row:
 * getView tags the header and buttons with the row position, and onClick reads that tag back to
 * open either a details dialog or a yes/no call dialog. The listener classes in this package get
 * the adapter and the position, then read stations and context from it when clicked, so the list
 * must not shift while a dialog is open.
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
import bd.com.elites.bes.district.FireEntry;
import bd.com.elites.bes.progress.AppUtils;

import java.util.ArrayList;

public class FireStationAdapter extends ArrayAdapter implements View.OnClickListener
{
	Context context;
	/**
	 * Raw list of FireEntry objects; every read casts, so any other element type fails with
	 * ClassCastException at the first row or click that touches it.
	 */
	ArrayList stations;
	/**
	 * Language code from AppUtils, read once here and passed to getNameAt and getFullAddress; a
	 * later language change shows only in a newly built adapter.
	 */
	int language = 0;
	
	public FireStationAdapter(Context context, ArrayList stations)
	{
		// Row views come from getView below, not from the -1 layout id.
		super(context, -1, stations);
		
		this.context = context;
		this.stations = stations;
		this.language = AppUtils.getLanguage(this.context);
	}
	
	/**
	 * Asks before calling the mobile number: the yes button gets a CallMobileListener that dials
	 * secondaryPhone, and the no button only dismisses.
	 */
	private void confirmCallMobile(int position)
	{
		new AlertDialog.Builder(this.context)
			.setTitle(this.context.getResources().getString(R.string.making_phone_call))
			.setMessage(this.context.getResources().getString(R.string.call_to) + ((FireEntry) this.stations.get(position)).getNameAt(this.language) + "?")
			.setPositiveButton(this.context.getResources().getString(R.string.yes), new CallMobileListener(this, position))
			.setNegativeButton(this.context.getResources().getString(R.string.no), new CancelMobileCallListener(this))
			.show();
	}
	
	/**
	 * Same confirmation for the telephone number; CallTelephoneListener dials phone.
	 */
	private void confirmCallTelephone(int position)
	{
		new AlertDialog.Builder(this.context)
			.setTitle(this.context.getResources().getString(R.string.making_phone_call))
			.setMessage(this.context.getResources().getString(R.string.call_to) + ((FireEntry) this.stations.get(position)).getNameAt(this.language) + "?")
			.setPositiveButton(this.context.getResources().getString(R.string.yes), new CallTelephoneListener(this, position))
			.setNegativeButton(this.context.getResources().getString(R.string.no), new CancelTelephoneCallListener(this))
			.show();
	}
	
	/**
	 * Builds an untitled dialog from fire_station_details showing the name, both numbers and the
	 * full address. It hands that dialog and the position to the map, share and contact listeners,
	 * so each can close the dialog before starting its activity.
	 */
	private void showStationDetails(int position)
	{
		final Dialog dialog = new Dialog(this.context);
		// A window feature must be requested before setContentView, so this runs right after the
		// dialog is created.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View detailsView = inflater.inflate(R.layout.fire_station_details, null);

		TextView titleText = (TextView) detailsView.findViewById(R.id.stationName);
		titleText.setText(((FireEntry) this.stations.get(position)).getNameAt(this.language));
		
		titleText = (TextView) detailsView.findViewById(R.id.telephone);
		titleText.setText(this.context.getResources().getString(R.string.telephone) + " " + ((FireEntry) this.stations.get(position)).phone);
		
		titleText = (TextView) detailsView.findViewById(R.id.mobile);
		titleText.setText(this.context.getResources().getString(R.string.mobile) + " " + ((FireEntry) this.stations.get(position)).secondaryPhone);
		
		titleText = (TextView) detailsView.findViewById(R.id.stationAddress);
		titleText.setText(this.context.getResources().getString(R.string.address_for_details_view) + " " + ((FireEntry) this.stations.get(position)).getFullAddress(this.language));

		String latitude = ((FireEntry) this.stations.get(position)).encodedNote;
		String longitude = ((FireEntry) this.stations.get(position)).encodedSite;

		// The map link shows only when encodedNote and encodedSite are both non-blank; GONE also
		// gives up the link's space.
		if (latitude.trim().equals("") || longitude.trim().equals(""))
			detailsView.findViewById(R.id.viewMapTextView).setVisibility(View.GONE);
		else
		{
			detailsView.findViewById(R.id.viewMapTextView).setVisibility(View.VISIBLE);
			// Only this branch makes the address clickable, so without both values tapping the
			// address does nothing.
			detailsView.findViewById(R.id.stationAddressContainer).setOnClickListener(new OpenMapListener(this, dialog, position));
		}

		detailsView.findViewById(R.id.share).setOnClickListener(new ShareStationListener(this, dialog, position));
		detailsView.findViewById(R.id.addToContact).setOnClickListener(new AddContactListener(this, dialog, position));
		
		dialog.setContentView(detailsView);
		dialog.show();
	}
	
	/**
	 * Calls decryptFields on the entry before returning it, so getItem callers see the same field
	 * values that getView shows.
	 */
	public FireEntry getStation(int position)
	{
		((FireEntry) this.stations.get(position)).decryptFields();
		return (FireEntry) this.stations.get(position);
	}
	
	@Override
	public int getCount()
	{
		return this.stations.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.getStation(position);
	}

	@Override
	public long getItemId(int position)
	{
		((FireEntry) this.stations.get(position)).decryptFields();
		// The row id is the entry's recordId, read after decryptFields.
		return ((FireEntry) this.stations.get(position)).recordId;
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
			itemView = inflater.inflate(R.layout.hospital_list_item, null);
		}

		((FireEntry) this.stations.get(position)).decryptFields();
		
		TextView nameView = (TextView) itemView.findViewById(R.id.station_name);
		nameView.setText(((FireEntry) this.stations.get(position)).getNameAt(this.language));
		
		// The header and the call buttons carry their position as an Integer tag; onClick unboxes
		// it, so one adapter-wide listener serves every row.
		itemView.findViewById(R.id.station_header).setTag(Integer.valueOf(position));
		itemView.findViewById(R.id.station_header).setOnClickListener(this);

		// Only an exactly empty phone disables the button and blanks its label. A disabled view
		// receives no clicks, so a listener left over from a recycled row cannot fire.
		if (((FireEntry) this.stations.get(position)).phone.equals(""))
		{
			nameView = (TextView) itemView.findViewById(R.id.call_telephone);
			nameView.setText("");
			itemView.findViewById(R.id.call_telephone).setEnabled(false);
		}
		else
		{
			nameView = (TextView) itemView.findViewById(R.id.call_telephone);
			nameView.setText(this.context.getResources().getString(R.string.call_on_telephone));
			itemView.findViewById(R.id.call_telephone).setEnabled(true);
			itemView.findViewById(R.id.call_telephone).setTag(Integer.valueOf(position));
			itemView.findViewById(R.id.call_telephone).setOnClickListener(this);
		}

		// The mobile button follows the same rule for secondaryPhone.
		if (((FireEntry) this.stations.get(position)).secondaryPhone.equals(""))
		{
			nameView = (TextView) itemView.findViewById(R.id.call_mobile);
			nameView.setText("");
			itemView.findViewById(R.id.call_mobile).setEnabled(false);
		}
		else
		{
			nameView = (TextView) itemView.findViewById(R.id.call_mobile);
			nameView.setText(this.context.getResources().getString(R.string.call_on_mobile));
			itemView.findViewById(R.id.call_mobile).setEnabled(true);
			itemView.findViewById(R.id.call_mobile).setTag(Integer.valueOf(position));
			itemView.findViewById(R.id.call_mobile).setOnClickListener(this);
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
			case R.id.station_header:
			{
				this.showStationDetails((Integer) v.getTag());
			}
			break;
			
			case R.id.call_telephone:
			{
				this.confirmCallTelephone((Integer) v.getTag());
			}
			break;
			
			case R.id.call_mobile:
			{
				this.confirmCallMobile((Integer) v.getTag());
			}
			break;
		}
		
	}
}
