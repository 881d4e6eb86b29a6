/*
 * Dialog that pages through one sighting's images, with a circle indicator below them.
 * onCreateView inflates the layout, then init reads the sighting from the arguments and adds one
 * image page per image to the pager adapter.
 */
package com.cylatra.biod.questagame.headToHeadChallenge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.widget.ImagePagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

public class DialogFragmentSightingImages extends DialogFragment {

    View view;
    private Sighting mSighting;


    /**
     * The arguments bundle starts empty, so callers must put a Parcelable under "sighting" before
     * the view is created; init dereferences it directly.
     */
    public static DialogFragmentSightingImages newInstance() {
        DialogFragmentSightingImages fragment =
                new DialogFragmentSightingImages();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view =
                inflater.inflate(R.layout.fragment_dialog_fragment_sighting_images, container, false);

        // init must follow inflation because initImageViewPager looks up its views through the
        // view field.
        init();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    void init() {
        mSighting = (Sighting) getArguments().getParcelable("sighting");
        initImageViewPager();

    }

    private void initImageViewPager() {
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        CirclePageIndicator indicator =
                (CirclePageIndicator) view.findViewById(R.id.indicator);
        // The pages are this dialog's child fragments: the activity's own cannot reach its window.
        ImagePagerAdapter adapter = new ImagePagerAdapter(
                this, pager, indicator, true);

        // A null or empty image list leaves the pager with no pages. A single image hides the
        // indicator with INVISIBLE, which keeps its space in the layout.
        if (mSighting.getImages() != null && mSighting.getImages().size() > 0) {
            if (mSighting.getImages().size() == 1) {
                indicator.setVisibility(View.INVISIBLE);
            }
            String imageUrl;
            for (int i = 0; i < mSighting.getImages().size(); i++) {
                // Each page gets its own main image URL, plus the full image list under
                // "all_images".
                imageUrl = ((Image) mSighting.getImages().get(i)).getMain();
                Bundle extras = new Bundle();

                extras.putString("image_url", imageUrl);
                extras.putParcelableArrayList("all_images",
                        mSighting.getImages());
                adapter.addImage(ImagePagerAdapter.ImageFragment.class, extras);
            }
        }
    }

}
