/*
 * Lets the user fill up to five photo slots from the camera and returns the collected URI list to
 * the caller under "image_urls". The list comes from the launching Intent, or from the saved state
 * when one exists, and its entries are shown as rotated thumbnails. Each add button records a slot
 * position and view and starts the camera on a timestamped file; onActivityResult puts the new URI
 * at that position or appends it. OK hands the list back with RESULT_OK.
 */
package com.cylatra.biod.questagame;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cylatra.biod.questagame.util.AppUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AddPhotosActivity extends AppCompatActivity {

    /**
     * A compact list, not indexed by slot. For example, shooting slot 4 when the list holds one
     * URI appends it at index 1, so on redisplay it appears in image2.
     */
    private ArrayList<Uri> mImageUriList;
    private Uri mFileUri;
    private int mSelectedImagePos;
    private ImageView mSelectedImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.add_photos_screen);
        
        // Saved state, when present, overrides the Intent extra.
        mImageUriList = getIntent().getParcelableArrayListExtra("image_urls");
        if (savedInstanceState != null) {
            mImageUriList = savedInstanceState.getParcelableArrayList("image_urls");
            mFileUri = savedInstanceState.getParcelable("file_uri");
            mSelectedImagePos = savedInstanceState.getInt("selected_image_pos");
            int[] imageIds = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5};
            mSelectedImageView = (ImageView) findViewById(imageIds[mSelectedImagePos]);
        }
        
        // Thumbnails are drawn only for a list that came from outside; a fresh list starts empty.
        if (mImageUriList == null) mImageUriList = new ArrayList<Uri>(5);
        else displayImagesFromUri();
        
        initScreen();
    }
    
    /**
     * List position i is drawn into the view for slot i + 1, and entries past the fifth are
     * ignored.
     */
    private void displayImagesFromUri() {
    	// set images
    	boolean passed = false;
    	if (mImageUriList != null) {
    		passed = true;
    	}
    	
    	if (!mImageUriList.isEmpty() & passed) {
    		if (mImageUriList.size() >= 1) {    		
	    		ImageView image1 = (ImageView) findViewById(R.id.image1);
	    		image1.setImageBitmap(converUriToBitmap(mImageUriList.get(0)));
    		}
    		
    		if (mImageUriList.size() >= 2) {	    		
	    		ImageView image2 = (ImageView) findViewById(R.id.image2);
	    		image2.setImageBitmap(converUriToBitmap(mImageUriList.get(1)));
    		}
    		
    		if (mImageUriList.size() >= 3) {
	    		ImageView image3 = (ImageView) findViewById(R.id.image3);
	    		image3.setImageBitmap(converUriToBitmap(mImageUriList.get(2)));
    		}    		
    		
    		if (mImageUriList.size() >= 4) {
	    		ImageView image4 = (ImageView) findViewById(R.id.image4);
	    		image4.setImageBitmap(converUriToBitmap(mImageUriList.get(3)));
    		}
    		
    		if (mImageUriList.size() >= 5) {
	    		ImageView image5 = (ImageView) findViewById(R.id.image5);
	    		image5.setImageBitmap(converUriToBitmap(mImageUriList.get(4)));
    		}
    	}
   
    }
    
	/**
	 * The real file path is resolved and the photo's orientation read, then the file is decoded
	 * with a 100 by 100 request. The bitmap is rotated through the matrix in a filtered copy.
	 */
	public Bitmap converUriToBitmap(Uri uri) {
		/* Decode the file */

		File file = new File(AppUtil.getRealPathFromURI(getApplicationContext(), uri));
		int rotate = AppUtil.getCameraPhotoOrientation(this, uri, AppUtil.getRealPathFromURI(getApplicationContext(), uri));

		Matrix matrix = new Matrix();
		matrix.postRotate(rotate);

		Bitmap b = AppUtil.decodeFile(file, 100, 100); // resize a little from
														// thumbnail

		Bitmap cropedBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
				b.getHeight(), matrix, true);

		return cropedBitmap;
	}

    private void initScreen() {
    	Button mOkButton = (Button) findViewById(R.id.btn_ok);
    	mOkButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// When the list is null the screen closes without setting a result, so the caller
				// gets the default RESULT_CANCELED.
				if (mImageUriList != null) {
					if (Preferences.DEBUG) {
						Log.d("AddPhotosActivity", "*****Image Uri list size: " + mImageUriList.size());
					}
					Intent intent = new Intent();
					intent.putParcelableArrayListExtra("image_urls", mImageUriList);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					finish();
				}
			}
		});
    	
    	findViewById(R.id.btn_add_photo1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The position and view are set before launching the camera because the result
				// callback reads both.
				mSelectedImagePos = 0;
				mSelectedImageView = (ImageView) findViewById(R.id.image1);
				startCameraActivity();
			}
		});
    	
    	findViewById(R.id.btn_add_photo2).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mSelectedImagePos = 1;
				mSelectedImageView = (ImageView) findViewById(R.id.image2);
				startCameraActivity();
			}
		});   	
    	
    	findViewById(R.id.btn_add_photo3).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mSelectedImagePos = 2;
				mSelectedImageView = (ImageView) findViewById(R.id.image3);
				startCameraActivity();
			}
		});

    	findViewById(R.id.btn_add_photo4).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mSelectedImagePos = 3;
				mSelectedImageView = (ImageView) findViewById(R.id.image4);
				startCameraActivity();
			}
		});    	
    	findViewById(R.id.btn_add_photo5).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mSelectedImagePos = 4;
				mSelectedImageView = (ImageView) findViewById(R.id.image5);
				startCameraActivity();
			}
		});

    }
    
    private void startCameraActivity() {
		File dir = new File(AppUtil.getDir());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		// File names have one-second resolution; the URI is kept in mFileUri because the result
		// handler reads it from there.
		String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		mFileUri = Uri.fromFile(new File(AppUtil.getImagePath(fileName)));
		
		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
		startActivityForResult(cameraIntent, 2);
	}
    
    private File createTemporaryFile(String part, String ext) throws Exception {
        File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/.temp/");
        
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return File.createTempFile(part, ext, tempDir);
    }
    
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list, the pending camera file and the slot position are all needed to finish a
        // capture after the activity is recreated.
        outState.putParcelableArrayList("image_urls", mImageUriList);
        outState.putParcelable("file_uri", mFileUri);
        outState.putInt("selected_image_pos", mSelectedImagePos);
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	AppUtil.trackAnalyticScreen(this, AddPhotosActivity.class.getSimpleName());
    }

    /** Callback for the result for both pick or capture */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Request code 2 comes from startCameraActivity. Code 1 carries a content URI in the
    	// result Intent.
    	switch (requestCode) {
    	case 2:
    		if (resultCode == RESULT_OK) {
    			// The first photo always goes to index 0, whichever slot was pressed.
    			if (mImageUriList.size() == 0) mImageUriList.add(mFileUri);
    			else {
    				// An existing index is overwritten; an index past the end is appended at the end.
    				try {
    					if (mImageUriList.get(mSelectedImagePos) != null)
    						mImageUriList.set(mSelectedImagePos, mFileUri);
    				} catch (IndexOutOfBoundsException obe) {
    					mImageUriList.add(Math.min(mSelectedImagePos, mImageUriList.size()), mFileUri);
    				}
    			}
    			// The full-size capture is decoded and shown without the rotation applied to
    			// thumbnails.
    			Bitmap bmp = getImage();
        		mSelectedImageView.setImageBitmap(bmp);
    		}
    		break;
    	case 1:
    		if (resultCode == RESULT_OK) {
    			Uri uri = data.getData();
    			if (mImageUriList.size() == 0) mImageUriList.add(uri);
    			else {
    				try {
    					if (mImageUriList.get(mSelectedImagePos) != null)
    						mImageUriList.set(mSelectedImagePos, uri);
    				} catch (IndexOutOfBoundsException obe) {
    					// Here the URI is inserted at the slot position itself rather than capped
    					// to the list size.
    					mImageUriList.add(mSelectedImagePos, uri);
    				}
    			}

    			// Builds the same rotated, downscaled thumbnail as converUriToBitmap.
    			File file = new File(AppUtil.getRealPathFromURI(getApplicationContext(), uri));
    			int rotate = AppUtil.getCameraPhotoOrientation(this, uri, AppUtil.getRealPathFromURI(getApplicationContext(), uri));

    			Matrix matrix = new Matrix();
    			matrix.postRotate(rotate);

    			Bitmap b = AppUtil.decodeFile(file, 100, 100); //resize a little from thumbnail

    			Bitmap cropedBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
    			mSelectedImageView.setImageBitmap(cropedBitmap);
    		}
    		break;
    	}
    }
    
    public Bitmap getImage(){
    	// On a decoding error the user sees a toast and null is returned, which setImageBitmap
    	// accepts.
    	getContentResolver().notifyChange(mFileUri, null);
    	ContentResolver cr = getContentResolver();
    	Bitmap bitmap;
    	try {
    		bitmap = MediaStore.Images.Media.getBitmap(cr, mFileUri);
    		return bitmap;
    	} catch (Exception e) {
    		Toast.makeText(this, "Failed to load", Toast.LENGTH_SHORT)
    		.show();
    	}
    	return null;
    }
}
