/*
 * Handles the response to the hotel list request for the maps screen. On success it parses the
 * JSON into the fragment's corporate container and prepares the shared custom info window. It adds
 * one marker per hotel, recording marker id to hotel code and widening bounds that
 * InitialCameraListener later uses to frame the map. It then hands the hotel list to
 * HotelActivity, sorts the fragment's city and theme names, flags the hotels as loaded and
 * dismisses the progress dialog. A network error or any exception during this work shows a modal
 * alert whose button finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.HotelCorporate.HotelCorporateContainer;
import com.selberio.android.connectivity.data.HotelCorporate.Property;
import com.selberio.android.connectivity.request.HotelRequest.OnRequestCompleteListener;
import com.selberio.android.hotels.hotels.HotelActivity;
import com.selberio.android.hotels.hotels.MapsFragment;
import com.selberio.android.hotels.hotels.util.MapWrapperLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Callback that's notified when the {@link HotelCorporateContainer} request
 * to the server has completed.
 * 
 */
public final class MapsDataLoadListener implements OnRequestCompleteListener {

	/**
	 * The nested listeners reach the fragment through this field.
	 */
	final MapsFragment mapsFragment;
	/**
	 * Dismissed on every path through onRequestComplete, success or failure.
	 */
	final ProgressDialog progressDialog;
	
