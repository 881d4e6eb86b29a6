/*
 * Shows a QR code for a clan and lets the user share it or save it. onCreate reads the clan id
 * from the intent, puts it in the clan_id query parameter of a link, encodes that link as a
 * 500-pixel QR bitmap and hands the same bitmap to both buttons. Sharing inserts the image into
 * the device's media store and sends its URI. Saving writes a JPEG into the public Downloads
 * folder, and asks for storage permission first when it is missing.
 */
package com.cylatra.biod.questagame.clans;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.cylatra.biod.questagame.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class QRCodeActivity extends AppCompatActivity {
    private String url;
    private Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        String clanId = getIntent().getStringExtra("clan_id");
        // The clan id goes into the clan_id query parameter, which QRCodeScannerActivity reads
        // back from a scanned code.
        url = String.format("https://app.example/?clan_id=%s&source=qr_code", clanId);
        ImageView imgQR = findViewById(R.id.imgQR);
        ImageView imgClose = findViewById(R.id.imgClose);
        Bitmap bitmap = null;
        // 500 is the size given to the encoder. If encoding throws, bitmap stays null and the
        // preview stays empty.
        QRGEncoder qrgEncoder = new QRGEncoder(url, null, QRGContents.Type.TEXT, 500);
        try {
            bitmap = qrgEncoder.getBitmap();
            imgQR.setImageBitmap(bitmap);
        } catch (Exception e) {
            Log.v("QR error", e.toString());
        }
        Button btnShare = findViewById(R.id.btnShare);
        btnSave = findViewById(R.id.btnSave);
        imgClose.setOnClickListener(v -> {
            finish();
        });
        // A lambda may capture only effectively final locals. Because bitmap is reassigned above,
        // this copy is captured instead.
        Bitmap finalBitmap = bitmap;
        btnShare.setOnClickListener(v -> {
            shareQR(finalBitmap);
        });
        btnSave.setOnClickListener(v -> {
            saveQR(finalBitmap, clanId);
        });
    }

    private void shareQR(Bitmap bitmap) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, getImageUri(bitmap));
        // Lets the receiving app read the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("image/jpg");
        startActivity(share);
    }

    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Each share inserts a new "QR" entry into the shared image store. If the insert fails,
        // the null path becomes a null URI.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "QR", null);
        return path == null ? null : Uri.parse(path);
    }

    private void saveQR(Bitmap finalBitmap, String clanId) {
        // Nothing happens when encoding failed and there is no bitmap.
        if (url != null && finalBitmap != null) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    // The file name depends only on the clan id, so saving the same clan again
                    // overwrites the same file.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "QR_CLAN" + clanId + ".jpg");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    FileOutputStream fo = new FileOutputStream(file);
                    fo.write(bytes.toByteArray());
                    fo.flush();
                    fo.close();
                    Snackbar.make(btnSave,"Saved in " + file.getAbsolutePath(), Snackbar.LENGTH_SHORT)
                            .setAction("View", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setDataAndType(FileProvider.getUriForFile(QRCodeActivity.this, getPackageName() + ".provider", file), "image/*");
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(intent);
                                }
                            }).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Without permission, only the request is made, and nothing is saved on this tap.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }
    }
}
