/*
 * Supplies ViewPager pages that each show one image file from a list of gallery rows, loaded with
 * Picasso while a rotating loading indicator spins. The page count comes from mSize, which is kept
 * apart from the list and changed only by the constructors, addItem and removeItem.
 * instantiateItem uses the page position as the list index. Each page view is added to the
 * container and also returned as the page key, which isViewFromObject compares by identity and
 * destroyItem removes.
 */
package com.garratix.opengallery;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import java.io.File;
import java.util.ArrayList;

public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    private ArrayList<GalleryRow> mData=new ArrayList<>();
    private int mSize;
    private Activity mActivity;
    private ImageView image;

    /**
     * Sets only the count, leaving the activity unset and the list empty.
     */
    public PagerAdapter(int mSize) {
        this.mSize = mSize;
    }


    public PagerAdapter(Activity activity, int mSize, ArrayList<GalleryRow> mData) {
        this.mSize = mSize;
        this.mData = mData;
        mActivity = activity;
    }


    /**
     * Reports mSize rather than the list length.
     */
    public int getCount()
    {
        return mSize;
    }

    //Used to clear the destroyed items
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so the cast to View holds.
        container.removeView((View) object);
    }
    //Invoked each time an object need to be display
//Implemented just like a standard ListView "getView" method
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater mInflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View itemView = mInflater.inflate(R.layout.activity_singleimage, container, false);
        // Overwritten on every call, so this field refers to the most recently created page's
        // image.
        image = itemView.findViewById(R.id.image);
        final RotateLoading loadingImage=itemView.findViewById(R.id.rotateloading);

        try{
            // Each callback stops the spinner, so it stops whether the load succeeds or fails.
            loadingImage.start();
            Picasso.with(mActivity)
                    .load(new File(mData.get(position).getImg_uri()))
                    .into(image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            loadingImage.stop();
                        }

                        @Override
                        public void onError() {
                            loadingImage.stop();
                        }
                    });
        }
        catch (Exception e){
            // If building or starting the request throws, the same file is requested again, scaled
            // to 600 by 600 pixels.
            Log.e("LOAD EEOER",""+e.getMessage());
            Picasso.with(mActivity)
                    .load(new File(mData.get(position).getImg_uri()))
                    .resize(600, 600)
                    .into(image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            loadingImage.stop();
                        }

                        @Override
                        public void onError() {
                            loadingImage.stop();
                        }
                    });
        }


        //Add the page view to the ViewPager
        container.addView(itemView);
        return itemView;
    }

    public void addItem()
    {
        // notifyDataSetChanged makes the pager read getCount again.
        mSize++;
        //Let's notify that the data set has changed
        notifyDataSetChanged();
    }

    public void removeItem()
    {
        mSize--;
        // Keeps the count from going negative: removeItem at 0 gives -1, which is clamped back to
        // 0.
        mSize = mSize < 0 ? 0 : mSize;
        //Let's notify that the data set has changed
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
