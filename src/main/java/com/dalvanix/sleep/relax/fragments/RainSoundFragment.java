/*
 * Shows a single ImageView whose background is a drawable resource ID passed in through
 * newInstance. As a java.util.Observer, it blurs that background when it is notified with "blur"
 * and restores the original resource on any other notification. The blur grabs the view's drawing
 * cache and passes it to BlurBuilder. If that throws, it falls back to a quarter-size decode of
 * the original resource. The blur path uses rootView, which exists only after onCreateView has
 * run.
 */
package com.dalvanix.sleep.relax.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvanix.sleep.relax.R;
import com.dalvanix.sleep.relax.helper.BlurBuilder;

import java.util.Observable;
import java.util.Observer;

public class RainSoundFragment extends Fragment implements Observer {

    public ImageView rootView;

    /**
     * Drawable ID read from the arguments in onCreate. -1 means the argument bundle had no ID.
     */
    private int idForBackground;

    private static final String ARG_ID_FOR_BACKGROUND = "idforbackground";

    /**
     * The framework needs an empty public constructor to re-create the fragment, so the ID is
     * passed as an argument and not as a constructor parameter.
     */
    public RainSoundFragment() {
    }

    /**
     * The argument Bundle is kept across re-creation, so onCreate can read the ID again.
     */
    public static RainSoundFragment newInstance(int idForBackground) {
        RainSoundFragment fragment = new RainSoundFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID_FOR_BACKGROUND, idForBackground);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // If there are no arguments at all, the field keeps its default of 0 and not -1.
            idForBackground = getArguments().getInt(ARG_ID_FOR_BACKGROUND, -1);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root of fragment_rain_sound is cast to ImageView, so that layout's root element must
        // be an ImageView.
        rootView = (ImageView) inflater.inflate(R.layout.fragment_rain_sound, container, false);
        init();

        return rootView;
    }

    private void init() {

        // Skips the call if the view does not exist yet or no ID was given. The same method also
        // undoes the blur.
        if (rootView != null && idForBackground != -1) {
            rootView.setBackgroundResource(idForBackground);
        }
    }

    @Override
    public void update(Observable observable, Object data) {

        // String.valueOf turns null data into "null", so a null notification simply restores the
        // background. The match ignores case, so "BLUR" blurs too.
        if (String.valueOf(data).equalsIgnoreCase("blur")) {
            try {
                // If update arrives before onCreateView, rootView is null. The exception then
                // sends control to the fallback, whose own null access is caught and printed.
                rootView.buildDrawingCache();
                // The drawing cache can be null, for example for a view of zero size. In that case
                // the background is left unchanged.
                Bitmap rootViewBitmap = rootView.getDrawingCache();

                if (rootViewBitmap != null) {
                    Drawable bluredDrawable = BlurBuilder.blur(getActivity(), rootViewBitmap);
                    if (bluredDrawable != null) {
                        rootView.setBackground(bluredDrawable);
                    }
                }
            } catch (Exception e) {

                // Fall back to a downsampled copy of the background image
                try {

                    // getResources throws once the fragment is detached, so the fallback only runs
                    // while it is added.
                    if (isAdded()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A sample size of 4 decodes at a quarter of the width and height, for
                        // example 1080×1920 to 270×480. Stretched back over the view, it looks
                        // soft.
                        options.inSampleSize = 4;
                        Bitmap bitmapTemplate = BitmapFactory.decodeResource(getResources(), idForBackground, options);

                        // setBackground exists from API 16 (Jelly Bean) on. Older versions use
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            rootView.setBackground(new BitmapDrawable(getResources(), bitmapTemplate));
                        } else {
                            rootView.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmapTemplate));
                        }
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else
            init();
    }
}
