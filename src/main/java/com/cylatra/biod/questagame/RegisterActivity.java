/*
 * Collects a new user's name, email, password and optional profile picture, checks them, and posts
 * them with the device's coordinates as a multipart form to the registration endpoint. When the
 * intent carries a social-login response, the form is prefilled, a fixed temp image is used as the
 * picture, and the provider id is sent too. The picture comes from the gallery or the camera, each
 * behind a runtime permission request whose answer re-enters through onRequestPermissionsResult;
 * the chosen file's path is kept in mImagePath and read by registerUser at submit time. Location
 * is requested at creation and stored in mLat/mLng. A name lookup on focus loss sets mNameUnique,
 * which validateParams checks, and a successful reply stores the auth token and user id and opens
 * the dashboard.
 */
package com.cylatra.biod.questagame;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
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
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gcm.GCMRegistrar;
import com.cylatra.biod.questagame.data.FBResponse;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.cylatra.biod.questagame.widget.MyLocation;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {

    /**
     * Tag for this screen's log lines.
     */
    private String TAG = "RegisterActivity";

    /**
     * Not null when user login into the app via social media.
     */
    private String provider_id = null;

    /**
     * Preview of the picked picture; initScreen binds it and onActivityResult fills it.
     */
    private ImageView mImageView;
    /**
     * Absolute path of the picture to upload. It is set by three routes: the fixed temp file in
     * onCreate, createImageFile before a camera capture, and the resolved gallery path in
     * onActivityResult.
     */
    private String mImagePath;
    /**
     * Null unless the launching intent held a "fb_response" extra; it drives prefilling and the
     * provider id.
     */
    private FBResponse mFbResponse;

    /**
     * Set from the content resolver or forced to image/jpeg. registerUser picks the upload media
     * type from the file extension instead of reading this field.
     */
    private String mImageType;

    /**
     * Latitude and longitude of user's current location
     */
    private double mLat = 0.0;
    /**
     * Both stay 0.0 until the first location callback, and registerUser sends whatever value they
     * hold at submit time.
     */
    private double mLng = 0.0;

    /**
     * Current location of user
     */
    private Location mCurrentLocation;

    /**
     * One progress dialog reference shared by the location fetch, the terms request and
     * registration. Each show replaces the reference, and every dismiss path checks isShowing
     * first.
     */
    private Dialog mPGDialog;

    /**
     * Permission request codes, answered in onRequestPermissionsResult. They are kept apart from
     * the activity-result codes 1 (gallery) and 2 (camera) used with startActivityForResult.
     */
    private static final int LOCATION_REQUEST = 101;
    private static final int GALLERY_REQUEST = 103;
    private static final int CAMERA_REQUEST = 102;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_screen);

        // Null when the activity was opened without a social-login response.
        mFbResponse = getIntent().getParcelableExtra("fb_response");

        if (mFbResponse != null) {
            // The picture path points at a fixed file in the external storage root. registerUser
            // uploads it only if it exists at submit time.
            mImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp_user.jpg";

            File myFile = new File(Environment.getExternalStorageDirectory(), "/temp_user.jpg");
            Uri contentUri = Uri.fromFile(myFile);
            mImageType = getContentResolver().getType(contentUri);
            if (mImageType == null) {
                mImageType = "image/jpeg";
            }
            provider_id = mFbResponse.getProviderId();
        }

        initActionBar();

        initScreen();
        // Both fine and coarse access must already be granted to skip the prompt. Otherwise the
        // answer arrives later under LOCATION_REQUEST, which calls setUpLocation on a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            setUpLocation();
        } else {
            ActivityCompat.requestPermissions(this, Constants.LOCATION_PERMS, LOCATION_REQUEST);
        }
    }

    /**
     * Initialize action bar title and menu button
     */
    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        ((ImageView) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.title)).setText(getString(R.string.join_questagame));

        // The back arrow reuses the menu button and simply finishes, dropping the form.
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
    }

    /** Init the screen */
    private void initScreen() {
        // initScreen runs again from the location callback, so everything here must tolerate
        // repeating: listeners are replaced and the social-login fields are filled in again.
        mImageView = (ImageView) findViewById(R.id.user_image);
        ((Button) findViewById(R.id.btn_register)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms checkbox gates validation; nothing is checked or sent while it is
                // clear.
                if (((CheckBox) findViewById(R.id.chk_agree)).isChecked()) {
                    validateParams();
                } else {
                    Toast.makeText(RegisterActivity.this, "Please accept terms and conditions!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ((TextView) findViewById(R.id.label_agree1)).setText(Html.fromHtml(getString(R.string.tc)));
        // Tapping the terms label fetches the agreement text and opens it in a web view.
        findViewById(R.id.label_agree1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadTandC();
            }
        });

        ((ImageView) findViewById(R.id.user_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog();
            }
        });

        // The email field gets an empty string when the social response has no email, so it never
        // shows stale text.
        if (mFbResponse != null) {
            ((EditText) findViewById(R.id.edit_full_name)).setText(mFbResponse.getName());
            if (mFbResponse.getEmail() != null) {
                ((EditText) findViewById(R.id.edit_email)).setText(mFbResponse.getEmail());
            } else {
                ((EditText) findViewById(R.id.edit_email)).setText("");
            }
            if (mImagePath != null) {
                MImageLoader.displayImage(RegisterActivity.this, "file://" + mImagePath, mImageView, R.drawable.user_stub);
            }

        }

        // Leaving the field starts a server lookup. Regaining focus resets the flag to true, and
        // only the next lookup can set it false again.
        findViewById(R.id.edit_full_name).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if(!isFocus) {
                    RegisterActivity.this.checkNameAvaibility();
                } else {
                    // Clearing the flag lets the user retype a taken name without staying blocked.
                    mNameUnique = true;
                }
            }
        });
    }

    /**
     * Starts true, so a lookup that fails, returns bad JSON or never runs leaves submission
     * allowed.
     */
    private boolean mNameUnique = true;

    /**
     * Asks the server for users with this exact name; a name of "Ann" requests /api/user/find/Ann.
     * Empty names are skipped, since validateParams rejects them anyway.
     */
    private void checkNameAvaibility() {
        String name = ((EditText) findViewById(R.id.edit_full_name)).getText().toString();
        if (!TextUtils.isEmpty(name)) {
            WebService.sendRequest(this, "get", String.format("/api/user/find/%s", name), null, new WebService.ResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONArray data = new JSONArray(response);
                        // Any non-empty array means the name is taken. The flag is set after
                        // requestFocus because moving focus back can fire the focus listener,
                        // which sets the flag true; in the other order it would end up true.
                        if(data.length() > 0) {
                            ((EditText) findViewById(R.id.edit_full_name)).setError("Your name is taken!");
                            ((EditText) findViewById(R.id.edit_full_name)).requestFocus();
                            mNameUnique = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A failed lookup is ignored and mNameUnique keeps its last value.
                @Override
                public void onFailure(Throwable e, String msg) {

                }
            });
        }
    }

    /**
     * Show T & C screen.
     */
    protected void loadTandC() {
        // The dialog is shown before the request and dismissed by the failure path or by
        // parseTandC.
        mPGDialog = ProgressDialog.show(RegisterActivity.this, getString(R.string.loading));
        WebService.sendRequest(this, "get", "/api/agreement", new Bundle(), new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                parseTandC(response);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                // Dismisses the dialog before the error dialog so the two don't stack.
                if(mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                AppUtil.showErrorDialog(msg, RegisterActivity.this);
            }
        });
    }

    /**
     * Parse the response of term and conditions api
     */
    private void parseTandC(String response) {
        try {
            JSONObject respObject = new JSONObject(response);
            int success = respObject.optInt("success");
            // optInt returns 0 when "success" is missing, so only an explicit 1 opens the terms
            // screen.
            if (success == 1) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                // getString throws if "agreement" is absent; the catch below logs it and nothing
                // opens.
                String tandc = respObject.getString("agreement");
                showTnCScreen(tandc);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Show web view for terms and conditions
     */
    private void showTnCScreen(String tandc) {
        // The agreement text travels to the web view under the "data" key.
        Intent tnc = new Intent(this, WebviewActivity.class);
        tnc.putExtra("data", tandc);
        RegisterActivity.this.startActivity(tnc);
    }

    /**
     * Show an alert dialog so that user can choose image from gallery / camera?
     */
    private void showSelectDialog() {
        // The item order must match the switch below: index 0 is gallery, index 1 is camera.
        CharSequence items[] = {getString(R.string.gallery), getString(R.string.camera)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_from));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // The gallery needs only external-storage write access; when asked, the
                        // answer returns under GALLERY_REQUEST.
                        if (ContextCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(RegisterActivity.this, Constants.WRITE_EXTERNAL_STORAGE_PERMS, GALLERY_REQUEST);
                        } else {
                            startGalleryActivity();
                        }
                        break;
                    case 1:
                        // The camera needs both camera and storage access, because the photo is
                        // written to a file on external storage first.
                        if (ContextCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            startCameraActivity();
                        } else {
                            ActivityCompat.requestPermissions(RegisterActivity.this, Constants.CAMERA_EXTERNAL_STORAGE_PERMS, CAMERA_REQUEST);
                        }

                        break;
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Open camera
     */
    private void startCameraActivity() {
        // Camera
        Intent intentCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // resolveActivity is null when no app can capture images, and in that case nothing
        // happens.
        if (intentCamera.resolveActivity(getPackageManager()) != null) {
            File outputFile = null;
            try {
                outputFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the file
                ex.printStackTrace();
            }


            if (outputFile != null) {
                // The authority must match the FileProvider declared in the manifest, or
                // getUriForFile throws. The content uri lets the camera app write into this app's
                // file.
                mFileUri = FileProvider.getUriForFile(this,
                        getPackageName() + ".provider",
                        outputFile);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
                // Code 2 is handled by the camera branch of onActivityResult, which reads
                // mImagePath and mFileUri.
                startActivityForResult(intentCamera, 2);
            }
        }
    }

    private File createImageFile() throws IOException {
        // The timestamp prefix groups captures by time, and createTempFile appends random digits
        // so two captures in one second still differ.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String mImageFileName = "QG_" + timeStamp;
        File storageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "QuestaGame");
        // True if the folder already existed or mkdirs created it; false sends the error dialog
        // path and a null return.
        boolean isPresent = true;
        if (!storageDir.exists()) {
            isPresent = storageDir.mkdirs();
        }
        if (isPresent) {
            // mImagePath is replaced here, before the camera runs, so the camera branch of
            // onActivityResult knows which file to decode.
            File mImageFile = File.createTempFile(
                    mImageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );

            // Remember the file path for later use
            mImagePath = mImageFile.getAbsolutePath();
            return mImageFile;
        } else {
            AppUtil.showErrorDialog(getString(R.string.error_occurred_in_saving), this);
        }

        // A null return makes startCameraActivity skip launching the camera.
        return null;
    }


    /**
     * Select from gallery
     */
    private void startGalleryActivity() {
        Intent intentGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intentGallery.setType("image/*");
        startActivityForResult(intentGallery, 1);
    }

    /**
     * Validate required params for user registration
     */
    private void validateParams() {
        String name = ((EditText) findViewById(R.id.edit_full_name)).getText().toString().trim();
        String email = ((EditText) findViewById(R.id.edit_email)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.edit_password)).getText().toString().trim();


        // Checks run in order and only the first failure is shown. The email check needs only an
        // "@", so "a@" passes, and the trimmed password needs at least 5 characters, so "abcd "
        // trims to 4 and is rejected.
        if (name.length() == 0) {
            Toast.makeText(this, "Name can not be empty", Toast.LENGTH_SHORT).show();
        } else if (!email.contains("@") || email.length() == 0) {
            Toast.makeText(this, "Invalid email", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 5) {
            Toast.makeText(this, "Password length has to be 5 characters", Toast.LENGTH_SHORT).show();
        } else if (!mNameUnique) {
            Toast.makeText(this, "Your name is taken. Your name should be unique.", Toast.LENGTH_SHORT).show();
        } else {
            registerUser(name, email, password);
        }
    }

    /**
     * Build the request body to register user and send it
     */
    private void registerUser(String name, String email, String pswrd) {
        // Every exit of the callbacks below dismisses this dialog: network failure, HTTP error, or
        // parseRegisterDetail.
        mPGDialog = ProgressDialog.show(RegisterActivity.this, getString(R.string.loading));
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // The picture is optional and added only if the file still exists. A path ending in "png"
        // is sent as image/png; anything else, ".jpeg" included, goes as image/jpeg.
        if (mImagePath != null) {
            File mFile = new File(mImagePath);
            if (mFile.exists()) {
                MediaType mediaType = null;
                if (mImagePath.endsWith("png")) {
                    mediaType = MediaType.parse("image/png");
                } else {
                    mediaType = MediaType.parse("image/jpeg");
                }
                builder.addFormDataPart("profile_pic",
                        mFile.getName(),
                        RequestBody.create(mFile, mediaType));
            }
        }

        // Coordinates go as Double.toString text, so "0.0" is sent when no location fix arrived.
        try {
            builder.addFormDataPart("email", email);
            builder.addFormDataPart("lat", Double.toString(mLat));
            builder.addFormDataPart("lng", Double.toString(mLng));
            builder.addFormDataPart("fullname", name);
            builder.addFormDataPart("password", pswrd);
            // provider_id is sent only for social-login sign-ups, where onCreate set it.
            if (provider_id != null) {
                builder.addFormDataPart("provider_id", provider_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // enqueue runs the callbacks on an OkHttp worker thread, so every UI change below is
        // posted with runOnUiThread.
        Request request = new Request.Builder().url(WebService.BASE_URL + "/api/register").post(builder.build()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    if (mPGDialog != null && mPGDialog.isShowing()) {
                        mPGDialog.dismiss();
                    }
                    AppUtil.showErrorDialog(getString(R.string.no_connection), RegisterActivity.this);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread because reading it is blocking I/O and the
                // stream can be consumed only once; the UI thread gets the finished string.
                final String body = response.body().string();
                runOnUiThread(() -> {
                    // Non-2xx replies go to AppUtil.parseErrorResponse for a message; 2xx replies
                    // still need "success" equal to 1.
                    if (response.isSuccessful()) {
                        parseRegisterDetail(body);
                    } else {
                        if (mPGDialog != null && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }
                        AppUtil.showErrorDialog(AppUtil.parseErrorResponse(RegisterActivity.this, body, null), RegisterActivity.this);
                    }
                });
            }
        });
    }

    /**
     * Parse the response of user registration api.
     */
    private void parseRegisterDetail(String response) {
        try {
            // user_id and the auth token are saved before success is checked, and optString stores
            // "" for a missing key.
            JSONObject object = new JSONObject(response);
            int success = object.optInt("success");
            String auth_token = object.optString("auth_token");
            String tnc = object.optString("agreement");
            SharedPreferencesUtil.putSharedPreferencesString(RegisterActivity.this, "user_id", object.optString("user_id"));
            SharedPreferencesUtil.putSharedPreferencesString(RegisterActivity.this, "X-AUTH-KEY", auth_token);
            if (mPGDialog != null && mPGDialog.isShowing()) {
                mPGDialog.dismiss();
            }
            // finish runs before the dashboard starts, so back navigation from the dashboard
            // doesn't return to this form. The extras tell the dashboard it came from registration
            // and pass the agreement text along.
            if (success == 1) {
                RegisterActivity.this.finish();
                SharedPreferencesUtil.putSharedPreferencesBoolean(RegisterActivity.this, "from_bob", false);
                Intent mapIntent = new Intent(RegisterActivity.this, DashboardActivity.class);
                mapIntent.putExtra("from_launcher", true);
                mapIntent.putExtra("agreement", tnc);
                mapIntent.putExtra("from_register", true);
                RegisterActivity.this.startActivity(mapIntent);
            } else {
                AppUtil.showErrorDialog("Unknown Error Occurred", RegisterActivity.this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * checkDevice and checkManifest come first, then an empty stored id starts registration with
     * the sender id; an existing id is saved under "registration_token".
     */
    public void loadGCMid() {
        GCMRegistrar.checkDevice(this);
        GCMRegistrar.checkManifest(this);
        String regId = GCMRegistrar.getRegistrationId(this);
        if (regId.equals("")) {
            GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");

        } else {
            SharedPreferencesUtil.putSharedPreferencesString(getApplicationContext(), "registration_token", regId);
            Log.v("register.this", "GCM Already registered" + regId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 come from startGalleryActivity and startCameraActivity; other codes fall
        // through untouched.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    // The picked uri is resolved to a file path, which becomes the upload path.
                    // The preview is decoded within 100x100 bounds and rotated by the photo's
                    // stored orientation, but the upload sends the original file, not this rotated
                    // preview.
                    File mFile = new File(AppUtil.getRealPathFromURI(getApplicationContext(), uri));
                    mImagePath = AppUtil.getRealPathFromURI(RegisterActivity.this, uri);
                    mImageType = getContentResolver().getType(uri);
                    if (Preferences.DEBUG) Log.d(TAG, "ImageTYpe: " + mImageType);
                    int orientation = AppUtil.getCameraPhotoOrientation(RegisterActivity.this, uri, AppUtil.getRealPathFromURI(RegisterActivity.this, uri));
                    Matrix matrix = new Matrix();
                    matrix.postRotate(orientation);
                    Bitmap bitmap = AppUtil.decodeFile(mFile, 100, 100);
                    // Passing the rotation matrix to createBitmap gives a rotated copy; with
                    // filter true it is smoothed.
                    Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    mImageView.setImageBitmap(scaledBitmap);
                }
                break;


            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    int orientation;
                    Bitmap bitmap;
                    Bitmap scaledBitmap;
                    // The camera wrote into the file createImageFile made, so mImagePath names it
                    // and mFileUri is its content uri, which the orientation lookup uses.
                    if (mImagePath != null) {
                        File mFile = new File(mImagePath);
                        orientation = AppUtil.getCameraPhotoOrientation(this, mFileUri,
                                AppUtil.getFilePathFromURIForCamera(this,mFileUri));
                        Matrix matrix = new Matrix();
                        matrix.postRotate(orientation);
                        bitmap = AppUtil.decodeFile(mFile, 100, 100);
                        // decodeFile can return null, for instance for an empty or unreadable
                        // file, so the preview is left unchanged then.
                        if (bitmap != null) {
                            scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            mImageView.setBackground(new ColorDrawable(Color.TRANSPARENT));
                            mImageView.setImageBitmap(scaledBitmap);
                        }
                    }
                    // Set even when mImagePath was null, since captures are always written as .jpg
                    // files.
                    mImageType = "image/jpeg";
                }
                break;
        }
    }

    /**
     * Set by startCameraActivity and null before the first camera launch.
     */
    private Uri mFileUri;

    /**
     * Loads the full-size bitmap behind mFileUri. Any exception shows a toast, logs it and returns
     * null.
     */
    public Bitmap getImage() {
        getContentResolver().notifyChange(mFileUri, null);
        ContentResolver cr = getContentResolver();
        Bitmap bitmap;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(cr, mFileUri);
        } catch (Exception e) {
            Toast.makeText(this, "Failed to load", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "Failed to load", e);
            return null;
        }
        return bitmap;
    }

    /**
     * Copies the content behind uri into a timestamped .jpeg in a "Capture" folder under
     * AppUtil.getDir(), then returns a file uri for the compressed copy from
     * AppUtil.getCompressedImageFile. It returns null if the folder can't be made or the stream
     * can't be opened.
     */
    private Uri storeCameraImage(Uri uri) {
        File outputDirectory = new File(AppUtil.getDir() + "Capture");
        boolean isDirectory = true;
        if (!outputDirectory.exists()) {
            isDirectory = outputDirectory.mkdirs();
        }
        if (isDirectory) {

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "QG_" + timeStamp;
            File outputFile = new File(outputDirectory + File.separator + imageFileName + ".jpeg");
            InputStream is = null;
            try {
                is = getContentResolver().openInputStream(uri);

                if (is == null) {
                    return null;
                }
                OutputStream os = new FileOutputStream(outputFile);
                IoUtils.copyStream(is, os);
                is.close();
                os.close();
            } catch (IOException ex) {
                AppUtil.showErrorDialog(getString(R.string.error_occurred_in_saving), RegisterActivity.this);
            }
            return Uri.fromFile(AppUtil.getCompressedImageFile(outputFile, RegisterActivity.this));
        } else {
            AppUtil.showErrorDialog(getString(R.string.error_occurred_in_saving), this);
        }
        return null;
    }

    /**
     * Setup location so that can fetch user's current location's latitude and longitude
     */
    private void setUpLocation() {
        // The progress dialog is shown only when a network is available; the location callback
        // dismisses it.
        if (AppUtil.isNetworkAvailable(this)) {
            mPGDialog = ProgressDialog.show(RegisterActivity.this, getString(R.string.fetching_location));
        }
        MyLocation.getInstance(RegisterActivity.this).registerLocationListener(new MyLocation.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // The isDestroyed check keeps the callback from dismissing a dialog whose window
                // is gone. The coordinates are still stored, posted on the bus and followed by a
                // fresh initScreen.
                if (!isDestroyed()) {
                    if (mPGDialog != null && mPGDialog.isShowing()) {
                        mPGDialog.dismiss();
                    }
                }
                mCurrentLocation = location;
                mLat = mCurrentLocation.getLatitude();
                mLng = mCurrentLocation.getLongitude();
                BusProvider.getBusInstance().post(mCurrentLocation);
                initScreen();
            }
        });

        // The listener is registered before getLocation so an immediate fix isn't missed.
        MyLocation.getInstance(RegisterActivity.this).getLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen to analytics by its class's simple name on each resume.
        AppUtil.trackAnalyticScreen(this, RegisterActivity.class.getSimpleName());
    }

    @Override
    protected void onDestroy() {
        // Removes the listener from the shared MyLocation instance before teardown, so no later
        // fix calls back into this activity.
        MyLocation.getInstance(this).removeLocationListener();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_REQUEST:
                // Only the first result is checked for location; a denial leaves mLat/mLng at 0.0.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setUpLocation();
                } else {
                    Toast.makeText(this, "Cannot access your location!", Toast.LENGTH_SHORT).show();
                }
                break;

            case CAMERA_REQUEST:
                // The camera branch reads two results, matching the two permissions checked in
                // showSelectDialog.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startCameraActivity();
                } else {
                    Toast.makeText(this, "Cannot access camera or external storage!", Toast.LENGTH_SHORT).show();
                }
                break;

            case GALLERY_REQUEST:
                // Only storage access is needed for the gallery, so one result decides.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startGalleryActivity();
                } else {
                    Toast.makeText(this, "Cannot write external storage!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
