/*
 * Shows one expert verification record passed in the launching intent: the reviewer's photo, name,
 * experience level and rank, the scientific and common names, three ratings, a comment, and a
 * pager of images. onCreate binds every view, reads the ExpertModel extra and hands it to setData,
 * or shows a toast and backs out when the extra is missing. setData builds each label, putting
 * "None" in place of a zero rating or a missing comment, and fills the image pager with one page
 * per image. Tapping the reviewer's photo opens UserDetailActivity for the model's user id.
 */
package com.cylatra.biod.questagame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.data.ExpertModel;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.widget.ImagePagerAdapter;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

public class ExpertDetails extends BaseSlidingActivity
{

	private ImageView userImage;
	/**
	 * Label views that setData fills once. txtCommonName is hidden instead of filled when the
	 * model has no common name.
	 */
	private TextView txtName, txtExpLevel, txtOverallRank, txtLevelName,
			txtId, txtCommonName, txtRemarkabilityRating, txtPhotosRating,
			txtFieldNotesRating, txtComment;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_details);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		userImage = findViewById(R.id.userImage);
		txtName = findViewById(R.id.name);
		txtExpLevel = findViewById(R.id.expLevel);
		txtOverallRank = findViewById(R.id.overallRank);
		txtLevelName = findViewById(R.id.levelName);
		txtId = findViewById(R.id.txtId);
		txtCommonName = findViewById(R.id.txtCommonName);
		txtRemarkabilityRating = findViewById(R.id.txtRemarkabilityRating);
		txtPhotosRating = findViewById(R.id.txtPhotosRating);
		txtFieldNotesRating = findViewById(R.id.txtFieldNotesRating);
		txtComment = findViewById(R.id.txtComment);

		// The key must match the one the launching screen passes to putExtra. Any other key yields
		// null and takes the error branch.
		final ExpertModel expertModel = getIntent().getParcelableExtra(
				"verifier_model");
		if (expertModel != null)
		{
			setData(expertModel);
		}
		else
		{
			Toast.makeText(this, "Sorry details not Available!", Toast.LENGTH_SHORT)
					.show();
			// onBackPressed does not return from onCreate, so the toolbar and listener setup below
			// still runs before the activity closes.
			onBackPressed();
		}
		((ImageView) findViewById(R.id.btn_menu))
				.setImageResource(R.drawable.back_arrow);
		((ImageView) findViewById(R.id.btn_menu))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v)
					{
						onBackPressed();
					}
				});
		findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title)).setText("");
		// The listener captures the final expertModel, so a tap opens the profile of the user
		// whose record is shown.
		userImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				UserDetailActivity.launch(ExpertDetails.this,
						expertModel.getUserId());
			}
		});

	}

	/**
	 * Copies every field of the model into the views. onCreate calls it once, with a non-null
	 * model.
	 */
	private void setData(ExpertModel expertModel)
	{

		// Skipped when the model has no image, which leaves whatever the layout shows. The stored
		// path is relative, so it is appended to WebService.BASE_URL.
		if (expertModel.getImage() != null)
		{
			MImageLoader.displayImage(MyApplication.getContext(),
					WebService.BASE_URL
							+ expertModel.getImage().getMain(), userImage, R.drawable.user);
		}

		String strName = expertModel.getFullname();
		String strExpLevel = "Experience Level : " + expertModel.getExpLevel();
		String strOverAllRank = "Overall Rank : " + expertModel.getRank();
		// Joins the level number and the category name. For example, level 2 and category Birds
		// give "Level 2 -Birds", with no space after the dash.
		String strLevelName = "Level " + expertModel.getCategoryLevel() + " -"
				+ expertModel.getCategory_name();
		String strId = "Scientific name: " + expertModel.getGuess_id();
		String strCommonName = "Common name: ";
		strCommonName += expertModel.getCName() != null ? expertModel
				.getCName() : "None";

		String strRemarkRating = "Remarkability rating: ";
		// A rating of zero counts as not rated, so 0 gives "Remarkability rating: None" while 3
		// gives "Remarkability rating: 3". The photo and field notes ratings below follow the same
		// rule.
		strRemarkRating += expertModel.getRemarkRating() != 0 ? expertModel
				.getRemarkRating() : "None";

		String strPhotoRating = "Photo(s) rating: ";
		strPhotoRating += expertModel.getPhotoRating() != 0 ? expertModel
				.getPhotoRating() : "None";

		String strFieldNoteRating = "Field notes rating: ";
		strFieldNoteRating += expertModel.getFieldNoteRating() != 0 ? expertModel
				.getFieldNoteRating() : "None";
		// Both null and the empty string show "None".
		String strComment = "Comment: "
				+ (expertModel.getNewComment() != null && !expertModel.getNewComment().isEmpty() ? expertModel.getNewComment() : "None");

		txtName.setText(strName);
		txtExpLevel.setText(strExpLevel);
		txtOverallRank.setText(strOverAllRank);
		txtLevelName.setText(strLevelName);
		txtId.setText(strId);

		// Without a common name the row is removed from the layout (GONE), so the "None" text
		// built above is not displayed.
		if (expertModel.getCName() != null)
		{
			txtCommonName.setText(strCommonName);
		}
		else
		{
			txtCommonName.setVisibility(View.GONE);
		}

		txtRemarkabilityRating.setText(strRemarkRating);
		txtPhotosRating.setText(strPhotoRating);
		txtFieldNotesRating.setText(strFieldNoteRating);
		txtComment.setText(strComment);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		ImagePagerAdapter adapter = new ImagePagerAdapter(this, pager,
				indicator, true);
		// A null or empty image list hides the whole pager. A single image keeps the pager but
		// makes the dots INVISIBLE, which still holds their space.
		if (expertModel.getImages() != null && expertModel.getImages().size() > 0)
		{
			if (expertModel.getImages().size() == 1)
			{
				indicator.setVisibility(View.INVISIBLE);
			}
			for (int i = 0; i < expertModel.getImages().size(); i++)
			{
				String imageUrl = ((Image) expertModel.getImages().get(i)).getMain();
				Bundle args = new Bundle();
				args.putString("image_url", imageUrl);
				// Every page gets the same full list alongside its own URL, so the bundle for page
				// i carries image i plus all the images.
				args.putParcelableArrayList("all_images", expertModel.getImages());
				adapter.addImage(ImagePagerAdapter.ImageFragment.class, args);
			}
		}
		else
		{
			pager.setVisibility(View.GONE);
		}
	}
}
