/*
 * Collects a clan name, description, optional joining cost and password, and an optional picture,
 * then posts them to the clan API and hands the created clan back to the screen that launched it.
 * The create button checks the form and opens a confirm dialog. On yes, the user's locally stored
 * gold is compared with the required gold from the intent, and the flow then either stops with an
 * out-of-gold dialog, creates the clan directly, or first uploads the picture and creates the clan
 * from the upload's URL. Pictures come from the gallery (request code 1) or the camera (request
 * code 2), and mImagePath is the shared state that decides whether an upload happens. On a
 * successful response the required gold is subtracted from the stored user and the parsed Clan is
 * returned as the activity result.
 */
package com.cylatra.biod.questagame.clans;

import android.Manifest;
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.cylatra.biod.questagame.BaseSlidingActivity;
import com.cylatra.biod.questagame.Constants;
import com.cylatra.biod.questagame.Preferences;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Clan;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.UploadImageAws;
import com.nostra13.universalimageloader.utils.IoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class CreateClanActivity extends BaseSlidingActivity implements View.OnClickListener {
  private static final String TAG = CreateClanActivity.class.getSimpleName();
  /**
   * Permission request codes passed to requestPermissions. The picker activities themselves are
   * started with request codes 1 (gallery) and 2 (camera).
   */
  private static final int CAMERA_REQUEST = 102;
  private static final int GALLERY_REQUEST = 103;
  private LinearLayout parent,freeClan;
  private CircleImageView clan_image;
  private Dialog mPGDialog;
  private EditText clan_name, clan_desc,clan_joining_cost;
  private Button btnCreate,btnContinue;
  /**
   * Empty means no picture was chosen, and the clan is then created without an upload. The camera
   * path sets this only once a photo has been taken.
   */
  private String mImagePath = "";
  /**
   * Path of the file created for the camera to write into. It is copied into mImagePath only when
   * the camera returns RESULT_OK.
   */
  private String mCameraPath = "";
  private String product = "";
  /**
   * Member limit from the launching intent, sent as user_limit when the clan is created.
   */
  private String userLimit;
  /**
   * Set to empty in onCreate. parseCreateClan returns the clan and finishes only while this is
   * empty.
   */
  private String purchaseToken;
  /**
   * Gold the clan costs, taken from the intent (0 when absent). It is checked before creating and
   * deducted from the stored user afterwards.
   */
  private int reqGold = 0;
  private String awsUrl = "";
  /**
   * FileProvider content URI of the camera output file, kept so the photo's orientation can be
   * read from it when the camera returns.
   */
  private Uri mFileUri;
  private EditText clan_joining_password;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Android can destroy this activity while the camera app runs. Restoring the paths and the URI
    // lets the camera result still find the photo file.
    if (savedInstanceState != null) {
      mImagePath = savedInstanceState.getString("image_path", "");
      mCameraPath = savedInstanceState.getString("camera_path", "");
      mFileUri = savedInstanceState.getParcelable("file_uri");
    }
    setContentView(R.layout.activity_create_clan);
    // Missing extras leave product and userLimit null and reqGold 0.
    if (getIntent() != null) {
      product = getIntent().getStringExtra("product");
      userLimit = getIntent().getStringExtra("user_limit");
      reqGold = getIntent().getIntExtra("req_gold", 0);
    }
    purchaseToken = "";
    init();
    initActionBar();
    initListener();
    updateSideMenu();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("image_path", mImagePath);
    outState.putString("camera_path", mCameraPath);
    outState.putParcelable("file_uri", mFileUri);
  }

  @Override public void initActionBar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowCustomEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(false);
    }
    TextView tvTitle = (TextView) findViewById(R.id.title);
    tvTitle.setText(getString(R.string.title_create_clan));
    ImageView imgBack = (ImageView) findViewById(R.id.btn_menu);
    imgBack.setImageResource(R.drawable.back_arrow);
    ImageView ivNewSighting = (ImageView) findViewById(R.id.btn_new_sighting);
    ivNewSighting.setVisibility(View.GONE);
    // The menu button is reused as a back arrow that only closes the screen.
    findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }

  private void init() {
    parent = (LinearLayout) findViewById(R.id.parent);
    freeClan = (LinearLayout) findViewById(R.id.freeClan);
    clan_joining_cost=(EditText) findViewById(R.id.clan_joining_cost);
    clan_joining_password=(EditText) findViewById(R.id.clan_joining_password);
    clan_image = (CircleImageView) findViewById(R.id.clan_image);
    clan_name = (EditText) findViewById(R.id.clan_name);
    clan_desc = (EditText) findViewById(R.id.clan_desc);
    btnCreate = (Button) findViewById(R.id.btnCreate);
    btnContinue = (Button) findViewById(R.id.btnContinue);
    btnCreate.setVisibility(View.VISIBLE);
  }

  private void initListener() {
    btnContinue.setOnClickListener(this);
    btnCreate.setOnClickListener(this);
    clan_image.setOnClickListener(this);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.clan_image :
        showSelectDialog();
        break;
      case R.id.btnCreate:
        // The button is disabled while the form is checked and re-enabled on every branch,
        // including just after the confirm dialog opens, so it never stays disabled.
        btnCreate.setEnabled(false);
          String name = clan_name.getText().toString().trim();
          String desc = clan_desc.getText().toString().trim();
          // The password is optional. An empty password passes; otherwise it needs at least 4
          // characters, so "abc" is rejected and "abcd" accepted.
          String clan_joining_pswd=clan_joining_password.getText().toString().trim();
          if (name.isEmpty()) {
            Snackbar.make(parent, "Please enter Clan name", Snackbar.LENGTH_SHORT).show();
            btnCreate.setEnabled(true);
          } else if (desc.isEmpty()) {
            Snackbar.make(parent, "Please enter Clan description", Snackbar.LENGTH_SHORT).show();
            btnCreate.setEnabled(true);
          } else if(!clan_joining_pswd.isEmpty()) {
            if(clan_joining_pswd.length()<4) {
              Snackbar.make(parent, "Password length has to be 4 characters", Snackbar.LENGTH_SHORT).show();
              btnCreate.setEnabled(true);
              return;
            }else {
              showCreateClanDialog();
              btnCreate.setEnabled(true);
            }
          }else{
            showCreateClanDialog();
            btnCreate.setEnabled(true);
          }
        break;

      default:
        break;
    }
  }

  private void showSelectDialog() {
    final CharSequence[] items = {
        getString(R.string.gallery), getString(R.string.camera)
    };
    AlertDialog.Builder builder = new AlertDialog.Builder(CreateClanActivity.this);
    builder.setTitle(getString(R.string.select_from));
    builder.setItems(items, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int item) {
        switch (item) {
          case 0:
            // The gallery needs only storage permission. If it is missing, the permission is
            // requested and the picker is not opened on this tap.
            if (ContextCompat.checkSelfPermission(CreateClanActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
              ActivityCompat.requestPermissions(CreateClanActivity.this,
                  Constants.WRITE_EXTERNAL_STORAGE_PERMS, GALLERY_REQUEST);
            } else {
              startGalleryActivity();
            }
            break;
          case 1:
            // The camera needs both camera and storage permission, because the photo is written to
            // a public Pictures folder.
            if (ContextCompat.checkSelfPermission(CreateClanActivity.this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(CreateClanActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
              ActivityCompat.requestPermissions(CreateClanActivity.this,
                  Constants.CAMERA_EXTERNAL_STORAGE_PERMS, CAMERA_REQUEST);
            } else {
              startCameraActivity();
            }
            break;

          default:
            break;
        }
      }
    });
    final AlertDialog alert = builder.create();
    alert.show();
  }

  private void startCameraActivity() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // Proceeds only when some app can handle image capture; otherwise the tap does nothing.
    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
      File photoFile = null;
      try {
        photoFile = createImageFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
      if (photoFile != null) {
        // The camera app writes the full photo to this FileProvider URI, whose authority is the
        // package name plus ".provider".
        mFileUri =
            FileProvider.getUriForFile(CreateClanActivity.this, getPackageName() + ".provider",
                photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
        // Request code 2 routes the result to the camera branch of onActivityResult.
        startActivityForResult(takePictureIntent, 2);
      }
    }
  }

  /**
   * Makes a unique JPEG under Pictures/AppPictures and records its path in mCameraPath before the
   * camera writes to it. Returns null after showing an error if the directory can't be created.
   */
  private File createImageFile() throws IOException {
    // Create an image file name
    String timeStamp = "QG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    File storageDir =
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "AppPictures");
    File image = null;
    // mkdirs runs only when the folder is missing. If it fails, an error dialog is shown and no
    // file is created.
    if (!storageDir.exists() && !storageDir.mkdirs()) {
      AppUtil.showErrorDialog(getString(R.string.error_occurred_in_saving),
          CreateClanActivity.this);
      return null;
    } else {
      // createTempFile adds random digits after the QG_ timestamp prefix, so two photos taken in
      // the same second still get separate files.
      image = File.createTempFile(timeStamp, ".jpg", storageDir);
    }
    // Recorded here so the camera branch of onActivityResult can open the photo by its path.
    mCameraPath = image.getAbsolutePath();
    return image;
  }

  private void startGalleryActivity() {
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    intent.setType("image/*");
    // Request code 1 routes the picked image to the gallery branch of onActivityResult.
    startActivityForResult(intent, 1);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 1:
        if (resultCode == RESULT_OK) {
          Uri selectedImage = data.getData();
          // The content URI is resolved to a file path so the picture can be uploaded later as a
          // File. The same path becomes mImagePath, which marks that a picture was chosen.
          File file = new File(AppUtil.getRealPathFromURI(getApplicationContext(), selectedImage));
          mImagePath = AppUtil.getRealPathFromURI(CreateClanActivity.this, selectedImage);
          ContentResolver cR = getContentResolver();
          String mime = cR.getType(selectedImage);
          if (Preferences.DEBUG) {
            Log.d(TAG, "ImageTYpe: " + mime);
          }
          // The preview is rotated by the angle reported for the image; for example, 90 turns the
          // bitmap a quarter turn clockwise. It is then decoded with 100 as both size bounds so
          // the preview bitmap stays small.
          int orientation = AppUtil.getCameraPhotoOrientation(CreateClanActivity.this, selectedImage,
              AppUtil.getRealPathFromURI(CreateClanActivity.this, selectedImage));
          Matrix matrix = new Matrix();
          matrix.postRotate(orientation);
          final int IMAGE_MAX_SIZE = 100;
          Bitmap bitmap = AppUtil.decodeFile(file, IMAGE_MAX_SIZE, IMAGE_MAX_SIZE);
          // createBitmap with the matrix produces the rotated copy; filter true smooths the
          // resampling.
          bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
              true);
          clan_image.setImageBitmap(bitmap);
        }
        break;
      case 2:
        // mCameraPath was set by createImageFile when the camera was launched. Its file holds the
        // captured photo.
        if (resultCode == RESULT_OK && !mCameraPath.isEmpty()) {
          // From here on, the camera photo is handled like a gallery pick, and mImagePath decides
          // whether an upload happens.
          mImagePath = mCameraPath;
          File file = new File(mImagePath);
          int orientation = AppUtil.getCameraPhotoOrientation(CreateClanActivity.this, mFileUri,
              AppUtil.getFilePathFromURIForCamera(CreateClanActivity.this, mFileUri));
          Matrix matrix = new Matrix();
          matrix.postRotate(orientation);
          final int IMAGE_MAX_SIZE = 100;
          Bitmap bitmap = AppUtil.decodeFile(file, IMAGE_MAX_SIZE, IMAGE_MAX_SIZE);
          // If decoding yields null, the preview stays unchanged while mImagePath already points
          // at the photo.
          if (bitmap != null) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true);
            clan_image.setBackground(new ColorDrawable(Color.TRANSPARENT));
            clan_image.setImageBitmap(bitmap);
          }
        }
    }
  }

  public Bitmap getImage() {
    getContentResolver().notifyChange(mFileUri, null);
    ContentResolver cr = getContentResolver();
    Bitmap bitmap = null;
    try {
      bitmap = MediaStore.Images.Media.getBitmap(cr, mFileUri);
    } catch (Exception e) {
      Snackbar.make(parent, "Failed to load", Snackbar.LENGTH_SHORT).show();
      Log.d(TAG, "Failed to load", e);
    }
    return bitmap;
  }

  private Uri storeCameraImage(Uri data) {
    File directoryPath = new File(AppUtil.getDir() + "Capture");
    if (!directoryPath.exists() && !directoryPath.mkdirs()) {
      Snackbar.make(parent, getString(R.string.error_occurred_in_saving), Snackbar.LENGTH_SHORT)
          .show();
      return null;
    }
    String imageFileName = "QG_" + String.valueOf(System.currentTimeMillis());
    File file = new File(directoryPath + File.separator + imageFileName + ".jpeg");
    try {
      InputStream input = getContentResolver().openInputStream(data);
      if (input == null) return null;
      OutputStream outStream = new FileOutputStream(file);
      IoUtils.copyStream(input, outStream);
      input.close();
      outStream.close();
    } catch (IOException e) {
      Snackbar.make(parent, getString(R.string.error_occurred_in_saving), Snackbar.LENGTH_SHORT)
          .show();
    }
    return Uri.fromFile(AppUtil.getCompressedImageFile(file, CreateClanActivity.this));
  }

  private void showCreateClanDialog() {
    new androidx.appcompat.app.AlertDialog.Builder(this).setTitle("All ready to go?")
        .setMessage("Click yes to create your clan")

        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

          // Gold comes from the locally stored user. With no stored user it counts as 0, so any
          // reqGold above 0 blocks creation. For example, with reqGold 500, a user holding 300
          // gold gets the out-of-gold dialog, and 500 or more proceeds.
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            btnCreate.setEnabled(true);
            UserInfo user = UserTable.getUser(CreateClanActivity.this);
            long g = 0;
            if (user != null) {
              g = user.getTotalGold();
            }
            if (g < reqGold) {
              showDialog();
            } else if(mImagePath.isEmpty()) {
              createClan("", userLimit, "");
            }else {
              uploadImage("");
            }
          }
        })

        .setNegativeButton("No", new DialogInterface.OnClickListener() {

          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            btnCreate.setEnabled(true);
          }
        })


        .setIcon(android.R.drawable.ic_dialog_alert)

        .show();
  }

  /**
   * Shows a progress dialog and uploads the file at mImagePath in the background. The clan is
   * created only when a non-null URL comes back. A null URL just dismisses the dialog, and an
   * error also shows its message, leaving the form open for another try.
   */
  private void uploadImage(final String transId) {
    Log.d(TAG, "uploadImage: " + mImagePath);
    mPGDialog = ProgressDialog.show(CreateClanActivity.this, getString(R.string.uploading));
    File f = new File(mImagePath);
    new UploadImageAws(f, getApplicationContext(), new UploadImageAws.OnThumbTaskCompleted() {
      @Override public void OnThumbTaskCompleted(String url) {
        if (mPGDialog != null) mPGDialog.dismiss();
        Log.d(TAG, "OnThumbTaskCompleted: " + url);
        if (url != null) {
          awsUrl = url;
          createClan(awsUrl, userLimit, transId);
        }
      }
         @Override
            public void onError(String error) {
                Log.d(TAG, "onError: " + error);
                if (mPGDialog != null) mPGDialog.dismiss();

                Snackbar.make(parent, "" + error, Snackbar.LENGTH_SHORT).show();
            }
    }).execute();

  }

  /**
   * Builds the POST from the current field values. A non-empty tid sends payment_transaction_id
   * instead of join_cost. Otherwise a blank joining cost is sent as "0" and any other text as
   * typed. lifetime is always "1", the password is sent only when entered, and the lifeTime
   * parameter supplies user_limit.
   */
  private void createClan(String url, final String lifeTime, String tid) {

    mPGDialog = ProgressDialog.show(CreateClanActivity.this, getString(R.string.creating));
    String name = clan_name.getText().toString().trim();
    String desc = clan_desc.getText().toString().trim();
    String joining_cost=clan_joining_cost.getText().toString().trim();
    String password = clan_joining_password.getText().toString().trim();
    Bundle bundle = new Bundle();
    bundle.putString("name", name);
    bundle.putString("description", desc);
    bundle.putString("user_limit", lifeTime);
   if(!tid.isEmpty()){
      bundle.putString("payment_transaction_id", tid);
    }else if(joining_cost.equals("")){
      bundle.putString("join_cost",String.valueOf(0));
   }else{
       bundle.putString("join_cost", joining_cost);
    }
    bundle.putString("lifetime", String.valueOf(1));
    bundle.putString("profile_image_url", url);
    if(password.length()>0){
      bundle.putString("password", password);
    }
    WebService.sendRequest(CreateClanActivity.this, "post", "/api/clan", bundle,
        new WebService.ResponseHandler() {
          @Override public void onSuccess(String response) {
            if (mPGDialog != null) {
              mPGDialog.dismiss();
            }
            // A null body is ignored, leaving the screen open with no result set.
            if (response != null) {
              parseCreateClan(response);
            }
          }

          @Override public void onFailure(Throwable error, String content) {
            if (mPGDialog != null) {
              mPGDialog.dismiss();
            }
            Snackbar.make(parent, content, Snackbar.LENGTH_SHORT).show();
          }
        });
  }

  /**
   * Shown when stored gold is below reqGold. It only informs the user and changes no state.
   */
  private void showDialog() {
    AlertDialog.Builder alert_box = new AlertDialog.Builder(CreateClanActivity.this);
    alert_box.setCancelable(true);
    String msg = "You don't have enough gold to create a clan.";
    alert_box.setTitle("Out of gold");
    alert_box.setMessage(msg);
    alert_box.setNegativeButton("Okay",new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
              }
        });
    alert_box.create().show();
  }

  /**
   * Deducts reqGold from the stored user's gold before parsing; for example, 800 minus 500 leaves
   * 300. The deduction therefore stands even if parsing then throws.
   */
  private void parseCreateClan(String response) {
    Log.d(TAG, "parseCreateClan: " + response);
    ObjectMapper objectMapper = new ObjectMapper();
    // Unknown JSON properties are ignored, so extra fields in the server reply don't make the
    // mapping fail.
    objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    try {
      UserInfo user = UserTable.getUser(CreateClanActivity.this);
      if (user != null) {
        user.setTotalGold(user.getTotalGold() - reqGold);
        UserTable.updateUser(CreateClanActivity.this, user);
      }
      if (purchaseToken.isEmpty()) {
        // The caller receives the parsed clan under the "clan" extra, with RESULT_OK.
        Clan clan = objectMapper.readValue(response, Clan.class);
        Intent intent = new Intent();
        intent.putExtra("clan", clan);
        setResult(RESULT_OK, intent);
        finish();
      }
    } catch (Exception e) {
      e.printStackTrace();
      Snackbar.make(parent, "Something went wrong..!", Snackbar.LENGTH_SHORT).show();
    }
  }
}
