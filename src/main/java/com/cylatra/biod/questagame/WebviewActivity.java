/*
 * Shows the HTML text passed in the "data" intent extra, under a toolbar whose back arrow closes
 * the screen.
 */
package com.cylatra.biod.questagame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class WebviewActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.terms_condition_screen);

        initActionBar();

        // The text is rendered by HtmlTextView, not by a browser view, despite the screen's name.
        String data =  getIntent().getStringExtra("data");
        HtmlTextView webView = (HtmlTextView) findViewById(R.id.terms);
        webView.setHtml(data);
    }

    /**
     * initialize action bar
     */
    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // The shared toolbar's menu button is reused as a back arrow, and the new-sighting button
        // is hidden.
        ImageView backButton = findViewById(R.id.btn_menu);
        backButton.setImageResource(R.drawable.back_arrow);
        ImageView sighting_btn = findViewById(R.id.btn_new_sighting);
        sighting_btn.setVisibility(View.GONE);
        TextView title = findViewById(R.id.title);
        // The title is cleared so the toolbar shows no heading above the content.
        title.setText("");
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
