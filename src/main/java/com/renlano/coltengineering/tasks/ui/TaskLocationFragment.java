/*
 * Shows the address and map location of one task site, either site A or site B. Nothing is
 * displayed until a caller passes addresses and coordinates to showLocation, which stores them and
 * asks the MapView for its map. When the map arrives, onMapReady hands control to showAddress.
 * showAddress fills the chosen site's row, and if both coordinates are nonzero it adds a marker
 * and enables that site's zoom control; otherwise it hides the map and shows the disabled text.
 * The fragment forwards its lifecycle calls to the MapView, and onDestroy finally drops the view
 * and map references it holds.
 */
package com.renlano.coltengineering.tasks.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renlano.coltengineering.BasicFragment;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.enums.SiteType;
import com.renlano.coltengineering.tasks.ui.views.LocationView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class TaskLocationFragment extends BasicFragment
        implements OnMapReadyCallback, LocationView {

    /**
     * Request code that onRequestPermissionsResult matches; a permission result carrying any other
     * code gets no response.
     */
    private final int REQUEST_CODE_LOCATION = 600;

    private Context mContext;

    private String mSiteType;

    private View rootLayout;
    private GoogleMap mMap;
    private MapView mapView;
    private TextView tvSiteAAddress;
    private TextView tvSiteBAddress;
    private TextView tvSiteATitle;
    private TextView tvSiteBTitle;
    private ImageView imgSiteA;
    private ImageView imgSiteB;
    private ImageView imgZoomA;
    private ImageView imgZoomB;
    private TextView tvLocateA;
    private TextView tvLocateB;
    private TextView tvMapDisabled;

    /**
     * Set by showAddress just before the zoom listener is attached; the listener reads the field
     * only when clicked, so the camera moves to whatever point is stored at that moment.
     */
    private LatLng siteA = null;
    private LatLng siteB;

    private String mAddressA;
    private String mAddressB;

    /**
     * Copied from showLocation; showAddress treats a latitude or longitude of exactly 0.0 as
     * absent and then adds no marker for that site.
     */
    private double mLatitudeA;
    private double mLongitudeA;
    private double mLatitudeB;
    private double mLongitudeB;

    /**
     * Kept from onCreate because the MapView exists only once onCreateView runs, and initViews
     * then passes this bundle to mapView.onCreate.
     */
    private Bundle mSavedInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mSavedInstance = savedInstanceState;
        initObjects();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_task_location, container, false);
        initViews(view);
        setEvents();
        return view;
    }

    @Override
    public void initObjects() {

    }

    @Override
    public void initViews(View v) {
        rootLayout = v.findViewById(R.id.root_layout);

        tvSiteAAddress = v.findViewById(R.id.tv_site_a_value);
        tvSiteBAddress = v.findViewById(R.id.tv_site_b_value);
        imgSiteA = v.findViewById(R.id.img_site_a);
        imgSiteB = v.findViewById(R.id.img_site_b);
        imgZoomA = v.findViewById(R.id.img_zoom_a);
        imgZoomB = v.findViewById(R.id.img_zoom_b);
        tvSiteATitle = v.findViewById(R.id.tv_site_a_address);
        tvSiteBTitle = v.findViewById(R.id.tv_site_b_address);
        tvLocateA = v.findViewById(R.id.tv_locate_a);
        tvLocateB = v.findViewById(R.id.tv_locate_b);
        mapView = v.findViewById(R.id.mapview);
        tvMapDisabled = v.findViewById(R.id.tv_map_disabled);

        // MapView needs its host's lifecycle forwarded. This onCreate must come before getMapAsync
        // in showLocation, and onResume, onPause and onDestroy are forwarded further down.
        mapView.onCreate(mSavedInstance);

        // Site rows start hidden. These two methods leave the zoom and locate controls untouched;
        // showAddress hides those when the data arrives.
        hideSiteA();
        hideSiteB();

        // Both lookups are checked, so if either view is absent the layout stays as it is.
        if (mapView.findViewById(Integer.parseInt("1")) != null) {
            // Get the my-location button view
            View locationButton
                    = ((View) mapView.findViewById(Integer.parseInt("1"))
                    .getParent()).findViewById(Integer.parseInt("4"));
            if (locationButton != null) {
                // and move it to the top of the map
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)
                        locationButton.getLayoutParams();
                // The first call clears any ALIGN_PARENT_TOP rule on the button's RelativeLayout
                // params, and the second sets it to TRUE.
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            }
        }
    }

    @Override
    public void setEvents() {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before showAddress runs because showAddress adds markers through mMap, and the
        // zoom listeners use it later.
        mMap = googleMap;
        showAddress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mapView is null when onCreateView never ran and after releaseResources, so it is checked
        // before forwarding.
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    public void onPause() {
        // The MapView is paused before the fragment itself, the reverse of the order used in
        // onResume.
        if (mapView != null)
            mapView.onPause();
        super.onPause();
    }

    private void setTaskLocation() {

    }

    /**
     * Shows only one site per call, chosen by mSiteType: a value equal to SiteType.B_END's value,
     * ignoring case, selects site B, and anything else selects site A. All rows and controls are
     * hidden first, so a repeated call starts from the same state. mSiteType must already be set;
     * showLocation sets it before requesting the map.
     */
    private void showAddress() {

        hideSiteA();
        hideLocateA();
        hideSiteB();
        hideLocateB();
        boolean siteMarked = false;
        boolean siteBMarked = false;

        // Example: type B_END, address B "North Yard", latitude 51.5, longitude 0.0. The address
        // row is shown, but no marker is added because the longitude is 0.0. Both flags stay
        // false, so the map is hidden and the disabled text appears.
        if (mSiteType.equalsIgnoreCase(SiteType.B_END.getValue())) {
            if (!TextUtils.isEmpty(mAddressB)) {
                tvSiteBAddress.setText(mAddressB);
                showSiteB();
                // Both coordinates must be nonzero, so a point lying exactly on the equator or the
                // prime meridian counts as missing.
                if (mLatitudeB != 0.0 && mLongitudeB != 0.0) {
                    siteB = new LatLng(mLatitudeB, mLongitudeB);
                    mMap.addMarker(new MarkerOptions()
                            .position(siteB)
                            .title(mAddressB));
                    // The zoom icon gets a click action only when a marker exists; it centres the
                    // camera on siteB at zoom level 16.
                    imgZoomB.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mMap.moveCamera(CameraUpdateFactory.
                                    newLatLngZoom(siteB,
                                            16));
                        }
                    });
                    siteMarked = true;
                    siteBMarked = true;
                }

            }
        } else {
            if (!TextUtils.isEmpty(mAddressA)) {
                tvSiteAAddress.setText(mAddressA);
                showSiteA();
                if (mLatitudeA != 0.0 && mLongitudeA != 0.0) {
                    siteA = new LatLng(mLatitudeA, mLongitudeA);
                    mMap.addMarker(new MarkerOptions().position(siteA).title(mAddressA));
                    imgZoomA.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(siteA, 16));
                        }
                    });
                    siteMarked = true;
                }
            }
        }
        // No site with coordinates to show: hide the map
        if (!siteMarked && !siteBMarked) {
            hideMap();
            showDisabledText();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Only REQUEST_CODE_LOCATION is handled; any other code leaves the switch with no action.
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                // grantResults can be empty when the request is interrupted, so its length is
                // checked, and only the first result is examined. This relies on onMapReady having
                // already stored mMap.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //noinspection ConstantConditions
                    mMap.setMyLocationEnabled(true);
                }
                break;
        }
    }


    /**
     * Makes all five site A views visible, including the zoom and locate controls that hideSiteA
     * does not touch.
     */
    private void showSiteA() {
        imgSiteA.setVisibility(View.VISIBLE);
        tvSiteAAddress.setVisibility(View.VISIBLE);
        tvSiteATitle.setVisibility(View.VISIBLE);
        imgZoomA.setVisibility(View.VISIBLE);
        tvLocateA.setVisibility(View.VISIBLE);
    }

    private void showSiteB() {
        imgSiteB.setVisibility(View.VISIBLE);
        tvSiteBAddress.setVisibility(View.VISIBLE);
        tvSiteBTitle.setVisibility(View.VISIBLE);
        imgZoomB.setVisibility(View.VISIBLE);
        tvLocateB.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the image, address and title; the zoom and locate controls are hidden separately
     * by hideLocateA.
     */
    private void hideSiteA() {
        imgSiteA.setVisibility(View.GONE);
        tvSiteAAddress.setVisibility(View.GONE);
        tvSiteATitle.setVisibility(View.GONE);
    }

    private void hideSiteB() {
        imgSiteB.setVisibility(View.GONE);
        tvSiteBAddress.setVisibility(View.GONE);
        tvSiteBTitle.setVisibility(View.GONE);
    }

    private void hideLocateB() {
        imgZoomB.setVisibility(View.GONE);
        tvLocateB.setVisibility(View.GONE);
    }

    private void hideLocateA() {
        imgZoomA.setVisibility(View.GONE);
        tvLocateA.setVisibility(View.GONE);
    }

    private void hideMap() {
        mapView.setVisibility(View.GONE);
    }

    private void showMap() {
        mapView.setVisibility(View.VISIBLE);
    }

    private void hideDisabledText() {
        tvMapDisabled.setVisibility(View.GONE);
    }

    private void showDisabledText() {
        tvMapDisabled.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLocation(String type, String[] address, double[] lati, double[] longi) {
        mAddressA = address[0];
        mAddressB = address[1];
        mLatitudeA = lati[0];
        mLongitudeA = longi[0];
        mLatitudeB = lati[1];
        mLongitudeB = longi[1];
        mSiteType = type;
        mapView.getMapAsync(this);
    }

    @Override
    public void onDestroy() {
        // The MapView is destroyed before the fragment, and references are released last. mapView
        // is checked because it is null if onCreateView never ran.
        if (mapView != null)
            mapView.onDestroy();
        super.onDestroy();
        releaseResources();
    }

    /**
     * Drops references to the context, views, map, saved bundle and stored strings. The four image
     * views keep their fields but have their drawables cleared; the coordinates and the siteA and
     * siteB points stay as they are.
     */
    private void releaseResources() {
        mContext = null;
        rootLayout = null;
        mMap = null;
        mapView = null;
        tvLocateB = null;
        tvLocateA = null;
        tvSiteBTitle = null;
        tvSiteATitle = null;
        tvSiteBAddress = null;
        tvSiteAAddress = null;
        tvMapDisabled = null;
        mSavedInstance = null;
        imgSiteA.setImageDrawable(null);
        imgSiteB.setImageDrawable(null);
        imgZoomA.setImageDrawable(null);
        imgZoomB.setImageDrawable(null);
        mSiteType = null;
        mAddressB = null;
        mAddressA = null;
    }

}
