/*
 * Shows HospitalEntry items as single-line rows, naming each in the language AppUtils reports at
 * bind time; item ids are the entries' recordId.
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
import bd.com.elites.bes.district.HospitalEntry;
import bd.com.elites.bes.progress.AppUtils;

import java.util.ArrayList;

public class ThanaListAdapter extends ArrayAdapter {
    private Context context;
    private ArrayList thanas;

    public ThanaListAdapter(Context context, ArrayList thanas) {
        // The -1 layout id is not used, because getView inflates thana_list_item_for_settings
        // itself.
        super(context, -1, thanas);
        this.context = context;
        this.thanas = thanas;
    }

    /**
     * Casts without checking, so every element of thanas must be a HospitalEntry; getItem goes
     * through this method.
     */
    public HospitalEntry getThana(int position) {
        return (HospitalEntry) thanas.get(position);
    }

    @Override
    public int getCount() {
        return thanas.size();
    }

    @Override
    public Object getItem(int i) {
        return getThana(i);
    }

    @Override
    public long getItemId(int i) {
        return ((HospitalEntry)thanas.get(i)).recordId;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as it is: only its name text is rewritten, and the slide-in
        // replays on every bind.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.thana_list_item_for_settings, null);
        }
        TextView thanaName = (TextView) view.findViewById(R.id.thana_name);
        HospitalEntry hospitalEntry = (HospitalEntry) thanas.get(i);
        int language = AppUtils.getLanguage(context);
        thanaName.setText(hospitalEntry.getNameAt(language));
        Animation slidein = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        view.startAnimation(slidein);
        return view;
    }
}
