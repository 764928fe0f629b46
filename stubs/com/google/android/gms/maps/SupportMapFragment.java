// Stand-in for the Google Maps fragment: its view is a plain frame the map stand-in draws snapshots
// of and shows info windows in; getMap() gives the map.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public GoogleMap getMap() {
        // Never null here; Google Maps' getMap gives null until the map is ready.
        if (map == null) {
            map = new GoogleMap(this);
        }
        return map;
    }
}
