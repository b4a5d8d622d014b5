/*
 * A Robolectric test that the Location tab places one marker at the task's coordinates and titles
 * it with the site address. It finds the tab's fragment on a details screen opened from the list.
 * It then hands that fragment a map built over a recording proxy, in place of one from the Maps
 * service. Because the proxy keeps every MarkerOptions passed to addMarker, the marker's position
 * and title can be checked alongside the tab's own address and visibility fields.
 */
package com.renlano.coltengineering.tasks.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renlano.coltengineering.R;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The Location tab marks the task's site from its coordinates and names it by its address. */
public class TaskLocationTest extends TaskDetailsTestBase {

    /** The map the Maps service would hand over, drawing nothing but keeping the markers asked for. */
    private static GoogleMap recordingMap(List<MarkerOptions> markers) {
        // The proxy answers every delegate call, so any map method the fragment uses works without
        // the Maps service.
        IGoogleMapDelegate delegate = (IGoogleMapDelegate) Proxy.newProxyInstance(IGoogleMapDelegate.class.getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addMarker")) markers.add((MarkerOptions) args[0]);
                    Class<?> type = method.getReturnType();
                    // Primitive return types get zero or false because a proxy that returns null
                    // for a primitive result throws a NullPointerException when the value is
                    // unboxed.
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    if (type == int.class) return 0;
                    return null;
                });
        // Wrapping the delegate in a GoogleMap gives the fragment the same type the Maps callback
        // would pass.
        return new GoogleMap(delegate);
    }

    @Test
    public void siteIsMarkedFromTheTaskCoordinates() {
        TaskDetailsActivity details = openFromList(LEAD, LEAD_PASSWORD, "JOB-400101");
        settle();
        TaskLocationFragment location = null;
        for (Fragment f : details.getSupportFragmentManager().getFragments()) if (f instanceof TaskLocationFragment) location = (TaskLocationFragment) f;

        List<MarkerOptions> markers = new ArrayList<>();
        // Calling onMapReady directly stands in for the Maps callback, so the markers are drawn as
        // soon as this call returns.
        location.onMapReady(recordingMap(markers));

        assertEquals(1, markers.size());
        // The 1e-9 tolerance compares the coordinates as exact values, allowing only for double
        // rounding.
        assertEquals(51.5202, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(-0.0978, markers.get(0).getPosition().longitude, 1e-9);
        String address = "1 example street, london ec1a 1aa,United Kingdom";
        assertEquals(address, markers.get(0).getTitle());
        View page = location.getView();
        assertEquals(address, ((TextView) page.findViewById(R.id.tv_site_a_value)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_locate_a).getVisibility());
        // Only site A is filled for this task, so the site B value stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tv_site_b_value).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mapview).getVisibility());
    }
}
