/*
 * Shows a list of PoliceSubUnit entries by name only and handles no clicks of its own. getSubUnit
 * and getItem return the entry at a position, and getItemId returns its recordId. The display
 * language is looked up through AppUtils on every row bind, so a language change appears on the
 * next redraw.
 */
package bd.com.elites.bes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bd.com.elites.bes.R;
import bd.com.elites.bes.district.PoliceSubUnit;
import bd.com.elites.bes.progress.AppUtils;

import java.util.ArrayList;

public class SubUnitAdapter extends ArrayAdapter
{
	private Context context;
	private ArrayList subUnits;
	
	public SubUnitAdapter(Context context, ArrayList subUnits)
	{
		// Row views come from getView below, not from the -1 layout id.
		super(context, -1, subUnits);
		
		this.context = context;
		this.subUnits = subUnits;
	}
	
	public PoliceSubUnit getSubUnit(int position)
	{
		 return (PoliceSubUnit) this.subUnits.get(position);
	}
	
	@Override
	public int getCount()
	{
		return this.subUnits.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.getSubUnit(position);
	}

	@Override
	public long getItemId(int position)
	{
		 return ((PoliceSubUnit) this.subUnits.get(position)).recordId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View itemView = convertView;
		
		if (itemView == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = inflater.inflate(R.layout.police_sub_unit_list_item, null);
		}

		TextView nameView = (TextView) itemView.findViewById(R.id.sub_unit_name);
		nameView.setText(((PoliceSubUnit) this.subUnits.get(position)).getNameAt(AppUtils.getLanguage(this.context)));
		
		Animation anim = AnimationUtils.loadAnimation(this.context, R.anim.slide_in_from_bottom);
		// The slide-in animation replays every time a row, new or recycled, is bound.
		itemView.startAnimation(anim);
		
		return itemView;
	}
}
