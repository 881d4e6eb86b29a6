/*
 * Lets the signed-in user edit their profile (full name, about text, photo) and change their
 * password, then sends each change to the web service. onCreate loads the stored user and fills
 * the form. Picking a photo from the gallery or the camera sets imagePath and mimeType, and the
 * update button reads both. The two requests share mPGDialog, a progress dialog shown before each
 * request and dismissed by the response handlers or by onPause. A successful profile response is
 * written to shared preferences and the local user table, after which the screen finishes.
 */
package com.cylatra.biod.questagame;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.anilokcun.uwmediapicker.UwMediaPicker;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * Profile update screen
 */
public class UpdateProfileActivity extends AppCompatActivity {

    /**
     * The user loaded from the local table in onCreate; its id is copied onto the server's reply
     * before that reply is saved.
     */
    private UserInfo mUserInfo;
    private String mProfilePic;
    private String mFullName;
    private String mAbout;
    private ImageView mImageView;
    /**
     * Set only by the request-code-1 branch of onActivityResult.
     */
    private Uri mSelectedUri;
    /**
     * Content URI handed to the camera app as its output target; the camera branch of
     * onActivityResult reads it back to find the photo's orientation.
     */
    private Uri mFileUri;
    /**
     * Optional "email" extra, shown read-only in the form when it is non-empty.
     */
    private String email;
    /**
     * Progress dialog for whichever request is running; a new request replaces the reference.
     */
    private Dialog mPGDialog;

    public static void launch(Context context) {
        Intent intent = new Intent(context, UpdateProfileActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as the plain launch, but passes an email for initScreen to display.
     */
    public static void launch(Context context, String email) {
        Intent intent = new Intent(context, UpdateProfileActivity.class);
        intent.putExtra("email",email);
        context.startActivity(intent);
    }

    /**
     * Path of the chosen image; the update button uploads it only when both this and mimeType are
     * non-empty.
     */
    private String imagePath = "";
    /**
     * Written by createImageFile and read in the camera result, so it must be set before the
     * camera app is started.
     */
    private String cameraImagePath = "";
    private String mimeType = "";

    private static final int CAMERA_REQUEST = 101;
    private static final int GALLERY_REQUEST = 102;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.update_profile);

        // Profile values are read once here; later edits go only to the form and the server until
        // a successful response updates the table.
        mUserInfo = UserTable.getUser(this);
        mProfilePic = mUserInfo.getProfilePic();
        mFullName = mUserInfo.getFullname();
        mAbout = mUserInfo.getAbout();
        email = getIntent().getStringExtra("email");

        // Starting with empty path and type means tapping update without picking a photo sends no
        // image.
        imagePath = "";
        mimeType = "";
        initActionBar();
        initScreen();
    }

