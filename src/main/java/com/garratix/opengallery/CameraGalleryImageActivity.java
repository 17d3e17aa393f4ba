/*
 * Shows the device's external images in a two-column grid of groups, built by one of three passes
 * over the MediaStore image table: by top-level storage folder, by day added, or by size band.
 * Each pass clears the shared image_data map, fills it with key-to-rows lists, and then either
 * creates the GalleryAdapter over that map or tells the existing adapter to redraw. The current
 * grouping is kept in type. onResume rebuilds with it, and three image buttons set it and rebuild
 * before showing a rewarded ad, or an interstitial when no rewarded ad is loaded. The static
 * showads flag is on between onStart and onStop and keeps interstitials from showing while the
 * activity is not visible.
 */
package com.garratix.opengallery;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class CameraGalleryImageActivity extends AppCompatActivity {
    /**
     * Set once an interstitial loads. The load callback shows it at once if showads is on, and
     * showAds may show it when no rewarded ad is ready.
     */
    InterstitialAd mInterstitialAd;
    RecyclerView mRecyclerView;
    /**
     * Maps a group key to the rows in that group: a folder name, a yyyy-MM-dd day, or a size band
     * such as 200KB or 2MB, depending on which pass last ran. The map is only cleared and
     * refilled, never reassigned, and later passes only call notifyDataSetChanged on the adapter
     * built over it.
     */
    HashMap<String, ArrayList<GalleryRow>> image_data = new HashMap<>();
    /**
     * Grouping mode read by rebuild: 1 is folder, 2 is day, 3 is size. Because it starts at 1, the
     * first onResume shows folders.
     */
    int type = 1;
    ImageView img_time, img_size, img_data, img_banner;
    /**
     * Holds a loaded rewarded ad. It is null until a load succeeds, and is reset to null after the
     * ad is dismissed or fails to show, so that a fresh one gets loaded.
     */
    RewardedAd rewardedAd;
    /**
     * Loads one rewarded ad asynchronously. On success the callback stores it for showAds, and on
     * failure it clears the field. Called from onCreate and again after each rewarded ad is
     * dismissed or fails to show.
     */
    private void rewardAdsLoad() {
        RewardedAd.load(this, getResources().getString(R.string.reward_ad_unit_id),
                new AdRequest.Builder().build(),  new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        // The rewardedAd reference will be null until
                        // an ad is loaded.
                        Log.e("TEST reward", "Ad was loaded.");
                        // The callback parameter shadows the field, so the outer instance is named
                        // explicitly to store the ad.
                        CameraGalleryImageActivity.this.rewardedAd = rewardedAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e("TEST reward", loadAdError.toString());
                        // No parameter shadows the name in this callback, so this clears the
                        // activity's field.
                        rewardedAd = null;
                    }
                });
    }

    /**
     * Static, so every instance of this activity shares it. onStart turns it on and onStop turns
     * it off, and it gates both interstitial show calls.
     */
    public static boolean showads = true;

    /**
     * Loads one interstitial and shows it as soon as it arrives, so opening this screen brings up
     * a full-screen ad when the load succeeds while the activity is visible.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.fullbanner_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                        Log.e("TEST load", "onAdLoaded");
                        // showads is read when the ad arrives, so an ad that loads after onStop is
                        // kept but not shown.
                        if (mInterstitialAd != null && showads ) {
                            mInterstitialAd.show(CameraGalleryImageActivity.this);

                        }

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e("TESTTrrrrr", loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * Handles a grouping button. The list is rebuilt first, so the new grouping is already in
     * place behind the ad. A loaded rewarded ad takes priority. Otherwise a loaded interstitial is
     * shown if the activity is visible, and with neither ad ready nothing is shown. Any exception
     * is logged and swallowed.
     */
    private void showAds(int type) {
        try {
            // The chosen grouping is kept for onResume, and the list is rebuilt with it at once.
            this.type = type;
            rebuild();
            if(rewardedAd != null) {
                // The callback is attached before show, so that dismissal or a failed show clears
                // the used ad and starts loading the next one.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Log.e("Reward Ads", "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null to avoid showing the ad a second time.
                        Log.e("Reward Ads", "Ad dismissed fullscreen content.");
                        rewardedAd = null;
                        rewardAdsLoad();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e("Reward Ads", "Ad failed to show fullscreen content.");
                        rewardedAd = null;
                        rewardAdsLoad();
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.e("Reward Ads", "Ad recorded an impression.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.e("Reward Ads", "Ad showed fullscreen content.");
                    }
                });
                Log.e("LIKKK else not null", "LIKK else ");

                // The reward is only logged. The new grouping was applied before this, whether or
                // not the reward is earned.
                rewardedAd.show(CameraGalleryImageActivity.this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // Handle the reward.
                        Log.e("Reward omplete", "The user earned the reward.");
                    }
                });
            } else {
                if(mInterstitialAd != null && showads){
                    mInterstitialAd.show(CameraGalleryImageActivity.this);
                }
                Log.e("Reward rror", "The rewarded ad wasn't ready yet.");
            }
        } catch (Exception e) {
            Log.e("errr", e.getMessage());
        }
    }

    /**
     * Sets up the banner, the four image buttons and the grid, then starts both full-screen ad
     * loads. The list is not built here; onResume, which follows, builds it with the default
     * folder grouping.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cameragallerypicker);
        /* Adview*/
        {
            AdView adView = findViewById(R.id.banner_AdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        img_time = findViewById(R.id.time);
        img_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 2 selects the day grouping.
                showAds(2);
            }
        });

        img_banner = findViewById(R.id.footer);
        img_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market scheme opens the store app. When no activity can handle it,
                    // startActivity throws ActivityNotFoundException and the web listing is opened
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.garratix.whatsappchatlocker")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.garratix.whatsappchatlocker")));
                }
            }
        });
        img_size = findViewById(R.id.size);
        img_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 3 selects the size grouping.
                showAds(3);
            }
        });
        img_data = findViewById(R.id.data);
        img_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 selects the folder grouping.
                showAds(1);
            }
        });
        mRecyclerView = findViewById(R.id.drawerList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));

        requestNewInterstitial();
        rewardAdsLoad();
        // Setting the flag after starting the loads is enough, because the load callbacks arrive
        // later.
        showads  = true;
    }

    //  folder wise code
    public void data() {
        Cursor cursor = null;
        try {
            image_data.clear();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The trailing slash makes the stripped path begin at the folder name.
            String BaseFolder = Environment.getExternalStorageDirectory() + "/";
            String[] projection = {MediaStore.MediaColumns.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_ADDED};


            // If the query returns null, the NPE below is caught and logged, and the list is
            // refreshed with the cleared map.
            cursor = getApplicationContext().getContentResolver().query(uri, projection, null,
                    null, null);
            // An empty result skips the loop and still refreshes the list, which now has no
            // groups.
            if (cursor.getCount() > 0) {
                int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED);
                while (cursor.moveToNext()) {
                    String absolutePathOfImage = cursor.getString(column_index_data);


                    if (absolutePathOfImage.contains(BaseFolder)) {
                        // path relative to the storage root; its first segment is the folder key
                        String relativePath = absolutePathOfImage.replace(BaseFolder, "");
                        if (relativePath.contains("/")) {
                            String[] arr = relativePath.split("/");
                            if (arr.length > 0) {
                                // For example, with a root of /storage/emulated/0/, the path
                                // /storage/emulated/0/DCIM/Camera/a.jpg becomes DCIM/Camera/a.jpg,
                                // giving key DCIM and title a.jpg.
                                String key = arr[0];
                                // Both branches build the same row, titled with the text after the
                                // last slash. The only difference is whether the key's list
                                // already exists.
                                if (image_data.containsKey(key)) {
                                    GalleryRow clsGalleryPhotoRow = new GalleryRow();
                                    clsGalleryPhotoRow.setImg_uri(absolutePathOfImage);
                                    if (absolutePathOfImage.contains("/")) {
                                        String[] arr_title = absolutePathOfImage.split("/");
                                        clsGalleryPhotoRow.setTitle(arr_title[arr_title.length - 1]);
                                    }
                                    ArrayList<GalleryRow> al = image_data.get(key);
                                    al.add(clsGalleryPhotoRow);
                                } else {
                                    ArrayList<GalleryRow> al = new ArrayList<>();
                                    GalleryRow clsGalleryPhotoRow = new GalleryRow();
                                    clsGalleryPhotoRow.setImg_uri(absolutePathOfImage);
                                    if (absolutePathOfImage.contains("/")) {
                                        String[] arr_title = absolutePathOfImage.split("/");
                                        clsGalleryPhotoRow.setTitle(arr_title[arr_title.length - 1]);
                                    }
                                    al.add(clsGalleryPhotoRow);
                                    image_data.put(key, al);

                                }
                            }
                        }
                    }

                }
            }
            cursor.close();
            // The first successful pass builds the adapter over image_data. Later passes only ask
            // the existing adapter to redraw, since the map object stays the same.
            if (mRecyclerView.getAdapter() == null) {
                GalleryAdapter mAdapter = new GalleryAdapter(image_data, this);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e("errr", e.getMessage());
            rebuildFailed(cursor);
        }
    }

    // date wise code
    public void time() {
        Cursor cursor = null;
        try {
            image_data.clear();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.MediaColumns.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_ADDED};


            cursor = getApplicationContext().getContentResolver().query(uri, projection, null,
                    null, null);
            if (cursor.getCount() > 0) {
                int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                int column_index_date = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED);
                while (cursor.moveToNext()) {
                    String absolutePathOfImage = cursor.getString(column_index_data);
                    String date = cursor.getString(column_index_date);
                    if (date != null) {
                        Calendar cal = Calendar.getInstance();
                        TimeZone tz = TimeZone.getDefault();
                        cal.add(Calendar.MILLISECOND, tz.getOffset(cal.getTimeInMillis()));
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // DATE_ADDED holds seconds since the epoch, so it is multiplied by 1000
                        // for Date. For example, 86400 becomes 1970-01-02 when the default zone is
                        // UTC.
                        String dateString = sdf.format(new Date(Long.parseLong(cursor.getString(column_index_date)) * 1000));
                        // Rows are built the same way as in the folder pass, keyed by the day
                        // string.
                        if (image_data.containsKey(dateString)) {
                            GalleryRow clsGalleryPhotoRow = new GalleryRow();
                            clsGalleryPhotoRow.setImg_uri(absolutePathOfImage);
                            if (absolutePathOfImage.contains("/")) {
                                String[] arr_title = absolutePathOfImage.split("/");
                                clsGalleryPhotoRow.setTitle(arr_title[arr_title.length - 1]);
                            }
                            ArrayList<GalleryRow> al = image_data.get(dateString);
                            al.add(clsGalleryPhotoRow);
                        } else {
                            ArrayList<GalleryRow> al = new ArrayList<>();
                            GalleryRow clsGalleryPhotoRow = new GalleryRow();
                            clsGalleryPhotoRow.setImg_uri(absolutePathOfImage);
                            if (absolutePathOfImage.contains("/")) {
                                String[] arr_title = absolutePathOfImage.split("/");
                                clsGalleryPhotoRow.setTitle(arr_title[arr_title.length - 1]);
                            }
                            al.add(clsGalleryPhotoRow);
                            image_data.put(dateString, al);
                        }
                    }
                }
            }
            cursor.close();
            if (mRecyclerView.getAdapter() == null) {
                GalleryAdapter mAdapter = new GalleryAdapter(image_data, this);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e("errr", e.getMessage());
            rebuildFailed(cursor);
        }
    }

    // size wise code
    public void size() {
        Cursor cursor = null;
        try {
            image_data.clear();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.MediaColumns.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.SIZE};


            cursor = getApplicationContext().getContentResolver().query(uri, null, null,
                    null, null);
            if (cursor.getCount() > 0) {
                int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                int column_index_size = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE);
                while (cursor.moveToNext()) {
                    String absolutePathOfImage = cursor.getString(column_index_data);

                    Calendar cal = Calendar.getInstance();
                    TimeZone tz = TimeZone.getDefault();
                    cal.add(Calendar.MILLISECOND, tz.getOffset(cal.getTimeInMillis()));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String date = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED));
                    // A null DATE_ADDED leaves this unused day empty, so the image still gets its
                    // size group.
                    String dateString = date == null ? null : sdf.format(new Date(Long.parseLong(date) * 1000));


                    String size_val = cursor.getString(column_index_size);
                    // Images with no SIZE value are skipped.
                    if (size_val != null) {
                        String key = "";
                        // size in steps of 100 KB
                        int size = (Integer.parseInt(size_val) / 1000) / 100;
                        // Worked bands: 250000 bytes gives 2, so 200KB. Anything under 100000
                        // bytes gives 0, shown as 50KB. 900000 to 1999999 bytes give 9 to 19,
                        // which all become 1MB. 2500000 bytes gives 25, then 2MB.
                        if (size < 9) {
                            if (size == 0) {
                                key = "50KB";
                            } else {
                                key = (size * 100) + "KB";
                            }
                        } else {
                            size = size / 10;
                            // Since size is at least 9 here, only 9 reaches zero, so the guard
                            // labels it 1MB rather than 0MB.
                            if (size == 0) {
                                size = 1;
                            }
                            key = size + "MB";
                        }
                        if (image_data.containsKey(key)) {
                            GalleryRow clsGalleryPhotoRow = new GalleryRow();
                            clsGalleryPhotoRow.setImg_uri(absolutePathOfImage);
                            if (absolutePathOfImage.contains("/")) {
                                String[] arr_title = absolutePathOfImage.split("/");
                                clsGalleryPhotoRow.setTitle(arr_title[arr_title.length - 1]);
                            }
                            ArrayList<GalleryRow> al = image_data.get(key);
                            al.add(clsGalleryPhotoRow);
                        } else {
                            ArrayList<GalleryRow> al = new ArrayList<>();
                            GalleryRow clsGalleryPhotoRow = new GalleryRow();
                            clsGalleryPhotoRow.setImg_uri(absolutePathOfImage);
                            if (absolutePathOfImage.contains("/")) {
                                String[] arr_title = absolutePathOfImage.split("/");
                                clsGalleryPhotoRow.setTitle(arr_title[arr_title.length - 1]);
                            }
                            al.add(clsGalleryPhotoRow);
                            image_data.put(key, al);
                        }
                    }
                }
            }
            cursor.close();
            if (mRecyclerView.getAdapter() == null) {
                GalleryAdapter mAdapter = new GalleryAdapter(image_data, this);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e("errr", e.getMessage());
            rebuildFailed(cursor);
        }
    }


    // A failed rebuild still closes its cursor and shows the rows read before it failed.
    private void rebuildFailed(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
        // If the failure came before any adapter existed, nothing is drawn until a later pass
        // succeeds.
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    // rebuilds the list with the grouping that type names
    private void rebuild() {
        // Any other type value leaves the list as it is.
        if (type == 1) {
            data();
        }
        if (type == 2) {
            time();
        }
        if (type == 3) {
            size();
        }
    }

    @Override
    protected void onResume() {
        // Rebuilding on every resume picks up images added while the activity was in the
        // background, and on first launch it builds the initial list.
        rebuild();
        super.onResume();
    }

    @Override
    protected void onStart() {
        showads = true;
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Blocks interstitial shows while the activity is hidden. Because the flag is static, it
        // also affects any other instance of this activity.
        showads = false;
        super.onStop();
    }
    @Override
    public void onBackPressed() {

        // Never calls the superclass, so back never leaves this screen directly. While the saved
        // backkey preference reads "0", the press shows a promotion dialog and stores "1", so
        // later presses reach the exit dialog instead.
        if (Commonfunction.loadSavedPreferencesstring(CameraGalleryImageActivity.this, "backkey").equalsIgnoreCase("0")) {
            Commonfunction.savePreferencesstring(CameraGalleryImageActivity.this, "backkey", "1");
            new AlertDialog.Builder(this)
                    .setTitle("World Top 1 Application")
                    .setMessage("Try WhatsApp Chat Locker Application to make password protected conversations")
                    .setPositiveButton("View", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Uses the same store-app-then-web fallback as the footer button.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.garratix.whatsappchatlocker")));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.garratix.whatsappchatlocker")));
                            }
                        }

                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();

        } else {
            AlertDialog.Builder closeDialog;
            // The Material alert theme is applied only from API 21 up; older versions get the
            // default dialog theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                closeDialog = new AlertDialog.Builder(CameraGalleryImageActivity.this, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                closeDialog = new AlertDialog.Builder(CameraGalleryImageActivity.this);
            }

            closeDialog.setTitle("Exit")
                    .setMessage("Are you sure you want to close application?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            //Stop the activity
                            finish();
                            // finishAffinity also finishes the activities below this one in the
                            // task that share its affinity, so the app's whole stack closes, not
                            // only this screen.
                            ActivityCompat.finishAffinity(CameraGalleryImageActivity.this);
                        }

                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

}
