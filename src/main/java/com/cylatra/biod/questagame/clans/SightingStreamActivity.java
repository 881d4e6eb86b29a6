/*
 * Shows a clan's name in the toolbar with a back arrow, and below it a three-column grid of
 * sighting images. The grid adapter always reports eight items and binds every cell to the same
 * plant drawable. The clan read from the Intent is used only for the title.
 */
package com.cylatra.biod.questagame.clans;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.adapter.GridSpacingItemDecoration;
import com.cylatra.biod.questagame.data.Clan;

public class SightingStreamActivity extends AppCompatActivity {
    private Clan mClan;
    private RecyclerView rv_sighting_stream;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sighting_stream);
        // initActionBar reads the clan name, so the Intent must carry the "clan" extra.
        mClan = getIntent().getParcelableExtra("clan");

        initActionBar();
        init();
    }

    private void init(){
        rv_sighting_stream = findViewById(R.id.rv_sighting_stream);
        // Cells fill the three columns row by row, so eight items make three rows, with two cells
        // in the last row.
        rv_sighting_stream.setLayoutManager(new GridLayoutManager(this,3 ));
        rv_sighting_stream.addItemDecoration(new GridSpacingItemDecoration(3,10,10));
        SightingStreamAdapter adapter = new SightingStreamAdapter();
        rv_sighting_stream.setAdapter(adapter);

    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        if (!TextUtils.isEmpty(mClan.getName())) {
            ((TextView) findViewById(R.id.title)).setText(mClan.getName());
        }
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        // The toolbar is set up the same way as on the recruit screen: the new-sighting button is
        // hidden and the menu button finishes the activity.
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The adapter is static and holds no data, so it needs no reference to the activity or the
     * clan.
     */
    public static class SightingStreamAdapter extends RecyclerView.Adapter<SightingStreamAdapter.SightingViewHolder> {

        @NonNull
        @Override
        public SightingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stream_sighting_images, parent, false);
            return new SightingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SightingViewHolder holder, int position) {
            // The position is not used; every cell shows the same drawable.
            holder.imageView.setImageResource(R.drawable.plant);
        }

        @Override
        public int getItemCount() {
            // The item count is fixed at eight whatever the clan.
            return 8;
        }

        class SightingViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public SightingViewHolder(@NonNull View itemView) {
                super(itemView);
                // The ImageView is looked up once per holder, so binding does not have to search
                // the view tree each time.
                imageView = itemView.findViewById(R.id.img_stream_sighting);
            }
        }
    }
}
