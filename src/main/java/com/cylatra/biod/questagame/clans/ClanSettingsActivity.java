/*
 * Shows a clan's settings and, for its owner, saves changes to them. Saving follows one path: the
 * save button validates the form, any new picture is uploaded first, and its URL is then sent with
 * the other fields in updateClan, whose parsed reply becomes the activity's result. Picking a
 * picture takes two steps, a permission request when needed and then a gallery or camera activity.
 * mImagePath, mCameraPath and mFileUri carry the choice between those callbacks. Non-owners see
 * the same values with every control disabled and can only open the QR code.
 */
package com.cylatra.biod.questagame.clans;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.cylatra.biod.questagame.BaseSlidingActivity;
import com.cylatra.biod.questagame.Constants;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Clan;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.UploadImageAws;
import com.cylatra.biod.questagame.widget.MImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Settings of a clan, for its owner: name, description, picture, joining password and whether
 * members may chat, plus the clan's QR code. Started by ClanDetailActivity with "clan" and
 * "am_i_owner"; after a save it returns the updated Clan as the "clan" extra with RESULT_OK.
 */
public class ClanSettingsActivity extends BaseSlidingActivity implements View.OnClickListener {
    private static final String TAG = ClanSettingsActivity.class.getSimpleName();
    /**
     * Permission request codes, matched in onRequestPermissionsResult to continue the gallery or
     * camera flow the user chose.
     */
    private static final int CAMERA_REQUEST = 102;
    private static final int GALLERY_REQUEST = 103;
    /**
     * Activity request codes, matched in onActivityResult; they use different values from the
     * permission codes above.
     */
    private static final int PICK_FROM_GALLERY = 1;
    private static final int PICK_FROM_CAMERA = 2;

