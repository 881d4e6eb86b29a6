/*
 * Builds one sighting in fields and sends it. onCreate loads the user and stored categories, wires
 * the views, reads the extras (or restores saved state), starts following location fixes, redraws
 * everything and opens the first media source. Each child screen (camera, gallery, species picker,
 * category options, map, equipment, iNaturalist) returns through onActivityResult, which writes
 * its answer into the fields and calls a refresh method. Submitting validates the fields, settles
 * the gold cost, makes upload copies on a worker thread and posts one multipart request, then
 * parses the answer on another thread. Offline, saveSightingForLater writes the same fields into a
 * Sighting row, and fillFromSavedSighting reads them back.
 */
package com.cylatra.biod.questagame;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.Location;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.VideoView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.anilokcun.uwmediapicker.UwMediaPicker;
import com.anilokcun.uwmediapicker.model.UwMediaPickerMediaModel;
import com.cylatra.biod.questagame.data.ALASpecies;
import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.data.GBIFSpecies;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.NaturalistPhoto;
import com.cylatra.biod.questagame.data.NaturalistSighting;
import com.cylatra.biod.questagame.data.Option;
import com.cylatra.biod.questagame.data.QuestItem;
import com.cylatra.biod.questagame.data.SaveSighting;
import com.cylatra.biod.questagame.data.ShopItem;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.data.UserShopItem;
import com.cylatra.biod.questagame.database.CategoriesTable;
import com.cylatra.biod.questagame.database.DatabaseHelper;
import com.cylatra.biod.questagame.database.SaveSightingTable;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.my_collection.StorageActivity;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.GPS;
import com.cylatra.biod.questagame.util.HttpRetriever;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.cylatra.biod.questagame.widget.MyLocation;
import com.cylatra.biod.questagame.widget.StyleableTextView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The new-sighting screen: up to five photos (from the camera or the gallery, one of them
 * featured) or one video, the species and category, the place (the photo's GPS data, the last fix
 * or a point picked on the map), field notes and the player's equipment. The sighting is uploaded
 * in one multipart request; without a connection it can be saved on the device and submitted
 * later from the collection, which reopens it here.
 *
 * <p>Extras: none (start with the camera), "is_gallery" (start with the gallery), "is_inat"
 * (import an iNaturalist observation), "locations_location" (a QuestItem, usually a
 * {@link com.cylatra.biod.questagame.data.Location}) with {@link Constants#IS_FROM_MAP_FRAGMENT},
 * or "sighting" (a saved {@link Sighting} with status "NOT SUBMITED") with "my_sighting".
 */
public class SightingActivity extends BaseSlidingActivity {

    /**
     * Tag for the warnings logged when media, dates, categories or answers cannot be read.
     */
    private static final String TAG = "SightingActivity";

    /** A sighting carries at most this many photos. */
    private static final int MAX_IMAGES = 5;
    /** Search radius (km) handed to the species picker, as the other sighting screens do. */
    private static final int SPECIES_RADIUS = 200;

    /**
     * Request codes sent to startActivityForResult; onActivityResult switches on them, so each
     * must be distinct.
     */
    private static final int REQUEST_PHOTO_CAMERA = 2;
    private static final int REQUEST_SPECIES = 3;
    private static final int REQUEST_VIDEO_CAMERA = 4;
    private static final int REQUEST_VIDEO_GALLERY = 5;
    private static final int REQUEST_CATEGORY = 6;
    private static final int REQUEST_LOCATION = 7;
    private static final int REQUEST_EQUIPMENT = 8;
    private static final int REQUEST_INAT_LOGIN = 9;
    private static final int REQUEST_INAT_SIGHTING = 10;

    /**
     * Permission request codes, separate from the activity request codes; only these two are
     * handled in onRequestPermissionsResult.
     */
    private static final int PERMISSION_PHOTO_CAMERA = 20;
    private static final int PERMISSION_VIDEO_CAMERA = 21;

    /** Status of a sighting saved on the device, as the collection lists test it. */
    private static final String STATUS_NOT_SUBMITTED = "NOT SUBMITED";
    /** Date format of sighting_dttm and of a saved sighting's taken date. */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Date format of a saved sighting's date, which the collection list parses. */
    private static final String SAVED_DATE_FORMAT = "dd/MM/yyyy hh:mm a";
    /** Date format of the EXIF date tags. */
    private static final String EXIF_DATE_FORMAT = "yyyy:MM:dd HH:mm:ss";
    /** Key of the field notes inside bonus_values, as the challenge screen sends them. */
    private static final String FIELD_NOTES_KEY = "Field Notes";
    /** Folder (under the app's files) for photos and videos taken or downloaded here. */
    private static final String MEDIA_FOLDER = "sighting_media";
    /** Folder (under the app's files) that keeps the media of sightings saved for later. */
    private static final String SAVED_MEDIA_FOLDER = "saved_sightings";

    /**
     * Index i of each of these four arrays is photo slot i, so all of them must keep MAX_IMAGES
     * entries in the same order.
     */
    private static final int[] IMAGE_IDS = {R.id.species_image_1, R.id.species_image_2,
            R.id.species_image_3, R.id.species_image_4, R.id.species_image_5};
    private static final int[] CANCEL_IDS = {R.id.cancel_image_1, R.id.cancel_image_2,
            R.id.cancel_image_3, R.id.cancel_image_4, R.id.cancel_image_5};
    private static final int[] FEATURED_IDS = {R.id.cbFeatured_1, R.id.cbFeatured_2,
            R.id.cbFeatured_3, R.id.cbFeatured_4, R.id.cbFeatured_5};
    private static final int[] ERROR_IDS = {R.id.error_image_1, R.id.error_image_2,
            R.id.error_image_3, R.id.error_image_4, R.id.error_image_5};

    /**
     * Filled in initViews from the id arrays, one view per slot.
     */
    private final ImageView[] mImageViews = new ImageView[MAX_IMAGES];
    private final ImageView[] mCancelViews = new ImageView[MAX_IMAGES];
    private final CheckBox[] mFeaturedBoxes = new CheckBox[MAX_IMAGES];
    private final TextView[] mErrorViews = new TextView[MAX_IMAGES];

    /** Local file of the photo in each slot; slots may be empty in between. */
    private String[] mImagePaths = new String[MAX_IMAGES];
    /** Whether the photo in each slot came from the gallery (true) or the camera (false). */
    private boolean[] mImageFromGallery = new boolean[MAX_IMAGES];
    /** Thumbnail of the photo in each slot, decoded once; null for an empty or unreadable slot. */
    private final Bitmap[] mThumbnails = new Bitmap[MAX_IMAGES];
    /** Slot of the featured photo, or -1 when there is no photo. */
    private int mFeaturedSlot = -1;
    /**
     * The single video, or null when none; kept even while the photo tab is shown.
     */
    private String mVideoPath;
    private boolean mVideoFromGallery;
    /** The video the player was last given, so it is only reloaded when the video changes. */
    private String mShownVideoPath;

    /** File the camera writes to, and the slot it goes into, while the camera is open. */
    private String mPendingCapturePath;
    /**
     * -1 when no slot is waiting; also kept across a camera permission request, so the photo still
     * goes to the slot that was tapped.
     */
    private int mPendingSlot = -1;

    private RadioButton mRbPhoto;
    private RadioButton mRbVideo;
    private RadioButton mRbMyId;
    private ToggleButton mTbPhotoSource;
    private ToggleButton mTbVideoSource;
    private VideoView mVideoView;
    private TextView mTvSpecies;
    private TextView mTvAddress;
    private TextView mTvFieldNotes;
    private SwitchCompat mObscureLocation;

    /**
     * Start at the last known fix. A place of exactly 0, 0 counts as no place at submit.
     */
    private double mLat;
    private double mLng;
    private String mAddress;
    /** Set once the place comes from the user, a photo, iNaturalist or the caller: fixes no longer move it. */
    private boolean mLocationFixed;
    /** Set when the place was picked on a map rather than measured. */
    private boolean mManualLocation;
    /** When the organism was seen: the photo's EXIF date, iNaturalist's date or the capture time. */
    private Date mSightingDate;

    private List<Category> mCategories;
    /**
     * What is sent as category_id. mSelectedCategory can be null while this is set, when the
     * chosen option matches no stored category.
     */
    private Option mSelectedOption;
    private Category mSelectedCategory;

    /**
     * onSpeciesSelected and importNaturalistSighting leave at most one of the quest item, the GBIF
     * species and the typed text set.
     */
    private QuestItem mSelectedQuestItem;
    private String mSpeciesText;
    private GBIFSpecies mSelectedGBIFSpecies;
    private boolean mIsQuestSpecies;
    private int mSelectedQuestItemId;
    /**
     * -1 until the species picker reports a count; passed back to the picker on its next opening.
     */
    private int mTotalRecords = -1;

    private String mFieldNotes;

    private UserInfo mUserInfo;
    private UserShopItem mCurrentEquipment;
    /**
     * Null until the equipment screen returns its list; then handed back to that screen when it
     * reopens.
     */
    private ArrayList<UserShopItem> mEquipmentList;

    /** The saved sighting being submitted again, or null for a new one. */
    private Sighting mSavedSighting;
    /** Id of the imported iNaturalist observation, or 0. */
    private long mNaturalistId;
    /** Gold the player agreed to pay for a sighting beyond the free ones of the day. */
    private int mConfirmedExtraGold;

    private boolean mStartWithGallery;
    private boolean mStartWithINat;

    /**
     * Shared by every reverse-geocoding thread started in lookUpAddress.
     */
    private HttpRetriever mHttpRetriever;
    private Dialog mPGDialog;
    /** Upload copies of the photos, deleted once the request is over. */
    private final ArrayList<File> mUploadCopies = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sighting);

        // Created before refreshAll, whose address lookup uses it.
        mHttpRetriever = new HttpRetriever();
        mUserInfo = UserTable.getUser(this);
        mCurrentEquipment = mUserInfo != null ? mUserInfo.getCurrentEquipment() : null;
        // Categories must be loaded before readExtras, which looks among them for the location
        // category and for a saved sighting's category id.
        loadLocalCategories();

        initActionBar();
        // initViews comes first, because readExtras and restoreState set the toggles and radio
        // buttons it finds.
        initViews();
        readExtras();
        // Runs after readExtras, so the state saved before a recreation overrides what the intent
        // gives.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        // The fetch is asynchronous. Its results replace mCategories later, but they do not change
        // a category already chosen.
        if (mCategories.isEmpty()) {
            getCategories();
        }
        // Started after restoring, so a restored fixed place is not moved by the first fix.
        listenForLocation();
        refreshAll();
        updateSideMenu();

        // Only on a fresh start; a screen recreated while the camera was open must not launch the
        // camera again.
        if (savedInstanceState == null) {
            openStartSource();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtil.trackAnalyticScreen(this, SightingActivity.class.getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    /**
     * The toolbar of this layout has no new-sighting button, so the base version is not used: the
     * menu button opens the side menu and the iNaturalist button imports an observation.
     */
    @Override
    protected void initActionBar() {
        // The toolbar comes from this screen's layout; the custom view stays enabled, and the
        // default home and title are hidden.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSlidingMenu().toggle();
            }
        });
        findViewById(R.id.btn_naturalist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startINaturalistImport();
            }
        });
    }

    private void initViews() {
        for (int i = 0; i < MAX_IMAGES; i++) {
            // A final copy of the index for the listeners created in this pass.
            final int slot = i;
            mImageViews[i] = findViewById(IMAGE_IDS[i]);
            mCancelViews[i] = findViewById(CANCEL_IDS[i]);
            mFeaturedBoxes[i] = findViewById(FEATURED_IDS[i]);
            mErrorViews[i] = findViewById(ERROR_IDS[i]);
            mImageViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A filled slot ignores taps; its photo can only be removed with the cancel
                    // control.
                    if (mImagePaths[slot] == null) {
                        addPhoto(slot);
                    }
                }
            });
            mCancelViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removePhoto(slot);
                }
            });
            mFeaturedBoxes[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One photo is always featured, so ticking a box moves the mark and unticking
                    // the featured one keeps it.
                    mFeaturedSlot = slot;
                    refreshImages();
                }
            });
        }

        mRbPhoto = findViewById(R.id.rbPhoto);
        mRbVideo = findViewById(R.id.rbVideo);
        mTbPhotoSource = findViewById(R.id.tb_photo_gallery_camera);
        mTbVideoSource = findViewById(R.id.tb_video_gallery_camera);
        mVideoView = findViewById(R.id.videoView);
        mTvSpecies = findViewById(R.id.tvSpeciesText);
        mTvAddress = findViewById(R.id.address);
        mTvFieldNotes = findViewById(R.id.tvTextAdded);
        mObscureLocation = findViewById(R.id.toggle_obscure_location);
        mRbMyId = findViewById(R.id.rbMyID);

        ((RadioGroup) findViewById(R.id.tabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs only swaps what is visible. The other mode's media stay in their
                // fields, and submit sends whichever mode is checked.
                refreshMediaMode();
            }
        });
        // The source toggles change the icons of empty photo slots and which video source icon
        // shows, so both views are redrawn.
        CompoundButton.OnCheckedChangeListener sourceListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshImages();
                refreshVideo();
            }
        };
        mTbPhotoSource.setOnCheckedChangeListener(sourceListener);
        mTbVideoSource.setOnCheckedChangeListener(sourceListener);

        findViewById(R.id.camVideoIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVideoCamera();
            }
        });
        findViewById(R.id.galleryVideoIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoGallery();
            }
        });
        findViewById(R.id.removeVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setVideo with null clears the video without any checks.
                setVideo(null, false);
            }
        });
        mVideoView.setMediaController(new MediaController(this));
        // Returning true marks the error as handled, so VideoView shows no dialog of its own on
        // top of this one.
        mVideoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            AppUtil.showVideoError(SightingActivity.this);
            return true;
        });

        findViewById(R.id.species_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpeciesScreen();
            }
        });
        // The species label changes between required and optional wording with this button.
        mRbMyId.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshSpecies();
            }
        });
        findViewById(R.id.category_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoriesScreen();
            }
        });
        findViewById(R.id.address_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocationScreen();
            }
        });
        findViewById(R.id.options_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFieldNotesDialog();
            }
        });
        findViewById(R.id.btn_change_quipment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEquipmentScreen();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
    }

    /**
     * Reads what the caller passed: where the media should come from, a location to sight, or a
     * saved sighting to submit again. The place starts at the last known fix otherwise.
     */
    private void readExtras() {
        Intent intent = getIntent();
        mStartWithGallery = intent.getBooleanExtra("is_gallery", false);
        mStartWithINat = intent.getBooleanExtra("is_inat", false);
        // A checked toggle means camera, so starting from the gallery unchecks both toggles.
        mTbPhotoSource.setChecked(!mStartWithGallery);
        mTbVideoSource.setChecked(!mStartWithGallery);

        // The starting place until a fix, a photo, the map or the caller sets one.
        Location last = MyLocation.getInstance(this).getAppLastKnownLocationLocation();
        mLat = last.getLatitude();
        mLng = last.getLongitude();

        // The sighting extra is read only when my_sighting is also true.
        if (intent.getBooleanExtra("my_sighting", false)) {
            mSavedSighting = intent.getParcelableExtra("sighting");
        }
        if (mSavedSighting != null) {
            fillFromSavedSighting(mSavedSighting);
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.sighting_title_saved));
            // A saved sighting skips the location extras below; its own place is used.
            return;
        }

        QuestItem location = intent.getParcelableExtra("locations_location");
        if (location != null) {
            // A sighting at a listed place: the place is the "species" of the location category
            // and its position is the sighting's.
            mSelectedQuestItem = location;
            // A listed place is never a quest species, so no quest fields are sent for it.
            mIsQuestSpecies = false;
            // The first category flagged as the location category is chosen. If none is stored,
            // the category stays unset and the player must pick one.
            for (Category category : mCategories) {
                if (category.isCategoryLocation()) {
                    selectCategory(category);
                    break;
                }
            }
            mLat = location.getLat();
            mLng = location.getLng();
            mAddress = location.getTitleString();
            mLocationFixed = true;
            // A place chosen on a map is reported as manual; otherwise the listed place counts as
            // measured.
            mManualLocation = intent.getBooleanExtra(Constants.IS_FROM_MAP_FRAGMENT, false);
        }
    }

    /**
     * Refills the screen from a sighting saved on the device: its media files, place, category,
     * species, field notes and settings.
     */
    private void fillFromSavedSighting(Sighting sighting) {
        if (sighting.isType_video()) {
            mRbVideo.setChecked(true);
            // saveSightingForLater stores media as file Uri strings, which localPath turns back
            // into paths.
            String path = localPath(sighting.getVideoUri());
            // A missing video file is dropped without notice, and submit will ask for a video.
            if (path != null && new File(path).exists()) {
                mVideoPath = path;
                mVideoFromGallery = sighting.isGallery();
            }
        } else if (sighting.getImages() != null) {
            int slot = 0;
            for (Image image : sighting.getImages()) {
                String path = localPath(image.getOriginal());
                // The slot moves on only for files that still exist. Example: with the first of
                // three images missing, the other two fill slots 0 and 1.
                if (slot < MAX_IMAGES && path != null && new File(path).exists()) {
                    mImagePaths[slot] = path;
                    mImageFromGallery[slot] = sighting.isGallery();
                    slot++;
                }
            }
            // Saved photos were stored with the featured one first, so slot 0 is featured again.
            mFeaturedSlot = slot > 0 ? 0 : -1;
        }
        // A checked toggle means camera, so both toggles are unchecked for gallery media.
        mTbPhotoSource.setChecked(!sighting.isGallery());
        mTbVideoSource.setChecked(!sighting.isGallery());

        mLat = sighting.getLat();
        mLng = sighting.getLng();
        mAddress = sighting.getLocation();
        // Fixed, so location fixes arriving later do not replace the saved place.
        mLocationFixed = true;
        mManualLocation = sighting.is_manual_location();
        mObscureLocation.setChecked(sighting.isObscured_location());
        // Null when there is no taken date. The photos here bypass setPhoto, so no EXIF date fills
        // it, and submit then uses the current time.
        mSightingDate = parseDate(sighting.getTaken_date(), SERVER_DATE_FORMAT);

        // The category object stored with the sighting is used first; its id is matched against
        // stored categories only when the object is missing.
        if (sighting.getCategory() != null) {
            selectCategory(sighting.getCategory());
        } else if (sighting.getCategory_id() != null) {
            for (Category category : mCategories) {
                if (String.valueOf(category.getId()).equals(sighting.getCategory_id())) {
                    selectCategory(category);
                    break;
                }
            }
        }

        ALASpecies species = sighting.getSpecies();
        if (species != null) {
            mSelectedQuestItem = species;
            // A quest species id above 0 marks a quest species and is sent as questSpecies_id.
            mIsQuestSpecies = species.getQuest_species_id() > 0;
            mSelectedQuestItemId = species.getQuest_species_id();
        }
        mSpeciesText = sighting.getSpecies_text();
        // With neither a listed species nor a typed name, the community ID option is selected.
        if (species == null && TextUtils.isEmpty(mSpeciesText)) {
            ((RadioButton) findViewById(R.id.rbCommunityID)).setChecked(true);
        }

        if (!TextUtils.isEmpty(sighting.getBonusValues())) {
            try {
                // optString with a null default leaves the notes unset when the key is absent.
                mFieldNotes = new JSONObject(sighting.getBonusValues()).optString(FIELD_NOTES_KEY, null);
            } catch (JSONException e) {
                Log.w(TAG, "Unreadable bonus values of a saved sighting", e);
            }
        }
    }

    /**
     * Opens the media source the caller asked for. A saved sighting already has its media.
     */
    private void openStartSource() {
        if (mSavedSighting != null) {
            return;
        }
        if (mStartWithINat) {
            startINaturalistImport();
        } else if (mStartWithGallery) {
            openPhotoGallery();
        } else {
            // A fresh screen has all slots free, so this opens the camera into slot 0.
            startPhotoCamera(firstFreeSlot());
        }
    }

    // ------------------------------------------------------------------ photos

    /**
     * Fills the tapped slot from the source the toggle shows.
     */
    private void addPhoto(int slot) {
        // A checked toggle means camera; the gallery fills the first free slots, not necessarily
        // the one tapped.
        if (mTbPhotoSource.isChecked()) {
            startPhotoCamera(slot);
        } else {
            openPhotoGallery();
        }
    }

    /**
     * -1 when all five slots hold photos.
     */
    private int firstFreeSlot() {
        for (int i = 0; i < MAX_IMAGES; i++) {
            if (mImagePaths[i] == null) {
                return i;
            }
        }
        return -1;
    }

    private int freeSlotCount() {
        int count = 0;
        for (String path : mImagePaths) {
            if (path == null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Opens the camera app to take a photo into a new file of the app, shared through the
     * FileProvider; the result lands in the given slot.
     */
    private void startPhotoCamera(int slot) {
        // -1 comes from firstFreeSlot when every slot is full.
        if (slot < 0) {
            AppUtil.showDialog(getString(R.string.sighting_max_photos), this);
            return;
        }
        if (!hasCameraPermission()) {
            // The slot is remembered so onRequestPermissionsResult can open the camera into it
            // once permission is granted.
            mPendingSlot = slot;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    PERMISSION_PHOTO_CAMERA);
            return;
        }
        File file = createMediaFile("QG_", ".jpg");
        if (file == null) {
            AppUtil.showErrorDialog(getString(R.string.error_occurred_in_saving), this);
            return;
        }
        // Both are also saved in onSaveInstanceState, since this screen may be recreated while the
        // camera app is open.
        mPendingCapturePath = file.getAbsolutePath();
        mPendingSlot = slot;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A content Uri from the FileProvider is given because recent Android refuses file Uris
        // passed to another app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shareableUri(file));
        // The camera app needs both grants to write the photo into the app's private file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        launchForResult(intent, REQUEST_PHOTO_CAMERA, R.string.sighting_no_camera_app);
    }

    /**
     * Lets the user pick as many gallery photos as there are free slots.
     */
    private void openPhotoGallery() {
        final int free = freeSlotCount();
        if (free == 0) {
            AppUtil.showDialog(getString(R.string.sighting_max_photos), this);
            return;
        }
        // The picker hands back compressed JPEG copies at quality 85, and the selection is limited
        // to the free slots counted above.
        UwMediaPicker.Companion.with(this)
                .setGalleryMode(UwMediaPicker.GalleryMode.ImageGallery)
                .setGridColumnCount(3)
                .setMaxSelectableMediaCount(free)
                .setLightStatusBar(false)
                .enableImageCompression(true)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setCompressionQuality(85)
                .launch(selectedList -> {
                    // Each photo takes the first free slot, so gaps left by removed photos are
                    // filled in order; the loop stops if the slots run out.
                    for (UwMediaPickerMediaModel media : selectedList) {
                        int slot = firstFreeSlot();
                        if (slot < 0) {
                            break;
                        }
                        setPhoto(slot, media.getMediaPath(), true);
                    }
                    // The picker's callback is a Kotlin function returning Unit.
                    return null;
                });
    }

    /**
     * Puts a photo file in a slot. The first photo with GPS data places the sighting unless the
     * place was already chosen, and the first photo's date becomes the sighting's date.
     */
    private void setPhoto(int slot, String path, boolean fromGallery) {
        mImagePaths[slot] = path;
        mImageFromGallery[slot] = fromGallery;
        // Decoded once here, so redraws of the slots do not decode the file again.
        mThumbnails[slot] = thumbnail(path);
        // The first photo added becomes featured only when no photo is featured yet.
        if (mFeaturedSlot < 0) {
            mFeaturedSlot = slot;
        }
        // Switches to the photo tab, so a photo from any source is visible.
        mRbPhoto.setChecked(true);

        File file = new File(path);
        // Only an unfixed place is taken from the photo; a map pick, a caller's place or an
        // earlier photo wins.
        if (!mLocationFixed) {
            double[] latLng = AppUtil.getExifLatLng(this, Uri.fromFile(file));
            // 0, 0 is how the EXIF reader reports no GPS data, so it does not count as a place.
            if (latLng[0] != 0 || latLng[1] != 0) {
                mLocationFixed = true;
                mManualLocation = false;
                setLocation(latLng[0], latLng[1], null);
            }
        }
        // Only the first photo's date is used; later photos keep it.
        if (mSightingDate == null) {
            mSightingDate = exifDate(path);
            if (mSightingDate == null) {
                // lastModified gives 0 when the time is unknown, so the current time is used then.
                mSightingDate = new Date(file.lastModified() > 0 ? file.lastModified() : System.currentTimeMillis());
            }
        }
        refreshImages();
    }

    private void removePhoto(int slot) {
        mImagePaths[slot] = null;
        mImageFromGallery[slot] = false;
        mThumbnails[slot] = null;
        // Example: removing the featured photo in slot 2 with photos left in slots 0 and 4 makes
        // slot 0 featured; with no photos left, the featured slot is -1.
        if (mFeaturedSlot == slot) {
            mFeaturedSlot = -1;
            for (int i = 0; i < MAX_IMAGES; i++) {
                if (mImagePaths[i] != null) {
                    mFeaturedSlot = i;
                    break;
                }
            }
        }
        refreshImages();
    }

    /**
     * Shows each slot: its photo upright with the remove and featured controls, an error when the
     * file cannot be decoded, or the source icon when it is empty.
     */
    private void refreshImages() {
        // A checked toggle means camera, which decides the icon of empty slots.
        boolean camera = mTbPhotoSource.isChecked();
        for (int i = 0; i < MAX_IMAGES; i++) {
            String path = mImagePaths[i];
            mErrorViews[i].setVisibility(View.GONE);
            if (path == null) {
                mImageViews[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mImageViews[i].setImageResource(camera ? R.drawable.camera : R.drawable.gallery_pick);
                mCancelViews[i].setVisibility(View.GONE);
                mFeaturedBoxes[i].setVisibility(View.GONE);
                continue;
            }
            // Thumbnails are not part of the saved state, so after a recreation each one is
            // decoded again on the first redraw.
            if (mThumbnails[i] == null) {
                mThumbnails[i] = thumbnail(path);
            }
            Bitmap thumb = mThumbnails[i];
            mImageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An unreadable photo keeps its slot, with a placeholder and an error, and can still
            // be removed.
            if (thumb != null) {
                mImageViews[i].setImageBitmap(thumb);
            } else {
                mImageViews[i].setImageResource(R.drawable.user_stub);
                mErrorViews[i].setText(getString(R.string.sighting_photo_unreadable));
                mErrorViews[i].setVisibility(View.VISIBLE);
            }
            mCancelViews[i].setVisibility(View.VISIBLE);
            mFeaturedBoxes[i].setVisibility(View.VISIBLE);
            // Only the featured slot's box is ticked, which keeps the boxes acting like radio
            // buttons.
            mFeaturedBoxes[i].setChecked(i == mFeaturedSlot);
        }
    }

    /**
     * A small upright copy of a photo for its slot, or null when it cannot be decoded.
     */
    private Bitmap thumbnail(String path) {
        File file = new File(path);
        // Decoded small, bounded by 200 × 200 as AppUtil.decodeFile takes the bounds, rather than
        // at full size.
        Bitmap bitmap = AppUtil.decodeFile(file, 200, 200);
        if (bitmap == null) {
            return null;
        }
        // The rotation comes from the photo's orientation data, in degrees; 0 returns the decoded
        // bitmap unchanged.
        int rotation = AppUtil.getCameraPhotoOrientation(this, Uri.fromFile(file), path);
        if (rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // A rotated copy with filtering; a 90° turn swaps the width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // ------------------------------------------------------------------ video

    /**
     * Records a video of at most the length the game allows into a new file of the app.
     */
    private void startVideoCamera() {
        // No slot is kept for video; the permission result calls this method again.
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    PERMISSION_VIDEO_CAMERA);
            return;
        }
        File file = createMediaFile("QG_VID_", ".mp4");
        if (file == null) {
            AppUtil.showErrorDialog(getString(R.string.error_occurred_in_saving), this);
            return;
        }
        mPendingCapturePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shareableUri(file));
        int maxSeconds = maxVideoSeconds();
        if (maxSeconds > 0) {
            // EXTRA_DURATION_LIMIT is in seconds, and 0 from maxVideoSeconds leaves the camera
            // unlimited.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxSeconds);
        }
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        launchForResult(intent, REQUEST_VIDEO_CAMERA, R.string.sighting_no_camera_app);
    }

    private void openVideoGallery() {
        // ACTION_GET_CONTENT returns a content Uri, which onActivityResult turns into a file path.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        launchForResult(intent, REQUEST_VIDEO_GALLERY, R.string.sighting_no_gallery_app);
    }

    /** Longest video (seconds) the game takes, as the dashboard stored it; 0 for no limit. */
    private int maxVideoSeconds() {
        return SharedPreferencesUtil.getSharedPreferencesInt(this, "max_video_limit", 0);
    }

    /**
     * Takes a video file after checking its length against the game's limit; null removes the
     * video.
     */
    private void setVideo(String path, boolean fromGallery) {
        if (path != null) {
            // Read even for files recorded here, because the camera may ignore the duration limit.
            long durationMs = videoDuration(path);
            int maxSeconds = maxVideoSeconds();
            // -1 means the file is missing or empty. An unreadable but non-empty file gives 0 and
            // passes.
            if (durationMs < 0) {
                AppUtil.showErrorDialog(getString(R.string.sighting_video_unreadable), this);
                return;
            }
            // A bit under one extra second is allowed. Example: with a limit of 30, 30999 ms
            // passes and 31000 ms is refused; an unknown length of 0 always passes.
            if (maxSeconds > 0 && durationMs > maxSeconds * 1000L + 999) {
                AppUtil.showErrorDialog(getString(R.string.sighting_video_too_long, maxSeconds), this);
                return;
            }
            // A video's date comes from the file's modification time only, and only when no date
            // is set yet.
            if (mSightingDate == null) {
                long modified = new File(path).lastModified();
                mSightingDate = new Date(modified > 0 ? modified : System.currentTimeMillis());
            }
            // Switches to the video tab, so the accepted video is visible.
            mRbVideo.setChecked(true);
        }
        // Set even when path is null, which removes the current video.
        mVideoPath = path;
        mVideoFromGallery = fromGallery;
        refreshVideo();
    }

    /** Length of a video in ms, 0 when unknown, -1 when the file cannot be read as a video. */
    private long videoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // 0 when the duration tag is missing.
            return duration != null ? Long.parseLong(duration) : 0;
        } catch (RuntimeException e) {
            Log.w(TAG, "Cannot read video " + path, e);
            // The file is treated as usable with an unknown length when it has content, and as
            // unreadable when it is empty or missing.
            return new File(path).length() > 0 ? 0 : -1;
        } finally {
            // Kept in its own try, so a failure while releasing cannot replace the value being
            // returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
    }

    private void refreshVideo() {
        boolean hasVideo = mVideoPath != null;
        boolean camera = mTbVideoSource.isChecked();
        findViewById(R.id.removeVideo).setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        findViewById(R.id.camVideoIcon).setVisibility(!hasVideo && camera ? View.VISIBLE : View.GONE);
        findViewById(R.id.galleryVideoIcon).setVisibility(!hasVideo && !camera ? View.VISIBLE : View.GONE);
        // Reloads only when the path changes, so redraws from toggles or tabs do not restart the
        // loaded video.
        if (hasVideo && !mVideoPath.equals(mShownVideoPath)) {
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.setVideoURI(Uri.fromFile(new File(mVideoPath)));
            // Moves to 1 ms so the view has a frame to show before the player presses play.
            mVideoView.seekTo(1);
        } else if (!hasVideo && mShownVideoPath != null) {
            mVideoView.stopPlayback();
            mVideoView.setVisibility(View.GONE);
        }
        // Remembered even when null, so removing and then re-adding the same file reloads it.
        mShownVideoPath = mVideoPath;
    }

    /**
     * Shows the photo slots or the video box, with the source toggle that belongs to each.
     */
    private void refreshMediaMode() {
        boolean video = mRbVideo.isChecked();
        findViewById(R.id.imagesLayout).setVisibility(video ? View.GONE : View.VISIBLE);
        findViewById(R.id.videoLayout).setVisibility(video ? View.VISIBLE : View.GONE);
        mTbPhotoSource.setVisibility(video ? View.GONE : View.VISIBLE);
        mTbVideoSource.setVisibility(video ? View.VISIBLE : View.GONE);
    }

    // ------------------------------------------------------------------ media helpers

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A new empty file in the app's own media folder, which the FileProvider shares (files-path)
     * and which stays until the sighting is done with; null when none can be made.
     */
    private File createMediaFile(String prefix, String extension) {
        // Inside the app's private files, so the media need no storage permission.
        File dir = new File(getFilesDir(), MEDIA_FOLDER);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // createTempFile adds its own random part, so two files made within the same second do not
        // clash.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        try {
            return File.createTempFile(prefix + timeStamp + "_", extension, dir);
        } catch (IOException e) {
            Log.w(TAG, "Cannot create a media file", e);
            return null;
        }
    }

    /** A content Uri for one of the app's files that the camera app may write to. */
    private Uri shareableUri(File file) {
        // The authority, the package name plus .provider, must match the FileProvider declared for
        // the app.
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
    }

    private void launchForResult(Intent intent, int requestCode, int noAppMessage) {
        // No app able to handle the intent shows the given message instead of crashing.
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            AppUtil.showErrorDialog(getString(noAppMessage), this);
        }
    }

    /** The file path of a saved media reference ("file://..." or a plain path). */
    private static String localPath(String reference) {
        if (TextUtils.isEmpty(reference)) {
            return null;
        }
        return reference.startsWith("file:") ? Uri.parse(reference).getPath() : reference;
    }

    private static Date exifDate(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // The original capture time is preferred; the plain date tag is the fallback.
            String value = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            if (value == null) {
                value = exif.getAttribute(ExifInterface.TAG_DATETIME);
            }
            return parseDate(value, EXIF_DATE_FORMAT);
        } catch (IOException e) {
            return null;
        }
    }

    private static Date parseDate(String value, String format) {
        // Null or empty input gives null, as an unparsable value does.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // A new formatter for each call, since SimpleDateFormat is not thread-safe and
            // tagUploadCopy formats dates on a worker thread.
            return new SimpleDateFormat(format, Locale.ENGLISH).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String formatDate(Date date, String format) {
        return new SimpleDateFormat(format, Locale.ENGLISH).format(date);
    }

    // ------------------------------------------------------------------ location

    /**
     * Follows the device's fixes until the place is fixed some other way.
     */
    private void listenForLocation() {
        MyLocation.getInstance(this).registerLocationListener(new MyLocation.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Fixes keep arriving after the place is fixed or the screen is closing; these
                // checks make them do nothing.
                if (isFinishing() || mLocationFixed) {
                    return;
                }
                setLocation(location.getLatitude(), location.getLongitude(), null);
            }
        });
        // Asks for a fix now rather than waiting for the next update.
        MyLocation.getInstance(this).getLocation();
    }

    /**
     * Sets the place and shows its address: the given one, else the coordinates until the reverse
     * lookup finds one.
     */
    private void setLocation(double lat, double lng, String address) {
        mLat = lat;
        mLng = lng;
        // A null address shows the coordinates until the lookup fills it in.
        mAddress = address;
        refreshLocation();
        if (address == null) {
            lookUpAddress(lat, lng);
        }
    }

    private void refreshLocation() {
        if (!TextUtils.isEmpty(mAddress)) {
            mTvAddress.setText(mAddress);
        } else {
            // Five decimals, for example 12.345678 shows as 12.34568.
            mTvAddress.setText(String.format(Locale.ENGLISH, "%.5f, %.5f", mLat, mLng));
        }
    }

    /**
     * Reverse-geocodes off the main thread; a result for a place that is no longer the sighting's
     * is dropped.
     */
    private void lookUpAddress(final double lat, final double lng) {
        // One thread per lookup; earlier lookups still running are not stopped, and their results
        // are filtered below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A network call, which is why it runs off the main thread.
                final String address = AppUtil.getAddressFromGPSData(lat, lng, mHttpRetriever);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The exact coordinates requested must still be the current ones;
                        // otherwise the place has moved and this address is dropped.
                        if (address != null && lat == mLat && lng == mLng && !isFinishing()) {
                            mAddress = address;
                            refreshLocation();
                        }
                    }
                });
            }
        }).start();
    }

    private void showLocationScreen() {
        // The map opens at the current place; a returned point arrives as REQUEST_LOCATION.
        Intent intent = new Intent(this, SightingMapRefreshActivity.class);
        intent.putExtra("lat", mLat);
        intent.putExtra("lng", mLng);
        intent.putExtra("refresh", true);
        startActivityForResult(intent, REQUEST_LOCATION);
    }

    // ------------------------------------------------------------------ species and category

    /**
     * Takes the categories the dashboard stored: the new category set, else every stored one.
     */
    private void loadLocalCategories() {
        // Falls back to every stored category when no new category set is stored.
        mCategories = CategoriesTable.getNewCategories(this);
        if (mCategories.isEmpty()) {
            mCategories = CategoriesTable.getAllCategories(this);
        }
    }

    /**
     * Fetches the categories from the server when none are stored, and stores them.
     */
    private void getCategories() {
        // Offline the list stays as it is, and submit asks for a category if none is chosen.
        if (!AppUtil.isNetworkAvailable(this)) {
            return;
        }
        // Parsing moves to a worker thread because every category is written to the database.
        WebService.sendRequest(this, "get", "/api/user/categories", null, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        parseCategories(response);
                    }
                }).start();
            }

            @Override
            public void onFailure(Throwable throwable, String errorMsg) {
                Log.w(TAG, "Categories not loaded: " + errorMsg);
            }
        });
    }

    /**
     * Reads a list of categories, bare or under "categories", and stores each for the player.
     */
    private void parseCategories(String response) {
        // Fields of the answer that Category does not know are skipped instead of failing the
        // whole list.
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            String list = response.trim();
            // An object answer gives its "categories" array; a missing array gives an empty list.
            if (list.startsWith("{")) {
                JSONArray array = new JSONObject(list).optJSONArray("categories");
                list = array != null ? array.toString() : "[]";
            }
            ArrayList<Category> categories = mapper.readValue(list, new TypeReference<ArrayList<Category>>() {
            });
            for (Category category : categories) {
                // Each category is tied to the current user before it is stored, when a user is
                // known.
                if (mUserInfo != null) {
                    category.setUserInfo(mUserInfo);
                }
                // Each category is created, or updated if it is already in the table.
                DatabaseHelper.getInstance(this).getCategoryDao().createOrUpdate(category);
            }
        } catch (IOException | JSONException | SQLException e) {
            Log.w(TAG, "Cannot read the categories", e);
        }
        // Runs even after a parse failure, and reassigns mCategories only on the main thread that
        // reads it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadLocalCategories();
            }
        });
    }

    /**
     * Opens the category list with the current choice marked.
     */
    private void showCategoriesScreen() {
        ArrayList<Option> options = new ArrayList<>();
        for (Category category : mCategories) {
            options.add(toOption(category));
        }
        Intent intent = new Intent(this, OptionsActivity.class);
        intent.putExtra("options", options);
        // The current choice is passed only when it has an id.
        if (mSelectedOption != null && mSelectedOption.getId() != null) {
            intent.putExtra("selected_option", mSelectedOption);
        }
        startActivityForResult(intent, REQUEST_CATEGORY);
    }

    /**
     * The id becomes a string, the form in which options are compared with categories in
     * onCategorySelected.
     */
    private static Option toOption(Category category) {
        Option option = new Option();
        option.setId(String.valueOf(category.getId()));
        option.setName(category.getName());
        option.setSubtitle(category.getDescription());
        option.setDisplay_image_url(category.getDisplay_image_url());
        return option;
    }

    private void selectCategory(Category category) {
        mSelectedCategory = category;
        mSelectedOption = toOption(category);
    }

    /**
     * Opens the species picker around the sighting's place, with the current species marked.
     */
    private void showSpeciesScreen() {
        Intent intent = new Intent(this, ALASpeciesActivity.class);
        // The category and place narrow the picker's species list around the sighting's place.
        intent.putExtra("category", mSelectedCategory);
        intent.putExtra("lat", mLat);
        intent.putExtra("lng", mLng);
        intent.putExtra("radius", SPECIES_RADIUS);
        intent.putExtra("from_sighting", true);
        // No "quest_items": both tabs read that list, so the quest tab would show it as quest species.
        if (mSelectedQuestItem != null) {
            HashMap<String, QuestItem> selectedSpecies = new HashMap<>();
            selectedSpecies.put(mSelectedQuestItem.getId(), mSelectedQuestItem);
            intent.putExtra("selected_species", selectedSpecies);
        }
        intent.putExtra("total_record", mTotalRecords);
        startActivityForResult(intent, REQUEST_SPECIES);
    }

    /**
     * Takes the species picker's answer: a GBIF species, a listed (or quest) species, or a name
     * typed in; the picker's category is used when none is chosen yet.
     */
    @SuppressWarnings("unchecked")
    private void onSpeciesSelected(Intent data) {
        // A GBIF species replaces any listed species or typed name.
        if (data.getBooleanExtra("is_gbif_species_selected", false)) {
            mSelectedGBIFSpecies = data.getParcelableExtra("selectedGBIFSpecies");
            mIsQuestSpecies = false;
            mSelectedQuestItem = null;
            mSpeciesText = null;
        } else {
            mSelectedGBIFSpecies = null;
            mIsQuestSpecies = data.getBooleanExtra("is_quest_species", false);
            // The count is kept when the picker sends none.
            mTotalRecords = data.getIntExtra("total_record", mTotalRecords);
            mSelectedQuestItemId = data.getIntExtra("questSpecies_id", 0);
            HashMap<String, QuestItem> selectedSpecies =
                    (HashMap<String, QuestItem>) data.getSerializableExtra("selected_species");
            // Only one species is expected. If the map holds several, the first one from the
            // HashMap's iteration is taken.
            if (selectedSpecies != null && !selectedSpecies.isEmpty()) {
                mSelectedQuestItem = selectedSpecies.values().iterator().next();
                mSpeciesText = null;
            } else {
                mSelectedQuestItem = null;
                // No listed species means the player typed a name, which may be null.
                mSpeciesText = data.getStringExtra("species_text");
            }
            Category category = data.getParcelableExtra("category");
            // The picker's category only fills an empty choice; it never replaces one already
            // made.
            if (mSelectedCategory == null && category != null) {
                selectCategory(category);
            }
        }
        // Any species chosen switches to the player's own ID, so the species is sent.
        if (mSelectedQuestItem != null || mSpeciesText != null || mSelectedGBIFSpecies != null) {
            mRbMyId.setChecked(true);
        }
        refreshAll();
    }

    private boolean hasSpecies() {
        // An empty typed name does not count as a species.
        return mSelectedQuestItem != null || !TextUtils.isEmpty(mSpeciesText) || mSelectedGBIFSpecies != null;
    }

    /**
     * The chosen species as the server reads it: a GBIF species with Gson, a listed species as an
     * ALASpecies tied to its quest, or null for a typed name or none.
     */
    private String createSpeciesJsonStr() {
        try {
            if (mSelectedGBIFSpecies != null) {
                // A GBIF species is written with Gson and a listed species with Jackson; the two
                // types use different serializers.
                return new Gson().toJson(mSelectedGBIFSpecies);
            } else if (mSelectedQuestItem != null) {
                ObjectMapper objectMapper = new ObjectMapper();
                // The listed species is converted with its own quest id, tying it to that quest.
                return objectMapper.writeValueAsString(
                        mSelectedQuestItem.toALASpecies(mSelectedQuestItem.getQuest_id()));
            }
        } catch (IOException e) {
            Log.w(TAG, "Cannot write the species", e);
        }
        return null;
    }

    // ------------------------------------------------------------------ notes and equipment

    private void showFieldNotesDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_field_notes);
        final EditText editNotes = dialog.findViewById(R.id.edit_field_notes);
        if (mFieldNotes != null) {
            editNotes.setText(mFieldNotes);
            editNotes.setSelection(mFieldNotes.length());
        }
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank notes become null, so bonus_values is left out of the upload.
                String notes = editNotes.getText().toString().trim();
                mFieldNotes = notes.isEmpty() ? null : notes;
                refreshFieldNotes();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showEquipmentScreen() {
        // Both the current equipment and the list from an earlier visit are passed when present.
        Intent intent = new Intent(this, EquipmentActivity.class);
        if (mCurrentEquipment != null) {
            intent.putExtra("current_equipment", mCurrentEquipment);
        }
        if (mEquipmentList != null) {
            intent.putExtra("storage_equipment_list", mEquipmentList);
        }
        startActivityForResult(intent, REQUEST_EQUIPMENT);
    }

    // ------------------------------------------------------------------ iNaturalist

    /**
     * Imports an observation from the player's iNaturalist account, signing in to it first when
     * the game knows no iNaturalist login.
     */
    private void startINaturalistImport() {
        // With an iNaturalist login already known, the observation list opens directly.
        if (mUserInfo != null && mUserInfo.getRealINatLogin() != null) {
            NaturalistSightingsActivity.launch(this, REQUEST_INAT_SIGHTING);
        } else {
            startActivityForResult(new Intent(this, InaturalistLoginActivity.class), REQUEST_INAT_LOGIN);
        }
    }

    /**
     * Takes an observation's name, date and place at once, then downloads its photos (at most
     * the free slots) into the app's files.
     */
    private void importNaturalistSighting(final NaturalistSighting sighting) {
        // The id is read through a Jackson tree of the observation; a missing id gives 0, and then
        // no inat_id is sent.
        mNaturalistId = new ObjectMapper().valueToTree(sighting).path("id").asLong();
        NaturalistSighting.Taxon taxon = sighting.getTaxon();
        if (taxon != null) {
            // The common name is preferred, and the scientific name is used when there is no
            // common name.
            String name = !TextUtils.isEmpty(taxon.getCommonName()) ? taxon.getCommonName() : taxon.getScientificName();
            if (!TextUtils.isEmpty(name)) {
                mSpeciesText = name;
                mSelectedQuestItem = null;
                mSelectedGBIFSpecies = null;
                mIsQuestSpecies = false;
                mRbMyId.setChecked(true);
            }
        }
        // iNaturalist's observed date replaces any date already taken from photos.
        if (sighting.getObservedDate() != null) {
            mSightingDate = sighting.getObservedDate();
        }
        LatLng latLng = sighting.getLocationLatLng();
        // A located observation fixes the place, so photos and location fixes no longer move it.
        if (latLng != null) {
            mLocationFixed = true;
            mManualLocation = false;
            setLocation(latLng.latitude, latLng.longitude, null);
        }
        // Switches to the photo tab, since the observation's photos are added next.
        mRbPhoto.setChecked(true);
        refreshAll();

        final List<NaturalistPhoto> photos = sighting.getPhotos();
        final int free = freeSlotCount();
        // The free slots are counted before the download, which adds no more photos than that.
        if (photos == null || photos.isEmpty() || free == 0) {
            return;
        }
        mPGDialog = ProgressDialog.show(this, getString(R.string.sighting_importing));
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = new ArrayList<>();
                for (NaturalistPhoto photo : photos) {
                    // continue rather than break, so photos without a URL are skipped and the rest
                    // of the list is still read.
                    if (paths.size() >= free || photo.getUrl() == null) {
                        continue;
                    }
                    String url = AppUtil.getImageUrl(photo.getUrl());
                    // The API lists the square thumbnail; the large size is fetched for upload.
                    File file = downloadImage(url.replace("/square.", "/large."));
                    if (file == null) {
                        file = downloadImage(url);
                    }
                    if (file != null) {
                        paths.add(file.getAbsolutePath());
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        for (String path : paths) {
                            // Slots can be filled during the download, so each path takes the
                            // first free slot and any extra paths are dropped.
                            int slot = firstFreeSlot();
                            if (slot >= 0) {
                                setPhoto(slot, path, true);
                            }
                        }
                        // The error appears only when no photo could be downloaded at all.
                        if (paths.isEmpty()) {
                            AppUtil.showErrorDialog(getString(R.string.sighting_inat_photos_failed), SightingActivity.this);
                        }
                    }
                });
            }
        }).start();
    }

    /** Downloads an image into a new media file; null on failure. Not for the main thread. */
    private File downloadImage(String url) {
        File file = createMediaFile("QG_INAT_", ".jpg");
        if (file == null) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            // Only 2xx answers count. Example: 200 / 100 = 2 passes, while 404 / 100 = 4 deletes
            // the empty file and gives null.
            if (connection.getResponseCode() / 100 != 2) {
                file.delete();
                return null;
            }
            // Redirects were already followed, so this reads the final image.
            try (InputStream in = connection.getInputStream()) {
                copy(in, file);
            }
            // A download that wrote nothing counts as a failure.
            return file.length() > 0 ? file : null;
        } catch (IOException e) {
            Log.w(TAG, "Cannot download " + url, e);
            file.delete();
            return null;
        } finally {
            if (connection != null) {
                // The connection is closed whether the download succeeded or not.
                connection.disconnect();
            }
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            // Copies in 8 KiB chunks until the stream ends; the output file is closed even on
            // failure.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    // ------------------------------------------------------------------ screen state

    private void refreshAll() {
        // Redraws every part of the screen from the fields, with no side effects except the
        // address lookup.
        refreshMediaMode();
        refreshImages();
        refreshVideo();
        refreshSpecies();
        refreshCategory();
        refreshLocation();
        // A lookup starts only when there is no address; one that is already known is not fetched
        // again.
        if (mAddress == null) {
            lookUpAddress(mLat, mLng);
        }
        refreshFieldNotes();
        refreshEquipment();
    }

    /**
     * Shows the chosen species, and the quest it belongs to when it is a quest species.
     */
    private void refreshSpecies() {
        // The GBIF name wins over a listed species, which wins over typed text.
        String text = null;
        if (mSelectedGBIFSpecies != null) {
            text = mSelectedGBIFSpecies.getSname();
        } else if (mSelectedQuestItem != null) {
            text = mSelectedQuestItem.getTitleString();
        } else if (!TextUtils.isEmpty(mSpeciesText)) {
            text = mSpeciesText;
        }
        if (TextUtils.isEmpty(text)) {
            // The placeholder says whether a species is required, following the My ID button.
            text = getString(mRbMyId.isChecked() ? R.string.species : R.string.species_optional);
        }
        mTvSpecies.setText(text);

        LinearLayout questSpeciesLayout = findViewById(R.id.quest_species_layout);
        // Cleared before refilling, so repeated refreshes never stack quest rows.
        questSpeciesLayout.removeAllViews();
        // Only a listed species with a quest id above 0 shows its quest.
        if (mSelectedQuestItem != null && mSelectedQuestItem.getQuest_id() > 0) {
            findViewById(R.id.questLayout).setVisibility(View.VISIBLE);
            String questTitle = mSelectedQuestItem.getQuest_title() != null ? mSelectedQuestItem.getQuest_title() : "";
            ((TextView) findViewById(R.id.tvQuestTitle)).setText(getString(R.string.sighting_quest_title, questTitle));
            View row = getLayoutInflater().inflate(R.layout.row_quest_sighting, questSpeciesLayout, false);
            ((TextView) row.findViewById(R.id.quest_name)).setText(mSelectedQuestItem.getTitleString());
            MImageLoader.displayImage(this, AppUtil.getImageUrl(mSelectedQuestItem.getImageUrl()),
                    (ImageView) row.findViewById(R.id.quest_image), R.drawable.stub_quest);
            questSpeciesLayout.addView(row);
        } else {
            findViewById(R.id.questLayout).setVisibility(View.GONE);
        }
    }

    private void refreshCategory() {
        TextView subtitle = findViewById(R.id.category_subtitle);
        // With no option name, the generic category label shows.
        if (mSelectedOption != null && mSelectedOption.getName() != null) {
            ((TextView) findViewById(R.id.category_name)).setText(mSelectedOption.getName());
        } else {
            ((TextView) findViewById(R.id.category_name)).setText(getString(R.string.category));
        }
        // The subtitle is hidden when there is no option or the option has no description.
        if (mSelectedOption != null && !TextUtils.isEmpty(mSelectedOption.getSubtitle())) {
            subtitle.setText(mSelectedOption.getSubtitle());
            subtitle.setVisibility(View.VISIBLE);
        } else {
            subtitle.setVisibility(View.GONE);
        }
    }

    private void refreshFieldNotes() {
        // No notes shows an empty text rather than the word null.
        mTvFieldNotes.setText(mFieldNotes != null ? mFieldNotes : "");
    }

    /**
     * Shows the current equipment as the equipment list does: its image and name, its response
     * time and depth of ID out of five stars (half the value, at most 10), and its sightings left.
     */
    private void refreshEquipment() {
        StyleableTextView name = findViewById(R.id.txt_equipment_name);
        ImageView image = findViewById(R.id.img_equipment);
        // A missing equipment entry or one without its shop item shows the no-equipment state.
        ShopItem shopItem = mCurrentEquipment != null ? mCurrentEquipment.getShop() : null;
        if (shopItem == null) {
            name.setText(getString(R.string.sighting_no_equipment));
            image.setImageResource(R.drawable.user_stub);
            findViewById(R.id.equipment_ratings_layout).setVisibility(View.GONE);
            findViewById(R.id.sighting_remain).setVisibility(View.GONE);
            return;
        }
        name.setText(shopItem.getTitle());
        String imageUrl = shopItem.getImage() != null ? AppUtil.getImageUrl(shopItem.getImage().getMain()) : "";
        MImageLoader.displayImage(this, imageUrl, image, R.drawable.user_stub);
        findViewById(R.id.equipment_ratings_layout).setVisibility(View.VISIBLE);
        // Example for the ratings below: a value of 7 shows 3.5 stars, and 14 is capped to 10 and
        // shows 5 stars.
        findViewById(R.id.sighting_remain).setVisibility(View.VISIBLE);
        ((RatingBar) findViewById(R.id.rating_response_time))
                .setRating(Math.min(shopItem.getConstraintValue(), 10) / 2.0f);
        ((RatingBar) findViewById(R.id.rating_dept_id)).setRating(Math.min(shopItem.getDepth(), 10.0f) / 2.0f);
        ((StyleableTextView) findViewById(R.id.txt_sigtings_left))
                .setText(String.valueOf(mCurrentEquipment.getSightings_left()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Thumbnails, the equipment list and the saved sighting are not stored. Thumbnails are
        // decoded again, and readExtras reads the saved sighting from the intent again.
        super.onSaveInstanceState(outState);
        outState.putStringArray("image_paths", mImagePaths);
        outState.putBooleanArray("image_from_gallery", mImageFromGallery);
        outState.putInt("featured_slot", mFeaturedSlot);
        outState.putString("video_path", mVideoPath);
        outState.putBoolean("video_from_gallery", mVideoFromGallery);
        // The pending capture is stored because the camera app can outlive this activity, and its
        // result arrives in the recreated one.
        outState.putString("pending_capture_path", mPendingCapturePath);
        outState.putInt("pending_slot", mPendingSlot);
        outState.putBoolean("is_video", mRbVideo.isChecked());
        outState.putDouble("lat", mLat);
        outState.putDouble("lng", mLng);
        outState.putString("address", mAddress);
        outState.putBoolean("location_fixed", mLocationFixed);
        outState.putBoolean("manual_location", mManualLocation);
        // Date is Serializable, so it can go in the bundle as it is.
        outState.putSerializable("sighting_date", mSightingDate);
        outState.putParcelable("category", mSelectedCategory);
        outState.putParcelable("species", mSelectedQuestItem);
        outState.putParcelable("gbif_species", mSelectedGBIFSpecies);
        outState.putString("species_text", mSpeciesText);
        outState.putBoolean("is_quest_species", mIsQuestSpecies);
        outState.putInt("quest_species_id", mSelectedQuestItemId);
        outState.putInt("total_record", mTotalRecords);
        outState.putString("field_notes", mFieldNotes);
        outState.putParcelable("current_equipment", mCurrentEquipment);
        outState.putLong("inat_id", mNaturalistId);
    }

    /**
     * Brings back what was chosen before the screen was recreated (for example while the camera
     * app was open).
     */
    private void restoreState(Bundle state) {
        String[] paths = state.getStringArray("image_paths");
        boolean[] fromGallery = state.getBooleanArray("image_from_gallery");
        // Arrays of any other length are ignored and the empty arrays kept, so the slot indexes
        // stay valid.
        if (paths != null && paths.length == MAX_IMAGES) {
            mImagePaths = paths;
        }
        if (fromGallery != null && fromGallery.length == MAX_IMAGES) {
            mImageFromGallery = fromGallery;
        }
        // Restored together with the paths, so the featured mark follows the same slot.
        mFeaturedSlot = state.getInt("featured_slot", -1);
        mVideoPath = state.getString("video_path");
        mVideoFromGallery = state.getBoolean("video_from_gallery");
        mPendingCapturePath = state.getString("pending_capture_path");
        mPendingSlot = state.getInt("pending_slot", -1);
        (state.getBoolean("is_video") ? mRbVideo : mRbPhoto).setChecked(true);
        // The current value is the default, so a missing key keeps the place readExtras set.
        mLat = state.getDouble("lat", mLat);
        mLng = state.getDouble("lng", mLng);
        mAddress = state.getString("address");
        mLocationFixed = state.getBoolean("location_fixed");
        mManualLocation = state.getBoolean("manual_location");
        mSightingDate = (Date) state.getSerializable("sighting_date");
        Category category = state.getParcelable("category");
        if (category != null) {
            selectCategory(category);
        }
        mSelectedQuestItem = state.getParcelable("species");
        mSelectedGBIFSpecies = state.getParcelable("gbif_species");
        mSpeciesText = state.getString("species_text");
        mIsQuestSpecies = state.getBoolean("is_quest_species");
        mSelectedQuestItemId = state.getInt("quest_species_id");
        // -1 means no count is known yet, as in a fresh screen.
        mTotalRecords = state.getInt("total_record", -1);
        mFieldNotes = state.getString("field_notes");
        UserShopItem equipment = state.getParcelable("current_equipment");
        // A missing saved equipment keeps the user's current equipment.
        if (equipment != null) {
            mCurrentEquipment = equipment;
        }
        mNaturalistId = state.getLong("inat_id");
    }

    // ------------------------------------------------------------------ results

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case checks for RESULT_OK itself; cancelled results fall through without changes,
        // apart from the camera cleanup.
        switch (requestCode) {
            case REQUEST_PHOTO_CAMERA:
                onPhotoTaken(resultCode);
                break;
            case REQUEST_VIDEO_CAMERA:
                onVideoRecorded(resultCode, data);
                break;
            case REQUEST_VIDEO_GALLERY:
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    // May be null when the chosen item has no local file path.
                    String path = AppUtil.getRealPathFromURI(this, data.getData());
                    if (path != null) {
                        setVideo(path, true);
                    } else {
                        AppUtil.showErrorDialog(getString(R.string.sighting_video_unreadable), this);
                    }
                }
                break;
            case REQUEST_SPECIES:
                if (resultCode == RESULT_OK && data != null) {
                    onSpeciesSelected(data);
                }
                break;
            case REQUEST_CATEGORY:
                if (resultCode == RESULT_OK && data != null) {
                    onCategorySelected((Option) data.getParcelableExtra("option"));
                }
                break;
            case REQUEST_LOCATION:
                if (resultCode == RESULT_OK && data != null) {
                    // A point picked on the map is fixed and reported as manual.
                    mLocationFixed = true;
                    mManualLocation = true;
                    // The address is null, so the coordinates show until the reverse lookup
                    // answers.
                    setLocation(data.getDoubleExtra("lat", mLat), data.getDoubleExtra("lng", mLng), null);
                }
                break;
            case REQUEST_EQUIPMENT:
                if (resultCode == RESULT_OK && data != null) {
                    UserShopItem equipment = data.getParcelableExtra("current_equipment");
                    if (equipment != null) {
                        mCurrentEquipment = equipment;
                    }
                    // Stored so the next visit to the equipment screen shows the same list.
                    mEquipmentList = data.getParcelableArrayListExtra("storage_equipment_list");
                    refreshEquipment();
                }
                break;
            case REQUEST_INAT_LOGIN:
                if (resultCode == RESULT_OK) {
                    // After a successful sign-in the observation list opens at once.
                    NaturalistSightingsActivity.launch(this, REQUEST_INAT_SIGHTING);
                }
                break;
            case REQUEST_INAT_SIGHTING:
                if (resultCode == RESULT_OK && data != null) {
                    // The observation arrives as a Serializable extra under the list screen's key.
                    NaturalistSighting sighting = (NaturalistSighting) data
                            .getSerializableExtra(NaturalistSightingsActivity.EXTRA_NATURALIST_SIGHTING);
                    if (sighting != null) {
                        importNaturalistSighting(sighting);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void onPhotoTaken(int resultCode) {
        // The pending values are cleared first, so a second result cannot reuse the same file.
        String path = mPendingCapturePath;
        int slot = mPendingSlot;
        mPendingCapturePath = null;
        mPendingSlot = -1;
        if (path == null) {
            return;
        }
        File file = new File(path);
        // The camera must have returned OK and written something into the file.
        if (resultCode == RESULT_OK && file.length() > 0) {
            // The slot may have been filled while the camera was open; the photo then moves to the
            // first free slot.
            if (slot < 0 || mImagePaths[slot] != null) {
                slot = firstFreeSlot();
            }
            if (slot >= 0) {
                setPhoto(slot, path, false);
                return;
            }
        }
        // Reached when the capture was cancelled, wrote nothing or found no free slot; the unused
        // file is deleted.
        file.delete();
    }

    /**
     * Takes the recorded video from the file the camera was given, or from the Uri it returned
     * when it kept the video elsewhere.
     */
    private void onVideoRecorded(int resultCode, Intent data) {
        String path = mPendingCapturePath;
        mPendingCapturePath = null;
        // A cancelled recording deletes the file made for it.
        if (resultCode != RESULT_OK) {
            if (path != null) {
                new File(path).delete();
            }
            return;
        }
        // The file given to the camera is used first; a Uri the camera returned is used only if
        // that file is empty.
        if (path != null && new File(path).length() > 0) {
            setVideo(path, false);
        } else if (data != null && data.getData() != null) {
            // A null path there reaches setVideo as null, which leaves no video.
            setVideo(AppUtil.getRealPathFromURI(this, data.getData()), false);
        }
    }

    /**
     * A new category drops the species chosen for the old one.
     */
    private void onCategorySelected(Option option) {
        if (option == null) {
            return;
        }
        // Changed when there was no choice before or the id differs; picking the same option again
        // keeps the species.
        boolean changed = mSelectedOption == null || !TextUtils.equals(mSelectedOption.getId(), option.getId());
        mSelectedOption = option;
        // Reset, then matched by id; it stays null if the option is not among the stored
        // categories.
        mSelectedCategory = null;
        for (Category category : mCategories) {
            if (String.valueOf(category.getId()).equals(option.getId())) {
                mSelectedCategory = category;
                break;
            }
        }
        // Only the listed and GBIF species are dropped; a typed species name stays.
        if (changed) {
            mSelectedQuestItem = null;
            mSelectedGBIFSpecies = null;
            mIsQuestSpecies = false;
            mTotalRecords = -1;
        }
        refreshAll();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, because each request asks for the camera permission
        // alone.
        boolean granted = grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode != PERMISSION_PHOTO_CAMERA && requestCode != PERMISSION_VIDEO_CAMERA) {
            return;
        }
        if (!granted) {
            Toast.makeText(this, getString(R.string.sighting_camera_permission), Toast.LENGTH_SHORT).show();
        } else if (requestCode == PERMISSION_PHOTO_CAMERA) {
            // The remembered slot is used; without one the photo goes to the first free slot.
            startPhotoCamera(mPendingSlot >= 0 ? mPendingSlot : firstFreeSlot());
        } else {
            startVideoCamera();
        }
    }

    // ------------------------------------------------------------------ submit

    /**
     * Checks the sighting, then submits it; offline it offers to save it for later, and past the
     * day's free sightings it asks the player to agree to the gold it costs.
     */
    private void validateAndSubmit() {
        boolean video = mRbVideo.isChecked();
        if (video && mVideoPath == null) {
            AppUtil.showDialog(getString(R.string.sighting_need_video), this);
            return;
        }
        if (!video && packedImagePaths().isEmpty()) {
            AppUtil.showDialog(getString(R.string.sighting_need_photo), this);
            return;
        }
        // Exactly 0, 0 counts as no place, the same value used for a photo without GPS data.
        if (mLat == 0 && mLng == 0) {
            AppUtil.showDialog(getString(R.string.sighting_need_location), this);
            return;
        }
        if (mSelectedOption == null || mSelectedOption.getId() == null) {
            AppUtil.showDialog(getString(R.string.please_select_a_category), this);
            return;
        }
        // A species is required only under My ID; community ID may be sent without one.
        if (mRbMyId.isChecked() && !hasSpecies()) {
            AppUtil.showDialog(getString(R.string.sighting_need_species), this);
            return;
        }

        // Offline, only a save can follow; the no answer just closes the dialog.
        if (!AppUtil.isNetworkAvailable(this)) {
            AppUtil.showDialogWithYesAndNo(this, getString(R.string.no_connection),
                    getString(R.string.sighting_offline_save),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveSightingForLater();
                        }
                    }, null);
            return;
        }

        // The cost per sighting beyond the limit, read from preferences; 0 means no charge.
        final int cost = SharedPreferencesUtil.getSharedPreferencesInt(this, "sighting_submit_after_limit_cost", 0);
        // Over the limit only when a daily limit above 0 is set and no sightings are left.
        boolean overLimit = mUserInfo != null && mUserInfo.getSightingLimitPerDay() > 0
                && mUserInfo.getSightingsCountLeft() <= 0;
        if (overLimit && cost > 0) {
            AppUtil.showDialogWithYesAndNo(this, getString(R.string.cost_str),
                    getString(R.string.sighting_cost_confirm, cost),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The agreed cost is sent as additional_gold_needed.
                            mConfirmedExtraGold = cost;
                            submitSighting();
                        }
                    }, null);
        } else {
            // Reset, so an amount agreed to earlier is not sent with a free sighting.
            mConfirmedExtraGold = 0;
            submitSighting();
        }
    }

    /** The photo files in slot order, without the empty slots. */
    private ArrayList<String> packedImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (String path : mImagePaths) {
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    /** Position (from 1) of the featured photo among the uploaded ones. */
    private int featuredImageNumber() {
        // Counts among the filled slots only. Example: photos in slots 1 and 3 with slot 3
        // featured give 2, matching the upload key image_2.
        int number = 0;
        for (int i = 0; i < MAX_IMAGES; i++) {
            if (mImagePaths[i] != null) {
                number++;
                if (i == mFeaturedSlot) {
                    return number;
                }
            }
        }
        // Also the answer when no photo is featured.
        return 1;
    }

    private boolean mediaFromGallery() {
        if (mRbVideo.isChecked()) {
            return mVideoFromGallery;
        }
        // One gallery photo is enough to report the whole sighting as from the gallery.
        for (int i = 0; i < MAX_IMAGES; i++) {
            if (mImagePaths[i] != null && mImageFromGallery[i]) {
                return true;
            }
        }
        return false;
    }

    private String fieldNotesJson() {
        if (mFieldNotes == null) {
            return null;
        }
        try {
            JSONObject bonusValues = new JSONObject();
            // Produces an object with a single Field Notes key, the form fillFromSavedSighting
            // reads back.
            bonusValues.put(FIELD_NOTES_KEY, mFieldNotes);
            return bonusValues.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The text fields of the upload.
     */
    private Bundle buildParams(boolean video) {
        Bundle params = new Bundle();
        // Every value is sent as a string; booleans become "true" or "false".
        params.putString("device_type", "android");
        params.putString("lat", String.valueOf(mLat));
        params.putString("lng", String.valueOf(mLng));
        if (!TextUtils.isEmpty(mAddress)) {
            params.putString("location_name", mAddress);
        }
        params.putString("manual_location", String.valueOf(mManualLocation));
        params.putString("obscured_location", String.valueOf(mObscureLocation.isChecked()));
        // validateAndSubmit has already made sure the option and its id are set.
        params.putString("category_id", mSelectedOption.getId());
        // Species fields are sent only under My ID; otherwise the sighting is marked as not a
        // quest species.
        if (mRbMyId.isChecked()) {
            String speciesJson = createSpeciesJsonStr();
            if (speciesJson != null) {
                params.putString("species", speciesJson);
            }
            if (!TextUtils.isEmpty(mSpeciesText)) {
                params.putString("species_text", mSpeciesText);
            }
            // Sent as "true" or "false" whenever My ID is checked.
            params.putString("is_quest_species", String.valueOf(mIsQuestSpecies));
            if (mIsQuestSpecies) {
                params.putString("questSpecies_id", String.valueOf(mSelectedQuestItemId));
            }
            if (mSelectedQuestItem != null && mSelectedQuestItem.getQuest_id() > 0) {
                params.putString("quest_id", String.valueOf(mSelectedQuestItem.getQuest_id()));
            }
        } else {
            params.putString("is_quest_species", "false");
        }
        String bonusValues = fieldNotesJson();
        if (bonusValues != null) {
            params.putString("bonus_values", bonusValues);
        }
        params.putString("type_video", String.valueOf(video));
        params.putString("isgallery_or_camera", mediaFromGallery() ? "gallery" : "camera");
        if (!video) {
            params.putString("image_featured", String.valueOf(featuredImageNumber()));
        }
        // Without any date from a photo, a video file or iNaturalist, the time of submitting is
        // used.
        Date date = mSightingDate != null ? mSightingDate : new Date();
        params.putString("sighting_dttm", formatDate(date, SERVER_DATE_FORMAT));
        if (mCurrentEquipment != null) {
            params.putString("equipment_id", String.valueOf(mCurrentEquipment.getId()));
        }
        if (mNaturalistId > 0) {
            params.putString("inat_id", String.valueOf(mNaturalistId));
        }
        if (mSavedSighting != null) {
            // Tells the server that a sighting saved on the device is being submitted.
            params.putString("offline", "true");
        }
        if (mConfirmedExtraGold > 0) {
            params.putString("additional_gold_needed", String.valueOf(mConfirmedExtraGold));
        }
        return params;
    }

    /**
     * Makes the upload copies off the main thread (photos scaled down, turned upright and tagged
     * with the sighting's place and date), then posts everything as one multipart request.
     */
    private void submitSighting() {
        final boolean video = mRbVideo.isChecked();
        // Built on the main thread, because it reads the switches and radio buttons.
        final Bundle params = buildParams(video);
        final ArrayList<String> imagePaths = packedImagePaths();
        final String videoPath = mVideoPath;
        // The dialog stays open through compressing, uploading and parsing; it is dismissed on
        // failure or after the answer is read.
        mPGDialog = ProgressDialog.show(this, getString(R.string.uploading));
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bundle files = new Bundle();
                if (video) {
                    files.putString("video", videoPath);
                } else {
                    for (int i = 0; i < imagePaths.size(); i++) {
                        File original = new File(imagePaths.get(i));
                        // Gives a compressed copy, or the original itself when no copy is made.
                        File upload = AppUtil.getCompressedImageFile(original, SightingActivity.this);
                        if (!upload.equals(original)) {
                            mUploadCopies.add(upload);
                            // Only copies are tagged and deleted afterwards; the player's original
                            // files are never changed.
                            tagUploadCopy(upload);
                        }
                        // Keys run image_1, image_2 and so on in packed order, the same order
                        // featuredImageNumber counts.
                        files.putString("image_" + (i + 1), upload.getAbsolutePath());
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Back on the main thread to send the request.
                        sendSighting(params, files);
                    }
                });
            }
        }).start();
    }

    /**
     * Writes the sighting's date, and its place unless it is to be obscured, into an upload copy,
     * which lost the photo's own EXIF data when it was re-encoded.
     */
    private void tagUploadCopy(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            // An obscured place writes no GPS tags into the upload copy.
            if (!mObscureLocation.isChecked()) {
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPS.convert(mLat));
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPS.latitudeRef(mLat));
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPS.convert(mLng));
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPS.longitudeRef(mLng));
            }
            if (mSightingDate != null) {
                exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, formatDate(mSightingDate, EXIF_DATE_FORMAT));
            }
            // Nothing is written to the file until saveAttributes; a failure is only logged, and
            // the copy is uploaded untagged.
            exif.saveAttributes();
        } catch (IOException e) {
            Log.w(TAG, "Cannot tag " + file, e);
        }
    }

    private void sendSighting(Bundle params, Bundle files) {
        // The text fields and the files go in one request to the new-sighting endpoint.
        WebService.sendMultiPartRequest(this, "post", "/api/sighting/new_sighting", params, files,
                new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(final String response) {
                        // The copies go on success and on failure alike; only the originals
                        // remain.
                        deleteUploadCopies();
                        // The progress dialog stays open until the answer has been parsed.
                        parseSubmittedSighting(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        deleteUploadCopies();
                        dismissProgress();
                        AppUtil.showErrorDialog(errorMsg, SightingActivity.this);
                    }
                });
    }

    private void deleteUploadCopies() {
        for (File file : mUploadCopies) {
            file.delete();
        }
        mUploadCopies.clear();
    }

    /**
     * Reads the submitted sighting the server sends back; a saved sighting that went through is
     * removed from the device.
     */
    private void parseSubmittedSighting(final String response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                Sighting submitted = null;
                try {
                    // An unreadable answer leaves the sighting null, and the success dialog falls
                    // back to the default message.
                    submitted = mapper.readValue(response, Sighting.class);
                } catch (IOException e) {
                    Log.w(TAG, "Unreadable answer to a submitted sighting", e);
                }
                // Any success answer removes the saved row and its media, even when the answer
                // itself could not be read.
                if (mSavedSighting != null) {
                    SaveSightingTable.deleteSavedSighting(SightingActivity.this, mSavedSighting.getId());
                    deleteSavedMedia();
                }
                final Sighting newSighting = submitted;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Back on the main thread to close the progress dialog and show the
                        // result.
                        dismissProgress();
                        showSuccessDialog(newSighting);
                    }
                });
            }
        }).start();
    }

    /**
     * Tells the player the sighting is in (with the server's message and gold) and offers another
     * sighting or the dashboard; a screen opened from a link (the first of its task) offers the
     * collection instead, whose back button then leads to the dashboard.
     */
    private void showSuccessDialog(Sighting newSighting) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sucess_submit_sight);
        // The server's message is preferred; without one the default submitted text is used.
        String message = newSighting != null && !TextUtils.isEmpty(newSighting.getMsg())
                ? newSighting.getMsg() : getString(R.string.sighting_submitted);
        // The gold line appears only when the server reports gold above 0.
        if (newSighting != null && newSighting.getGold_value() > 0) {
            message += "\n" + getString(R.string.sighting_gold_earned, newSighting.getGold_value());
        }
        ((TextView) dialog.findViewById(R.id.tv_message2)).setText(message);

        // True when no activity lies below this one in its task, as when the screen was opened
        // from a link.
        final boolean openedFromLink = isTaskRoot();
        Button btnOn = dialog.findViewById(R.id.btn_dashboard);
        btnOn.setText(getString(openedFromLink ? R.string.sighting_my_collection : R.string.sighting_dashboard));
        btnOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent;
                if (openedFromLink) {
                    intent = new Intent(SightingActivity.this, StorageActivity.class);
                    // This flag tells the collection screen it was opened after a sighting from a
                    // link.
                    intent.putExtra("is_deep_link_sighting", true);
                } else {
                    intent = new Intent(SightingActivity.this, DashboardActivity.class);
                    // CLEAR_TOP returns to a dashboard already in the task and closes the screens
                    // above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                startActivity(intent);
                finish();
            }
        });
        dialog.findViewById(R.id.btn_another).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(SightingActivity.this, SightingActivity.class);
                // The next sighting starts from the source the current mode's toggle shows.
                boolean gallery = mRbVideo.isChecked() ? !mTbVideoSource.isChecked() : !mTbPhotoSource.isChecked();
                intent.putExtra("is_gallery", gallery);
                startActivity(intent);
                finish();
            }
        });
        // Not cancellable, so the player must choose one of the two buttons, each of which closes
        // this screen.
        dialog.setCancelable(false);
        dialog.show();
    }

    // ------------------------------------------------------------------ saving for later

    /**
     * Keeps the sighting on the device with status "NOT SUBMITED": its media are copied into the
     * app's files and the sighting is stored as JSON, as the collection reads it back. Saving a
     * saved sighting again replaces its row.
     */
    private void saveSightingForLater() {
        boolean video = mRbVideo.isChecked();
        File dir = new File(getFilesDir(), SAVED_MEDIA_FOLDER);
        // Without the folder nothing can be kept, so nothing is stored.
        if (!dir.exists() && !dir.mkdirs()) {
            AppUtil.showErrorDialog(getString(R.string.sighting_save_failed), this);
            return;
        }
        Sighting sighting = new Sighting();
        try {
            if (video) {
                // Media are copied before anything is stored; a failed copy stops the save, and no
                // row is written.
                sighting.setVideoUri(Uri.fromFile(keepFile(mVideoPath, dir)).toString());
            } else {
                ArrayList<Image> images = new ArrayList<>();
                // No featured index is stored, so the featured photo goes first, and
                // fillFromSavedSighting features slot 0.
                for (String path : featuredFirst(packedImagePaths())) {
                    String uri = Uri.fromFile(keepFile(path, dir)).toString();
                    Image image = new Image();
                    image.setOriginal(uri);
                    // The same Uri serves as the original, main and thumb image.
                    image.setMain(uri);
                    image.setThumb(uri);
                    images.add(image);
                }
                sighting.setImages(images);
            }
        } catch (IOException e) {
            Log.w(TAG, "Cannot keep the sighting's media", e);
            AppUtil.showErrorDialog(getString(R.string.sighting_save_failed), this);
            return;
        }
        sighting.setType_video(video);
        sighting.setStatus(STATUS_NOT_SUBMITTED);
        // The saving time uses the list's format, and the taken date uses the server format that
        // fillFromSavedSighting parses.
        sighting.setDate(formatDate(new Date(), SAVED_DATE_FORMAT));
        if (mSightingDate != null) {
            sighting.setTaken_date(formatDate(mSightingDate, SERVER_DATE_FORMAT));
        }
        sighting.setLat(mLat);
        sighting.setLng(mLng);
        sighting.setLocation(mAddress);
        sighting.setIs_manual_location(mManualLocation);
        sighting.setObscured_location(mObscureLocation.isChecked());
        sighting.setGallery(mediaFromGallery());
        sighting.setCategory(mSelectedCategory);
        // The option id is stored as well, for when the category object is missing or cannot be
        // read back.
        sighting.setCategory_id(mSelectedOption.getId());
        if (mRbMyId.isChecked()) {
            if (mSelectedQuestItem != null) {
                sighting.setSpecies(mSelectedQuestItem.toALASpecies(mSelectedQuestItem.getQuest_id()));
            }
            String speciesText = mSpeciesText;
            // Sighting holds only an ALASpecies, so a GBIF species is saved by its name and comes
            // back as typed text.
            if (speciesText == null && mSelectedGBIFSpecies != null) {
                speciesText = mSelectedGBIFSpecies.getSname();
            }
            sighting.setSpecies_text(speciesText);
        }
        sighting.setBonusValues(fieldNotesJson());

        SaveSighting saveSighting = new SaveSighting();
        // Reusing the saved id makes this save update the same row rather than add another.
        if (mSavedSighting != null) {
            saveSighting.setId(mSavedSighting.getId());
        }
        saveSighting.setSubmit_timestamp(new Date());
        int saved;
        try {
            saveSighting.setSighting(new ObjectMapper().writeValueAsString(sighting));
            // A result of 0 or less, like a write error, counts as a failed save.
            saved = SaveSightingTable.createOrUpdateCategory(this, saveSighting);
        } catch (IOException e) {
            Log.w(TAG, "Cannot write the sighting", e);
            saved = -1;
        }
        if (saved <= 0) {
            AppUtil.showErrorDialog(getString(R.string.sighting_save_failed), this);
            return;
        }
        // Not cancellable, so the screen always closes and the same sighting is not saved twice.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.save_sighting))
                .setMessage(getString(R.string.sighting_saved))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /** The paths with the featured photo first, as the collection shows a saved sighting's first image. */
    private ArrayList<String> featuredFirst(ArrayList<String> paths) {
        // Made zero-based; 0 already comes first, so it needs no move.
        int featured = featuredImageNumber() - 1;
        if (featured > 0 && featured < paths.size()) {
            // Example: paths a, b and c with the third featured give index 2, and the order
            // becomes c, a, b.
            paths.add(0, paths.remove(featured));
        }
        return paths;
    }

    /**
     * A copy of a media file in the saved-sightings folder; a file already there is kept as it is.
     */
    private static File keepFile(String path, File dir) throws IOException {
        File source = new File(path);
        // A file already in the folder, from a sighting saved before, is reused instead of copied
        // again.
        if (dir.equals(source.getParentFile())) {
            return source;
        }
        // The time prefix keeps copies of files with the same name from overwriting each other.
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName());
        try (InputStream in = new FileInputStream(source)) {
            copy(in, target);
        }
        return target;
    }

    /** Deletes the files a submitted saved sighting kept in the saved-sightings folder. */
    private void deleteSavedMedia() {
        File dir = new File(getFilesDir(), SAVED_MEDIA_FOLDER);
        ArrayList<String> paths = packedImagePaths();
        if (mVideoPath != null) {
            paths.add(mVideoPath);
        }
        for (String path : paths) {
            File file = new File(path);
            // Only files inside the saved-sightings folder are deleted; camera and gallery files
            // elsewhere stay.
            if (dir.equals(file.getParentFile())) {
                file.delete();
            }
        }
    }

    private void dismissProgress() {
        // isShowing makes repeated calls harmless.
        if (mPGDialog != null && mPGDialog.isShowing()) {
            mPGDialog.dismiss();
        }
    }
}
