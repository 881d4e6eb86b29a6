/*
 * Collects up to five camera photos, a latitude/longitude and name/instructions text, then posts
 * them as one multipart upload. Each photo slot click records the slot index and its view before
 * launching the camera; onActivityResult saves a MediaStore copy of the shot into mImages under
 * that index and may take the location from the photo's EXIF data. The location starts from the
 * last known fix and is reverse-geocoded into the address view; the map screen's result can
 * replace it. Submit runs validateAllParams, then resizeImagesAndSaveSighting gathers paths and
 * MIME types off the UI thread, and submitSighting sends them with OkHttp and reports through
 * showResult.
 */
package com.cylatra.biod.questagame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylatra.biod.questagame.http.Request;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.HttpRetriever;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.cylatra.biod.questagame.widget.MyLocation;
import com.cylatra.biod.questagame.widget.StyleableButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AddLocationActivity extends BaseSlidingActivity {

	/**
	 * Either coordinate being exactly 0 is treated by validateAllParams as "no location". The
	 * value comes from the last known fix, EXIF data or the map screen, whichever wrote last.
	 */
	private double mLat;
	private double mLng;
	private String mAddress;
	/**
	 * Keyed by slot index 0–4; re-shooting a slot replaces its entry. Submission walks keys 0 to
	 * 4, so upload order follows slot order.
	 */
	private HashMap<Integer, Uri> mImages = new HashMap<Integer, Uri>(5);
	private Dialog mPGDialog;
	/**
	 * File URI the camera writes the current shot to. onActivityResult reads this field, not the
	 * result Intent, so it is kept in the saved state to survive the activity being recreated.
	 */
	protected Uri mImageUri;
	private Uri mFileUri;
	/**
	 * Index 0–4 shared by mImages keys and the image view ids; it must match mSelectedImageView.
	 */
	private int mSelectedImg;
	private ImageView mSelectedImageView;
	private HttpRetriever mHttpRetriever;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_location);
		initActionBar();
		mHttpRetriever = new HttpRetriever();
		initScreen();
		// Views cannot be saved, so the selected view is looked up again from the restored index.
		// The ids order must match the indices the click handlers assign.
		if (savedInstanceState != null && savedInstanceState.containsKey("image_uri")) {
			mImageUri = savedInstanceState.getParcelable("image_uri");
			mSelectedImg = savedInstanceState.getInt("selected_img");
			int[] ids = { R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4, R.id.image_5 };
			mSelectedImageView = (ImageView) findViewById(ids[mSelectedImg]);
		}
        updateSideMenu();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key is written even when mImageUri is null, so onCreate's containsKey check passes
		// after any save.
		outState.putParcelable("image_uri", mImageUri);
		outState.putInt("selected_img", mSelectedImg);
	}

	private void initScreen() {
		Location last = MyLocation.getInstance(this).getAppLastKnownLocationLocation();
		mLat = last.getLatitude();
		mLng = last.getLongitude();
		// The lookup runs asynchronously; the address view is filled only when a non-empty result
		// arrives.
		doReverseGeocoding(mLat, mLng);

		// Each slot sets its index and view before launching the camera, because the result
		// callback has no other way to know which slot the photo belongs to.
		findViewById(R.id.image_1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectedImg = 0;
				mSelectedImageView = (ImageView) findViewById(R.id.image_1);
				showImageChooserActivity();
			}
		});

		findViewById(R.id.image_2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectedImg = 1;
				mSelectedImageView = (ImageView) findViewById(R.id.image_2);
				showImageChooserActivity();

			}
		});

		findViewById(R.id.image_3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectedImg = 2;
				mSelectedImageView = (ImageView) findViewById(R.id.image_3);
				showImageChooserActivity();

			}
		});
		findViewById(R.id.image_4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectedImg = 3;
				mSelectedImageView = (ImageView) findViewById(R.id.image_4);
				showImageChooserActivity();

			}
		});

		findViewById(R.id.image_5).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectedImg = 4;
				mSelectedImageView = (ImageView) findViewById(R.id.image_5);
				showImageChooserActivity();
			}
		});

		findViewById(R.id.address).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddLocationActivity.this, CreateQuestMapActivity.class);
				intent.putExtra("lng", mLng);
				intent.putExtra("lat", mLat);
				// Request code 7 is handled in onActivityResult, where the returned address and
				// coordinates replace the current ones.
				startActivityForResult(intent, 7);
			}
		});

		StyleableButton btnSubmit = (StyleableButton) findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!AppUtil.isNetworkAvailable(AddLocationActivity.this)) {
					AppUtil.showErrorDialog(
							getResources().getString(R.string.no_connection),
							AddLocationActivity.this);
					return;
				}

				validateAllParams();

			}
		});
	}

	private void validateAllParams() {
		// Checks run in order and stop at the first failure: photos first, then location. Empty
		// name or instructions fields are not rejected.
		if (mImages == null || mImages.size() == 0) {
			AppUtil.showDialog("You must submit at least one photo.",
					AddLocationActivity.this);
			return;
		}

		if (mLat == 0 || mLng == 0) {
			AppUtil.showDialog(
					"Location is not set. Please select location & try again.",
					AddLocationActivity.this);
			return;
		}

		String name = ((EditText) findViewById(R.id.edit_name)).getText().toString();
		String address = ((TextView) findViewById(R.id.address)).getText().toString();
		String info = ((EditText) findViewById(R.id.edit_info)).getText().toString();

		resizeImagesAndSaveSighting(name, address, info);
	}

	private void resizeImagesAndSaveSighting(final String name,
			final String address, final String info) {

		// Resolving real paths and MIME types queries the content resolver, so it runs on a worker
		// thread. path and type stay index-aligned: entry i of each describes the same photo.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ArrayList<String> path = new ArrayList<String>();
				final ArrayList<String> type = new ArrayList<String>();
				if (mImages != null || mImages.size() > 0) {
					// Empty slots are skipped. For example, with slots 0 and 3 filled, path holds
					// two entries that upload as image_1 and image_2.
					for (int i = 0; i < 5; i++) {
						Uri u = mImages.get(i);
						if (u == null)
							continue;
						path.add(AppUtil.getRealPathFromURI(AddLocationActivity.this, u));
						type.add(
                            getContentResolver().getType(u)
                        );
					}
				}

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
					    // The network is checked again here; when offline nothing is sent and no
					    // message is shown.
					    if (AppUtil.isNetworkAvailable(AddLocationActivity.this)) {
					        submitSighting(name, address, info, path, type, mLat, mLng);
					        Log.d("SightingActivity", mLat + "  " + mLng);
					    }
					}
				});
			}
		}).start();
	}

	private void submitSighting(String name, String address, String info, ArrayList<String> imagePath, ArrayList<String> imageType, double lat, double lng) {
		mPGDialog = ProgressDialog.show(AddLocationActivity.this, getString(R.string.uploading));
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		for (int i = 0; i < imagePath.size(); i++) {
			FileBody bin = null;
			// A null MIME type from the resolver falls back to image/jpeg.
			if (imageType.get(i) != null) {
				bin = new FileBody(new File(imagePath.get(i)), imageType.get(i));
			} else {
				bin = new FileBody(new File(imagePath.get(i)), "image/jpeg");
			}
			entity.addPart("image_" + (i + 1), bin);
		}

		try {
			// Debug builds send fixed coordinates instead of the chosen ones.
			if (Preferences.DEBUG) {
				entity.addPart("lat", new StringBody(String.valueOf(-33.865)));
				entity.addPart("lng", new StringBody(String.valueOf(151.2094)));
			} else {
				entity.addPart("lat", new StringBody(String.valueOf(lat)));
				entity.addPart("lng", new StringBody(String.valueOf(lng)));
			}

			if (name != null) {
				entity.addPart("name", new StringBody(name));
			}

			if (info != null) {
				entity.addPart("instructions", new StringBody(info));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The built parts go to /api/location/add with the player's key
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try {
			entity.writeTo(body);
		} catch (IOException e) {
			e.printStackTrace();
		}
		okhttp3.Request request = new okhttp3.Request.Builder().url(WebService.BASE_URL + Request.PATH_ADD_LOCATION)
				.header("X-AUTH-KEY", SharedPreferencesUtil.getSharedPreferencesString(this, "X-AUTH-KEY", ""))
				.post(RequestBody.create(body.toByteArray(), MediaType.parse(entity.getContentType().getValue()))).build();
		// OkHttp callbacks run off the UI thread, so both hop to it before touching dialogs.
		new OkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(() -> showResult(false, getString(R.string.no_connection)));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read in full here, before the hop. An error message is parsed even
				// on success, but showResult ignores it when added is true.
				final String content = response.body().string();
				runOnUiThread(() -> showResult(response.isSuccessful(), AppUtil.parseErrorResponse(AddLocationActivity.this, content, null)));
			}
		});
	}

	/** After the upload: OK on success closes the screen; else the error shows. */
	private void showResult(boolean added, String error) {
		// The guard lets showResult run safely whether or not the progress dialog is still up.
		if (mPGDialog != null && mPGDialog.isShowing()) {
			mPGDialog.dismiss();
		}
		if (added) {
			new AlertDialog.Builder(AddLocationActivity.this)
					.setTitle(R.string.success)
					.setMessage(R.string.location_added)
					.setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
					.setCancelable(false)
					.show();
		} else {
			AppUtil.showErrorDialog(error, AddLocationActivity.this);
		}
	}

	private void showImageChooserActivity() {
		File dir = new File(AppUtil.getDir());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// File names have one-second resolution, so two shots in the same second target the same
		// file name.
		String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		mImageUri = Uri.fromFile(new File(AppUtil.getImagePath(fileName)));
		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
		// Request code 2 is handled in onActivityResult.
		startActivityForResult(cameraIntent, 2);
	}

    private File createTemporaryFile(String part, String ext) throws Exception {
        File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");

        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return File.createTempFile(part, ext, tempDir);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 2:
			if (resultCode == RESULT_OK) {
				// The scan registers the new file with the media database so other apps and
				// queries can see it.
				MediaScannerConnection.scanFile(AddLocationActivity.this, 
						new String[] { AppUtil.getRealPathFromURI(AddLocationActivity.this, mImageUri) }, 
						null, null);

				// Only the latitude is compared with 0. When it is non-zero, both coordinates are
				// replaced, the address is looked up again, and the address view is disabled so
				// the map screen cannot override the photo's location.
				double[] exifLatLng = AppUtil.getExifLatLng(AddLocationActivity.this, mImageUri);
				if (exifLatLng[0] != 0) {
					mLat = exifLatLng[0];
					mLng = exifLatLng[1];
					doReverseGeocoding(mLat, mLng);
					((TextView) findViewById(R.id.address)).setEnabled(false);
				}

				MImageLoader.displayImage(AddLocationActivity.this, mImageUri.toString(), mSelectedImageView, R.drawable.camera);
				// The stored entry is the MediaStore copy made from the decoded bitmap, not the
				// camera file. If decoding or inserting fails, the slot keeps its previous entry,
				// though the preview above has already changed.
				Bitmap image = getImage();
				if (image != null) {
					mFileUri = getImageUri(AddLocationActivity.this, image);
					if (mFileUri != null)
						mImages.put(mSelectedImg, mFileUri);
				}
			}
			break;
		case 7:
			if (resultCode == RESULT_OK) {
				mAddress = data.getStringExtra("address");
				((TextView) findViewById(R.id.address)).setText(mAddress);
				// The fallback values apply only when the map screen returns no coordinates.
				mLat = data.getDoubleExtra("lat", -33.865);
				mLng = data.getDoubleExtra("lng", 151.2094);
			}
		}

		// The superclass is called after both cases, whatever the result code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	public Bitmap getImage() {
		// On a decoding error the user sees a toast and null is returned, which callers must
		// check.
		getContentResolver().notifyChange(mImageUri, null);
		ContentResolver cr = getContentResolver();
		Bitmap bitmap = null;
		try {
			bitmap = MediaStore.Images.Media.getBitmap(cr, mImageUri);
		} catch (Exception e) {
			Toast.makeText(AddLocationActivity.this, "Failed to load", Toast.LENGTH_SHORT).show();
			Log.d("ContentValues", "Failed to load", e);
		}
		return bitmap;
	}

	/**
	 * Saves the bitmap to the MediaStore under the current time in milliseconds as its title and
	 * returns the URI of the new entry, or null if the insert fails.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, String.valueOf(System.currentTimeMillis()), null);
		return path == null ? null : Uri.parse(path);
	}

	/**
	 * Get address from lat/lng
	 */
	private void doReverseGeocoding(double lat, double lng) {
		Hashtable<String, String> hashTable = new Hashtable<String, String>();
		hashTable.put("lat", String.valueOf(lat));
		hashTable.put("lng", String.valueOf(lng));

		new ReverseGeocodingTask().execute(hashTable);
	}

	/**
	 * Coordinates travel as strings in the table and are parsed back in doInBackground, where the
	 * lookup runs. The result is posted to the UI thread; a null or empty address leaves the view
	 * unchanged.
	 */
	private class ReverseGeocodingTask extends AsyncTask<Hashtable<String, String>, Void, Void> {
		@Override
		protected Void doInBackground(Hashtable<String, String>... params) {
			Hashtable<String, String> hashTable = params[0];

			final String strAddress =AppUtil.getAddressFromGPSData(
                Double.valueOf(hashTable.get("lat")),
                Double.valueOf(hashTable.get("lng")),
                mHttpRetriever
            );

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (strAddress != null && strAddress.length() > 0) {
						mAddress = strAddress;
						((TextView) findViewById(R.id.address)).setText(mAddress);
					}
				}
			});
			return null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the screen by its simple class name each time it comes to the front.
		AppUtil.trackAnalyticScreen(this, AddLocationActivity.class.getSimpleName());
	}
}
