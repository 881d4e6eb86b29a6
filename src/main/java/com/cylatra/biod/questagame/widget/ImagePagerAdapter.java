/*
 * Fills a ViewPager with fragment pages and keeps a CirclePageIndicator in step with it. Each
 * addImage call stores a fragment class and its argument bundle in two parallel lists and stamps
 * the bundle with the page index and the full-screen flag. It then tells both the pager and the
 * indicator that the count changed. getItem later builds the fragment from the pair stored at that
 * index. ImageFragment is the usual page: it loads one image with MImageLoader and, when the flag
 * is set, opens PinchZoomImageActivity on a tap.
 */
package com.cylatra.biod.questagame.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.PinchZoomImageActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.util.AppUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * Pages of images for a pager with a dot indicator. The adapter attaches itself to both when it
 * is built; each {@link #addImage} adds a page: a fragment of the given class, built with the
 * given arguments plus its "position".
 */
public class ImagePagerAdapter extends FragmentPagerAdapter {

    /** Argument: whether a tap on the image opens all the images full screen. */
    private static final String ARG_OPEN_FULL_SCREEN = "open_full_screen";

    /**
     * Parallel to mArgs: index i of each list describes page i, so the two lists are always
     * appended together.
     */
    private final ArrayList<Class<? extends Fragment>> mClasses = new ArrayList<>();
    private final ArrayList<Bundle> mArgs = new ArrayList<>();
    /**
     * The context passed to Fragment.instantiate; in both public constructors this is the
     * activity.
     */
    private final Context mContext;
    private final CirclePageIndicator mIndicator;
    private final boolean mOpenFullScreen;

    /**
     * @param openFullScreen whether a tap on an image opens the images full screen, in
     *                       {@link PinchZoomImageActivity} (false on that screen itself)
     */
    public ImagePagerAdapter(FragmentActivity activity, ViewPager pager,
                             CirclePageIndicator indicator, boolean openFullScreen) {
        // The pages become fragments of the activity's own fragment manager.
        this(activity.getSupportFragmentManager(), activity, pager, indicator, openFullScreen);
    }

    /** For a pager in a fragment's own view, such as a dialog's: the pages are that fragment's children. */
    public ImagePagerAdapter(Fragment parent, ViewPager pager, CirclePageIndicator indicator,
                             boolean openFullScreen) {
        this(parent.getChildFragmentManager(), parent.requireActivity(), pager, indicator, openFullScreen);
    }

    private ImagePagerAdapter(FragmentManager manager, Context context, ViewPager pager,
                              CirclePageIndicator indicator, boolean openFullScreen) {
        super(manager);
        mContext = context;
        mIndicator = indicator;
        mOpenFullScreen = openFullScreen;
        // The adapter is attached before any page exists, so the indicator set up next already
        // sees it. The count stays 0 until the first addImage.
        pager.setAdapter(this);
        indicator.setViewPager(pager);
    }

    /** Adds a page; {@code args} also gets the page's "position" in the pager. */
    public void addImage(Class<? extends Fragment> clss, Bundle args) {
        // The index is read before the append, so the first page gets 0 and the second gets 1. The
        // caller's bundle is changed in place.
        args.putInt("position", mArgs.size());
        args.putBoolean(ARG_OPEN_FULL_SCREEN, mOpenFullScreen);
        mClasses.add(clss);
        mArgs.add(args);
        // Both notifications are needed: the pager refreshes its pages, and the indicator redraws
        // its dots for the new count.
        notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its manager holds no fragment for the position
        // yet. The class name and bundle stored at that index are used to build the fragment.
        return Fragment.instantiate(mContext, mClasses.get(position).getName(),
                mArgs.get(position));
    }

    @Override
    public int getCount() {
        // Counts the argument list, which always has the same length as mClasses.
        return mArgs.size();
    }

    /**
     * One image page ({@code row_bike_image}). Arguments: "image_url"; "full_image_url" (true
     * when the URL is already complete, otherwise it is a path on the game's server);
     * "image_src" (the image's credit, shown under it); and, for the full-screen view,
     * "all_images", "image_src_list" and "position".
     */
    public static class ImageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.row_bike_image, container, false);
            ImageView image = v.findViewById(R.id.image);
            TextView imageSrc = v.findViewById(R.id.image_src);
            final View spinner = v.findViewById(R.id.spinner);
            // A fragment built without arguments gets an empty bundle, so every lookup below falls
            // back to null or false.
            final Bundle args = getArguments() != null ? getArguments() : new Bundle();

            String url = args.getString("image_url");
            // A path that is not already a full URL goes through AppUtil.getImageUrl. A null URL
            // is passed on unchanged, and the loader then shows the placeholder.
            if (url != null && !args.getBoolean("full_image_url", false)) {
                url = AppUtil.getImageUrl(url);
            }

            String src = args.getString("image_src");
            // A null or empty credit hides the line, and GONE also frees the space it would take
            // under the image.
            if (src != null && !src.isEmpty()) {
                imageSrc.setText(src);
                imageSrc.setVisibility(View.VISIBLE);
            } else {
                imageSrc.setVisibility(View.GONE);
            }

            // The spinner is hidden on both success and failure, so a failed load leaves the
            // placeholder without a spinner over it.
            MImageLoader.displayImage(getActivity(), url, image, R.drawable.user_stub,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                            spinner.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            spinner.setVisibility(View.GONE);
                        }
                    });

            // Defaults to false, so pages stamped false ignore taps.
            if (args.getBoolean(ARG_OPEN_FULL_SCREEN, false)) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openFullScreen(args);
                    }
                });
            }
            return v;
        }

        private void openFullScreen(Bundle args) {
            // The image lists are passed on so the full-screen screen can page through every
            // image, starting at this page's position. full_image_url tells it whether those URLs
            // still need to be made full.
            ArrayList<Parcelable> allImages = args.getParcelableArrayList("all_images");
            Intent intent = new Intent(getActivity(), PinchZoomImageActivity.class);
            intent.putParcelableArrayListExtra("all_images", allImages);
            intent.putStringArrayListExtra("image_src_list",
                    args.getStringArrayList("image_src_list"));
            intent.putExtra("position", args.getInt("position"));
            intent.putExtra("full_image_url", args.getBoolean("full_image_url", false));
            startActivity(intent);
        }
    }
}
