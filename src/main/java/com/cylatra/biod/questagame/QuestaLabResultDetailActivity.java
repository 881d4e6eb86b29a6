/*
 * Shows the outcome of one stored lab answer: the sighting's media, and whether the chosen
 * category and species were right. onCreate binds the views, then initScreen reads the parcelable
 * "QLabResult" extra. initActionBar reads the same object for the title, so initScreen must run
 * before it. A video sighting plays its first item in a VideoView and can hand off to a
 * full-screen player, whose result resumes playback. Any other sighting pages up to five images as
 * PagerImageFragment pages through ImageViewPagerAdapter. The category, species and correct-answer
 * rows are then filled, shown or hidden from the record's fields.
 */
package com.cylatra.biod.questagame;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.QLabResultHistory;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.FullScreenVideoActivity;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class QuestaLabResultDetailActivity extends AppCompatActivity {

    private ImageView mCategoryAnswerStatus, mSpeciesAnswerStatus;
    private TextView mSelectedCategory, mSelectedSpecies, mCorrectAnswer;
    private FrameLayout videoLayout;
    private LinearLayout pagerLayout;

    private ImageView imgFullScreen;
    private ProgressBar pbVideoLoading;

    /**
     * Set once in initScreen and read again later by initActionBar and by the full-screen click
     * handler; null when the intent carries no "QLabResult" extra.
     */
    private QLabResultHistory mQLabResultHistory;
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questalab_result_details);

        // Order matters: initView fills the view fields that initScreen writes to, and initScreen
        // sets mQLabResultHistory before initActionBar reads it for the toolbar title.
        initView();
        initScreen();
        initActionBar();

    }

    private void initView() {
        mCategoryAnswerStatus = findViewById(R.id.answer_status_1);
        mSpeciesAnswerStatus = findViewById(R.id.answer_status_2);
        mSelectedCategory = findViewById(R.id.selected_category);
        mSelectedSpecies = findViewById(R.id.selected_species);
        mCorrectAnswer = findViewById(R.id.correct_answer);
        videoLayout = findViewById(R.id.videoLayout);
        pagerLayout = findViewById(R.id.pager_layout);
        pbVideoLoading = findViewById(R.id.pbVideoLoading);
        videoView = findViewById(R.id.videoView);
        imgFullScreen = findViewById(R.id.imgFullScreen);

    }

    private void initScreen() {
        // With no extra the field stays null, the whole block below is skipped and every view
        // keeps its layout defaults.
        mQLabResultHistory = getIntent().getParcelableExtra("QLabResult");

        if(mQLabResultHistory != null) {
            // Media is set up only when the sighting has at least one item; with a null or empty
            // list neither videoLayout nor pagerLayout is touched.
            if (mQLabResultHistory.getSighting().getImages() != null && !mQLabResultHistory.getSighting().getImages().isEmpty()) {
                if (mQLabResultHistory.getSighting().isType_video()) {
                    videoLayout.setVisibility(View.VISIBLE);
                    pagerLayout.setVisibility(View.GONE);
                    // The spinner stays up and the full-screen button stays hidden until
                    // onPrepared fires, so full screen cannot be opened before the stream is
                    // ready.
                    pbVideoLoading.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.VISIBLE);
                    // The video source is the first item's original URL; when that is null no
                    // source is set on the VideoView.
                    if (mQLabResultHistory.getSighting().getImages() != null && !mQLabResultHistory.getSighting().getImages().isEmpty()
                            && mQLabResultHistory.getSighting().getImages().get(0).getOriginal() != null)
                        videoView.setVideoURI(Uri.parse(mQLabResultHistory.getSighting().getImages().get(0).getOriginal()));
                    videoView.setMediaController(new MediaController(this));
                    videoView.requestFocus();
                    imgFullScreen.setVisibility(View.GONE);
                    // Once prepared, the full-screen button appears, the spinner goes away and
                    // playback starts on its own.
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        public void onPrepared(MediaPlayer mp) {
                            imgFullScreen.setVisibility(View.VISIBLE);
                            pbVideoLoading.setVisibility(View.GONE);
                            videoView.start();
                        }
                    });

                    // Inline playback is paused, then FullScreenVideoActivity gets the same URL
                    // under the key "url". The launcher's callback resumes the VideoView on
                    // return, whatever the result code.
                    imgFullScreen.setOnClickListener(view -> {
                        videoView.pause();
                        Intent videoIntent = new Intent(QuestaLabResultDetailActivity.this, FullScreenVideoActivity.class);
                        videoIntent.putExtra("url", mQLabResultHistory.getSighting().getImages().get(0).getOriginal());
                        fullScreenVideoActivityResultLauncher.launch(videoIntent);
                    });

                    // Any playback error opens a dialog whose Back button closes this activity.
                    // Returning false reports the error as unhandled, so the player would also
                    // call a completion listener, but none is set.
                    videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            showVideoError();
                            pbVideoLoading.setVisibility(View.GONE);
                            return false;
                        }
                    });

                } else {
                    // Only the first five images are copied into the pager; imageCount keeps counting
                    // past five, so later images are walked but skipped.
                    ArrayList<Image> images = new ArrayList<>();
                    int imageCount = 0;
                    for (int i = 0; i < mQLabResultHistory.getSighting().getImages().size(); i++) {
                        if(imageCount < 5) {
                            images.add(mQLabResultHistory.getSighting().getImages().get(i));
                        }
                        imageCount ++;
                    }
                    // The image branch hides the video area and its spinner and shows the pager
                    // instead.
                    videoLayout.setVisibility(View.GONE);
                    pagerLayout.setVisibility(View.VISIBLE);
                    pbVideoLoading.setVisibility(View.GONE);
                    initImageViewPager(images);
                }
            }

            // The category row is filled only when both the chosen category name and the value are
            // non-blank. The value is parsed as an integer id and compared with the sighting's
            // category id. Example: value "12" with category id 12 shows the name plainly with the
            // correct icon. Value "7" strikes the name through and shows the wrong icon.
            if (mQLabResultHistory.getCategoryName() != null && !mQLabResultHistory.getCategoryName().trim().isEmpty() && mQLabResultHistory.getValue() != null && !mQLabResultHistory.getValue().trim().isEmpty()) {
                if (Integer.parseInt(mQLabResultHistory.getValue()) == mQLabResultHistory.getSighting().getCategory().getId()) {
                    mSelectedCategory.setText(mQLabResultHistory.getCategoryName());
                    mCategoryAnswerStatus.setImageResource(R.drawable.ic_correct_answer);
                } else {
                    StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();
                    // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the
                    // next line depends on.
                    mSelectedCategory.setText(mQLabResultHistory.getCategoryName(), TextView.BufferType.SPANNABLE);
                    Spannable spannable = (Spannable) mSelectedCategory.getText();
                    // The span runs from 0 to the full name length, so the whole chosen name is
                    // struck. EXCLUSIVE_EXCLUSIVE keeps text inserted at either end from being
                    // struck.
                    spannable.setSpan(
                            STRIKE_THROUGH_SPAN,
                            0,
                            mQLabResultHistory.getCategoryName().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    mCategoryAnswerStatus.setImageResource(R.drawable.ic_wrong_answer);
                }
            }

            // The species row is shown whenever isCorrectId is non-null, even when sname is blank;
            // in that case the text and icon keep their layout defaults.
            if (mQLabResultHistory.getIsCorrectId() != null) {
                ((LinearLayout) findViewById(R.id.layout_selected_species)).setVisibility(View.VISIBLE);
                if (mQLabResultHistory.getSname() != null && !mQLabResultHistory.getSname().trim().isEmpty()) {
                    mSelectedSpecies.setText(mQLabResultHistory.getSname());
                    // isCorrectId is a string. Boolean.parseBoolean gives true only for "true" in
                    // any letter case, so any other text, such as "1", shows the wrong icon.
                    if (Boolean.parseBoolean(mQLabResultHistory.getIsCorrectId())) {
                        mSpeciesAnswerStatus.setImageResource(R.drawable.ic_correct_answer);
                    } else {
                        mSpeciesAnswerStatus.setImageResource(R.drawable.ic_wrong_answer);
                    }
                }
            } else {
                ((LinearLayout) findViewById(R.id.layout_selected_species)).setVisibility(View.GONE);
            }

            // The correct answer appears only for a wrong category pick, using the same comparison
            // as above, and only if the sighting's category has a non-blank name. Example: value
            // "7" against id 12 shows the sighting's category name here.
            if (mQLabResultHistory.getValue() != null && !mQLabResultHistory.getValue().trim().isEmpty()
                    && Integer.parseInt(mQLabResultHistory.getValue()) != mQLabResultHistory.getSighting().getCategory().getId()) {
                if (mQLabResultHistory.getSighting().getCategory().getName() != null && !mQLabResultHistory.getSighting().getCategory().getName().trim().isEmpty()) {
                    (findViewById(R.id.layout_correct_answer)).setVisibility(View.VISIBLE);
                    mCorrectAnswer.setText(mQLabResultHistory.getSighting().getCategory().getName());
                }
            }

        }
    }

    /**
     * Modal error dialog; its only button dismisses it and finishes the activity.
     */
    private void showVideoError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Error");

        builder.setMessage("Can't play this video.");

        builder.setPositiveButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        });

        builder.show();
    }

    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> fullScreenVideoActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if(videoView != null){
                        videoView.resume();
                    }
                }
            });

    /**
     * Uses the toolbar's custom title view, set to the sighting's actual category name rather than
     * the user's pick. btn_menu becomes a back arrow that finishes the activity, and the
     * new-sighting button is hidden.
     */
    private void initActionBar() {
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        if (mQLabResultHistory != null)
        ((TextView)findViewById(R.id.title)).setText(mQLabResultHistory.getSighting().getCategory().getName());

        ((ImageView)findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        ((ImageView) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The constructor attaches the adapter to the pager and its indicator, so pages are added
     * afterwards through addImage. Each page is a fragment built from a stored class and argument
     * bundle.
     */
    private class ImageViewPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<ImageInfo> mImages = new ArrayList<>();
        private final Context mContext;
        private final ViewPager mViewPager;
        private CirclePageIndicator mIndicator;
        public ImageViewPagerAdapter(FragmentActivity fragmentActivity, ViewPager pager,
                                     CirclePageIndicator indicator) {
            super(fragmentActivity.getSupportFragmentManager());
            if (fragmentActivity.getSupportFragmentManager().getFragments()
                    != null) {
                fragmentActivity.getSupportFragmentManager().getFragments().clear();
            }
            mContext = fragmentActivity;
            mViewPager = pager;
            mIndicator = indicator;
            mViewPager.setAdapter(this);
            mIndicator.setViewPager(pager);

        }

        public void addImage(Class<? extends Fragment> clss, Bundle args) {
            // "position" is the page's index at the moment it is added: the first image gets 0,
            // the third gets 2.
            args.putInt("position", mImages.size());
            ImageInfo info = new ImageInfo(clss, args);
            mImages.add(info);
            // Both the pager and the dot indicator are notified, so the page count and the dots
            // stay in step after each addition.
            notifyDataSetChanged();
            if (mIndicator != null)
                mIndicator.notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            ImageInfo info = mImages.get(position);
            // Fragment.instantiate builds the named class through its no-argument constructor and
            // attaches the bundle as its arguments.
            return Fragment.instantiate(mContext, info.clss.getName(), info.args);
        }

        @Override
        public int getCount() {
            if (mImages != null) {
                return mImages.size();
            }
            return 0;
        }

        /**
         * Pairs a fragment class with its argument bundle so getItem can build the page on demand.
         */
        final class ImageInfo implements Parcelable {
            public static final String ImageInfo = "ImageInfo";
            private Class<?> clss;
            private Bundle args;

            public final Parcelable.Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {

                @Override
                public ImageInfo createFromParcel(Parcel source) {
                    return new ImageInfo(source);
                }

                @Override
                public ImageInfo[] newArray(int size) {
                    return new ImageInfo[size];
                }

            };

            ImageInfo(Parcel in) {
                readFromParcel(in);
            }

            ImageInfo(Class<?> _class, Bundle _args) {
                clss = _class;
                args = _args;
            }

            public Bundle getArgs() {
                return args;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeBundle(args);
            }

            public void readFromParcel(Parcel src) {
                args = src.readBundle();
            }
        }
    }

    /**
     * Example: three images give three pages with indicator dots. One image gives one page with
     * the indicator invisible but still taking space. An empty list hides the whole pager_layout.
     */
    private void initImageViewPager(ArrayList<Image> images) {
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        CirclePageIndicator circlePageIndicator = findViewById(R.id.indicator);


        ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(
                this, pager, circlePageIndicator);
        if (images.size() > 0) {
            if (images.size() == 1) {
                circlePageIndicator.setVisibility(View.INVISIBLE);
            }
            for (int i = 0; i < images.size(); i++) {
                // Pages use each image's main URL, while the video path uses the original URL.
                String url = images.get(i).getMain();
                Bundle b = new Bundle();
                b.putString("image_url", url);
                adapter.addImage(PagerImageFragment.class, b);

            }
        } else {
            (findViewById(R.id.pager_layout)).setVisibility(View.GONE);
        }
    }

    /**
     * Public and static so Fragment.instantiate can create it by class name with no outer activity
     * instance.
     */
    public static class PagerImageFragment extends Fragment {

        private Context mContext;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View v = inflater.inflate(R.layout.row_bike_image, null, false);
            final PhotoView iv = (PhotoView) v.findViewById(R.id.image);
            // The photo stays hidden while loading; each path below (success, failure or no URL)
            // reveals it and hides the spinner.
            iv.setVisibility(View.GONE);
            String url = null;
            if (getArguments() != null) {
                url = getArguments().getString("image_url");
            }

            mContext = getActivity();
            if (url != null) {
                // The stub drawable shows first. The URL is passed through
                // AppUtil.formattedImageUrl, and the stub is also given to the loader as its
                // fallback image.
                iv.setImageResource(R.drawable.user_stub);

                MImageLoader.displayImage(mContext, AppUtil.formattedImageUrl(url), iv, R.drawable.user_stub,
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view,
                                                        FailReason failReason) {
                                iv.setVisibility(View.VISIBLE);
                                iv.setImageResource(R.drawable.user_stub);
                                (v.findViewById(R.id.spinner)).setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                iv.setVisibility(View.VISIBLE);
                                (v.findViewById(R.id.spinner)).setVisibility(View.GONE);

                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
            } else {
                // With no "image_url" argument the stub is shown at once and no load is attempted.
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.user_stub);
                (v.findViewById(R.id.spinner)).setVisibility(View.GONE);
            }

            // PhotoView's gesture handling is attached with zoom turned off, so the images display
            // at a fixed scale.
            PhotoViewAttacher attacher = new PhotoViewAttacher(iv);
            attacher.setZoomable(false);
            return v;
        }
    }
}