    /**
     * initialize action bar
     */
    private void initActionBar() {
        // Reuses the shared toolbar layout: the menu button becomes a back arrow that closes the
        // screen, and the new-sighting button is hidden.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ImageView backButton = findViewById(R.id.btn_menu);
        backButton.setImageResource(R.drawable.back_arrow);
        ImageView sighting_btn = findViewById(R.id.btn_new_sighting);
        sighting_btn.setVisibility(View.GONE);
        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.update_profile));
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initScreen() {

        mImageView = findViewById(R.id.user_image);

        EditText fullname = findViewById(R.id.edit_full_name);
        fullname.setText(mFullName);

        // The about field is filled only when there is text, so an empty value leaves the layout's
        // own content.
        if (mAbout != null && mAbout.length() > 0) {
            EditText about = findViewById(R.id.edit_about_me);
            about.setText(mAbout);
        }

        if (email != null && email.length() > 0) {
            TextView emailText = findViewById(R.id.edit_email);
            emailText.setText(email);
        }

        // Without a stored picture URL the image view keeps its layout default; with one, the
        // add-photo drawable is used as the placeholder while it loads.
        if (mProfilePic != null) {
            MImageLoader.displayImage(this, mProfilePic, (ImageView) findViewById(R.id.user_image), R.drawable.add_user_profile_image);
        }
        Button addPhoto = findViewById(R.id.btn_add_photo);
        addPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog();
            }
        });

        Button updateProfile = findViewById(R.id.btn_update);
        updateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the fields at tap time, so the request carries whatever the user has
                // typed, not the values loaded in onCreate.
                mFullName = ((EditText) findViewById(R.id.edit_full_name)).getText().toString();
                mAbout = ((EditText) findViewById(R.id.edit_about_me)).getText().toString();
                if (!imagePath.isEmpty() && !mimeType.isEmpty()) {
                    updateProfile(imagePath, mimeType, mFullName, mAbout);
                } else {
                    updateProfile(null, null, mFullName, mAbout);
                }
            }
        });

        RelativeLayout passwordLayout = findViewById(R.id.password_layout);
        passwordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePasswordDialog();
            }
        });
    }

    /**
     * Opens a single-image picker that compresses to JPEG at quality 85 and shows three columns.
     */
    private void selectImages() {
        UwMediaPicker.Companion.with(this)
                .setGalleryMode(UwMediaPicker.GalleryMode.ImageGallery)
                .setGridColumnCount(3)
                .setMaxSelectableMediaCount(1)
                .setLightStatusBar(false)
                .enableImageCompression(true)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setCompressionQuality(85)
                .launch(selectedList -> {
                    // An empty list (picker closed without a choice) leaves the earlier selection
                    // and preview unchanged.
                    if (!selectedList.isEmpty()){
                        File selectedFile = new File(selectedList.get(0).getMediaPath());
                        Uri mSelectedUri = Uri.fromFile(selectedFile);
                        imagePath = AppUtil.getRealPathFromURI(this, mSelectedUri);
                        if (imagePath!=null) {
                            // The type comes from the file suffix alone: "a.png" gives image/png,
                            // while ".jpg", ".webp" or anything else gives image/jpeg.
                            mimeType = imagePath.endsWith("png") ? "image/png" : "image/jpeg";
                            int photoOrientation = AppUtil.getCameraPhotoOrientation(this, mSelectedUri, AppUtil.getRealPathFromURI(this, mSelectedUri));
                            Matrix matrix = new Matrix();
                            // Rotating by the orientation in degrees, for example 90, turns a
                            // photo stored sideways upright in the preview.
                            matrix.postRotate(photoOrientation);
                            Bitmap selectedImageBitmap = AppUtil.decodeFile(selectedFile, 100, 100);
                            if (selectedImageBitmap != null) {
                                // Only the preview is rotated; the upload still uses the file at
                                // imagePath as it is on disk.
                                selectedImageBitmap = Bitmap.createBitmap(selectedImageBitmap, 0, 0, selectedImageBitmap.getWidth(), selectedImageBitmap.getHeight(), matrix, true);
                                mImageView.setBackgroundDrawable(new ColorDrawable(0x00000000));
                                mImageView.setImageBitmap(selectedImageBitmap);
                            }
                        }
                    }
                    // The picker's callback expects a return value, and null is the one it gets
                    // here.
                    return null;
                });
    }

    /**
     * The OK button does not close the dialog by itself; validateParams closes it only when every
     * check passes.
     */
    private void changePasswordDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_change_password);
        dialog.setTitle("Change Password");

        Button button = dialog.findViewById(R.id.btn_cancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button ok = dialog.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateParams(dialog);
            }
        });

        dialog.show();
    }

    /**
     * Checks run in order (old, new, confirm empty, then mismatch) and only the first failure is
     * shown; for example new "abc" with confirm "abd" gives "Password not matching!!".
     */
    private void validateParams(Dialog dialog) {
        String oldPwd = ((EditText)dialog.findViewById(R.id.edit_old_password)).getText().toString();
        String newPwd = ((EditText)dialog.findViewById(R.id.edit_new_password)).getText().toString();
        String confirmPwd = ((EditText)dialog.findViewById(R.id.edit_confirm_password)).getText().toString();
        if(oldPwd == null || oldPwd.length() == 0) {
            Toast.makeText(this,"Please Enter password!!",Toast.LENGTH_LONG).show();
        } else if(newPwd == null || newPwd.length() == 0) {
            Toast.makeText(this,"Please Enter password!!",Toast.LENGTH_LONG).show();
        } else if(confirmPwd == null || confirmPwd.length() == 0) {
            Toast.makeText(this,"Please Enter password!!",Toast.LENGTH_LONG).show();
        } else if(!newPwd.equals(confirmPwd)) {
            Toast.makeText(this,"Password not matching!!",Toast.LENGTH_LONG).show();
        } else {
            dialog.dismiss();
            // The dialog is dismissed before the request starts, so a failed request needs the
            // password dialog to be opened again.
            changePassword(oldPwd, newPwd);
        }
    }

    private void changePassword(String oldPwd, String newPwd) {
        // Stored in mPGDialog so the response handlers and onPause can dismiss it.
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));
        Bundle params = new Bundle();
        params.putString("old_passwd", oldPwd);
        params.putString("new_passwd", newPwd);

        WebService.sendRequest(this, "post", "/api/user/change_password", params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                if (response != null) {
                    // Parsing runs on a worker thread, and parseUpdatePwdDetails goes back to the
                    // UI thread for all dialog work.
                    Thread th = new Thread(new Runnable() {

                        @Override
                        public void run() {
                             parseUpdatePwdDetails(response);
                        }
                    });
                    th.start();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                AppUtil.showErrorDialog(content, UpdateProfileActivity.this);
            }
        });
    }

    /**
     * Success means the "success" field equals 1; optInt gives 0 when the field is missing or not
     * numeric, so that reply only closes the progress dialog with no message.
     */
    private void parseUpdatePwdDetails(final String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            final boolean finalSuccess = jsonObj.optInt("success") == 1;
            // Dialogs must be touched on the UI thread because this method runs on the worker
            // thread started in changePassword.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (mPGDialog != null && mPGDialog.isShowing()) {
                        mPGDialog.dismiss();
                    }
                    if (finalSuccess) {
                        AppUtil.showDialog("Password Changed Successfully!!",UpdateProfileActivity.this);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON is passed to AppUtil.parseErrorResponse to build the
            // error text.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mPGDialog != null && mPGDialog.isShowing()) {
                        mPGDialog.dismiss();
                    }
                    AppUtil.showErrorDialog(AppUtil.parseErrorResponse(UpdateProfileActivity.this, response, null), UpdateProfileActivity.this);
                }
            });
        }
    }

    /**
     * Text fields go in params and the image path goes in a separate files bundle under
     * "profile_pic", so the multipart request can send the file itself.
     */
    private void updateProfile(final String image, String imageMimeType, String fullname, String about) {
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));
        Bundle params = new Bundle();
        try {
            params.putString("fullname", fullname);
            // An empty about text is left out of the request, not sent as an empty string.
            if (about != null && about.length() > 0) {
                params.putString("about", about);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle filesParams = new Bundle();
        // Without an image only the text fields are sent.
        if(image != null) {
            try {
                filesParams.putString("profile_pic", image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        WebService.sendMultiPartRequest(this, "post", "/api/user/profile", params, filesParams, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                if (response != null) {
                    // Parsing runs on the handler's thread before finish.
                    parseUpdateProfileDetail(response);
                }
                // The screen closes after any non-failure response, even one whose success flag is
                // not 1; the progress dialog is then dismissed by onPause.
                finish();
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                AppUtil.showErrorDialog(content, UpdateProfileActivity.this);
            }
        });
    }

    private void parseUpdateProfileDetail(final String response) {
        if (response != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            // Ignoring unknown properties lets a reply with extra fields still map onto UserInfo.
            objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            try {
                UserInfo userInfo = objectMapper.readValue(response, UserInfo.class);
                // Preferences and the user table are written only when the reply's success value
                // is 1.
                if (userInfo != null && userInfo.getSuccess() == 1) {
                    SharedPreferencesUtil.putSharedPreferencesString(this, "full_name", userInfo.getFullname());
                    // Total gold is stored as its decimal text, for example 250 becomes "250".
                    SharedPreferencesUtil.putSharedPreferencesString(this, "gold", String.valueOf(userInfo.getTotalGold()));
                    SharedPreferencesUtil.putSharedPreferencesString(this, "user_pic", userInfo.getProfilePic());
                    // Keeps the id of the user loaded in onCreate on the object passed to
                    // UserTable.updateUser.
                    userInfo.setId(mUserInfo.getId());
                    UserTable.updateUser(this, userInfo);
                }
            } catch (Exception e) {
                // Any mapping or storage error is only logged, and the screen still closes.
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a dialog to select an image from gallery or camera
     */
    private void showSelectDialog() {
        // Item 0 is the gallery and item 1 the camera; the switch below depends on this order.
        final CharSequence[] items = {getString(R.string.gallery), getString(R.string.camera)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_from));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        // Without the storage permission, the request code sends the flow to
                        // onRequestPermissionsResult, which opens the picker once permission is
                        // granted.
                        if (ContextCompat.checkSelfPermission(UpdateProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat
                                    .requestPermissions(
                                            UpdateProfileActivity.this,
                                            Constants.WRITE_EXTERNAL_STORAGE_PERMS,
                                            GALLERY_REQUEST);
                        } else {

                            selectImages();
                        }
                        break;
                    case 1:
                        // The camera path needs both camera and storage permission, because the
                        // photo is written to shared storage.
                        if (ContextCompat.checkSelfPermission(UpdateProfileActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(UpdateProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat
                                    .requestPermissions(
                                            UpdateProfileActivity.this,
                                            Constants.CAMERA_EXTERNAL_STORAGE_PERMS,
                                            CAMERA_REQUEST);
                        } else {

                            startCameraActivity();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Start camera
     */
    private void startCameraActivity() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checking for an app that can handle the capture intent avoids starting an intent that
        // nothing can receive.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A null file, because of an IO error or a failed directory creation, means the camera
            // is never started.
            if (photoFile != null) {
                // The authority "package name + .provider" must match a FileProvider declared in
                // the app manifest, or getUriForFile throws.
                mFileUri = FileProvider.getUriForFile(this,
                        getPackageName() + ".provider",
                        photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
                // Request code 2 is what onActivityResult handles as a camera result. The photo
                // lands at mFileUri or cameraImagePath, not in the returned intent.
                startActivityForResult(intent, 2);
            }

        }
    }

    /**
     * It will create image file for camera
     *
     * @return the created file, or null if the storage directory could not be created
     */
    private File createImageFile() throws IOException {
        // Names are "QG_" plus the time to the second; createTempFile adds its own unique part, so
        // two photos taken in the same second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "QG_" + timeStamp;
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "QuestaGame");
        // The Pictures/QuestaGame folder is created on first use; if it cannot be made, the error
        // dialog is shown and null tells the caller to stop.
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                AppUtil.showErrorDialog(getString(R.string.error_occurred_in_saving), UpdateProfileActivity.this);
                return null;
            }
        }
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Recording the path here is what lets the camera result find the photo later.
        cameraImagePath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1:
                if (resultCode == RESULT_OK) {
                    // This branch reads the picked image URI from the returned intent and takes
                    // its type from the content resolver.
                    mSelectedUri = data.getData();
                    final String selectedImagePath = AppUtil.getRealPathFromURI(this, mSelectedUri);
                    if(selectedImagePath != null) {
                        File selectedImageFile = new File(selectedImagePath);
                        mimeType = getContentResolver().getType(mSelectedUri);
                        imagePath = AppUtil.getRealPathFromURI(this, mSelectedUri);

                        int photoOrientation = AppUtil.getCameraPhotoOrientation(this, mSelectedUri, AppUtil.getRealPathFromURI(this, mSelectedUri));
                        Matrix matrix = new Matrix();
                        matrix.postRotate(photoOrientation);
                        Bitmap selectedImageBitmap = AppUtil.decodeFile(selectedImageFile, 100, 100);
                        if (selectedImageBitmap != null) {
                            selectedImageBitmap = Bitmap.createBitmap(selectedImageBitmap, 0, 0, selectedImageBitmap.getWidth(), selectedImageBitmap.getHeight(), matrix, true);
                            mImageView.setBackgroundDrawable(new ColorDrawable(0x00000000));
                            mImageView.setImageBitmap(selectedImageBitmap);
                        }
                    }
                }
                break;

            case 2:
                if (resultCode == RESULT_OK) {
                    // The camera returns no data of its own, so the path saved by createImageFile
                    // is used.
                    imagePath = cameraImagePath;
                    if (imagePath != null) {
                        File selectedImageFile = new File(imagePath);
                        // The orientation comes from the provider URI given to the camera,
                        // resolved to a file path.
                        int photoOrientation = AppUtil.getCameraPhotoOrientation(this, mFileUri, AppUtil.getFilePathFromURIForCamera(this, mFileUri));
                        Matrix matrix = new Matrix();
                        matrix.postRotate(photoOrientation);
                        Bitmap selectedImageBitmap = AppUtil.decodeFile(selectedImageFile, 100, 100);
                        if (selectedImageBitmap != null) {
                            selectedImageBitmap = Bitmap.createBitmap(selectedImageBitmap, 0, 0, selectedImageBitmap.getWidth(), selectedImageBitmap.getHeight(), matrix, true);
                            mImageView.setBackground(new ColorDrawable(0x00000000));
                            mImageView.setImageBitmap(selectedImageBitmap);
                        }
                    }
                    // The type is fixed to JPEG because createImageFile always uses the ".jpg"
                    // suffix.
                    mimeType = "image/jpeg";
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes to the front it is reported to analytics under its class
        // name.
        AppUtil.trackAnalyticScreen(this, UpdateProfileActivity.class.getSimpleName());
    }

    /**
     * Runtime permissions call back method for android 6.0 and above
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case GALLERY_REQUEST:
                // The gallery flow checks only the first result.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectImages();
                } else {
                    Toast.makeText(this, "Cannot open gallery!", Toast.LENGTH_SHORT).show();
                }
                break;
            case CAMERA_REQUEST:
                // Both of the first two results must be granted before the camera starts; any
                // denial shows the toast.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    startCameraActivity();
                } else {
                    Toast.makeText(this, "Cannot access camera or external storage!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here keeps a progress dialog from outliving the activity's window, for
        // example when finish runs after a profile update.
        if (mPGDialog != null && mPGDialog.isShowing()) {
            mPGDialog.dismiss();
        }
    }
}