    private Clan mClan;
    /**
     * Decides in showClan whether the fields can be edited and the save button is shown; it is
     * false when the extra is missing.
     */
    private boolean amIOwner;
    private LinearLayout parent;
    private CircleImageView clan_image;
    private EditText clan_name, clan_desc, clan_joining_password;
    private TextView tv_add_password_message, tv_members_limit;
    private SwitchCompat switchAllowChat;
    private Button btnCreate, btnGenQR;
    private Dialog mPGDialog;
    /**
     * Path of a newly chosen picture; empty while the clan keeps its current picture.
     */
    private String mImagePath = "";
    /**
     * Content URI of the camera's output file, given to the camera app and later used to read the
     * photo's orientation.
     */
    private Uri mFileUri;
    /**
     * File the camera was asked to write; it becomes the chosen picture once the camera succeeds.
     */
    private String mCameraPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan_settings);
        // The clan extra is required, because showClan reads it straight away.
        mClan = getIntent().getParcelableExtra(Clan.CLAN);
        amIOwner = getIntent().getBooleanExtra(Clan.AM_I_OWNER, false);
        // init must run before showClan, which fills the views that init looks up.
        init();
        initActionBar();
        showClan();
        updateSideMenu();
    }

    @Override
    public void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.title_clan_settings));
        ImageView imgBack = (ImageView) findViewById(R.id.btn_menu);
        imgBack.setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without setting a result, so unsaved edits are dropped and the caller
                // keeps its old Clan.
                finish();
            }
        });
    }

    private void init() {
        parent = (LinearLayout) findViewById(R.id.parent);
        clan_image = (CircleImageView) findViewById(R.id.clan_image);
        clan_name = (EditText) findViewById(R.id.clan_name);
        clan_desc = (EditText) findViewById(R.id.clan_desc);
        clan_joining_password = (EditText) findViewById(R.id.clan_joining_password);
        tv_add_password_message = (TextView) findViewById(R.id.tv_add_password_message);
        tv_members_limit = (TextView) findViewById(R.id.tv_members_limit);
        switchAllowChat = (SwitchCompat) findViewById(R.id.switchAllowChat);
        btnCreate = (Button) findViewById(R.id.btnCreate);
        btnGenQR = (Button) findViewById(R.id.btnGenQR);
        btnCreate.setOnClickListener(this);
        btnGenQR.setOnClickListener(this);
        clan_image.setOnClickListener(this);
    }

    private void showClan() {
        clan_name.setText(mClan.getName());
        clan_desc.setText(mClan.getDescription());
        // With no server picture, the layout's default image stays in place.
        if (mClan.getImage() != null && mClan.getImage().getMain() != null) {
            MImageLoader.displayImage(this, mClan.getImage().getMain(), clan_image, R.drawable.user_stub);
        }
        // The password field itself starts empty; only this message says whether a password
        // already exists.
        tv_add_password_message.setText(mClan.isIs_password() ? R.string.clan_password_message_change
                : R.string.clan_password_message_add);
        // The format string receives the current member count and then the limit.
        tv_members_limit.setText(getString(R.string.clan_members_limit, mClan.getMember_count(), mClan.getUser_limit()));
        switchAllowChat.setChecked(mClan.isAllow_chat());
        // Only the owner may change the settings; anyone else just sees them and the QR code.
        clan_name.setEnabled(amIOwner);
        clan_desc.setEnabled(amIOwner);
        clan_joining_password.setEnabled(amIOwner);
        switchAllowChat.setEnabled(amIOwner);
        clan_image.setEnabled(amIOwner);
        btnCreate.setVisibility(amIOwner ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.clan_image) {
            showSelectDialog();
        } else if (id == R.id.btnGenQR) {
            Intent intent = new Intent(this, QRCodeActivity.class);
            // QRCodeActivity reads the id as a String.
            intent.putExtra("clan_id", String.valueOf(mClan.getId()));
            startActivity(intent);
        } else if (id == R.id.btnCreate) {
            String name = clan_name.getText().toString().trim();
            String desc = clan_desc.getText().toString().trim();
            String password = clan_joining_password.getText().toString().trim();
            // Checks run in order and stop at the first failure: name, description, password,
            // connection. A password may be empty, which keeps the current one, or at least 4
            // characters long; for example, "abc" is rejected.
            if (name.isEmpty()) {
                Snackbar.make(parent, getString(R.string.clan_enter_name), Snackbar.LENGTH_SHORT).show();
            } else if (desc.isEmpty()) {
                Snackbar.make(parent, getString(R.string.clan_enter_description), Snackbar.LENGTH_SHORT).show();
            } else if (!password.isEmpty() && password.length() < 4) {
                Snackbar.make(parent, getString(R.string.clan_password_length), Snackbar.LENGTH_SHORT).show();
            } else if (!AppUtil.isNetworkAvailable(this)) {
                AppUtil.showErrorDialog(getString(R.string.no_connection), this);
            } else if (mImagePath.isEmpty()) {
                updateClan("");
            } else {
                uploadImage();
            }
        }
    }

    private void showSelectDialog() {
        // Position 0 is the gallery and position 1 the camera; the click handler below relies on
        // that order.
        final CharSequence[] items = {getString(R.string.gallery), getString(R.string.camera)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_from));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The gallery needs only storage access. The camera needs both camera and storage
                // access, and if either is missing, both are requested together.
                if (item == 0) {
                    if (ContextCompat.checkSelfPermission(ClanSettingsActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ClanSettingsActivity.this,
                                Constants.WRITE_EXTERNAL_STORAGE_PERMS, GALLERY_REQUEST);
                    } else {
                        startGalleryActivity();
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(ClanSettingsActivity.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(ClanSettingsActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ClanSettingsActivity.this,
                                Constants.CAMERA_EXTERNAL_STORAGE_PERMS, CAMERA_REQUEST);
                    } else {
                        startCameraActivity();
                    }
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any requested permission was refused, nothing starts and the user must tap the
        // picture again.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (requestCode == GALLERY_REQUEST) {
            startGalleryActivity();
        } else if (requestCode == CAMERA_REQUEST) {
            startCameraActivity();
        }
    }

    private void startGalleryActivity() {
        // ACTION_PICK over the external image store returns the chosen image's content URI to
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_FROM_GALLERY);
    }

    /**
     * Lets the camera write the photo into a new file under Pictures/AppPictures.
     */
    private void startCameraActivity() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can take pictures, the tap does nothing.
        if (takePictureIntent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "AppPictures");
        // mkdirs is tried only when the folder is missing; if it can't be created, the flow ends
        // with an error.
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            AppUtil.showErrorDialog(getString(R.string.error_occurred_in_saving), this);
            return;
        }
        try {
            // The prefix is QG_ followed by the time as yyyyMMdd_HHmmss in US digits;
            // createTempFile adds a unique suffix, so two photos taken in the same second still
            // get different files.
            String timeStamp = "QG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            File photoFile = File.createTempFile(timeStamp, ".jpg", storageDir);
            // The camera app gets a content URI from the FileProvider whose authority is this
            // package's name plus ".provider", rather than a raw file path.
            mFileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
            // Stored before the camera starts so that onActivityResult knows which file holds the
            // photo.
            mCameraPath = photoFile.getAbsolutePath();
            startActivityForResult(takePictureIntent, PICK_FROM_CAMERA);
        } catch (IOException e) {
            AppUtil.showErrorDialog(getString(R.string.error_occurred_in_saving), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or photo leaves any previous choice unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_FROM_GALLERY && data != null && data.getData() != null) {
            Uri selectedImage = data.getData();
            // The upload needs a file path, so a gallery item whose path can't be resolved is
            // ignored.
            String path = AppUtil.getRealPathFromURI(this, selectedImage);
            if (path != null) {
                mImagePath = path;
                showChosenImage(selectedImage, path);
            }
        } else if (requestCode == PICK_FROM_CAMERA && mCameraPath != null) {
            // The camera returns no data of its own here; the photo is the file created in
            // startCameraActivity.
            mImagePath = mCameraPath;
            showChosenImage(mFileUri, AppUtil.getFilePathFromURIForCamera(this, mFileUri));
        }
    }

    /**
     * Shows a small upright preview of the chosen picture; the full file is what gets uploaded.
     */
    private void showChosenImage(Uri uri, String path) {
        // Decodes the file in mImagePath with the 100 by 100 size arguments, so callers must set
        // mImagePath first; uri and path are used only to find the rotation.
        Bitmap bitmap = AppUtil.decodeFile(new File(mImagePath), 100, 100);
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        // Rotating by the photo's stored orientation turns sideways camera shots upright in the
        // preview; createBitmap returns a rotated copy, filtered because the last argument is
        // true.
        matrix.postRotate(AppUtil.getCameraPhotoOrientation(this, uri, path));
        clan_image.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /**
     * Uploads the chosen picture, then saves the settings with its URL.
     */
    private void uploadImage() {
        // The progress dialog is kept in mPGDialog so that either callback can close it.
        mPGDialog = ProgressDialog.show(this, getString(R.string.uploading));
        new UploadImageAws(new File(mImagePath), getApplicationContext(), new UploadImageAws.OnThumbTaskCompleted() {
            @Override
            public void OnThumbTaskCompleted(final String url) {
                // Posted with runOnUiThread so that closing the dialog and saving run on the main
                // thread, whichever thread calls back.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPGDialog != null) {
                            mPGDialog.dismiss();
                        }
                        // A null URL closes the dialog but saves nothing, and the form stays as it
                        // was.
                        if (url != null) {
                            updateClan(url);
                        }
                    }
                });
            }

            @Override
            public void onError(final String error) {
                Log.d(TAG, "onError: " + error);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPGDialog != null) {
                            mPGDialog.dismiss();
                        }
                        // The empty-string prefix turns a null error into the text "null".
                        Snackbar.make(parent, "" + error, Snackbar.LENGTH_SHORT).show();
                    }
                });
            }
        }).execute();
    }

    /**
     * Sends the settings to PUT /api/clan/{id}. The password is sent only when a new one was
     * typed, and the picture URL only when a new picture was uploaded.
     */
    private void updateClan(String imageUrl) {
        mPGDialog = ProgressDialog.show(this, getString(R.string.saving));
        Bundle params = new Bundle();
        params.putString("name", clan_name.getText().toString().trim());
        params.putString("description", clan_desc.getText().toString().trim());
        // Sent as the text "true" or "false".
        params.putString("allow_chat", String.valueOf(switchAllowChat.isChecked()));
        String password = clan_joining_password.getText().toString().trim();
        if (!password.isEmpty()) {
            params.putString("password", password);
        }
        if (!imageUrl.isEmpty()) {
            params.putString("profile_image_url", imageUrl);
        }
        // Locale.US keeps the id in ASCII digits; for an id of 42, the path is /api/clan/42.
        String path = String.format(Locale.US, "/api/clan/%d", mClan.getId());
        WebService.sendRequest(this, "put", path, params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (mPGDialog != null) {
                    mPGDialog.dismiss();
                }
                // The dialog is closed before parsing, and parsing may finish the activity.
                parseUpdateClan(response);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (mPGDialog != null) {
                    mPGDialog.dismiss();
                }
                // After a failure, the form and the chosen picture stay as they are, so saving
                // again repeats the upload and the request.
                AppUtil.showErrorDialog(content, ClanSettingsActivity.this);
            }
        });
    }

    private void parseUpdateClan(String response) {
        ObjectMapper objectMapper = new ObjectMapper();
        // Keys in the reply that Clan doesn't declare are ignored instead of failing the parse.
        objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            Clan clan = objectMapper.readValue(response, Clan.class);
            Intent intent = new Intent();
            // Finishing right after setResult hands the updated Clan back to the activity that
            // started this one.
            intent.putExtra(Clan.CLAN, clan);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            // A reply that can't be read as a Clan keeps the screen open and shows a general
            // error.
            AppUtil.showErrorDialog(getString(R.string.error_uncaught), this);
        }
    }
}
