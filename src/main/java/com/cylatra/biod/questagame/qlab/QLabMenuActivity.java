/*
 * Shows the QuestaLab menu screen, with a toolbar carrying a back arrow, two buttons and an
 * underlined text link, each of which opens another activity. onCreate inflates the layout before
 * looking up any view, then sets up the toolbar, then wires the click listeners.
 */
package com.cylatra.biod.questagame.qlab;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cylatra.biod.questagame.QuestaLabQuestionsActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.bee.BeeActivity;
import com.cylatra.biod.questagame.featured_sighting.IdentifyFeaturedSighting;

/**
 * Menu screen for the QuestaLab section
 */
public class QLabMenuActivity extends AppCompatActivity {

    private Button btnCategorizeSightings, btnIdentifySightings;
    private TextView txtChangeMySettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qlab_menu);

        // Must come after setContentView, because the toolbar and its child views are looked up in
        // the inflated layout.
        initActionBar();

        btnCategorizeSightings = (Button) findViewById(R.id.btnCategorizeSightings);
        btnIdentifySightings = (Button) findViewById(R.id.btnIdentifySightings);

        txtChangeMySettings = (TextView) findViewById(R.id.txtChangeMySettings);
        // OR-ing in the underline flag keeps the paint flags the view already had instead of
        // replacing them.
        txtChangeMySettings.setPaintFlags(txtChangeMySettings.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        btnCategorizeSightings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(QLabMenuActivity.this, QuestaLabQuestionsActivity.class);
                startActivity(i);
            }
        });

        btnIdentifySightings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QLabMenuActivity.this, IdentifyFeaturedSighting.class);
                // This is the only launch from this screen that carries an extra, a boolean set to
                // true.
                intent.putExtra("show_bee_sighting", true);
                startActivity(intent);
            }
        });

        txtChangeMySettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent beeIntent = new Intent(QLabMenuActivity.this, BeeActivity.class);
                startActivity(beeIntent);
            }
        });
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Registering the toolbar first is what makes getSupportActionBar return non-null for the
        // calls below.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.questalab));

        // The toolbar's menu button is reused as a back arrow, and its click listener below closes
        // this activity instead of opening a menu.
        ImageView menuImage = findViewById(R.id.btn_menu);
        menuImage.setImageResource(R.drawable.back_arrow);

        // The new-sighting button in the toolbar layout is hidden on this screen.
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);

        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing pops this activity off the back stack and returns to the screen
                // beneath it.
                QLabMenuActivity.this.finish();
            }
        });
    }
}
