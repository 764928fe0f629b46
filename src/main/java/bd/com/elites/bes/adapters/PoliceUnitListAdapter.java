/*
 * Shows a list of Option entries, one text row each, in the language fetched through AppUtils on
 * every row bind; each item's id is the option's code.
 */
package bd.com.elites.bes.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bd.com.elites.bes.R;
import bd.com.elites.bes.district.Option;
import bd.com.elites.bes.progress.AppUtils;

import java.util.ArrayList;

public class PoliceUnitListAdapter extends ArrayAdapter {
    private Context context;
    private ArrayList units;

    public PoliceUnitListAdapter(Context context, ArrayList units) {
        // The -1 resource id is never used for inflation, because getView inflates
        // police_unit_list_item itself.
        super(context, -1, units);
        this.context = context;
        this.units = units;
    }

    /**
     * Casts without checking, so every element of units must be an Option.
     */
    public Option getPoliceUnit(int position) {
        return (Option) units.get(position);
    }

    @Override
    public int getCount() {
        return units.size();
    }

    @Override
    public Object getItem(int i) {
        return getPoliceUnit(i);
    }

    @Override
    public long getItemId(int i) {
        return ((Option)units.get(i)).code;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.police_unit_list_item, null);
        }
        TextView unitName = (TextView) view.findViewById(R.id.unit_name);
        Option option = (Option) units.get(i);
        // Unlike DivisionExpandableAdapter, the language is fetched for each row rather than kept
        // in a field.
        int language = AppUtils.getLanguage(context);
        unitName.setText(option.getTextAt(language));
        Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        // Every bind, including binds of recycled rows, replays the slide-in.
        view.startAnimation(slideIn);
        return view;
    }
}
