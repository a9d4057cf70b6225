/*
 * Binds the home screen's views, found through the HomeActivity passed in, and turns their clicks,
 * seek-bar drags, list taps and page swipes into calls on the activity's soundService and into
 * values saved through SharedPreference. The constructor runs a fixed sequence: timer models, view
 * lookup with restored volumes and labels, listeners, fonts, grid width, the wallpaper ViewPager,
 * the tutorial fade and the badge. The footer opens one overlay panel at a time, either the timer
 * grid or the music lists, and tells the visible page's fragment to blur or unblur through
 * blurObservable, whose single observer is replaced on each page change. The footer play label
 * doubles as the playing flag that page changes read, and the saved wallpaper index, title and
 * music choices link the handlers to one another.
 */
package com.dalvanix.sleep.relax.resources;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvanix.sleep.relax.Adapters.ListViewCustomMusicAdapter;
import com.dalvanix.sleep.relax.Adapters.ListViewGallAdapter;
import com.dalvanix.sleep.relax.Adapters.TimerGridAdapter;
import com.dalvanix.sleep.relax.Adapters.ViewPagerAdapter;
import com.dalvanix.sleep.relax.Adapters.WallpaperMusicListAdapter;
import com.dalvanix.sleep.relax.Adds.InterestialAdHelper;
import com.dalvanix.sleep.relax.Keys.KeysBoolean;
import com.dalvanix.sleep.relax.Keys.KeysInteger;
import com.dalvanix.sleep.relax.R;
import com.dalvanix.sleep.relax.SharedPrefrences.SharedPreference;
import com.dalvanix.sleep.relax.application.MyApplication;
import com.dalvanix.sleep.relax.fragments.RainSoundFragment;
import com.dalvanix.sleep.relax.helper.BlurObservable;
import com.dalvanix.sleep.relax.helper.Fonts;
import com.dalvanix.sleep.relax.helper.JaDGroupHelper;
import com.dalvanix.sleep.relax.models.Timer;
import com.dalvanix.sleep.relax.models.WallpaperMusicsModel;
import com.dalvanix.sleep.relax.ratioresolver.CustomViewHandler;
import com.dalvanix.sleep.relax.transformer.FadingTransformer;
import com.dalvanix.sleep.relax.ui.HomeActivity;
import com.dalvanix.sleep.relax.ui.MoreAppsActivity;
import com.dalvanix.sleep.relax.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.Observer;

/**
 * Acts as the page listener of the wallpaper ViewPager and as the click listener for the views
 * registered in addViewListner; it keeps references to the views of the activity it was built
 * with.
 */
