/*
 * Runs the last signup step, where the user picks a profile photo and then submits the
 * registration. The photo comes from either a media picker or the camera, after runtime permission
 * checks, and the step keeps the file path in mImagePath for upload and shows a small rotated
 * preview in mImageView. Pressing Next reads the name, email and password held by SignupActivity
 * and sends them, with mLat/mLng and the photo path, as a multipart POST to /api/register. A
 * success response stores the user id and auth token in shared preferences, finishes the signup
 * activity and opens DashboardActivity. Location callbacks, started after the location permission
 * is granted, update mLat/mLng; until then both stay 0.0.
 */
package com.cylatra.biod.questagame.signup;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.anilokcun.uwmediapicker.UwMediaPicker;
import com.cylatra.biod.questagame.BusProvider;
import com.cylatra.biod.questagame.Constants;
import com.cylatra.biod.questagame.DashboardActivity;
import com.cylatra.biod.questagame.Preferences;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MyLocation;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Step3Fragment extends Fragment {
    //Permission request codes
    private static final int LOCATION_REQUEST = 101;
    /**
     * onRequestPermissionsResult matches this code and opens the camera once both the camera and
     * storage grants come back.
     */
    private static final int CAMERA_REQUEST = 102;
    /**
     * onRequestPermissionsResult matches this code and opens the media picker once the storage
     * grant comes back.
     */
    private static final int GALLERY_REQUEST = 103;

    /**
     * The register call and the location fetch share this one slot, so whichever shows a dialog
     * last replaces the reference; every dismiss checks for null and isShowing first.
     */
    private Dialog mPGDialog;
    private ImageView mImageView;
    /**
     * mImagePath is what gets uploaded as profile_pic. mCameraImagePath holds the temp file made
     * for the camera and only becomes mImagePath when the capture returns RESULT_OK.
     */
    private String mImagePath, mImageType, mCameraImagePath;
    /**
     * FileProvider content Uri handed to the camera app as EXTRA_OUTPUT, and read again on return
     * to get the photo's orientation.
     */
    private Uri mFileUri;
    /**
     * Sent as strings, so a registration made before any location fix posts "0.0" for both.
     */
    private double mLat = 0.0, mLng = 0.0;
    /**
     * mClanId is passed on to the dashboard only when isFromQR is true.
     */
    private String mClanId, clanPassword;
    private Location mCurrentLocation;
    private boolean isFromQR;

    public Step3Fragment() {
        // Required empty public constructor
    }

    /**
     * Packs the clan id and QR flag into the argument bundle under "clan_id" and "is_from_qr".
     * onCreate reads them back under the same keys, so they are restored when the fragment is
     * recreated.
     */
    public static Step3Fragment newInstance(String clanId, String clanPassword, boolean isFromQR) {
        Step3Fragment fragment = new Step3Fragment();
        Bundle args = new Bundle();
        args.putString("clan_id", clanId);
        args.putBoolean("is_from_qr",isFromQR);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor; the fields then
        // keep their defaults of a null id and false.
        Bundle bundle = getArguments();
        if(bundle!=null){
            mClanId = bundle.getString("clan_id");
            isFromQR = bundle.getBoolean("is_from_qr");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_step3, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs first so mImageView is set before any picker or camera result writes a bitmap
        // into it.
        init(view);
        click(view);
    }

    void init(View view) {
        mImageView = view.findViewById(R.id.user_image);
    }

    void click(View view) {
        //back
        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SignupActivity) requireActivity()).setCurrentTab(1);
            }
        });

        //Profile image
        view.findViewById(R.id.user_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog();
            }
        });

        //Next
        view.findViewById(R.id.rl_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After detach getActivity is null and requireActivity would throw
                // IllegalStateException, so the click is ignored then.
                if (null != getActivity()) {
                    String email =  ((SignupActivity) requireActivity()).email;
                    String name = ((SignupActivity) requireActivity()).name;
                    String password = ((SignupActivity) requireActivity()).password;
                    Log.e("Data:", name + ",\t" + email + ",\t" + mLat + ",\t" + mLng);
                    // SignupActivity owns mNameUnique; when it is false no request is sent and
                    // only the toast shows.
                    if (((SignupActivity) requireActivity()).mNameUnique)
                        registerUser(name, email, password);
                    else
                        Toast.makeText(getActivity(), "Your name is taken. Your name should be unique.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //Register user api call
    private void registerUser(String name, String email, String password) {
        // Text fields go in this bundle and the image path in a separate file bundle;
        // sendMultiPartRequest takes them as two arguments.
        Bundle bundle = new Bundle();
        try {
            bundle.putString("email", email);
            bundle.putString("lat", Double.toString(mLat));
            bundle.putString("lng", Double.toString(mLng));
            bundle.putString("fullname", name);
            bundle.putString("password", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle fileBundle = new Bundle();
        // With no image picked, the file bundle goes out empty and only the text fields are sent.
        if (mImagePath != null) {
            try {
                fileBundle.putString("profile_pic", mImagePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Shown before the request starts. parseRegisterDetail dismisses it on success and
        // onFailure dismisses it on error.
        mPGDialog = ProgressDialog.show(getActivity(), getString(R.string.loading));

        WebService.sendMultiPartRequest(getActivity(), "post", "/api/register", bundle, fileBundle, new WebService.ResponseHandler
                () {
            @Override
            public void onSuccess(String response) {
                if (response != null)
                    parseRegisterDetail(response);
            }

            @Override
            public void onFailure(Throwable throwable, String errorResponse) {
                if (mPGDialog != null && mPGDialog.isShowing())
                    mPGDialog.dismiss();
                // The error dialog needs a live activity, so it is skipped after detach, but the
                // progress dialog above is still dismissed.
                if (getActivity() != null && errorResponse != null)
                    AppUtil.showErrorDialog(errorResponse, getActivity());
            }
        });
    }

    //Parse register method
    private void parseRegisterDetail(String response) {
        // The response can arrive after the fragment has left its activity; then nothing is stored
        // or shown.
        if (getActivity() == null)
            return;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String agreement = null;

            // optInt gives 0 for a missing key, so any value but 1, absence included, counts as
            // failure.
            int success = jsonObject.optInt("success") == 1 ? 1 : 0;
            String token = jsonObject.optString("auth_token");
            agreement = jsonObject.optString("agreement");
            String user_id = jsonObject.optString("user_id");

            // Written before success is checked, so a failure response also overwrites both keys,
            // with empty strings when "user_id" or "auth_token" are absent, since optString
            // returns "" for them.
            SharedPreferencesUtil.putSharedPreferencesString(getActivity(),
                    "user_id", user_id);
            SharedPreferencesUtil.putSharedPreferencesString(getActivity(),
                    "X-AUTH-KEY", token);

            if (mPGDialog != null && mPGDialog.isShowing())
                mPGDialog.dismiss();

            if (success == 1) {
                // finish only asks the activity to close, so getActivity stays non-null for the
                // preference write and startActivity below within this same call.
                if (getActivity() != null)
                    getActivity().finish();

                SharedPreferencesUtil.putSharedPreferencesBoolean(getActivity(),
                        "from_bob", false);
                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                intent.putExtra("from_launcher", true);
                intent.putExtra("agreement", agreement);
                intent.putExtra("from_register", true);
                // The clan id and QR flag are added only for signups started from a QR code;
                // otherwise the dashboard gets neither extra.
                if(isFromQR) {
                    intent.putExtra("clan_id", mClanId);
                    intent.putExtra("is_from_qr", isFromQR);
                }
                startActivity(intent);
            } else {
                String error = "Unknown Error Occurred";
                AppUtil.showErrorDialog(error, getActivity());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //Gallery Selection Dialog
    private void showSelectDialog() {
        // Item order is fixed: index 0 is gallery and index 1 is camera, matching the cases of the
        // switch below.
        CharSequence options[] = new CharSequence[]{getString(R.string.gallery), getString(R.string.camera)};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.select_from));
        builder.setItems(options, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // The gallery path checks only the storage write permission. If it is
                        // missing, the request is made under GALLERY_REQUEST and the picker opens
                        // from the permission result.
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), Constants
                                            .WRITE_EXTERNAL_STORAGE_PERMS,
                                    GALLERY_REQUEST);
                        } else {
                            selectImage();
                        }
                        break;
                    case 1:
                        // The camera path needs both the camera and storage grants. If either is
                        // missing, the whole set in Constants.CAMERA_EXTERNAL_STORAGE_PERMS is
                        // requested under CAMERA_REQUEST.
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            //Permissions Already taken
                            startCameraActivity();
                        } else {
                            ActivityCompat.requestPermissions(getActivity(), Constants
                                            .CAMERA_EXTERNAL_STORAGE_PERMS,
                                    CAMERA_REQUEST);
                        }

                        break;
                    default:

                        break;
                }
            }
        });
        builder.create().show();
    }

    private void selectImage() {
        // The picker allows a single image and compresses it to JPEG at quality 85; its callback
        // gets the list of chosen media.
        UwMediaPicker.Companion.with(this)
                .setGalleryMode(UwMediaPicker.GalleryMode.ImageGallery)
                .setGridColumnCount(3)
                .setMaxSelectableMediaCount(1)
                .setLightStatusBar(false)
                .enableImageCompression(true)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setCompressionQuality(85)
                .launch(selectedList -> {
                    // An empty list leaves the earlier image, path and type as they were.
                    if (!selectedList.isEmpty()) {
                        // Only the first selected media is used
                        Uri fUri = Uri.fromFile(new File(selectedList.get(0).getMediaPath()));
                        if (fUri != null) {
                            // AppUtil resolves the same real path for both the preview file and
                            // mImagePath, so the preview and the upload read one file.
                            File imagePath = new File(AppUtil.getRealPathFromURI(getActivity().getApplicationContext(), fUri));
                            mImagePath = AppUtil.getRealPathFromURI(getActivity(), fUri);
                            mImageType = getActivity().getContentResolver().getType(fUri);
                            if (Preferences.DEBUG)
                                Log.d("Questa", "ImageTYpe: " + mImageType);
                            // The orientation angle, in degrees, feeds the matrix so the preview
                            // is drawn upright. For example, 90 turns the decoded bitmap a quarter
                            // turn and swaps its width and height.
                            int angle = AppUtil.getCameraPhotoOrientation(getActivity(), fUri, AppUtil.getRealPathFromURI(getActivity(), fUri));
                            Matrix matrix = new Matrix();
                            matrix.postRotate(angle);

                            // Decoded small for the preview only; the upload sends the file at
                            // mImagePath, not this bitmap.
                            Bitmap bmOriginal = AppUtil.decodeFile(imagePath, 100, 100);
                            Bitmap bmRotate = Bitmap.createBitmap(bmOriginal, 0, 0, bmOriginal.getWidth(), bmOriginal.getHeight(), matrix, true);
                            mImageView.setImageBitmap(bmRotate);
                        }
                    }
                    // The picker's callback has to return a value, and nothing here uses it, so
                    // null is returned.
                    return null;
                });
    }

    //Start Camera Activity to Click Image
    private void startCameraActivity() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity gives null when no installed app handles ACTION_IMAGE_CAPTURE; then the
        // tap does nothing.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            //Create a file to store image
            File photoFile = null;
            try {
                // createImageFile can also return null without throwing, after it has shown its
                // own error dialog, so the null check below covers both failures.
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority has to match a FileProvider declared for this package with the
                // ".provider" suffix, or getUriForFile throws IllegalArgumentException.
                mFileUri = FileProvider.getUriForFile(getActivity(),
                        getActivity().getPackageName() + ".provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        mFileUri);
                // Request code 2 is the value onActivityResult treats as a camera capture.
                startActivityForResult(takePictureIntent, 2);
            }
        }
    }


    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "QG_" + String.valueOf(System.currentTimeMillis());
        // The files go in a subfolder of the shared public pictures directory, which is created
        // here on first use.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "QuestaGame");
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                // Failed to create the image directory
                AppUtil.showErrorDialog(getString(R.string.error_occurred_in_saving), getActivity());
                return null;
            }
        }
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Kept apart from mImagePath until the camera returns a photo.
        mCameraImagePath = image.getAbsolutePath();
        return image;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 expects the chosen image as the result intent's data Uri and takes the
        // same resolve, orientation and preview steps as the picker callback.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                final Uri selectedImage = data.getData();
                File imagePath = new File(AppUtil.getRealPathFromURI(getActivity().getApplicationContext(), selectedImage));
                mImagePath = AppUtil.getRealPathFromURI(getActivity(), selectedImage);
                mImageType = getActivity().getContentResolver().getType(selectedImage);
                if (Preferences.DEBUG)
                    Log.d("Questa", "ImageTYpe: " + mImageType);
                //Getting Camera Rotation Angle
                int angle = AppUtil.getCameraPhotoOrientation(getActivity(), selectedImage, AppUtil.getRealPathFromURI(getActivity(), selectedImage));
                Matrix matrix = new Matrix();
                matrix.postRotate(angle);

                Bitmap bmOriginal = AppUtil.decodeFile(imagePath, 100, 100);
                Bitmap bmRotate = Bitmap.createBitmap(bmOriginal, 0, 0, bmOriginal.getWidth(), bmOriginal.getHeight(), matrix, true);
                mImageView.setImageBitmap(bmRotate);
            }
        } else if (requestCode == 2) {
            // The camera writes to the file passed as EXTRA_OUTPUT, so the result intent's data is
            // not read here.
            if (resultCode == RESULT_OK) {
                // mCameraImagePath can be null if the fragment was recreated while the camera was open,
                // because fields are not saved.
                if (mCameraImagePath != null) {
                    mImagePath = mCameraImagePath;
                    File imagePath = new File(mImagePath);
                    // The angle is read through the same FileProvider Uri given to the camera,
                    // with AppUtil's camera-specific path lookup.
                    int angle = AppUtil.getCameraPhotoOrientation(getActivity(), mFileUri, AppUtil.getFilePathFromURIForCamera(getActivity(), mFileUri));
                    Matrix matrix = new Matrix();
                    matrix.postRotate(angle);

                    Bitmap bmOriginal = AppUtil.decodeFile(imagePath, 100, 100);
                    // When decodeFile gives null the preview keeps its old content, even though
                    // mImagePath already points at the new capture.
                    if (bmOriginal != null) {
                        Bitmap bmRotate = Bitmap.createBitmap(bmOriginal, 0, 0, bmOriginal.getWidth(), bmOriginal.getHeight(), matrix, true);
                        // Clears the view's background so only the captured photo shows.
                        mImageView.setBackground(new ColorDrawable(Color.TRANSPARENT));
                        mImageView.setImageBitmap(bmRotate);
                    }
                }
                // Set on every successful capture because createImageFile always names the file
                // with the .jpg suffix.
                mImageType = "image/jpeg";
            }
        }
    }

    /**
     * Copies the content behind imageUri into a timestamped .jpeg file under AppUtil.getDir() plus
     * "Capture", then returns a file Uri for the compressed file AppUtil makes from it. It returns
     * null when the folder can't be created or the stream can't be opened.
     */
    private Uri storeCameraImage(Uri imageUri) {
        File outputDir = new File(AppUtil.getDir() + "Capture");
        if (!outputDir.exists()) {
            if (!outputDir.mkdirs()) {
                // Failed to create the image directory
                AppUtil.showErrorDialog(getString(R.string.error_occurred_in_saving), getActivity());
                return null;
            }
        }

        String fileName = "QG_" + String.valueOf(System.currentTimeMillis());
        File file = new File(outputDir + File.separator + fileName + ".jpeg");

        try {
            InputStream in = getActivity().getContentResolver().openInputStream(imageUri);
            if (in != null) {
                OutputStream out = new FileOutputStream(file);
                IoUtils.copyStream(in, out);
                in.close();
                out.close();
            } else
                return null;
        } catch (IOException e) {
            AppUtil.showErrorDialog(getString(R.string.error_occurred_in_saving), getActivity());
        }
        // The compressed file, not the raw copy, is what the returned Uri points to.
        return Uri.fromFile(AppUtil.getCompressedImageFile(file, getActivity()));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_REQUEST:
                // Only the first grant result is checked for the location request.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setUpLocation();
                } else {
                    Toast.makeText(getActivity(),
                            "Cannot access your location!", Toast.LENGTH_SHORT).show();
                }
                break;
            case CAMERA_REQUEST:
                // Both the camera and the storage results must be granted before the camera opens;
                // any denial shows a single toast.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startCameraActivity();
                } else {
                    Toast.makeText(getActivity(), "Cannot access camera or external storage!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case GALLERY_REQUEST:
                // A single grant is enough here because the gallery path only asks for storage
                // write access.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectImage();
                } else {
                    Toast.makeText(getActivity(), "Cannot write external storage!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    private void setUpLocation() {

        // The progress dialog shows only when a network is available, but location fetching starts
        // either way.
        if (AppUtil.isNetworkAvailable(requireActivity())) {
            mPGDialog = ProgressDialog.show(getActivity(), getString(R.string.fetching_location));
        }
        MyLocation.getInstance(getActivity()).registerLocationListener(
                new MyLocation.LocationListener() {

                    @Override
                    public void onLocationChanged(Location loc) {
                        // The dismiss is guarded so a fix that arrives after the activity is gone
                        // does not touch a destroyed window.
                        if (getActivity() != null && !requireActivity().isDestroyed() && mPGDialog != null && mPGDialog.isShowing())
                            mPGDialog.dismiss();

                        // The latest fix wins. mLat and mLng feed the next register request, and
                        // the Location is also posted on the shared event bus for other
                        // subscribers.
                        mCurrentLocation = loc;
                        mLat = mCurrentLocation.getLatitude();
                        mLng = mCurrentLocation.getLongitude();
                        BusProvider.getBusInstance().post(mCurrentLocation);
                    }
                });
        // The listener is registered before getLocation is called, so a fix delivered during that
        // call still reaches it.
        MyLocation.getInstance(getActivity()).getLocation();
    }
}
