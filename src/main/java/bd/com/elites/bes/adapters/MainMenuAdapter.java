/*
 * Fills the main menu from the MAIN_MENU_ITEMS string array, pairing each label with a drawable
 * named by the entry at the same index of AppConstants.menuIcons. The constructor stores the
 * labels in the static AppConstants.menuLabels. It must therefore run before the other methods
 * here, and it overwrites what any other code reads from that field.
 */
package bd.com.elites.bes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bd.com.elites.bes.R;
import bd.com.elites.bes.progress.AppConstants;

public class MainMenuAdapter extends BaseAdapter
{
	Context context;
	
	public MainMenuAdapter(Context context)
	{
		this.context = context;
		AppConstants.menuLabels = this.context.getResources().getStringArray(R.array.MAIN_MENU_ITEMS);
	}
	
	@Override
	public int getCount()
	{
		return AppConstants.menuLabels.length;
	}

	@Override
	public Object getItem(int position)
	{
		return AppConstants.menuLabels[position];
	}

	@Override
	public long getItemId(int position)
	{
		// The id is the position itself, matching the index into menuLabels.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View itemView = convertView;
		
		if (itemView == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = inflater.inflate(R.layout.main_menu_item, null);
		}

		TextView nameView = (TextView) itemView.findViewById(R.id.name);
		nameView.setText(AppConstants.menuLabels[position]);
		
		// getIdentifier returns 0 when no drawable has that lowercased name. menuIcons needs at
		// least as many entries as menuLabels, or this index goes out of range.
		int id = this.context.getResources().getIdentifier(AppConstants.menuIcons[position].toLowerCase(), "drawable", this.context.getPackageName());
		
		// fall back to the launcher icon when no drawable matches the menu entry
		if (id == 0)
			id = this.context.getResources().getIdentifier("ic_launcher", "drawable", this.context.getPackageName());
		
		ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
		iconView.setImageResource(id);
		
		Animation anim = AnimationUtils.loadAnimation(this.context, R.anim.grow_from_middle);
		itemView.startAnimation(anim);
		
		return itemView;
	}
}
