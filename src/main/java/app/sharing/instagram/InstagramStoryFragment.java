/*
 * Shows a bottom dialog with two buttons that share a trip; the activity and trip are set in
 * fields by the Factory before the dialog is shown. The sticker button fills a summary card from
 * the trip, renders it to a bitmap and saves it as a FileProvider URI in the cache. It then loads
 * a destination or default background on a new thread, and that thread's callback saves the
 * background and launches the story intent. The other button turns the trip's JSON into an array
 * and hands it to a share helper. Each path dismisses the dialog once it reaches its share step.
 */
package app.sharing.instagram;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.config2.AppDataStore;
import app.binding.CardBinding;
import app.binding.SummaryPanelBinding;
import app.ids.LayoutIds;
import app.ids.MenuIds;
import images.DrawableResolver;
import app.booking2.Trip;
import share.ShareIntentHelper;
import app.style.TextStyler;
import drawable.BackgroundDrawable;
import app.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Bottom dialog with options to share a trip as an Instagram story or with other apps.
 * Dismisses itself after a share option is used.
 */
public final class InstagramStoryFragment extends DialogFragment {
    /**
     * Single shared factory. The null marker only selects the public constructor, which delegates
     * to the private one.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Set by the Factory and read only by the share-with-others path; the story path uses
     * getActivity() instead.
     */
    private AppCompatActivity activity;
    /**
     * Starts as an empty Trip, so the card getters have an object to read until setTripObject
     * replaces it.
     */
    private Trip tripObject = new Trip();
    /**
     * Assigned in onCreateView. onViewCreated and setupClickListeners read its views, so they
     * depend on that order.
     */
    private CardBinding cardBinding;
    /**
     * Replaced by a fresh inflation on every sticker click. applyTripFonts reads this field, so
     * populateInstaCard must assign it first.
     */
    private SummaryPanelBinding instaBinding;

    /**
     * Creates a Bitmap from the passed View.
     * This Bitmap can be saved to CacheDir and later shared.
     */
    private Bitmap captureView(View view) {
        // An UNSPECIFIED spec lets the detached view report its natural size; the size argument 0
        // is ignored in that mode.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout must follow measure so that the view and its children have positions before they
        // are drawn.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // createBitmap rejects a zero width or height, so the card must measure to a non-empty
        // size. ARGB_8888 keeps an alpha channel.
        Bitmap imageBitmap = Bitmap
                .createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageBitmap);
        view.draw(canvas);

