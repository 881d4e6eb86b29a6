/*
 * Shows one inbox message, with its title in a text view and its HTML body in a WebView, plus
 * buttons whose visibility depends on the message. onCreate reads the MessageModel and a personal
 * flag from the launching Intent before any view is wired, because every click handler reads
 * mMessage. The toolbar's reply action opens an email chooser addressed to the game's address.
 * Each resume logs an analytics screen view.
 */
package com.cylatra.biod.questagame.comms;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cylatra.biod.questagame.CollectionDetailActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.comms.models.MessageModel;
import com.cylatra.biod.questagame.quest.QuestsNewActivity;
import com.cylatra.biod.questagame.util.AppUtil;

public class MessageDetailActivity extends AppCompatActivity {
    private Button btnViewSighting, btnCreateNow;
    private WebView mWv;
    private String mType;
    private boolean isPersonal = false;
    private MessageModel mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);

        // The MessageModel arrives as a Parcelable under the "message_type" key; every later call
        // on mMessage assumes the sender supplied it.
        mMessage = getIntent().getParcelableExtra("message_type");
        // Falls back to the field's initial false when the extra is absent.
        this.isPersonal = getIntent().getBooleanExtra("is_personal", this.isPersonal);
        initActionBar();
        btnViewSighting = (Button) findViewById(R.id.btn_view_sighting);
        btnCreateNow = (Button) findViewById(R.id.btn_create_now);
        mWv = (WebView) findViewById(R.id.webview);

        // For personal messages the sighting button shows only when the sighting id is non-zero.
        // For other messages its visibility is left as the layout declares it.
        if(isPersonal)
            btnViewSighting.setVisibility(mMessage.getSighting_id() != 0 ? View.VISIBLE : View.GONE);

        // Shown only for "quest_requested" messages; the null check comes first, so a message
        // without a type hides the button instead of throwing.
        btnCreateNow.setVisibility(mMessage.getType() != null &&  mMessage.getType().equals("quest_requested") ? View.VISIBLE : View.GONE);

        ((TextView)findViewById(R.id.personal_msg_title)).setText(mMessage.getTitle());
        // The message text is treated as HTML markup encoded as UTF-8, with no base URL and no
        // history URL.
        mWv.loadDataWithBaseURL(null, mMessage.getText(), "text/html", "utf-8", null);
        mWv.getSettings();
        mWv.setBackgroundColor(getResources().getColor(R.color.beige_yellow));
        btnViewSighting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MessageDetailActivity.this, CollectionDetailActivity.class);
                // CollectionDetailActivity receives the sighting id and a flag marking the
                // sighting as the user's own.
                i.putExtra("sightng_id", mMessage.getSighting_id());
                i.putExtra("is_my_sighting", true);
                startActivity(i);
            }
        });

        btnCreateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks the type, so a click does nothing for any message other than a quest
                // request.
                if(mMessage.getType() != null &&  mMessage.getType().equals("quest_requested")){
                    Intent i = new Intent(MessageDetailActivity.this, QuestsNewActivity.class);
                    i.putExtra("lat", mMessage.getData().getLat());
                    i.putExtra("lng", mMessage.getData().getLng());
                    // The new quest is seeded at the message's coordinates with a fixed radius of
                    // 50; the extra flag tells QuestsNewActivity it was opened from a message.
                    i.putExtra("radius", 50);
                    i.putExtra("is_from_message_details", true);
                    startActivity(i);
                }
            }
        });

    }

    /**
     * Installs the layout's toolbar as the action bar and reuses its custom views. The menu button
     * becomes a back arrow that finishes the activity, and the OK button becomes a Reply action.
     */
    @SuppressLint("RestrictedApi")
    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        ((ImageView) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.message_detail));
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.btn_ok)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.btn_ok)).setText(getResources().getString(R.string.reply));
        ((TextView)findViewById(R.id.btn_ok)).setAllCaps(false);
        ((TextView)findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto: URI targets email apps, and the subject is
                // prefilled from the message title; the chooser lets the user pick the app.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setType(getResources().getString(R.string.message_type));
                intent.setData(Uri.parse("mailto:"+getResources().getString(R.string.questa_game_email)));
                intent.putExtra(Intent.EXTRA_SUBJECT, mMessage.getTitle());
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.send_email_text)));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a screen view under the simple class name on every resume, not only when the
        // activity is first created.
        AppUtil.trackAnalyticScreen(this, MessageDetailActivity.class.getSimpleName());
    }
}
