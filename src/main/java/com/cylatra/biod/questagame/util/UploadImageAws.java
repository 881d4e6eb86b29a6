/*
 * Uploads one local file to an S3 bucket in the background and reports the object's public URL
 * through OnThumbTaskCompleted. doInBackground builds a Cognito-backed S3 client aimed at the game
 * server's /s3 path and creates the "questagame" bucket if it is absent. It then starts a
 * TransferUtility upload whose listener relays progress through publishProgress, the URL on
 * COMPLETED, and errors through onError. The object key joins a "myclan/clan_" prefix, the time of
 * construction and the source file's extension.
 */
package com.cylatra.biod.questagame.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.cylatra.biod.questagame.http.WebService;

import java.io.File;

public class UploadImageAws extends AsyncTask<Void, Integer, Void> {
    String localPath = "";
    String AWS_URL = "";
    /**
     * The timestamp is fixed when the task is constructed, and doInBackground appends the
     * extension. A path ending in "photo.jpg" gives "myclan/clan_" plus the milliseconds plus
     * ".jpg".
     */
    private String FILE_NAME = "myclan/clan_" + System.currentTimeMillis();

    /**
     * The transfer callbacks write this value and the end of doInBackground reads it. Normal
     * progress runs from 0 to 100, and 101 marks an error.
     */
    int percentage;

    Context context;
    File sourceFile;
    private OnThumbTaskCompleted listener;

    public UploadImageAws(File sourceFile, Context context, OnThumbTaskCompleted listener) {
        Log.e("" + this.getClass(), "UploadAws constructor called");

        this.context = context;
        this.listener = listener;
        this.sourceFile = sourceFile;
    }

    /**
     * onError receives either a fixed message from the setup catch blocks or the transfer
     * exception's message. OnThumbTaskCompleted receives the public URL.
     */
    public interface OnThumbTaskCompleted {
        void OnThumbTaskCompleted(String result);
        void onError(String result);
    }


    @Override

    protected void onPreExecute() {
        Log.e("S3PutObjectTask", "onPreExecute");
    }

    @Override

    protected Void doInBackground(Void... voids) {
        File file = null;
        TransferUtility transferUtility = null;
        AmazonS3Client s3Client = null;
        try {
            localPath = sourceFile.getPath();

            // Takes everything from the last dot onward, so "/sdcard/a.png" gives ".png". A path
            // with no dot makes lastIndexOf return -1, substring then throws, and control lands in
            // the catch below.
            FILE_NAME = FILE_NAME + localPath.substring(localPath.lastIndexOf("."), localPath.length());
            ClientConfiguration clientConfiguration = new ClientConfiguration();

            // Values are in milliseconds: a 300 s socket timeout and a 30 s connect timeout, with
            // up to 3 retries and 8 pooled connections.
            clientConfiguration.setSocketTimeout(300000);
            clientConfiguration.setConnectionTimeout(30000);
            clientConfiguration.setMaxErrorRetry(3);
            clientConfiguration.setMaxConnections(8);
            // Credentials come from a Cognito identity pool in US_EAST_2, while the client is
            // later pointed at AP_SOUTHEAST_2. Both services are reached at the game server's host.
            AmazonCognitoIdentityClient identityClient = new AmazonCognitoIdentityClient(new AnonymousAWSCredentials(), clientConfiguration);
            identityClient.setRegion(Region.getRegion(Regions.US_EAST_2));
            identityClient.setEndpoint(WebService.BASE_URL + "/cognito");
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                    context, null,
                    "us-east-2:YOUR_IDENTITY_POOL_ID", // Identity pool ID
                    null, null, identityClient, null
            );
            file = new File(localPath);

            s3Client = new AmazonS3Client(credentialsProvider, clientConfiguration);
            transferUtility = new TransferUtility(s3Client, context);

            s3Client.setRegion(Region.getRegion(Regions.AP_SOUTHEAST_2));
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError("Something went wrong.Please try again!");
        }
        try {
            s3Client.setEndpoint(WebService.BASE_URL + "/s3");
            // The existence check and the bucket creation are blocking calls to the /s3 endpoint,
            // made before the upload is queued.
            if (s3Client.doesBucketExist("questagame")) {
                Log.e("Warn", "service called bucket exist");
            } else {
                s3Client.createBucket("questagame");
                Log.e("FOS signature", "Bucket created");
            }
            Log.e("UplAs sel_url called: ", "" + FILE_NAME);

            // The object's public URL at the endpoint set above.
            AWS_URL = WebService.BASE_URL + "/s3/questagame/" + FILE_NAME;

            // upload only queues the transfer, with a public-read ACL, and returns at once.
            // Completion, progress and errors arrive later through the listener attached next.
            TransferObserver observer = transferUtility.upload("questagame", FILE_NAME, file, new ObjectMetadata(), CannedAccessControlList.PublicRead);

            observer.setTransferListener(new TransferListener() {

                @Override
                public void onStateChanged(int id, TransferState state) {

                    Log.e("onStateChanged", "on state changed " + state);
                    // The state is compared by its name, so only COMPLETED reports the URL; other
                    // states are just logged.
                    if (state.toString().equals("COMPLETED")) {

                        listener.OnThumbTaskCompleted(AWS_URL);
                        Log.d("", "onStateChanged: " + AWS_URL);
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {


                    // Updates with a total below 1 are ignored, since they would break the
                    // division below. For example, 512 of 2048 bytes gives 25.
                    if (bytesTotal < 1){
                        return;
                    }
                    try {

                        Log.e("onProgressChanged", "total bytes " + observer.getBytesTotal());
                        Log.e("onProgressChanged", "total bytes transfered " + observer.getBytesTransferred());
                        percentage = (int) (bytesCurrent * 100 / bytesTotal);
                        Log.e("onProgressChanged", "total percentage " + percentage);

                        // Queues the value for onProgressUpdate, which only logs it.
                        publishProgress(percentage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int id, Exception ex) {

                    Log.e("onError=" + id, "on Error  " + ex.toString());
                    percentage = 101;
                    listener.onError(ex.getMessage());
                }
            });
            Log.e("percentage", "percentage  " + percentage);
            // This runs straight after the listener is attached, so it sees whatever percentage
            // the callbacks have set by then.
            if (percentage == 100) {
                s3Client.setObjectAcl("questagame", FILE_NAME, CannedAccessControlList.PublicRead);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError("Something went wrong.Please try again!");
        }
        return null;
    }

    @Override

    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Log.v("==.onPostExecute()= ", "onPostExecute");
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        Log.d("oProgsUpdate pgres[0]", "" + values[0]);
    }
}
