package bd.com.elites.bes.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import bd.com.elites.bes.R;
import bd.com.elites.bes.district.Contact;
import bd.com.elites.bes.district.Division;
import bd.com.elites.bes.progress.AppConstants;

/**
 * Two-level list of divisions and their district contacts, read live from
 * AppConstants.cachedItems. Every item there must be a Division whose contacts are Contact
 * objects.
 */
public class DivisionExpandableAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener {
    private Context context;
    int language = 0;

    /**
     * Language is read once from bes_preference, with 0 when the key is missing. A later change
     * only shows up in a new adapter.
     */
    public DivisionExpandableAdapter(Context c) {
        super();
        this.context = c;
        SharedPreferences preferences = c.getSharedPreferences("bes_preference", 0);
        language = preferences.getInt("language_preference", 0);
    }

    @Override
    public int getGroupCount() {
        return AppConstants.cachedItems.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return ((Division) AppConstants.cachedItems.get(i)).contacts.size();
    }

    @Override
    public Object getGroup(int i) {
        return AppConstants.cachedItems.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return ((Division) AppConstants.cachedItems.get(i)).contacts.get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    /**
     * Child ids are the contact kind. Because hasStableIds returns false, the list does not treat
     * these ids as stable.
     */
    @Override
    public long getChildId(int i, int i1) {
        return ((Contact) ((Division) AppConstants.cachedItems.get(i)).contacts.get(i1)).kind;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.district_list_item, null);
        }
        TextView name = (TextView) view.findViewById(R.id.district_name);
        name.setText(((Contact) ((Division) AppConstants.cachedItems.get(i)).contacts.get(i1)).getTextAt(language));
        // The slide-in runs on every bind, recycled views included, so scrolling replays it.
        Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        view.startAnimation(slideIn);
        return view;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.division_list_item, null);
        }
        TextView name = (TextView) view.findViewById(R.id.division_name);
        name.setText(((Division)AppConstants.cachedItems.get(i)).getLabelAt(language));
        Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        view.startAnimation(slideIn);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Accordion behaviour: every other group collapses, and the tapped one expands and scrolls to
     * the top. Returning true skips the default toggle, so tapping an open group never closes it.
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        int count = getGroupCount();
        for (int j = 0; j < count; j ++) {
            if (j != i) {
                expandableListView.collapseGroup(j);
            }
        }
        expandableListView.expandGroup(i);
        expandableListView.setSelectionFromTop(i, 0);
        return true;
    }
}