        return imageBitmap;
    }

    /**
     * Populates the Insta card with the trip data
     */
    private View populateInstaCard() {
        // Inflated with no parent and not attached, so this card is never on screen and exists
        // only to be drawn into a bitmap.
        instaBinding = SummaryPanelBinding.inflate(LayoutInflater.from(this.getContext()), null, false);
        LinearLayout instaCard = instaBinding.getRoot();

        instaBinding.iconImage.setImageResource(LayoutIds.INSTAGRAM_LOGO);

        String depCode = this.tripObject.getDepCode();
        // Codes are upper-cased with the default locale; a null code leaves the text null instead
        // of throwing.
        instaBinding.depCode.setText(
                depCode != null ? depCode.toUpperCase(Locale.getDefault()) : null);

        instaBinding.depCity.setText(this.tripObject.getDepCity());

        String arrCode = this.tripObject.getArrCode();
        instaBinding.arrCode.setText(
                arrCode != null ? arrCode.toUpperCase(Locale.getDefault()) : null);

        instaBinding.arrCity.setText(this.tripObject.getArrCity());

        instaBinding.depDate.setText(this.tripObject.getDepDate());

        instaBinding.arrDate.setText(this.tripObject.getArrDate());

        String depTime = this.tripObject.getDepDateTime() != null ? this.tripObject.getDepDateTime() : null;

        String arrTime = this.tripObject.getArrDateTime() != null ? this.tripObject.getArrDateTime() : null;

        // Null times stay null. Otherwise reformatDate is asked to read yyyyMMddHHmm and write
        // HH:mm, the patterns under which a value ending in 1430 becomes 14:30.
        instaBinding.depTime.setText(
                depTime != null ? StringUtils
                        .reformatDate(depTime, "yyyyMMddHHmm", "HH:mm") : null);

        instaBinding.arrTime.setText(
                arrTime != null ? StringUtils
                        .reformatDate(arrTime, "yyyyMMddHHmm", "HH:mm") : null);

        // Runs after all text is set and relies on the instaBinding assigned above.
        applyTripFonts(instaCard);

        return instaCard;
    }

    /**
     * Loads a background image using a background thread and returns it via callback on a background thread.
     */
    private void loadBackgroundAsync(final String urlString, final Function1<Bitmap, Unit> callback) {
        // The callback therefore runs on this worker thread, not on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchBackground(urlString, InstagramStoryFragment.this, callback);
            }
        }).start();
    }

    /**
     * Core Helper function to deal with the background thread logic
     */
    private static void fetchBackground(String urlString, InstagramStoryFragment fragment, Function1<Bitmap, Unit> callback) {
        // Any exception from opening, decoding, scaling or the callback itself is printed and
        // swallowed, so on failure no share starts.
        try {
            Uri imageUri = Uri.parse(urlString);
            // With no context the stream is null. decodeStream then returns null, and scaling a
            // null source throws into the catch below.
            InputStream generatedImage = fragment.getContext() != null
                    ? fragment.getContext().getContentResolver().openInputStream(imageUri) : null;

            // Forces the background to 900 by 1600 pixels, a 9:16 portrait frame, whatever the
            // source's shape. Passing false skips bilinear filtering.
            Bitmap background = Bitmap.createScaledBitmap(BitmapFactory
                    .decodeStream(generatedImage), 900, 1600, false);

            callback.invoke(background);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies fonts to trip details
     */
    private void applyTripFonts(View instaCard) {
        // Paired fields share one style key: both codes, both cities, both dates and both times.
        // Departure and arrival therefore always look alike.
        TextView depCode = this.instaBinding.depCode;
        TextStyler.applyStyle(depCode, "instagramTripCode", instaCard.getContext());

        TextView depCity = this.instaBinding.depCity;
        TextStyler.applyStyle(depCity, "instagramTripCity", instaCard.getContext());

        TextView arrCode = this.instaBinding.arrCode;
        TextStyler.applyStyle(arrCode, "instagramTripCode", instaCard.getContext());

        TextView arrCity = this.instaBinding.arrCity;
        TextStyler.applyStyle(arrCity, "instagramTripCity", instaCard.getContext());

        TextView depDate = this.instaBinding.depDate;
        TextStyler.applyStyle(depDate, "instagramTripDate", instaCard.getContext());

        TextView arrDate = this.instaBinding.arrDate;
        TextStyler.applyStyle(arrDate, "instagramTripDate", instaCard.getContext());

        TextView depTime = this.instaBinding.depTime;
        TextStyler.applyStyle(depTime, "instagramTripTime", instaCard.getContext());

        TextView arrTime = this.instaBinding.arrTime;
        TextStyler.applyStyle(arrTime, "instagramTripTime", instaCard.getContext());

        // The footer row lists four corners and the relative container only two; their other
        // arguments match except for the style key.
        this.instaBinding.footerRow.setBackground(new BackgroundDrawable(
                "instagramTopContainer", 2, null, null,
                "BL,BR,TL,TR", 0.0f, 44, null
        ));

        this.instaBinding.relativeContainer.setBackground(new BackgroundDrawable(
                "instagramBottomContainer", 2, null, null,
                "BL,BR", 0.0f, 44, null
        ));
    }

    /**
     * Saves a Bitmap to internal cache and returns a FileProvider Uri for sharing.
     */
    private Uri saveBitmapForSharing(Bitmap imageBitmap, String name) {
        // Files go in an images folder under the cache directory; mkdirs does nothing when the
        // folder already exists.
        File imagePath = new File(getContext() != null ? getContext().getCacheDir() : null, "images");
        String authority = getContext() != null ? getContext().getPackageName() : null;
        Uri uri = null;
        try {
            imagePath.mkdirs();
            // The name gets a fixed suffix, so "sticker" becomes sticker+_image.jpeg. Each later
            // share with the same name overwrites the earlier file.
            File file = new File(imagePath, name + "+_image.jpeg");
            FileOutputStream stream = new FileOutputStream(file);
            // The bitmap is written as PNG, which is lossless, so the quality value 90 has no
            // effect.
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
            stream.close();

            // The authority is the package name plus ".fileprovider". getUriForFile throws
            // IllegalArgumentException, which is not caught here, if no provider with that
            // authority covers this path.
            uri = getContext() != null
                    ? FileProvider.getUriForFile(getContext(),
                            authority + ".fileprovider", file) : null;
        } catch (IOException e) {
            // After an I/O failure the method returns null, and each caller treats a null URI as a
            // reason to skip the launch.
            Log.d("TAG", "IOException while trying to write file for sharing:");
        }
        return uri;
    }

    /**
     * Sets up Instagram share button listeners with views and defined click behavior
     */
    private void setupClickListeners() {
        CardBinding cardBinding = this.cardBinding;
        // Both listeners forward to instance methods and pass this fragment explicitly. This only
        // works after onCreateView has set cardBinding.
        cardBinding.stickerButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onStickerShareClicked(InstagramStoryFragment.this, view);
            }
        });

        CardBinding cardBinding2 = this.cardBinding;
        cardBinding2.feedButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onFeedShareClicked(InstagramStoryFragment.this, view);
            }
        });
    }

    /**
     * Sticker's button click function and builds & launches Insta intent
     */
    private void onStickerShareClicked(InstagramStoryFragment fragment, View view) {
        // Capture the populated card view
        View instaCard = fragment.populateInstaCard();
        // Rendering and saving the sticker happen on the main thread during the click; only the
        // background load below moves to a worker thread.
        Bitmap imageBitmap = instaCard != null ? captureView(instaCard) : null;

        // Save the bitmap for sharing
        Uri imageUri = imageBitmap != null ? saveBitmapForSharing(imageBitmap, "sticker") : null;

        //  Fetch destination-specific background or fetch default background instead to share
        Ref.ObjectRef<Bitmap> generatedImage = new Ref.ObjectRef<>();

        // Only the exact string "drawableExists" from the resolver selects a destination
        // background. A null context or any other result falls through to the default.
        Context context = fragment.getContext();

        // The sharing picture of the destination.
        if ("drawableExists".equals(context != null ? DrawableResolver.resolveDrawable(
                context, fragment.tripObject, false, true) : null)) {

            String packageName = fragment.getContext() != null ? fragment.getContext().getPackageName() : null;
            String lowerDesCode = null;
            // Locale.ROOT keeps the resource name the same in every device locale; the code ABC
            // gives insta_abc.
            String desCode = fragment.tripObject.getDesCode();
            if (desCode != null) {
                Locale locale = Locale.ROOT;
                lowerDesCode = desCode.toLowerCase(locale);
            }
            // An android.resource URI built from package, type and entry name lets the content
            // resolver in fetchBackground open the drawable as a stream.
            String dynamicUri = "android.resource://" + packageName + "/drawable/insta_" + lowerDesCode;

            // Returns right away; the callback finishes the share once the background arrives.
            fragment.loadBackgroundAsync(dynamicUri, new StickerBackgroundCallback(generatedImage, imageUri, fragment));
        } else {
            // With no destination image, one fixed drawable supplies the background. Its callback
            // does the same save and launch steps.
            String defaultUri = "android.resource://"
                    + (fragment.getContext() != null ? fragment.getContext().getPackageName() : null)
                    + "/drawable/img_insta_default_bg";

            fragment.loadBackgroundAsync(defaultUri, new DefaultBackgroundCallback(generatedImage, imageUri, fragment));
        }
    }

    /**
     * Share-with-others button click function.
     * Hands the trip JSON to the share helper, then dismisses the dialog.
     */
    private void onFeedShareClicked(InstagramStoryFragment fragment, View view) {
        // Only JSONException is caught, and it is rethrown unchecked, so malformed trip JSON
        // propagates out of the click handler and the dialog is not dismissed.
        try {
            AppCompatActivity activity = fragment.activity;
            if (activity != null) {
                // The trip's JSON text is parsed as an array and nested in an outer array, so
                // [{...}] becomes [[{...}]] before the intent is built.
                JSONArray tripArray = new JSONArray();
                tripArray.put(new JSONArray(fragment.tripObject.getAllTripJson()));
                ShareIntentHelper.startShare(activity, ShareIntentHelper.buildShareIntent(tripArray));
            }
            // dismiss runs even when activity is null and nothing was shared.
            fragment.dismiss();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Apply Dialog Window Layout
     */
    private void applyDialogWindowLayout() {
        // Does nothing until both the dialog and its window exist.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window win = dialog.getWindow();
            if (win != null) {
                // Gravity BOTTOM, width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT) give a
                // full-width panel at the bottom of the screen. A null background removes the
                // default dialog frame.
                win.setGravity(Gravity.BOTTOM);
                win.setLayout(-1, -2);
                win.setBackgroundDrawable(null);
            }
        }
    }

    /**
     * Intent Launch to share card
     * @param backgroundImageUri the background image
     * @param interactiveSticker the sticker-only bitmap image
     */
    private void launchInstagramStory(Uri backgroundImageUri, Uri interactiveSticker) {
        String packageName = getContext() != null ? getContext().getPackageName() : null;
        // The custom story action carries the background as typed data and the sticker as the
        // interactive_asset_uri extra. setPackage aims it at a single app.
        Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
        intent.putExtra("source_application", packageName);
        // The read-grant flag covers the data URI, so the background is readable. The sticker
        // travels as an extra and gets its own grant below.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(backgroundImageUri, "image/jpeg");
        intent.putExtra("interactive_asset_uri", interactiveSticker);
        intent.setPackage("com.instagram.android");

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Mode 1 equals Intent.FLAG_GRANT_READ_URI_PERMISSION. It gives the target package
            // read access to the sticker URI, which the intent flag does not reach.
            activity.grantUriPermission("com.instagram.android", interactiveSticker, 1);
        }

        ResolveInfo resolveInfo = null;
        if (activity != null) {
            PackageManager packageManager = activity.getPackageManager();
            // resolveActivity returns null when the target package is missing or lacks this
            // action; nothing starts then, but dismiss still runs.
            resolveInfo = packageManager != null ? packageManager.resolveActivity(intent, 0) : null;
        }

        if (resolveInfo != null && activity != null) {
            // Starts only when an activity exists and the intent resolved, so
            // startActivityForResult never receives an unresolvable intent.
            activity.startActivityForResult(intent, 0);
        }

        this.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Sets the window animation style once the dialog window exists. A missing dialog, window
        // or attributes leaves the default animation.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (layoutParams != null)
                    layoutParams.windowAnimations = MenuIds.DIALOG_ANIMATION_STYLE;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Not attached here, because the returned root is attached by the fragment machinery. The
        // binding is kept for onViewCreated and the click listeners.
        this.cardBinding = CardBinding.inflate(inflater, container, false);
        ConstraintLayout cardBinding = this.cardBinding.getRoot();
        return cardBinding;
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog has its window, so layout settings applied here take effect.
        this.applyDialogWindowLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Drawable backgroundDrawable = new BackgroundDrawable("card1ButtonsContainer", 2,
                null, null, "TL,TR", 0.0f, 44, null
                );

        this.cardBinding.buttonsContainer.setBackground(backgroundDrawable);
        TextView textView = this.cardBinding.instaShareText;
        // Both labels come from the shared data store by key and are styled with the shareLabel
        // key. Listeners are attached last, once every view they use is ready.
        AppDataStore.Companion shared = AppDataStore.shared;
        textView.setText(shared.getLabel("tx_merciapps_share_as_feed"));
        this.cardBinding.shareWithOthersText.setText(shared.getLabel("tx_merciapps_share_with_others"));
        TextView textView2 = this.cardBinding.instaShareText;
        TextStyler.applyStyle(textView2, "shareLabel", this.getContext());
        TextView textView3 = this.cardBinding.shareWithOthersText;
        TextStyler.applyStyle(textView3, "shareLabel", this.getContext());
        this.setupClickListeners();
    }

    /** 
     * Static Functions
     * */
    public static Uri shareSaveBitmap(InstagramStoryFragment fragment, Bitmap imageBitmap, String name) {
        // These static bridges let the callback classes and the Factory reach private members;
        // each one only forwards to the instance.
        return fragment.saveBitmapForSharing(imageBitmap, name);
    }

    public static void setActivity(InstagramStoryFragment fragment, AppCompatActivity activity) {
        fragment.activity = activity;
    }

    public static void setTripObject(InstagramStoryFragment fragment, Trip trip) {
        fragment.tripObject = trip;
    }

    public static void startStoryShare(InstagramStoryFragment fragment, Uri backgroundImageUri, Uri interactiveSticker) {
        fragment.launchInstagramStory(backgroundImageUri, interactiveSticker);
    }

    /**
     * Rethrows the given exception unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception is thrown unchanged. At the
        // call site T is inferred as RuntimeException, and the return type lets callers write
        // throw.
        throw (T) thrown;
    }

    /**
     * Creates the fragment for an activity and a trip.
     */
    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            // The marker is ignored; it only gives FACTORY a public way to reach the private
            // constructor.
            this();
        }

        public InstagramStoryFragment create(AppCompatActivity activity, Trip trip) {
            InstagramStoryFragment fragment = new InstagramStoryFragment();
            // Activity and trip are stored directly in fields, and the fragment is returned not
            // yet shown.
            setActivity(fragment, activity);
            setTripObject(fragment, trip);
            return fragment;
        }

        private Factory() {
        }
    }
}
