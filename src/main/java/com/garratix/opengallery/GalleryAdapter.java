/*
 * Shows a map of text keys to lists of GalleryRow in a RecyclerView, with one row per key and a
 * title built from the key and its list size. Each row also shows a grid of up to nine images that
 * are picked at random from that key's list. onCreateViewHolder inflates a single row layout that
 * holds four grid variants, and ViewHolder caches all of their views. On each bind,
 * onBindViewHolder leaves exactly one variant visible, chosen from the list size, and fills its
 * slots in an order drawn from getShuffleArray. Tapping a row puts its list in the static
 * CameraGallerySubImageActivity.galleryRows field and then starts that activity.
 */
package com.garratix.opengallery;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

/**
 * Holds no per-row state of its own. The layout variant, the chosen images and their order are all
 * rebuilt on every bind from mDataset and fresh randomness. So a row that scrolls away and back
 * can show different images, and for ten or more items a different grid.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    /**
     * Each key becomes a row title and its list supplies the row's images. Rows follow this
     * HashMap's key iteration order, which is neither insertion order nor sorted order.
     */
    private HashMap<String, ArrayList<GalleryRow>> mDataset;
    /**
     * Typed as Activity because it serves both as Picasso's context and as the caller of
     * startActivity when a row is tapped.
     */
    Activity con;

    /**
     * Looks up every view of an inflated row once, so binding only toggles visibility and hands
     * ImageViews to Picasso. The layout carries four variants: type1 with three slots, type2 with
     * four, type3 with six and type4 with nine.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The linear_typeN fields are the four variant roots. The others wrap groups of image
         * slots, so a whole group can be hidden at once; the one-image case does this with
         * linear_type1_image2_3.
         */
        public LinearLayout gallery_item, linear_type1, linear_type2, linear_type3, linear_type4, linear_type1_image2_3, linear_type2_image1_2, linear_type2_image3_4,
                linear_type3_image1_2, linear_type3_image3_4, linear_type3_image5_6, linear_type4_image1_2_3, linear_type4_image4_5_6, linear_type4_image7_8_9;

        /**
         * Receives the key-and-count title text on each bind.
         */
        public TextView foldername;
        /**
         * Image slots for each variant. Slots are shown or set GONE per bind rather than cleared,
         * so the visibility calls in onBindViewHolder decide what the user sees.
         */
        public ImageView type1_image1, type1_image2, type1_image3, type2_image1, type2_image2, type2_image3, type2_image4,
                type3_image1, type3_image2, type3_image3, type3_image4, type3_image5, type3_image6,
                type4_image1, type4_image2, type4_image3, type4_image4, type4_image5, type4_image6, type4_image7, type4_image8, type4_image9;


        /**
         * Every lookup expects its id to exist in the inflated gallery_row layout. An id that is
         * not found leaves its field null, and the first bind that touches that field throws a
         * NullPointerException.
         */
        public ViewHolder(View view) {
            super(view);
            // The view that gets the row's click listener in onBindViewHolder.
            gallery_item = view.findViewById(R.id.gallery_item);
            linear_type1 = view.findViewById(R.id.linear_type1);
            linear_type2 = view.findViewById(R.id.linear_type2);
            linear_type3 = view.findViewById(R.id.linear_type3);
            linear_type4 = view.findViewById(R.id.linear_type4);

            // Group containers. Each one wraps the image slots whose numbers appear in its field
            // name, for example slots 2 and 3 of type1.
            linear_type1_image2_3 = view.findViewById(R.id.type1_linear2_3);
            linear_type2_image1_2 = view.findViewById(R.id.type2_linear1_2);
            linear_type2_image3_4 = view.findViewById(R.id.type2_linear3_4);
            linear_type3_image1_2 = view.findViewById(R.id.type3_linear1_2);
            linear_type3_image3_4 = view.findViewById(R.id.type3_linear3_4);
            linear_type3_image5_6 = view.findViewById(R.id.type3_linear5_6);
            linear_type4_image1_2_3 = view.findViewById(R.id.type4_linear1_2_3);
            linear_type4_image4_5_6 = view.findViewById(R.id.type4_linear4_5_6);
            linear_type4_image7_8_9 = view.findViewById(R.id.type4_linear7_8_9);

            // Slots for type1, used for lists of zero to three items.
            type1_image1 = view.findViewById(R.id.type1_image1);
            type1_image2 = view.findViewById(R.id.type1_image2);
            type1_image3 = view.findViewById(R.id.type1_image3);

            type2_image1 = view.findViewById(R.id.type2_image1);
            type2_image2 = view.findViewById(R.id.type2_image2);
            type2_image3 = view.findViewById(R.id.type2_image3);
            type2_image4 = view.findViewById(R.id.type2_image4);

            type3_image1 = view.findViewById(R.id.type3_image1);
            type3_image2 = view.findViewById(R.id.type3_image2);
            type3_image3 = view.findViewById(R.id.type3_image3);
            type3_image4 = view.findViewById(R.id.type3_image4);
            type3_image5 = view.findViewById(R.id.type3_image5);
            type3_image6 = view.findViewById(R.id.type3_image6);

            // Slots for type4, the nine-slot grid used for seven to nine items and, at random, for
            // ten or more.
            type4_image1 = view.findViewById(R.id.type4_image1);
            type4_image2 = view.findViewById(R.id.type4_image2);
            type4_image3 = view.findViewById(R.id.type4_image3);
            type4_image4 = view.findViewById(R.id.type4_image4);
            type4_image5 = view.findViewById(R.id.type4_image5);
            type4_image6 = view.findViewById(R.id.type4_image6);
            type4_image7 = view.findViewById(R.id.type4_image7);
            type4_image8 = view.findViewById(R.id.type4_image8);
            type4_image9 = view.findViewById(R.id.type4_image9);
            foldername =  view.findViewById(R.id.foldername);

        }
    }


    /**
     * Keeps the caller's map by reference, not a copy. Later changes to it are seen the next time
     * RecyclerView calls getItemCount or onBindViewHolder.
     */
    public GalleryAdapter(HashMap<String, ArrayList<GalleryRow>> myDataset, Activity con) {
        mDataset = myDataset;
        this.con = con;
    }

    /**
     * viewType is ignored because every row uses the same gallery_row layout, and the variants
     * differ only by visibility set during binding. attachToRoot is false because RecyclerView
     * adds the view itself, while passing the parent still lets the row's layout params resolve
     * against it.
     */
    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                        int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_row, parent, false);
        GalleryAdapter.ViewHolder vh = new GalleryAdapter.ViewHolder(v);
        return vh;
    }

    /**
     * Chooses the variant by list size: 0 to 3 items give type1, 4 gives type2, 5 or 6 give type3,
     * 7 to 9 give type4, and 10 or more pick type2, type3 or type4 at random. Every branch sets
     * all four variant roots, so a recycled holder never keeps the variant of the row it showed
     * before. Each branch then sets slot visibility and loads images in shuffled order.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Copies the key set to an array on every bind and indexes it by position, so position p
        // is the p-th key in the map's current iteration order. For keys iterating as A, B, C,
        // position 1 binds B. The map must not change between the count query and the bind, or
        // positions point at other keys.
        final String key = String.valueOf(mDataset.keySet().toArray()[position]);
        // Looked up again by key. The list's size decides every later branch.
        final ArrayList<GalleryRow> value = mDataset.get(key);

        // For a key Trips holding twelve items, the title reads "Trips (12)". The same text is
        // sent as the "name" extra on click.
        holder.foldername.setText(key + " ("+ value.size() + ")");


        // A new listener replaces the previous one on every bind, so a recycled holder opens the
        // list of the row it shows now. It captures the final key and value of this bind.
        holder.gallery_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is passed through a static field, not the Intent. It is set before
                // startActivity so the new activity can read it, and only the most recently tapped
                // list is kept there.
                CameraGallerySubImageActivity.galleryRows = value;
                Intent i = new Intent(con, CameraGallerySubImageActivity.class);
                // Carries the title text as shown in the row, count included.
                i.putExtra("name", key+ " ("+ value.size() + ")");
                con.startActivity(i);
            }
        });

        // An empty list also lands in this branch. type1 becomes visible, but none of the inner
        // size checks match, so no image is loaded and slot visibility stays as a previous bind
        // left it.
        if(value.size() <=3){
            holder.linear_type1.setVisibility(View.VISIBLE);
            holder.linear_type2.setVisibility(View.GONE);
            holder.linear_type3.setVisibility(View.GONE);
            holder.linear_type4.setVisibility(View.GONE);

            // With one item the group holding slots 2 and 3 is hidden as a whole, so those slots
            // need no change. No shuffle is needed because only index 0 exists.
            if (value.size() == 1) {
                holder.linear_type1_image2_3.setVisibility(View.GONE);
                holder.type1_image1.setVisibility(View.VISIBLE);
                // fit() waits until the ImageView is measured and resizes the decoded image to
                // that size, and centerInside() scales it to lie wholly inside while keeping its
                // aspect ratio. The img_uri value is used as a file path through java.io.File.
                Picasso.with(con)
                        .load(new File(value.get(0).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type1_image1);
            } else if (value.size() == 2) {

                // A fresh permutation of 0..size-1 on each bind. For two items it is either [0, 1]
                // or [1, 0], so which image takes slot 1 varies between binds.
                ArrayList<Integer> shuffleList = getShuffleArray(value.size());
                holder.linear_type1_image2_3.setVisibility(View.VISIBLE);
                holder.type1_image1.setVisibility(View.VISIBLE);
                holder.type1_image2.setVisibility(View.VISIBLE);

                // Slot k shows the item at shuffleList.get(k-1). With [1, 0], slot 1 shows item 1
                // and slot 2 shows item 0.
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(0)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type1_image1);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(1)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type1_image2);
                // Slot 3 sits inside the group container that was just made visible, so it has to
                // be hidden on its own.
                holder.type1_image3.setVisibility(View.GONE);
            } else if (value.size() == 3) {
                // A permutation of 0..2 assigns each of the three items to exactly one slot, with
                // no repeats.
                ArrayList<Integer> shuffleList = getShuffleArray(value.size());
                holder.linear_type1_image2_3.setVisibility(View.VISIBLE);
                holder.type1_image1.setVisibility(View.VISIBLE);
                holder.type1_image2.setVisibility(View.VISIBLE);
                holder.type1_image3.setVisibility(View.VISIBLE);

                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(0)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type1_image1);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(1)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type1_image2);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(2)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type1_image3);
            }

        }else if(value.size() == 4){

            // All four indices 0..3 are used once, so the four slots show the whole list in random
            // order.
            ArrayList<Integer> shuffleList = getShuffleArray(value.size());
            holder.linear_type1.setVisibility(View.GONE);
            holder.linear_type2.setVisibility(View.VISIBLE);
            holder.linear_type3.setVisibility(View.GONE);
            holder.linear_type4.setVisibility(View.GONE);

            holder.linear_type2_image1_2.setVisibility(View.VISIBLE);
            holder.linear_type2_image3_4.setVisibility(View.VISIBLE);
            holder.type2_image1.setVisibility(View.VISIBLE);
            holder.type2_image2.setVisibility(View.VISIBLE);
            holder.type2_image3.setVisibility(View.VISIBLE);
            holder.type2_image4.setVisibility(View.VISIBLE);

            Picasso.with(con)
                    .load(new File(value.get(shuffleList.get(0)).getImg_uri())).fit()
                    .centerInside()
                    .into(holder.type2_image1);
            Picasso.with(con)
                    .load(new File(value.get(shuffleList.get(1)).getImg_uri())).fit()
                    .centerInside()
                    .into(holder.type2_image2);
            Picasso.with(con)
                    .load(new File(value.get(shuffleList.get(2)).getImg_uri())).fit()
                    .centerInside()
                    .into(holder.type2_image3);
            Picasso.with(con)
                    .load(new File(value.get(shuffleList.get(3)).getImg_uri())).fit()
                    .centerInside()
                    .into(holder.type2_image4);
        }else if (value.size() >=5 && value.size() <=6){

            // Slots 1 to 4 are common to five and six items, so they are set here. Slots 5 and 6
            // are set in the inner branches.
            holder.linear_type1.setVisibility(View.GONE);
            holder.linear_type2.setVisibility(View.GONE);
            holder.linear_type3.setVisibility(View.VISIBLE);
            holder.linear_type4.setVisibility(View.GONE);

            holder.linear_type3_image1_2.setVisibility(View.VISIBLE);
            holder.linear_type3_image3_4.setVisibility(View.VISIBLE);
            holder.linear_type3_image5_6.setVisibility(View.VISIBLE);

            holder.type3_image1.setVisibility(View.VISIBLE);
            holder.type3_image2.setVisibility(View.VISIBLE);
            holder.type3_image3.setVisibility(View.VISIBLE);
            holder.type3_image4.setVisibility(View.VISIBLE);

            // With five items the sixth slot is hidden while its group container stays visible, so
            // the fifth image stands alone in the last group.
            if(value.size() == 5){
                // A permutation of 0..4. Index 4 is read last, for slot 5.
                ArrayList<Integer> shuffleList = getShuffleArray(value.size());
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(0)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type3_image1);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(1)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type3_image2);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(2)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type3_image3);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(3)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type3_image4);

                // Slots 5 and 6 are set explicitly in both inner branches, because a recycled
                // holder may have had either one hidden.
                holder.type3_image5.setVisibility(View.VISIBLE);
                holder.type3_image6.setVisibility(View.GONE);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(4)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type3_image5);

            }else {
                // A permutation of 0..5 fills all six slots, each item exactly once.
                ArrayList<Integer> shuffleList = getShuffleArray(value.size());
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(0)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type3_image1);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(1)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type3_image2);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(2)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type3_image3);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(3)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type3_image4);
                holder.type3_image5.setVisibility(View.VISIBLE);
                holder.type3_image6.setVisibility(View.VISIBLE);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(4)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type3_image5);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(5)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type3_image6);
            }

        }else if (value.size()>6 && value.size()<=9){

            // Slots 1 to 6 are filled for every size from seven to nine. Slots 7 to 9 are shown or
            // hidden by the exact size below.
            holder.linear_type1.setVisibility(View.GONE);
            holder.linear_type2.setVisibility(View.GONE);
            holder.linear_type3.setVisibility(View.GONE);
            holder.linear_type4.setVisibility(View.VISIBLE);

            holder.linear_type4_image1_2_3.setVisibility(View.VISIBLE);
            holder.linear_type4_image4_5_6.setVisibility(View.VISIBLE);
            holder.linear_type4_image7_8_9.setVisibility(View.VISIBLE);

            holder.type4_image1.setVisibility(View.VISIBLE);
            holder.type4_image2.setVisibility(View.VISIBLE);
            holder.type4_image3.setVisibility(View.VISIBLE);
            holder.type4_image4.setVisibility(View.VISIBLE);
            holder.type4_image5.setVisibility(View.VISIBLE);
            holder.type4_image6.setVisibility(View.VISIBLE);



            // With seven items the last group shows only slot 7, and slots 8 and 9 are GONE.
            if (value.size() == 7) {
                ArrayList<Integer> shuffleList = getShuffleArray(value.size());

                holder.type4_image7.setVisibility(View.VISIBLE);
                holder.type4_image8.setVisibility(View.GONE);
                holder.type4_image9.setVisibility(View.GONE);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(0)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image1);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(1)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image2);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(2)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image3);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(3)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image4);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(4)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image5);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(5)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image6);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(6)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image7);
            }  else if (value.size() == 8) {
                // With eight items only slot 9 is hidden, and indices 0 to 7 are each used once.
                ArrayList<Integer> shuffleList = getShuffleArray(value.size());
                holder.type4_image7.setVisibility(View.VISIBLE);
                holder.type4_image8.setVisibility(View.VISIBLE);
                holder.type4_image9.setVisibility(View.GONE);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(0)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image1);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(1)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image2);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(2)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image3);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(3)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image4);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(4)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image5);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(5)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image6);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(6)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image7);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(7)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image8);
            } else if (value.size() == 9) {
                ArrayList<Integer> shuffleList = getShuffleArray(value.size());
                // Set visible here because a holder last bound to a seven- or eight-item row may
                // have slot 8 or 9 GONE.
                holder.type4_image7.setVisibility(View.VISIBLE);
                holder.type4_image8.setVisibility(View.VISIBLE);
                holder.type4_image9.setVisibility(View.VISIBLE);

                // Nine items fill the nine slots exactly, in shuffled order.
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(0)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image1);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(1)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image2);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(2)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image3);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(3)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image4);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(4)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image5);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(5)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image6);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(6)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image7);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(7)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image8);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(8)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image9);
            } else {
                ArrayList<Integer> shuffleList = getShuffleArray(value.size());
                holder.type4_image7.setVisibility(View.VISIBLE);
                holder.type4_image8.setVisibility(View.VISIBLE);
                holder.type4_image9.setVisibility(View.VISIBLE);

                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(0)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image1);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(1)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image2);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(2)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image3);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(3)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image4);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(4)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image5);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(5)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image6);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(6)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image7);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(7)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image8);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(8)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type4_image9);
            }

        }else{
            // pick one of the 4-, 6- or 9-image layouts at random
            Random rand = new Random();
            // nextInt(3) returns 0, 1 or 2 with equal chance: 0 selects type2, 1 selects type3 and
            // 2 selects type4. A new pick is made on every bind, so the same row can switch grids
            // when it is rebound.
            int number = rand.nextInt(3);
            // Logged at error level on every bind of a row with ten or more items.
            Log.e("Random conetr", number + "");

            // Shows the items at the first four shuffled indices. With ten items that is four
            // distinct items out of ten; with more, four of the nine indices getShuffleArray
            // keeps.
            if (number == 0) {

                ArrayList<Integer> shuffleList = getShuffleArray(value.size());
                holder.linear_type1.setVisibility(View.GONE);
                holder.linear_type2.setVisibility(View.VISIBLE);
                holder.linear_type3.setVisibility(View.GONE);
                holder.linear_type4.setVisibility(View.GONE);

                holder.linear_type2_image1_2.setVisibility(View.VISIBLE);
                holder.linear_type2_image3_4.setVisibility(View.VISIBLE);
                holder.type2_image1.setVisibility(View.VISIBLE);
                holder.type2_image2.setVisibility(View.VISIBLE);
                holder.type2_image3.setVisibility(View.VISIBLE);
                holder.type2_image4.setVisibility(View.VISIBLE);

                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(0)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type2_image1);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(1)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type2_image2);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(2)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type2_image3);
                Picasso.with(con)
                        .load(new File(value.get(shuffleList.get(3)).getImg_uri())).fit()
                        .centerInside()
                        .into(holder.type2_image4);
            }
            // These are separate ifs rather than else-if, but number holds a single value, so
            // exactly one body runs.
            if(number == 1){

                // Hides the other three roots so that only the six-slot variant is visible.
                holder.linear_type1.setVisibility(View.GONE);
                holder.linear_type2.setVisibility(View.GONE);
                holder.linear_type3.setVisibility(View.VISIBLE);
                holder.linear_type4.setVisibility(View.GONE);

                holder.linear_type3_image1_2.setVisibility(View.VISIBLE);
                holder.linear_type3_image3_4.setVisibility(View.VISIBLE);
                holder.linear_type3_image5_6.setVisibility(View.VISIBLE);

                holder.type3_image1.setVisibility(View.VISIBLE);
                holder.type3_image2.setVisibility(View.VISIBLE);
                holder.type3_image3.setVisibility(View.VISIBLE);
                holder.type3_image4.setVisibility(View.VISIBLE);

                if(value.size() == 5){
                    ArrayList<Integer> shuffleList = getShuffleArray(value.size());
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(0)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type3_image1);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(1)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type3_image2);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(2)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type3_image3);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(3)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type3_image4);

                    holder.type3_image5.setVisibility(View.VISIBLE);
                    holder.type3_image6.setVisibility(View.GONE);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(4)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type3_image5);

                }else {
                    // Every list reaching this point has ten or more items, so this branch runs.
                    // Indices 0 to 5 of the permutation fill the six slots with six distinct
                    // items.
                    ArrayList<Integer> shuffleList = getShuffleArray(value.size());
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(0)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type3_image1);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(1)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type3_image2);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(2)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type3_image3);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(3)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type3_image4);
                    holder.type3_image5.setVisibility(View.VISIBLE);
                    holder.type3_image6.setVisibility(View.VISIBLE);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(4)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type3_image5);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(5)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type3_image6);
                }

            }
            // Uses the nine-slot variant for a list of ten or more. All nine slots end up visible
            // in the branch below.
            if(number == 2){
                holder.linear_type1.setVisibility(View.GONE);
                holder.linear_type2.setVisibility(View.GONE);
                holder.linear_type3.setVisibility(View.GONE);
                holder.linear_type4.setVisibility(View.VISIBLE);

                holder.linear_type4_image1_2_3.setVisibility(View.VISIBLE);
                holder.linear_type4_image4_5_6.setVisibility(View.VISIBLE);
                holder.linear_type4_image7_8_9.setVisibility(View.VISIBLE);

                holder.type4_image1.setVisibility(View.VISIBLE);
                holder.type4_image2.setVisibility(View.VISIBLE);
                holder.type4_image3.setVisibility(View.VISIBLE);
                holder.type4_image4.setVisibility(View.VISIBLE);
                holder.type4_image5.setVisibility(View.VISIBLE);
                holder.type4_image6.setVisibility(View.VISIBLE);


                if (value.size() == 7) {
                    ArrayList<Integer> shuffleList = getShuffleArray(value.size());

                    holder.type4_image7.setVisibility(View.VISIBLE);
                    holder.type4_image8.setVisibility(View.GONE);
                    holder.type4_image9.setVisibility(View.GONE);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(0)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image1);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(1)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image2);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(2)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image3);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(3)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image4);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(4)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image5);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(5)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image6);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(6)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image7);
                }  else if (value.size() == 8) {
                    ArrayList<Integer> shuffleList = getShuffleArray(value.size());
                    holder.type4_image7.setVisibility(View.VISIBLE);
                    holder.type4_image8.setVisibility(View.VISIBLE);
                    holder.type4_image9.setVisibility(View.GONE);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(0)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image1);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(1)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image2);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(2)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image3);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(3)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image4);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(4)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image5);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(5)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image6);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(6)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image7);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(7)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image8);
                } else if (value.size() == 9) {
                    ArrayList<Integer> shuffleList = getShuffleArray(value.size());
                    holder.type4_image7.setVisibility(View.VISIBLE);
                    holder.type4_image8.setVisibility(View.VISIBLE);
                    holder.type4_image9.setVisibility(View.VISIBLE);

                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(0)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image1);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(1)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image2);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(2)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image3);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(3)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image4);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(4)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image5);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(5)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image6);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(6)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image7);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(7)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image8);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(8)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image9);
                } else {
                    // Ten or more items fill all nine cells. getShuffleArray returns ten indices
                    // for exactly ten items and nine above that, and only the first nine are read
                    // here.
                    ArrayList<Integer> shuffleList = getShuffleArray(value.size());
                    // Slots 7 to 9 are set visible explicitly because a holder recycled from a
                    // seven- or eight-item row may have some of them GONE.
                    holder.type4_image7.setVisibility(View.VISIBLE);
                    holder.type4_image8.setVisibility(View.VISIBLE);
                    holder.type4_image9.setVisibility(View.VISIBLE);

                    // Slot k takes the item at shuffleList.get(k-1). With eleven items and a
                    // permutation starting 7, 2, slot 1 shows item 7 and slot 2 shows item 2.
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(0)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image1);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(1)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image2);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(2)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image3);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(3)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image4);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(4)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image5);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(5)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image6);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(6)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image7);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(7)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image8);
                    Picasso.with(con)
                            .load(new File(value.get(shuffleList.get(8)).getImg_uri())).fit()
                            .centerInside()
                            .into(holder.type4_image9);
                }

            }

        }
    }

    /**
     * One row per key. The length of each key's list does not add rows.
     */
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // shuffled indices 0..size-1, cut down to nine when size is over ten
    public ArrayList<Integer> getShuffleArray(int size){
        // Logs the requested size at error level on every call.
        Log.e("Size", ""+size);
        // Builds the identity list 0..size-1. For size 0 it stays empty, and so does the result.
        ArrayList<Integer> shuffleList = new ArrayList<Integer>();
        for(int i=0; i<size;i++){
            shuffleList.add(i);
        }
        // Shuffles in place with the default random source, so every order is equally likely. For
        // size 4 the result could be [2, 0, 3, 1].
        Collections.shuffle(shuffleList);
        // The cut applies only above ten: size 10 returns ten indices and size 11 returns nine.
        // For size 12, the first nine entries of a shuffled 0..11 are kept, so three items chosen
        // at random are left out.
        if(size>10){
            ArrayList<Integer> subShuffleList = new ArrayList<Integer>();
            // Taking the first nine entries of a uniform shuffle yields nine distinct indices,
            // each subset equally likely.
            for(int i=0; i<9;i++){
                subShuffleList.add(shuffleList.get(i));
            }
            // The same list object is cleared and refilled, so the caller receives a standalone
            // ArrayList of distinct indices, each below size.
            shuffleList.clear();
            shuffleList.addAll(subShuffleList);
        }
        return shuffleList;
    }
}
