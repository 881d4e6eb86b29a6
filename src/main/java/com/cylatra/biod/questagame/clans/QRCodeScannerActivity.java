/*
 * Scans QR codes with the back camera and opens the clan named in the scanned code. The scanner is
 * built in onCreate only when camera permission is already granted. onResume then starts it and
 * onPause releases the camera, so both do nothing when it was never built. A detection turns the
 * indicator into a green outline, reads the clan_id query parameter from the scanned text, opens
 * ClanDetailActivity flagged as coming from a QR code, and closes the scanner.
 */
package com.cylatra.biod.questagame.clans;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.cylatra.biod.questagame.R;

import github.nisrulz.qreader.QRDataListener;
import github.nisrulz.qreader.QREader;

public class QRCodeScannerActivity extends AppCompatActivity {
    private SurfaceView mySurfaceView;
    private QREader qrEader;
    private ImageView ivIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scanner);
        mySurfaceView = findViewById(R.id.camera_view);
        ivIndicator = findViewById(R.id.ivIndicator);
        ImageView imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(view -> {
            finish();
        });
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            // Without camera permission no scanner is created, and this screen does not ask for
            // the permission.
            openQRScanner();
        }
    }

    private void openQRScanner() {
        qrEader = new QREader.Builder(this, mySurfaceView, new QRDataListener() {
            @Override
            public void onDetected(final String data) {
                // QREader calls back on its detector thread; views and screens belong to the main thread.
                runOnUiThread(() -> {
                    ivIndicator.setBackground(AppCompatResources.getDrawable(QRCodeScannerActivity.this, R.drawable.green_outline_back));
                    gotoClanDetailsPage(data);
                });
            }
        }).facing(QREader.BACK_CAM)
                .enableAutofocus(true)
                .height(mySurfaceView.getHeight())
                .width(mySurfaceView.getWidth())
                .build();
    }

    private void gotoClanDetailsPage(String data) {
        Uri uri = Uri.parse(data);
        // Opaque text such as "mailto:x" is not hierarchical and yields null, as does a link
        // without clan_id. For a link ending "?clan_id=42&source=qr_code", the id is "42".
        // ClanDetailActivity receives whatever results, null included.
        String clanId = uri.isHierarchical() ? uri.getQueryParameter("clan_id") : null;
        Intent intent = new Intent(this, ClanDetailActivity.class);
        intent.putExtra("clan_id", clanId);
        intent.putExtra("is_from_qr", true);
        startActivity(intent);
        // Finishing keeps Back from returning to the scanner.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (qrEader != null) {
            // onResume also runs right after onCreate, so this is where scanning first starts.
            qrEader.initAndStart(mySurfaceView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (qrEader != null) {
            qrEader.releaseAndCleanup();
        }
    }
}