public class HomeResources implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public LinearLayout linLayout_galleryTab;
    public FrameLayout frameLayout_topHeading, layout_footerPlayPause;
    public TextView txtView_rainVolume;
    public ImageView imgView_addFromGall, img_homeactivity_footer_play_pause, img_homeactivity_footer_timer,img_ninja_shop_new_status,
            img_homeactivity_footer_sound, imgView_customMusic, imgView_wallpaperHelperSound;
    public TextView txtView_timerCountDown, txtView_customMusic, txtView_wallpaperHelperSound,
            txtView_volWallpaperMus, txtView_volDesireMus, txt_sound_screen_music, txt_sounds_screen_helper_sounds;
    TextView txtView_gallery;
    public ListView listView_customeMusic;
    ListView listView_galleryMusic, listView_wallpaperMusic;
    public View container_homeactivity_tutorial, container_homeactivity_blur;
    public SeekBar seekBar_volWallpaperMus, seekBar_volDesMus;
    public ViewPager viewpager_homeactivity;
    public AppCompatTextView txt_homeactivity_header_bg_name;
    public ListViewCustomMusicAdapter musicAdapter;
    public TextView txt_homeactivity_footer_play_pause;
    TextView txt_homeactivity_footer_timer, txt_homeactivity_footer_sound;
    LinearLayout linLayout_footerMusic;
    public LinearLayout linLayout_musicLists;
    public LinearLayout containerWallpaperMusic;
    /**
     * Fragments in page order, one per KeysInteger.wallpaper entry, so a page position also
     * indexes wallPaperNames, wallpaperMusicsNames and KeysInteger.wallpaperMusicImages.
     */
    ArrayList<Fragment> allViewsForRain;
    CustomViewHandler grid_homeactivity_timer_handler;
    LinearLayout linLayout_footerTimer;
    /**
     * Working copy of a page index; handlers reload it from preferences or from the helper list
     * adapter before each use rather than relying on its last value.
     */
    int lastPositionForWallpaper = 0;
    String[] wallPaperNames, wallpaperMusicsNames;
    public GridView grid_homeactivity_timer;
    ViewPagerAdapter viewPagerAdapterObj;
    String[] customMusicsNames;
    LinearLayout layout_playPause, linLayout_wallpaperList, linLayout_customGalleryLists;
    /**
     * Filled on the first gallery-tab click once the storage permission is present; null means not
     * fetched yet, and an empty array, once fetched, is kept.
     */
    public String[] gallMusicNames = null;
    ListViewGallAdapter gallAdapter;
    /**
     * Preference helper for wallpaper, music and volume values; it is created in initResources,
     * and every later constructor step depends on it.
     */
    SharedPreference preferenceHomeResource;
    HomeActivity context;
    TimerGridAdapter timerGridAdapterObj;
    ArrayList<Timer> timerArrayList;
    ImageView img_settings,img_ninja_shop;
    SharedPreferences sharedPref;
    WallpaperMusicListAdapter wallpaperMusicListAdapter;
    /**
     * Carries "blur" and "unblur" messages from the footer panels to the fragment of the page
     * being shown.
     */
    public BlurObservable blurObservable;
    /**
     * Separate helper, used here only for the in-app status check that gates interstitial ads.
     */
    SharedPreference sharedPreference;
    /**
     * Counts page selections until the next ad. It starts at 9 and the post-increment test passes
     * when it reads 13, so the first ad comes on the fifth page change (9, 10, 11 and 12 fail, 13
     * passes), and after the reset to 0 on every fourteenth change.
     */
    int counterForAdShow = 9;

    /**
     * Needs the activity's layout already inflated, because initResources looks up views with
     * findViewById and the later steps dereference them.
     */
    public HomeResources(HomeActivity context) {
        this.context = context;
        sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreference = new SharedPreference();

        blurObservable = new BlurObservable();
        // Fills timerArrayList before any view can open the timer grid.
        initTimer();
        // Creates preferenceHomeResource and finds every view, so it has to precede
        // addViewListner, initTypeFace and setViewPager, which all use them.
        initResources();
        addViewListner();
        initTypeFace();
        setCustomHandler();
        // Restores the last viewed page from preferences, which can fire onPageSelected and so
        // needs the footer and helper-sound views already found.
        setViewPager();
        startTutorialAnim();
        setNewLabelNinjaShop();
    }

    /**
     * Shows img_ninja_shop_new_status only while JaDGroupHelper reports the new-label status; GONE
     * rather than INVISIBLE also frees the badge's space.
     */
    private void setNewLabelNinjaShop() {
        if(JaDGroupHelper.getStatusForNewLabel(context)){
            img_ninja_shop_new_status.setVisibility(View.VISIBLE);
        }else {
            img_ninja_shop_new_status.setVisibility(View.GONE);
        }

    }

    /**
     * The handler is kept in a field and applies its fixed width to the timer grid once, at
     * construction.
     */
    private void setCustomHandler() {
        //set maximum width of grid for all scaling device

        grid_homeactivity_timer_handler = new CustomViewHandler(grid_homeactivity_timer);
        grid_homeactivity_timer_handler.setWidth(1129);

    }

    /**
     * Builds one Timer per entry of R.array.Time, in array order, before the grid can be shown.
     */
    private void initTimer() {
        timerArrayList = new ArrayList<>();
        String[] mTimeListArray = context.getResources().getStringArray(R.array.Time); // Timers names array

        // Only the time label is set on each Timer; the grid adapter later receives this list in
        // resource order, so grid position n is entry n of R.array.Time.
        for (int n = 0; n < mTimeListArray.length; n++) {
            Timer timer = new Timer();
            timer.time = mTimeListArray[n];
            timerArrayList.add(timer);
        }
    }

    /**
     * false hides the grid and puts back the wallpaper title that setHeaderText saved; true builds
     * the adapter once and shows the grid under a fixed "Timer" title. Callers handle the blur
     * overlay and footer selection themselves.
     */
    public void setAdapterForTimer(boolean isTimerToShow) {
		/*
		 * Check whether to show timer or simple screen
		 * isTimerToShow: boolean for showing timer
		 */
        if(!isTimerToShow) {// simple screen
            // The grid is only hidden, not cleared, so its adapter survives until the next show.
            grid_homeactivity_timer.setVisibility(View.GONE);
            // retrieving title from sharedprefrence
            String titleText = preferenceHomeResource.getWallpaperTitleValue(context);
            // setting title for screen
            txt_homeactivity_header_bg_name.setText(titleText);
        } else {// timer screen
            // The adapter is created on the first show only, over the full timerArrayList, and
            // later shows reuse it.
            if(timerGridAdapterObj == null) {// allocate timer grid adapter
                timerGridAdapterObj = new TimerGridAdapter(context, timerArrayList);
                grid_homeactivity_timer.setAdapter(timerGridAdapterObj);
            }
            grid_homeactivity_timer.setVisibility(View.VISIBLE);
            // setting "timer" a title on screen
            txt_homeactivity_header_bg_name.setText("Timer");
        }
    }

    /**
     * Same pattern as setAdapterForTimer for the music lists: hiding restores the saved wallpaper
     * title, and showing creates ListViewCustomMusicAdapter on first use only, so the selection
     * the list handlers set on it persists across shows.
     */
    public void setCustomMusicAdapter(boolean isCustomMusicShown) {
		/*
		 * Check whether to show custom music or simple screen
		 * isCustomMusicShown : boolean for showing custom music
		 */
        if(!isCustomMusicShown) {// simple screen
            linLayout_musicLists.setVisibility(View.GONE);
            // retrieving title from sharedprefrence
            String titleText = preferenceHomeResource.getWallpaperTitleValue(context);
            // setting title for screen
            txt_homeactivity_header_bg_name.setText(titleText);
        } else {// custom music screen
            if(musicAdapter == null) {// allocate custom music adapter
                musicAdapter = new ListViewCustomMusicAdapter(context);
                listView_customeMusic.setAdapter(musicAdapter);
            }
            linLayout_musicLists.setVisibility(View.VISIBLE);
            // setting "Music" a title on screen
            txt_homeactivity_header_bg_name.setText("Music");
        }
    }

    /**
     * Fades the tutorial layer out once at startup; when the layout has no such view, findViewById
     * gives null and nothing runs.
     */
    private void startTutorialAnim() {
        if (container_homeactivity_tutorial != null) {
            /*
            * Fade out animation for tutorial layer
            */
            Animation animationObj = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
            animationObj.setDuration(3000);// setting the duration 3 secs
            // Keeps the end state, the fully faded layer, after the 400 ms offset plus 3000 ms;
            // without it the layer would show again when the animation ends.
            animationObj.setFillAfter(true);
            animationObj.setStartOffset(400);
            animationObj.setZAdjustment(50);
            // setAnimation only attaches the animation, which then runs when the view is next
            // drawn.
            container_homeactivity_tutorial.setAnimation(animationObj);
        }
    }

    /**
     * Builds one page per wallpaper, attaches this object as page listener, registers the first
     * page's fragment as blur observer and then moves to the page saved in preferences.
     */
    private void setViewPager() {
		/*
		 * Initializing Viewpager and set it's adapter
		 */

        // ArrayList of all fragments which is used by adapter
        allViewsForRain = new ArrayList<Fragment>();
        // n represent fragment count
        for (int n = 0; n < KeysInteger.wallpaper.length; n++) {
            // Each fragment is built from its wallpaper value; the order of this list fixes the
            // page order used by every index lookup in this class.
            allViewsForRain.add(RainSoundFragment.newInstance(KeysInteger.wallpaper[n]));
        }
        // Initializing viewpageradapter and passing ArrayList of fragments to it
        viewPagerAdapterObj = new ViewPagerAdapter(context,context.getSupportFragmentManager(), allViewsForRain);
        // true requests reverse drawing order for the pages while FadingTransformer runs.
        viewpager_homeactivity.setPageTransformer(true,new FadingTransformer());
        // set adapter to viewpager
        viewpager_homeactivity.setAdapter(viewPagerAdapterObj);
        // set viewpager listener to this class
        viewpager_homeactivity.addOnPageChangeListener(this);
        // observer coming from the fragment of viewpager
        blurObservable.addObserver((Observer) viewPagerAdapterObj.getItem(0));
        // fetching last show fragment from sharedpreferences
        lastPositionForWallpaper = preferenceHomeResource.getWallpaperSoundIndex(context);
        // setting header title
        setHeaderText(lastPositionForWallpaper);
        // setting fragment as last viewed
        viewpager_homeactivity.setCurrentItem(lastPositionForWallpaper);
    }

    /**
     * Besides finding views, creates the preference helper and the helper-sound adapter, and
     * restores the volume seek bars and music labels through initWallpaperMusic and
     * initDesireMusic.
     */
    private void initResources() {


        // Created before any preference read below, including the ones in initWallpaperMusic and
        // initDesireMusic.
        preferenceHomeResource = new SharedPreference();
        img_ninja_shop_new_status=context.findViewById(R.id.img_ninja_shop_new_status);
        // Page titles, indexed by page position in setHeaderText and for analytics in
        // onPageSelected.
        wallPaperNames = context.getResources().getStringArray(R.array.wallpapers_name);

        // Rain volume label
        txtView_rainVolume = context.findViewById(R.id.txtView_rainVolume);

        // Footer
        layout_footerPlayPause = context.findViewById(R.id.layout_footerPlayPause);

        img_homeactivity_footer_timer = context.findViewById(R.id.img_homeactivity_footer_timer);
        img_homeactivity_footer_play_pause = context.findViewById(R.id.img_homeactivity_footer_play_pause);
        linLayout_footerMusic = context.findViewById(R.id.linLayout_footerMusic);
        img_homeactivity_footer_sound = context.findViewById(R.id.img_homeactivity_footer_sound);

        //Adding In Gallery
        imgView_addFromGall = context.findViewById(R.id.imgView_addFromGall);
        listView_galleryMusic = context.findViewById(R.id.listView_galleryMusic);

        txtView_gallery = context.findViewById(R.id.txtView_gallery);
        linLayout_galleryTab = context.findViewById(R.id.linLayout_galleryTab);

        txt_homeactivity_footer_play_pause = context.findViewById(R.id.txt_homeactivity_footer_play_pause);

        txt_homeactivity_footer_sound = context.findViewById(R.id.txt_homeactivity_footer_sound);

        linLayout_footerTimer = context.findViewById(R.id.linLayout_footerTimer);
        txt_homeactivity_footer_timer = context.findViewById(R.id.txt_homeactivity_footer_timer);

        // View Pager
        viewpager_homeactivity = context.findViewById(R.id.viewpager_homeactivity);

        // intro tutorial screen
        container_homeactivity_tutorial = context.findViewById(R.id.container_homeactivity_tutorial);

        // for shading the background
        container_homeactivity_blur = context.findViewById(R.id.container_homeactivity_blur);

        // Holds the helper-sound controls; each footer panel hides it while open and shows it
        // again on close.
        containerWallpaperMusic = context.findViewById(R.id.containerWallpaperMusic);


        // Timer
        grid_homeactivity_timer = context.findViewById(R.id.grid_homeactivity_timer);

        txtView_timerCountDown = context.findViewById(R.id.txtView_timerCountDown);

        layout_playPause = context.findViewById(R.id.layout_playPause);

        // music's screen
        linLayout_musicLists = context.findViewById(R.id.linLayout_musicLists);
        listView_customeMusic = context.findViewById(R.id.listView_customeMusic);

        // Toolbar
        txt_homeactivity_header_bg_name = context.findViewById(R.id.txt_homeactivity_header_bg_name);
        frameLayout_topHeading = context.findViewById(R.id.frameLayout_topHeading);

        img_settings = context.findViewById(R.id.img_settings);
        img_ninja_shop = context.findViewById(R.id.img_ninja_shop);

        txt_sound_screen_music = context.findViewById(R.id.txt_sound_screen_music);
        txt_sounds_screen_helper_sounds = context.findViewById(R.id.txt_sounds_screen_helper_sounds);

        linLayout_wallpaperList = context.findViewById(R.id.linLayout_wallpaperList);

        linLayout_customGalleryLists = context.findViewById(R.id.linLayout_customGalleryLists);
        listView_wallpaperMusic = context.findViewById(R.id.listView_wallpaperMusic);

        // The adapter is built here but attached to listView_wallpaperMusic only when the
        // helper-sounds tab is clicked.
        wallpaperMusicListAdapter = new WallpaperMusicListAdapter(context, populateWallpaperList());

        // These two also find the seek bars and labels that addViewListner and initTypeFace use
        // later.
        initWallpaperMusic(); // more controls for wallpaper sounds
        initDesireMusic(); // more controls for custom music sounds

        // set fonts for text view
        setTypeFace();
    }

    /**
     * Pairs label n with KeysInteger.wallpaperMusicImages[n], so the image array needs at least as
     * many entries as R.array.wallpaperMusicsNames, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    ArrayList<WallpaperMusicsModel> populateWallpaperList() {
		/*
		 * This method populate model array for wallpaper music helper sounds
		 */
        ArrayList<WallpaperMusicsModel> wallpaperMusicsModels = new ArrayList<>();
        // String array for wallpaper sounds labels
        String[] wallpaperMusicsName = context.getResources().getStringArray(R.array.wallpaperMusicsNames);

        for (int n = 0; n < wallpaperMusicsName.length; n++) {
            WallpaperMusicsModel wallpaperMusicsModel = new WallpaperMusicsModel();
            wallpaperMusicsModel.setWallpaperIcon(KeysInteger.wallpaperMusicImages[n]);// setting wallpaper image
            wallpaperMusicsModel.setWallpaperName(wallpaperMusicsName[n]);// setting wallpaper name
            wallpaperMusicsModels.add(wallpaperMusicsModel);// adding to main model array
        }

        return wallpaperMusicsModels;
    }

    /**
     * Starts the helper label and icon at entry 0; onPageSelected later sets them to the entry
     * matching the shown page.
     */
    public void initWallpaperMusic() {
		/*
		 * This method initialize controls for wallpaper's helper music sound
		 */
        imgView_wallpaperHelperSound = context.findViewById(R.id.imgView_wallpaperHelperSound);
        txtView_wallpaperHelperSound = context.findViewById(R.id.txtView_wallpaperHelperSound);
        // String array for wallpaper helper sounds labels
        wallpaperMusicsNames = context.getResources().getStringArray(R.array.wallpaperMusicsNames);
        // set initials
        txtView_wallpaperHelperSound.setText(wallpaperMusicsNames[0]);
        imgView_wallpaperHelperSound.setImageResource(KeysInteger.wallpaperMusicImages[0]);
        // select music tab
        txt_sound_screen_music.setSelected(true);
        // seekbar controls for helper sounds
        seekBar_volWallpaperMus = context.findViewById(R.id.seekBar_volWallpaperMus);
        // The seek bar listener's own progress field starts from this restored value, since that
        // listener is created afterwards in addViewListner.
        seekBar_volWallpaperMus.setProgress(preferenceHomeResource.getWallpaperSeekBar(context));

        txtView_volWallpaperMus = context.findViewById(R.id.txtView_volWallpaperMus);
        // Concatenating with "" turns the saved int into its decimal text, e.g. 35 becomes "35".
        txtView_volWallpaperMus.setText(preferenceHomeResource.getWallpaperSeekBar(context) + "");

    }

    /**
     * Restores the music label: a saved custom index other than -1 selects a name from
     * R.array.customMusicsNames, while -1 means a gallery track was picked last and its stored
     * path is shown instead.
     */
    private void initDesireMusic() {
		/*
		 * This method initialize controls for custum music sounds
		 */
        txtView_customMusic = context.findViewById(R.id.txtView_customMusic);
        customMusicsNames = context.getResources().getStringArray(R.array.customMusicsNames);
        // checking for gallery sound ,from sharedpreference
        if (preferenceHomeResource.getCustomMusicIndex(context) != -1) {
            txtView_customMusic.setText(customMusicsNames[preferenceHomeResource.getCustomMusicIndex(context)]);
        } else {
            String text;
            // fetching the gallery music path from sharedpreference
            text = preferenceHomeResource.getGallMusicName(context);
            // string formatting for musicpath
            text = text.substring(text.lastIndexOf("/") + 1);
            txtView_customMusic.setText(text);
        }
        imgView_customMusic = context.findViewById(R.id.imgView_customMusic);
        // Seekbar for custom music volume
        seekBar_volDesMus = context.findViewById(R.id.seekBar_volDesMus);
        seekBar_volDesMus.setProgress(preferenceHomeResource.getDesireSeekBar(context));

        txtView_volDesireMus = context.findViewById(R.id.txtView_volDesireMus);
        txtView_volDesireMus.setText(preferenceHomeResource.getDesireSeekBar(context) + "");
    }

    /**
     * Called from initResources, so only views found by then are set; the other labels get the
     * same typeface in initTypeFace.
     */
    private void setTypeFace() {
		/*
		 * This method set typeface for textviews
		 */
        txtView_gallery.setTypeface(Fonts.getNIRMALAS());
    }

    /**
     * Registers this object as click listener for the footer, header and music controls, and
     * installs the seek bar, scroll and item listeners; all of them restart the activity's
     * fade-out timer except the helper-sound list tap.
     */
    private void addViewListner() {
		/*
		 * This method sets onclick listener to view's
		 */
        img_ninja_shop.setOnClickListener(this);
        img_settings.setOnClickListener(this);
        linLayout_footerMusic.setOnClickListener(this);
        layout_playPause.setOnClickListener(this);
        linLayout_footerTimer.setOnClickListener(this);
        imgView_wallpaperHelperSound.setOnClickListener(this);
        imgView_customMusic.setOnClickListener(this);
        imgView_addFromGall.setOnClickListener(this);
        linLayout_galleryTab.setOnClickListener(this);
        // touch events handled by the activity
        container_homeactivity_blur.setOnTouchListener(context);

        txt_sound_screen_music.setOnClickListener(this);
        txt_sounds_screen_helper_sounds.setOnClickListener(this);
        // touch events handled by the activity
        viewpager_homeactivity.setOnTouchListener(context);

        // The anonymous listener keeps its own progress copy: each change moves the helper volume
        // and label at once, but the preference is written only when a drag ends. Dragging from 40
        // to 70 sends every step to the service and saves 70 once on release.
        seekBar_volWallpaperMus.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // This field initializer runs when the listener is created, after initWallpaperMusic
            // restored the progress, so a touch that ends without any change saves the restored
            // value.
            int progress = seekBar_volWallpaperMus.getProgress();

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                preferenceHomeResource.saveWallpaperSeekBar(context, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // if user interact with seekbar's, the the fading views time is
                // restarts.
                context.restartTimerForFadeOutViews();
                // The parameter shadows the field, so this. is what updates the copy saved on
                // release.
                this.progress = progress;
                context.soundService.setHelperSoundVolume(progress);
                txtView_volWallpaperMus.setText(progress + "");
            }
        });

        // Same save-on-release scheme as the helper bar; this bar's value drives both the custom
        // music and the gallery player volume, so one control covers whichever is playing.
        seekBar_volDesMus.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = seekBar_volDesMus.getProgress();

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                preferenceHomeResource.saveDesireSeekBar(context, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // if user interact the fading views timer resets
                context.restartTimerForFadeOutViews();// restart timer
                this.progress = progress;
                context.soundService.setCustomMusicVolume(progress);// custom music volume
                context.soundService.setGalleryPlayerVolume(progress);
                // textview representation of current selected progress
                txtView_volDesireMus.setText(progress + "");

            }
        });

        // custom music
        listView_customeMusic.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                context.restartTimerForFadeOutViews();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // gallery list
        listView_galleryMusic.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                context.restartTimerForFadeOutViews();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // wallpaper music list
        listView_wallpaperMusic.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                context.restartTimerForFadeOutViews();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Picking a built-in track plays it, labels it, saves its index and clears any gallery
        // choice; the gallery handler does the reverse, so after either pick the other index is
        // -1.
        listView_customeMusic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                context.restartTimerForFadeOutViews();// reset timer

                musicAdapter.setSelectedPosition(position);// set custom sound selected
                musicAdapter.notifyDataSetChanged();

                context.soundService.startCustomMusic(position);// play sound
                // The label uses the adapter's item at the tapped position, cast to String, so the
                // adapter must return String items.
                String text = (String) parent.getItemAtPosition(position);
                txtView_customMusic.setText(text);
                preferenceHomeResource.setCustomMusicIndex(context, position);
                // Marking the icon selected records that custom music is on, which the
                // imgView_customMusic click case reads to decide between stop and start.
                imgView_customMusic.setSelected(true);

                //show notification
                context.soundService.showPauseSoundNotification();
                // unselect gallery music
                if(gallAdapter != null) {
                    gallAdapter.setSelectedPosition(-1);
                    gallAdapter.notifyDataSetChanged();
                }
                preferenceHomeResource.setGalleryMusicIndex(context, -1);
            }
        });

        // A gallery item is a full file path; the label shows only its last segment, while the
        // player and preferences get the full path.
        listView_galleryMusic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                context.restartTimerForFadeOutViews();

                gallAdapter.setSelectedPosition(position);
                gallAdapter.notifyDataSetChanged();

                String text = (String) parent.getItemAtPosition(position);
                text = text.substring(text.lastIndexOf("/") + 1);
                txtView_customMusic.setText(text);// setting gallery music
                // selection
                imgView_customMusic.setSelected(true);

                // setting notification
                context.soundService.showPauseSoundNotification();
                // starts music from playing
                context.soundService.startGalleryPlayer((String) parent.getItemAtPosition(position));
                // sharedprefrence
                preferenceHomeResource.setGalleryMusicName(context, (String) parent.getItemAtPosition(position));
                preferenceHomeResource.setGalleryMusicIndex(context, position);
                // A custom index of -1 is what makes initDesireMusic and the custom-music icon
                // fall back to the saved gallery name.
                preferenceHomeResource.setCustomMusicIndex(context, -1);

                // unselect custom music
                musicAdapter.setSelectedPosition(-1);
                musicAdapter.notifyDataSetChanged();

            }
        });

        // Picking a helper sound updates its icon and label, marks it as on and plays entry
        // position; unlike the other lists it neither restarts the fade timer nor saves the
        // choice.
        listView_wallpaperMusic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WallpaperMusicsModel wallpaperMusicsModel = (WallpaperMusicsModel) parent.getItemAtPosition(position);

                imgView_wallpaperHelperSound.setImageResource(wallpaperMusicsModel.getWallpaperIcon());
                imgView_wallpaperHelperSound.setSelected(true);
                txtView_wallpaperHelperSound.setText(wallpaperMusicsModel.getWallpaperName());

                // The choice lives only in the adapter: onPageSelected resets its selection to the
                // page index, and the helper icon click reads it back to pick the sound to start.
                wallpaperMusicListAdapter.setSelectedPosition(position);
                wallpaperMusicListAdapter.notifyDataSetChanged();

                context.soundService.showPauseSoundNotification(); // show pause notification
                context.soundService.startHelperSound(position); // start helper sound
            }
        });

    }

    /**
     * Runs after initResources, because the labels from initWallpaperMusic and initDesireMusic
     * must already be found.
     */
    private void initTypeFace() {
		/*
		 * This method initaializes the font for textview
		 */
        txtView_rainVolume.setTypeface(Fonts.getNIRMALAS());
        txt_homeactivity_header_bg_name.setTypeface(Fonts.getNIRMALAS());
        txtView_timerCountDown.setTypeface(Fonts.getNIRMALAS());
        txtView_customMusic.setTypeface(Fonts.getNIRMALAS());
        txtView_wallpaperHelperSound.setTypeface(Fonts.getNIRMALAS());
        txt_homeactivity_footer_timer.setTypeface(Fonts.getNIRMALAS());
        txt_homeactivity_footer_play_pause.setTypeface(Fonts.getNIRMALAS());
        txt_homeactivity_footer_sound.setTypeface(Fonts.getNIRMALAS());
        txt_sounds_screen_helper_sounds.setTypeface(Fonts.getNIRMALAS());
        txt_sound_screen_music.setTypeface(Fonts.getNIRMALAS());
        txtView_volWallpaperMus.setTypeface(Fonts.getNIRMALAS());
        txtView_volDesireMus.setTypeface(Fonts.getNIRMALAS());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * On each page change, moves the single blur observer to the new fragment, updates and saves
     * title and index, switches the rain and helper sounds if they are on, refreshes the helper
     * labels, logs the screen, counts toward an ad and re-syncs the helper list highlight.
     */
    @Override
    public void onPageSelected(int position) {
		/*
		 * This method is called when viewpager fragment view changes
		 */

        // it deletes all observers from observers arraylist
        blurObservable.deleteObservers();
        // register the current fragment as observer
        blurObservable.addObserver((Observer) viewPagerAdapterObj.getItem(position));
        // it changes header string on specific fragment change
        setHeaderText(position);
        // if sound is playing, play the sound of the selected fragment
        if(txt_homeactivity_footer_play_pause.getText().toString().equalsIgnoreCase("pause")) {
            context.soundService.startSoundPlayer(position);
        }
        // A selected helper icon means a helper sound is on, and it switches to the entry with the
        // same index as the new page.
        if(imgView_wallpaperHelperSound.isSelected()) {
            context.soundService.startHelperSound(position);
        }
        // save index in sharedpreferences
        preferenceHomeResource.setWallpaperSoundIndex(context, position);

        // more controls for wallpaper's music
        txtView_wallpaperHelperSound.setText(wallpaperMusicsNames[position]);
        imgView_wallpaperHelperSound.setImageResource(KeysInteger.wallpaperMusicImages[position]);

        // analytics
        MyApplication.getInstance().trackScreenView(wallPaperNames[position]);

        // Ads are counted only while getInAppStatus returns false; with KeysBoolean.enableAds off,
        // the counter still resets at 13 without anything being shown.
        if(!sharedPreference.getInAppStatus(context)) {
            if (counterForAdShow++ == 13) {
                counterForAdShow =0;
                if (KeysBoolean.enableAds) {
                    // The helper is created and not stored; building it is the whole request.
                    new InterestialAdHelper(context, context.getString(R.string.full_add));
                }
            }
        }

        if(wallpaperMusicListAdapter != null) {
            // The saved index was just written, so this sets the helper list highlight to the
            // page's own entry, matching the sound started above. Swiping to page 2 highlights
            // helper entry 2 even if entry 5 had been tapped before.
            lastPositionForWallpaper = preferenceHomeResource.getWallpaperSoundIndex(context);
            wallpaperMusicListAdapter.setSelectedPosition(lastPositionForWallpaper);
            wallpaperMusicListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Also saves the title, which setAdapterForTimer(false) and setCustomMusicAdapter(false) read
     * to put the header back after a panel closes.
     */
    public void setHeaderText(int position) {
        // setting title on screen
        txt_homeactivity_header_bg_name.setText(wallPaperNames[position]);
        // saving wallpaper in sharedprefrence
        preferenceHomeResource.saveWallpaperTitleName(context, wallPaperNames[position]);
    }

    /**
     * Restarts the fade-out timer before any case, then dispatches on the view id.
     */
    @Override
    public void onClick(View v) {
        // if user interact with any of the views then time fading view is
        // restart
        context.restartTimerForFadeOutViews();
        switch (v.getId()) {
            // toggle between music and helper music
            case R.id.txt_sounds_screen_helper_sounds:
                txt_sounds_screen_helper_sounds.setSelected(true);
                txt_sound_screen_music.setSelected(false);
                linLayout_wallpaperList.setVisibility(View.VISIBLE);
                listView_wallpaperMusic.setAdapter(wallpaperMusicListAdapter);
                linLayout_customGalleryLists.setVisibility(View.GONE);
                break;
            case R.id.txt_sound_screen_music:
                txt_sound_screen_music.setSelected(true);
                txt_sounds_screen_helper_sounds.setSelected(false);

                linLayout_customGalleryLists.setVisibility(View.VISIBLE);
                linLayout_wallpaperList.setVisibility(View.GONE);
                break;
            //Toggle between custom music and Gallery sound
            case R.id.linLayout_galleryTab:

                // Runtime storage permission applies only from API 23, so below that the list
                // always opens; on 23 and above without it, the click only requests the permission
                // and the user must tap again.
                if (!context.permissionHandler.isPermissionAvailable(Manifest.permission.READ_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    context.permissionHandler.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {

                    // check whether values already in array
                    if (gallMusicNames == null) {
                        // fetch gallery music list
                        gallMusicNames = context.getGalleryMusicNames();
                    }
                    // if there is no audio in gallery
                    if (gallMusicNames == null || gallMusicNames.length <= 0) {
                        // With no tracks the method returns before the lists toggle, so the
                        // built-in list stays as it was.
                        Toast.makeText(context, "No Songs Available In Phone", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each successful click flips between the built-in and gallery lists.
                    if (listView_customeMusic.getVisibility() == View.VISIBLE) {
                        listView_customeMusic.setVisibility(View.GONE);
                        listView_galleryMusic.setVisibility(View.VISIBLE);
                    } else {
                        listView_customeMusic.setVisibility(View.VISIBLE);
                        listView_galleryMusic.setVisibility(View.GONE);
                    }

                    // allocate new adpater for gallery list
                    if (gallAdapter == null) {
                        gallAdapter = new ListViewGallAdapter(context, gallMusicNames);
                    }
                    listView_galleryMusic.setAdapter(gallAdapter);

                }

                break;

            case R.id.img_ninja_shop:
                context.startActivity(new Intent(context,MoreAppsActivity.class));
                break;
            case R.id.img_settings:
                context.startActivity(new Intent(context, SettingsActivity.class));
                break;
            // for interative timer with gridview
            case R.id.linLayout_footerTimer:
                // check whether timer is visible or not
                if ((grid_homeactivity_timer != null) && (grid_homeactivity_timer.getVisibility() == View.GONE)) {
                    // prepare to show timer for screen
                    // notifies to blur class
                    blurObservable.notifyObserversForChange("blur");
                    // set adapter and initiallize timer views
                    setAdapterForTimer(true);
                    // hide wallpaper music container
                    if (containerWallpaperMusic.getVisibility() == View.VISIBLE) {
                        containerWallpaperMusic.setVisibility(View.GONE);
                    }
                    img_homeactivity_footer_sound.setSelected(false);
                    linLayout_footerMusic.setSelected(false);
                    // select timer in footer
                    img_homeactivity_footer_timer.setSelected(true);
                    // make music list hide
                    linLayout_musicLists.setVisibility(View.GONE);
                    // make background visibile
                    container_homeactivity_blur.setVisibility(View.VISIBLE);
                } else {
                    // make fading bg gone
                    container_homeactivity_blur.setVisibility(View.GONE);
                    // notifies the blur class
                    blurObservable.notifyObserversForChange("unblur");
                    // hide timer and restore wallpaper title
                    setAdapterForTimer(false);

                    // show wallpaper music container
                    if (containerWallpaperMusic.getVisibility() == View.GONE) {
                        containerWallpaperMusic.setVisibility(View.VISIBLE);
                    }

                    img_homeactivity_footer_timer.setSelected(false);
                }

                break;
            // The label text is the play state: "Pause" means playing, so that branch stops
            // everything and resets the label, icon and both sound selections, while the other
            // branch starts the rain sound for the saved page index.
            case R.id.layout_playPause:
                // fetch previous wallpaper index
                // notify the service which fragment to play sound for
                // set text of buttons to pause

                lastPositionForWallpaper = preferenceHomeResource.getWallpaperSoundIndex(context);

                if (txt_homeactivity_footer_play_pause.getText().toString().equalsIgnoreCase("pause")) {
                    txt_homeactivity_footer_play_pause.setText("Play");
                    context.soundService.stopAllSounds();
                    // Deselecting both icons makes their next click start sound rather than stop
                    // it.
                    imgView_customMusic.setSelected(false);
                    imgView_wallpaperHelperSound.setSelected(false);
                    img_homeactivity_footer_play_pause.setImageResource(R.drawable.img_play);
                } else {
                    txt_homeactivity_footer_play_pause.setText("Pause");
                    // Uses the index saved by onPageSelected, which matches the page on screen
                    // after any swipe.
                    context.soundService.startSoundPlayer(lastPositionForWallpaper);
                    // start service which notifies for pause selection
                    context.soundService.showPauseSoundNotification();
                    img_homeactivity_footer_play_pause.setImageResource(R.drawable.img_pause);
                }

                break;

            // open music settings for music
            case R.id.linLayout_footerMusic:

                // Mirrors the timer case: opening blurs the page, shows the music lists and hides
                // the timer grid and helper controls; closing unblurs, restores the title and
                // brings the helper controls back.
                if (linLayout_musicLists.getVisibility() == View.GONE) {
                    // prepare to show music lists for screen

                    blurObservable.notifyObserversForChange("blur");
                    setCustomMusicAdapter(true);

                    if (containerWallpaperMusic.getVisibility() == View.VISIBLE) {
                        containerWallpaperMusic.setVisibility(View.GONE);
                    }

                    img_homeactivity_footer_timer.setSelected(false);
                    linLayout_footerTimer.setSelected(false);
                    grid_homeactivity_timer.setVisibility(View.GONE);
                    container_homeactivity_blur.setVisibility(View.VISIBLE);

                    img_homeactivity_footer_sound.setSelected(true);
                } else {
                    // make music lists gone
                    linLayout_musicLists.setVisibility(View.GONE);

                    // Observer notify to fragment in viewpager
                    blurObservable.notifyObserversForChange("unblur");
                    setCustomMusicAdapter(false);

                    container_homeactivity_blur.setVisibility(View.GONE);

                    if (containerWallpaperMusic.getVisibility() == View.GONE) {
                        containerWallpaperMusic.setVisibility(View.VISIBLE);
                    }

                    img_homeactivity_footer_sound.setSelected(false);
                }

                break;

            // select from helper sounds
            case R.id.imgView_wallpaperHelperSound:
                lastPositionForWallpaper = preferenceHomeResource.getWallpaperSoundIndex(context);

                if (wallpaperMusicListAdapter != null) {
                    // When the adapter exists, its selection overrides the saved page index; e.g.
                    // with page 1 shown and entry 4 tapped in the list, helper sound 4 starts.
                    lastPositionForWallpaper = wallpaperMusicListAdapter.getSelectedPosition();
                }

                if (v.isSelected()) {
                    // stop service for helper sound
                    context.soundService.stopHelperSound();
                } else {
                    // start service for helper sound
                    context.soundService.showPauseSoundNotification();
                    context.soundService.startHelperSound(lastPositionForWallpaper);
                }
                // The icon's selected state is the on/off flag for helper sound; it is flipped
                // only after acting on the old value.
                v.setSelected(!v.isSelected());
                break;


            // Stopping covers both custom and gallery playback, since either may be active;
            // starting picks the built-in track when its saved index is not -1 and otherwise plays
            // the saved gallery path.
            case R.id.imgView_customMusic:
                if (v.isSelected()) {
                    context.soundService.stopCustomMusic();
                    context.soundService.stopGallerySound();// if there is any
                    // gallery sound it
                    // will stop
                } else {
                    int customMusicPos = preferenceHomeResource.getCustomMusicIndex(context);
                    // if active element from custom music
                    if (customMusicPos != -1) {
                        context.soundService.startCustomMusic(customMusicPos);
                    } else {
                        // if there is gallery sound
                        context.soundService.startGalleryPlayer(preferenceHomeResource.getGallMusicName(context));
                    }
                    context.soundService.showPauseSoundNotification();
                }
                v.setSelected(!v.isSelected());
                break;
            default:
                // nothing
                break;

        }
    }

    /**
     * Applies the "prefWakeScreen" setting, false when unset, to the pager, so the screen stays on
     * only while the pager is visible.
     */
    public void setWakeScreen() {
        viewpager_homeactivity.setKeepScreenOn(sharedPref.getBoolean("prefWakeScreen", false));
    }
}