	public MapsDataLoadListener(MapsFragment mapsFragment, ProgressDialog progressDialog) {
		super();
		this.mapsFragment = mapsFragment;
		this.progressDialog = progressDialog;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onRequestComplete(boolean error, Object result) {
		if (!error) {
			try {
				// If parsing yields a null container, the translateThemes call on the next line
				// throws, and the catch below shows the error alert.
				MapsFragment.setCorporateContainer(mapsFragment, MapsFragment.getGson().fromJson((String) result,
						HotelCorporateContainer.class));
				MapsFragment.getCorporateContainer(mapsFragment).translateThemes(mapsFragment.getSherlockActivity());
				// Maps each marker id to its hotel code; InfoWindowClickListener reads it to find
				// which hotel was tapped.
				HashMap<String, String> ids = new HashMap<String, String>();
				List<Property> hoteles;
				if (MapsFragment.getCorporateContainer(mapsFragment) != null) {
					hoteles = MapsFragment.getCorporateContainer(mapsFragment).getHotelCorporate().getProperties();
					LatLngBounds.Builder builder = new LatLngBounds.Builder();
					// Info-window setup is skipped when the map is unavailable. The marker and
					// camera steps below check the same condition, but the activity, city and
					// theme updates still run.
					if (MapsFragment.getGoogleMap(mapsFragment) != null) {
						// Set up the custom info window with its directions button
						MapWrapperLayout wrapperLayout = (MapWrapperLayout) mapsFragment.getSherlockActivity()
								.findViewById(R.id.map_relative_layout);
						wrapperLayout.init(MapsFragment.getGoogleMap(mapsFragment),
								MapsFragment.getPixelsFromDp(mapsFragment.getSherlockActivity(), 59.0F));
						// One info window view is inflated here and reused for every marker. Its
						// title, snippet and directions views are kept on the fragment for
						// HotelInfoWindowAdapter and DirectionsTouchListener.
						MapsFragment.setInfoWindowView(mapsFragment, (ViewGroup) mapsFragment.getSherlockActivity()
								.getLayoutInflater().inflate(R.layout.maps_info_window, null));
						MapsFragment.setDirectionsButton(mapsFragment,
								(ImageView) MapsFragment.getInfoWindowView(mapsFragment).findViewById(R.id.ivdirections));
						MapsFragment.setTitleView(mapsFragment,
								(TextView) MapsFragment.getInfoWindowView(mapsFragment).findViewById(R.id.title));
						MapsFragment.setSubtitleView(mapsFragment,
								(TextView) MapsFragment.getInfoWindowView(mapsFragment).findViewById(R.id.snippet));
						// The touch listener is stored on the fragment as well as set on the
						// button, so HotelInfoWindowAdapter can point it at whichever marker's
						// window is open.
						MapsFragment.setInfoWindowTouchListener(mapsFragment, new DirectionsTouchListener(this,
								MapsFragment.getDirectionsButton(mapsFragment),
								mapsFragment.getResources().getDrawable(android.R.color.white),
								mapsFragment.getResources().getDrawable(R.color.selberio_hotels_color_1)));
						MapsFragment.getDirectionsButton(mapsFragment).setOnTouchListener(
								MapsFragment.getInfoWindowTouchListener(mapsFragment));
						MapsFragment.getGoogleMap(mapsFragment).setInfoWindowAdapter(
								new HotelInfoWindowAdapter(this, wrapperLayout));
					}
					for (Property p : hoteles) {
						if (MapsFragment.getGoogleMap(mapsFragment) != null) {
							// addMarker returns the new marker, whose id becomes the key for this
							// hotel's code.
							ids.put(MapsFragment.getGoogleMap(mapsFragment)
									.addMarker(
											new MarkerOptions().position(new LatLng(p.getLatitude(), p.getLongitude()))
													.title(p.getName()).snippet(p.getAddress())
													.icon(BitmapDescriptorFactory.fromResource(R.drawable.ubicacion)))
									.getId(), p.getCode());
							// Each hotel's position widens the bounds that InitialCameraListener
							// will fit the camera to.
							builder.include(new LatLng(p.getLatitude(), p.getLongitude()));
							// Register a callback for showing next activity
							MapsFragment.getGoogleMap(mapsFragment).setOnInfoWindowClickListener(
									new InfoWindowClickListener(this, ids));
						}
					}
					((HotelActivity) mapsFragment.getSherlockActivity())
							.setProperties((ArrayList<Property>) hoteles);
					// The bounds builder is handed over only after every hotel was included; the
					// camera listener builds it on its first camera change.
					if (MapsFragment.getGoogleMap(mapsFragment) != null) {
						MapsFragment.getGoogleMap(mapsFragment).setOnCameraChangeListener(
								new InitialCameraListener(this, builder));
					}
	                // Parse cities and store city names on array
	                mapsFragment.cities = MapsFragment.getCorporateContainer(mapsFragment).getCitiesWithProperties();
	                // Parse themes and store theme names on array
	                mapsFragment.themes = MapsFragment.getCorporateContainer(mapsFragment).getThemesWithProperties();

	                // Both lists are sorted in place, in their elements' natural order.
	                Collections.sort(mapsFragment.cities);
	                Collections.sort(mapsFragment.themes);
					// Hotels are marked loaded only after markers, lists and sorting are done.
					MapsFragment.markHotelsLoaded(mapsFragment);
					progressDialog.dismiss();
					if (MapsFragment.getGoogleMap(mapsFragment) != null) {
						// This camera move is a camera change, which lets the
						// InitialCameraListener registered above run and fit the markers.
						MapsFragment.getGoogleMap(mapsFragment).moveCamera(CameraUpdateFactory.zoomIn());
					}
				}
			} catch (Exception e) {
				// Any exception from parsing, map setup or the activity cast lands here. The alert
				// can't be cancelled, so its only button, which finishes the activity, is the way
				// out.
				AlertDialog.Builder builder = new AlertDialog.Builder(mapsFragment.getSherlockActivity());
				builder.setMessage("Ocurri\u00f3 un error al obtener la lista de hoteles. Intente m\u00e1s tarde.")
						.setTitle("Aviso").setCancelable(false)
						.setNeutralButton("Aceptar", new ErrorDialogListener(this));
				AlertDialog alert = builder.create();
				alert.show();
				progressDialog.dismiss();
			}
		} else {
			// Request-level failure takes the same non-cancelable alert and exit path as above,
			// with a connection message instead of a data message.
			AlertDialog.Builder builder = new AlertDialog.Builder(mapsFragment.getSherlockActivity());
			builder.setMessage("No se ha podido establecer conexi\u00f3n con el servidor. Intente m\u00e1s tarde.")
					.setTitle("Aviso").setCancelable(false)
					.setNeutralButton("Aceptar", new ErrorDialogListener(this));
			AlertDialog alert = builder.create();
			alert.show();
			progressDialog.dismiss();
		}
	}
}
