package ir.almelix.mpapp.activities;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.activities.bindings.DetailScreenBinding;
import app.activities.bindings.SpaceItemBinding;
import helpers.CornerRadiusHelper;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.FormContext;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.AccountVal;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postitems.ButtonDualVal;
import ir.almelix.mpapp.models.postitems.ButtonVal;
import ir.almelix.mpapp.models.postitems.DateVal;
import ir.almelix.mpapp.models.postitems.FormLoaderVal;
import ir.almelix.mpapp.models.postitems.GridVal;
import ir.almelix.mpapp.models.postitems.HtmlVal;
import ir.almelix.mpapp.models.postitems.ImageDualVal;
import ir.almelix.mpapp.models.postitems.ImageQuadVal;
import ir.almelix.mpapp.models.postitems.ImageSliderVal;
import ir.almelix.mpapp.models.postitems.ImageVal;
import ir.almelix.mpapp.models.postitems.ImageZoomVal;
import ir.almelix.mpapp.models.postitems.LineCatsByCatVal;
import ir.almelix.mpapp.models.postitems.LinePostByCatVal;
import ir.almelix.mpapp.models.postitems.LinePostByIdsVal;
import ir.almelix.mpapp.models.postitems.LinePostByTypeVal;
import ir.almelix.mpapp.models.postitems.MapVal;
import ir.almelix.mpapp.models.postitems.NotifVal;
import ir.almelix.mpapp.models.postitems.PollLoaderVal;
import ir.almelix.mpapp.models.postitems.PostSliderVal;
import ir.almelix.mpapp.models.postitems.SpaceVal;
import ir.almelix.mpapp.models.postitems.TableVal;
import ir.almelix.mpapp.models.postitems.TextButtonVal;
import ir.almelix.mpapp.models.postitems.TextImageVal;
import ir.almelix.mpapp.models.postitems.TextVal;
import ir.almelix.mpapp.models.postitems.TimerVal;
import ir.almelix.mpapp.models.postitems.TitleVal;
import ir.almelix.mpapp.models.postitems.VideoAparatVal;
import ir.almelix.mpapp.models.postitems.VideoVal;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.almelix.mpapp.services.BackgroundMusicService;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import listeners.ClickAction;
import storage.PreferenceManager2;
import session.SessionManager;
import retrofit2.Retrofit;

/**
 * Screen that renders one post's JSON content as a vertical stack of item views inside
 * linearLayout59, with notice banners and an optional header image above the rows.
 */
public class PostActivity extends AppCompatActivity implements
        MusicNotificationDismissedReceiver.PlaybackStopTarget,
        BackgroundMusicService.MusicServiceCallback {


    public BackgroundMusicService backgroundMusicService;

    /**
     * Implemented in native code; PositionCallable is the only caller shown here and passes it the
     * online DAO's Retrofit client.
     */
    public native int GetPositionById(Retrofit retrofit);

    public FontLoader fontProvider;

    /**
     * Wraps the native lookup so it can run as a Callable. onlineDao and its apiClient must be set
     * before call() runs, or it throws NullPointerException.
     */
    public final class PositionCallable implements Callable {
        @Override
        public final Object call() {
            return GetPositionById(onlineDao.apiClient.retrofit);
        }
    }

    /**
     * Rebuilds the post body from a JSON array string. The container is emptied first so that
     * calling this again does not stack a second copy of the rows. Order of output: banners,
     * header image, then one view per row.
     */
    public final void renderContent(String content) {
        binding.linearLayout59.removeAllViews();

        // A blank configured text turns this banner off even when the flag is set.
        if (hasActiveSubscription && !appText.getThisPostIsOnlyForSubscribedUsers().trim().equals("")) {
            View viewPost = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
            TextView textView = viewPost.findViewById(R.id.text);
            CardView cardView = viewPost.findViewById(R.id.card);
            cardView.setRadius(CornerRadiusHelper.getCardRadius(appConfig));
            cardView.setCardBackgroundColor(AppUtil.parseColor(appConfig.getProPostWarningBackgroundColor()));
            Typeface appTf = fontProvider.getTypeface(fontProvider.findFont(appConfig.getFontOfAppEnvironment()), false);
            textView.setTypeface(appTf);
            textView.setText(appText.getThisPostIsOnlyForSubscribedUsers());
            textView.setTextColor(AppUtil.parseColor(appConfig.getProPostWarningTextColor()));

            binding.linearLayout59.addView(viewPost);
        }

        // Reuses the pro-users layout and colors for the already-purchased notice; it is likewise
        // suppressed by blank text.
        if (singleBuyPaid && !appText.getYouAlreadyPurchasedThisProduct().trim().equals("")) {
            View viewPost = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
            TextView textView = viewPost.findViewById(R.id.text);
            CardView cardView = viewPost.findViewById(R.id.card);
            cardView.setRadius(CornerRadiusHelper.getCardRadius(appConfig));
            cardView.setCardBackgroundColor(AppUtil.parseColor(appConfig.getProPostWarningBackgroundColor()));
            Typeface appTf = fontProvider.getTypeface(fontProvider.findFont(appConfig.getFontOfAppEnvironment()), false);
            textView.setTypeface(appTf);
            textView.setText(appText.getYouAlreadyPurchasedThisProduct());
            textView.setTextColor(AppUtil.parseColor(appConfig.getProPostWarningTextColor()));

            binding.linearLayout59.addView(viewPost);
        }

        // The login prompt for single-buy posts appears only when the post is opened as a normal
        // post, not as a direct poll, form or data view.
        if (!directPoll && !directForm && !directDataShow) {
            if (post.getSingleBuy() == 1) {
                // 0 marks a logged-out user and shows the prompt; -1 leaves it out.
                int oop = -1;
                if (!userSession.isLoggedIn()) {
                    oop = 0;
                }

                if (oop == 0) {
                    View viewPost = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
                    TextView textView = viewPost.findViewById(R.id.text);
                    CardView cardView = viewPost.findViewById(R.id.card);
                    cardView.setRadius(CornerRadiusHelper.getCardRadius(appConfig));
                    // Styled as a button rather than a warning card because the whole card is the
                    // tap target.
                    CardStyler.applyButtonStyle(appConfig, cardView);
                    Typeface appTf = fontProvider.getTypeface(fontProvider.findFont(appConfig.getFontOfAppEnvironment()), false);
                    textView.setTypeface(appTf);
                    textView.setText(appText.getIfYouAlreadyPurchasedThisSinglePostPleaseLogin());
                    textView.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));

                    cardView.setOnClickListener(new ClickAction() {
                        @Override
                        public void onAction() {
                            new IntentLauncher(binding.coordinatorLayout74, hostActivity, userSession, rootConfig).handleAction("105", "");
                        }
                    });
                    binding.linearLayout59.addView(viewPost);
                }
            }
        }

        // The header image is hidden on every failed condition: null flag, null post, null image,
        // flag not "1", or empty image URL. Each branch sets GONE so an image from an earlier
        // render does not stay visible.
        if (appConfig.getShowPostSheetImageOnContent() != null) {
            if (post != null) {
                if (post.getImage() != null) {
                    if (appConfig.getShowPostSheetImageOnContent().equals("1") &&
                            !post.getImage().equals("")) {
                        binding.constraintLayout73.setVisibility(View.VISIBLE);
                        String imgUrl = post.getImage();
                        binding.shapeImage72.setVisibility(View.VISIBLE);
                        AppUtil.loadImage(activityContext, imgUrl,
                                binding.shapeImage72, appConfig, darkMode);

                        // Set Corners
                        ShapeableImageView shapeableImageView = binding.shapeImage72;
                        ShapeAppearanceModel.Builder shapeAppearanceModelBuilder = shapeableImageView.getShapeAppearanceModel().toBuilder();
                        shapeAppearanceModelBuilder.setAllCornerSizes(AppUtil.parseRadius(appConfig.getAppEnvironmentCardRadius()));
                        shapeableImageView.setShapeAppearanceModel(shapeAppearanceModelBuilder.build());

                        ConstraintLayout.LayoutParams layoutParams =
                                (ConstraintLayout.LayoutParams) binding.shapeImage72.getLayoutParams();
                        LinearLayout.LayoutParams constraintLayoutParams =
                                (LinearLayout.LayoutParams) binding.constraintLayout73.getLayoutParams();

                        String rat = appConfig.getDefaultPostListImagesAspectRatio();
                        // An empty ratio falls back to square. Height 0 lets the ratio size the
                        // view from its width; for example "16:9" at 360 px wide gives about 203
                        // px tall.
                        layoutParams.dimensionRatio = rat.equals("") ? "1:1" : rat;// default
                        layoutParams.height = 0;
                        // -1 is MATCH_PARENT for both the image and its container.
                        layoutParams.width = -1;
                        constraintLayoutParams.width = -1;
                        // One value is used for the left, right and top margins; the bottom margin
                        // is left unchanged.
                        int m5 = AppUtil.resolvePadding("", appConfig.getPostPadding());
                        constraintLayoutParams.leftMargin = m5;
                        constraintLayoutParams.rightMargin = m5;
                        constraintLayoutParams.topMargin = m5;

                        binding.shapeImage72.setLayoutParams(layoutParams);
                        binding.constraintLayout73.setLayoutParams(constraintLayoutParams);
                    } else {
                        binding.constraintLayout73.setVisibility(View.GONE);
                    }
                } else {
                    binding.constraintLayout73.setVisibility(View.GONE);
                }
            } else {
                binding.constraintLayout73.setVisibility(View.GONE);
            }
        } else {
            binding.constraintLayout73.setVisibility(View.GONE);
        }

        // Rebuilt on every render and must exist before the empty and malformed branches below,
        // which use it to build their message rows.
        dialogHelper = new FormContext(binding.coordinatorLayout74, fontProvider, hostActivity, inflater,
                appConfig, darkMode, userSession, rootConfig, onlineDao, stringParser, activityResultLauncher);

        // Blank or whitespace-only content shows a single "empty" row. The early return also skips
        // the audio skip-button update at the end, so those icons keep their previous visibility.
        if (content.trim().equals("")) {
            PostRowModel postRowModel = dialogHelper.createMessageRow(appText.getPostIsEmpty());
            View vv = postRowModel.getView();
            binding.linearLayout59.addView(vv);
            return;
        } else {
            // Prepare Data to render by type
            JsonElement model2;
            JsonArray jsonDocument;
            // Content must parse to a JSON array. Invalid JSON, or valid JSON of another shape
            // such as an object, shows the format error followed by the trimmed raw content, and
            // nothing else is rendered.
            try {
                model2 = JsonParser.parseString(content);
                jsonDocument = model2.getAsJsonArray();
            } catch (Exception e) {
                e.getMessage();
                PostRowModel postRowModel = dialogHelper.createMessageRow(appText.getPostIsNotInCorrectFormatToRender() + "\n" + content.trim());
                View vv = postRowModel.getView();
                binding.linearLayout59.addView(vv);
                return;
            }

            // Adding Spacing To Begin
            String itemsSpacing = appConfig.getPostPageItemsVerticalSpacing();
            SpaceItemBinding topSpaceBinding = SpaceItemBinding.inflate(dialogHelper.inflater);
            View topSpaceView = topSpaceBinding.spaceView;
            ViewGroup.LayoutParams topSpaceParams = topSpaceView.getLayoutParams();
            topSpaceParams.height = AppUtil.dpToPx(AppUtil.parseIntOrDefault(0, itemsSpacing));
            topSpaceView.setLayoutParams(topSpaceParams);
            binding.linearLayout59.addView(topSpaceBinding.rootLayout);

            View alphaT;
            int rowIndex = 0;
            int audioIndex = 0;
            int videoIndex = 0;
            // Every element must be a JSON object. The first element that is not one stops the
            // loop with a message, and rows already added stay. For example, [{"title":{...}}, 5]
            // renders the title and then stops at row 1.
            while (rowIndex < jsonDocument.size()) {
                JsonObject first;
                try {
                    first = jsonDocument.get(rowIndex).getAsJsonObject();
                } catch (Exception e) {
                    AppUtil.showMessage(appConfig, hostActivity, binding.coordinatorLayout74, "Wrong Json Row at " + rowIndex);
                    break;
                }
                // The first key of a row names its item type
                String keyName = first.keySet().iterator().next();

                // Deside Show/Hide post
                Boolean shouldShow = true;
                // visible_for is read from the item's own object. If it is missing or JSON null
                // the row is shown. Any failure here, such as an item value that is not an object
                // or a visible_for that is not a primitive, also leaves the row shown.
                try {
                    JsonObject okController = JsonParser.parseString(first.get(keyName).toString()).getAsJsonObject();
                    JsonElement jvisibleFor = okController.get("visible_for");
                    if (jvisibleFor != null && !(jvisibleFor instanceof JsonNull)) {
                        String visibleFor = jvisibleFor.getAsString();
                        shouldShow = !shouldHidePost(visibleFor);
                    }
                } catch (Exception e6412) {
                    shouldShow = true;
                }

                // Hidden rows are skipped without a view and do not advance audioIndex or
                // videoIndex.
                if (shouldShow == true) {
                    // A failure while parsing or building one row replaces only that row with an
                    // error line; the loop continues with the next row. The message says "Empty
                    // Json" whatever the actual cause was.
                    try {
                        if (keyName.equals("title")) {
                            TitleVal titleVal = TitleVal.fromJson(first.get(keyName).toString());
                            PostRowModel postRowModel = dialogHelper.createTitleRow(titleVal);
                            View vv = postRowModel.getView();
                            // Only title and text rows add their string data to formTag, one per
                            // line. Table, button, button_dual and audio rows go into postRows
                            // without touching formTag.
                            postRows.add(postRowModel);
                            String nd = postRowModel.getStringData();
                            formTag += nd + "\n";
                            binding.linearLayout59.addView(vv);
                        } else if (keyName.equals("text")) {
                            TextVal textVal = TextVal.fromJson(first.get(keyName).toString());
                            PostRowModel postRowModel = dialogHelper.createTextRow(textVal);
                            View vv = postRowModel.getView();
                            postRows.add(postRowModel);
                            String nd = postRowModel.getStringData();
                            formTag += nd + "\n";
                            binding.linearLayout59.addView(vv);
                        } else if (keyName.equals("image")) {
                            ImageVal imageVal = ImageVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createImageView(imageVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("image_raw")) {
                            ImageVal imageVal = ImageVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createRawImageView(imageVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("space")) {
                            SpaceVal spaceVal = SpaceVal.fromJson(first.get(keyName).toString());
                            SpaceItemBinding spaceItemBinding = SpaceItemBinding.inflate(dialogHelper.inflater);
                            View spaceView = spaceItemBinding.spaceView;
                            ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
                            layoutParams.height = AppUtil.dpToPx(spaceVal.getHeight());
                            spaceView.setLayoutParams(layoutParams);
                            alphaT = spaceItemBinding.rootLayout;
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("image_zoom")) {
                            ImageZoomVal imageZoomVal = ImageZoomVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createImageZoomView(imageZoomVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("image_dual")) {
                            ImageDualVal imageDualVal = ImageDualVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createImageDualView(imageDualVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("image_slider")) {
                            ImageSliderVal imageSliderVal = ImageSliderVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createImageSliderView(imageSliderVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("table")) {
                            TableVal tableVal = TableVal.fromJson(first.get(keyName).toString());
                            PostRowModel prModel = dialogHelper.createTableRow(tableVal);
                            postRows.add(prModel);
                            alphaT = prModel.getView();
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("audio")) {
                            // Inflated only so alphaT holds a view. The audio row is added through
                            // vLayout instead.
                            alphaT = inflater.inflate(R.layout.home_item_space, null);// To give View
                            AudioVal audioVal = AudioVal.fromJson(first.get(keyName).toString());
                            VoicePlayer voicePlayer = new VoicePlayer(hostActivity);
                            // audioIndex counts only audio rows that are actually rendered,
                            // starting at 0, and is incremented after binding.
                            bindAudioPlayer(voicePlayer, audioVal, audioIndex);
                            LinearLayout vLayout = new LinearLayout(hostActivity);
                            vLayout.setOrientation(LinearLayout.VERTICAL);

                            int marginBottom = AppUtil.resolveMarginBottom(audioVal.getMarginBottom(),
                                    appConfig.getPostPageItemsVerticalSpacing());
                            int padding = AppUtil.resolvePadding(audioVal.getMargin(),
                                    appConfig.getPostPadding());

                            vLayout.addView(voicePlayer);
                            // Item padding is applied on the wrapper layout. Horizontal padding
                            // comes from the item margin or the post padding; bottom padding comes
                            // from the item's margin-bottom or the page spacing.
                            vLayout.setPadding(padding, 0, padding, marginBottom);
                            binding.linearLayout59.addView(vLayout);
                            audioIndex++;
                            postRows.add(voicePlayer.getPostRowModel());
                        } else if (keyName.equals("button")) {
                            ButtonVal buttonVal = ButtonVal.fromJson(first.get(keyName).toString());
                            PostRowModel postRowModel = dialogHelper.createButtonRow(buttonVal);
                            postRows.add(postRowModel);
                            alphaT = postRowModel.getView();
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("button_dual")) {
                            ButtonDualVal buttonDualVal = ButtonDualVal.fromJson(first.get(keyName).toString());
                            PostRowModel prModel = dialogHelper.createButtonDualRow(buttonDualVal);
                            postRows.add(prModel);
                            alphaT = prModel.getView();
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("pollloader")) {
                            PollLoaderVal pollLoaderVal = PollLoaderVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createPollLoaderView(pollLoaderVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("formloader")) {
                            FormLoaderVal formLoaderVal = FormLoaderVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createFormLoaderView(formLoaderVal, formResubmit, formOrderId);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("video")) {
                            VideoVal vVal = VideoVal.fromJson(first.get(keyName).toString());
                            // videoIndex is the zero-based count of rendered video rows and is
                            // incremented after the view is built. handleBackPress finds video
                            // views by tags that end in currentIndex2.
                            alphaT = createVideoItemView(vVal, videoIndex);
                            videoIndex++;
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("notif")) {
                            NotifVal notifVal = NotifVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createNotifView(notifVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("date")) {
                            DateVal dVal = DateVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createDateView(dVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("account")) {
                            AccountVal accVal = AccountVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createAccountView(accVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("grid")) {
                            GridVal gridVal = GridVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createGridView(gridVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("text_button")) {
                            TextButtonVal textButtonVal = TextButtonVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createTextButtonView(textButtonVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("line_posts_byids")) {
                            LinePostByIdsVal idsVal = LinePostByIdsVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createLinePostsByIdsView(idsVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("line_posts_bycat")) {
                            LinePostByCatVal catVal = LinePostByCatVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createLinePostsByCatView(catVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("line_posts_bytype")) {
                            LinePostByTypeVal typeVal = LinePostByTypeVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createLinePostsByTypeView(typeVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("line_cats_bycat")) {
                            LineCatsByCatVal catVal = LineCatsByCatVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createLineCatsByCatView(catVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("post_slider")) {
                            PostSliderVal postSliderVal = PostSliderVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createPostSliderView(postSliderVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("image_quad")) {
                            ImageQuadVal imageQuadVal = ImageQuadVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createImageQuadView(imageQuadVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("video_aparat")) {
                            VideoAparatVal videoAparatVal = VideoAparatVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createAparatVideoView(videoAparatVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("html")) {
                            HtmlVal htmlVal = HtmlVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createHtmlView(htmlVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("timer")) {
                            TimerVal timerVal = TimerVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createTimerView(timerVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("map")) {
                            MapVal mapVal = MapVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createMapView(mapVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("text_image")) {
                            TextImageVal textImageVal = TextImageVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createTextImageView(textImageVal);
                            binding.linearLayout59.addView(alphaT);
                        } else {
                            // An unknown type key shows a visible notice naming the key instead of
                            // failing the render.
                            alphaT = inflater.inflate(R.layout.post_item_text, null);// To give View
                            TextView msgTV = alphaT.findViewById(R.id.text);
                            msgTV.setText("Not Supported Type Key: " + keyName);
                            Context ctx = activityContext;
                            msgTV.setTextColor(AppUtil.getThemeColor(ctx, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                            binding.linearLayout59.addView(alphaT);
                        }
                    } catch (Exception e4614) {
                        Log.e("EXXP", e4614.getMessage());
                        alphaT = inflater.inflate(R.layout.post_item_text, null);// To give View
                        TextView msgTV = alphaT.findViewById(R.id.text);
                        msgTV.setText(keyName + " Error: Empty Json, please enter data in json");
                        Context ctx = activityContext;
                        msgTV.setTextColor(AppUtil.getThemeColor(ctx, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                        binding.linearLayout59.addView(alphaT);
                    }
                }
                rowIndex++;
            }
        }

        // The previous and next icons need more than one voice player and the skips option set to
        // "1". In every other case both icons are hidden.
        if (voicePlayers.size() > 1) {
            if (appConfig.getAudioPlayerSkipsOption().trim().equals("1")) {
                binding.iconImage81.setVisibility(View.VISIBLE);
                binding.iconImage82.setVisibility(View.VISIBLE);
            } else {
                binding.iconImage81.setVisibility(View.GONE);
                binding.iconImage82.setVisibility(View.GONE);
            }
        } else {
            binding.iconImage81.setVisibility(View.GONE);
            binding.iconImage82.setVisibility(View.GONE);
        }

    }

    /**
     * Back press closes one layer at a time. Fullscreen video is checked first, then the preview,
     * and only after that does the activity finish.
     */
    public final void handleBackPress() {

        // linearLayout31 being shown is what marks fullscreen video mode here.
        if (binding.linearLayout31.isShown()) {
            StyledPlayerView videoPlayer =
                    binding.coordinatorLayout74.findViewWithTag("vpv" + currentIndex2);
            LinearLayout videoRow =
                    binding.linearLayout59.findViewWithTag("vrv" + currentIndex2);
            // currentIndex2 must be a valid index into flags at this point. Its initial value of
            // -1 would make set() throw IndexOutOfBoundsException.
            flags.set(currentIndex2, false);
            exitFullscreen(videoPlayer, videoRow);
        }
        else if (previewShown) {
            binding.linearLayout2.setVisibility(View.GONE);
            binding.linearLayout96.setVisibility(View.VISIBLE);
            binding.cardView65.setVisibility(View.GONE);
            previewShown = false;
        } else {
            finish();
        }
    }

    public OnlineDAO onlineDao;
    public PreferenceManager2 deviceChecker;
    public SessionManager userSession;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public PostActivity hostActivity;
    public PostActivity activityContext;
    public LayoutInflater inflater;
    public NativeStringParser stringParser;
    public AppText appText;
    public Post post;
    /**
     * The direct* flags select a poll, form or data view entry; when any of them is true,
     * renderContent skips the single-buy login prompt.
     */
    public boolean directDataShow = false, directForm = false, darkMode, directPoll = false;
    /**
     * formOrderId and formResubmit are passed to every formloader row. formTag accumulates the
     * text of title and text rows.
     */
    public String formOrderId = "", formResubmit = "0", formTag = "";
    public FormContext dialogHelper;
    public DetailScreenBinding binding;

    public boolean singleBuyPaid = false, hasActiveSubscription = false;
    /**
     * -1 means no video has been selected for fullscreen.
     */
    public int currentIndex2 = -1;
    public ArrayList<VoicePlayer> voicePlayers;
    public ArrayList<VideoVal> videoItems;
    public ArrayList<Boolean> flags;
    public int currentIndex;
    /**
     * renderContent appends to this list and never clears it.
     */
    public final ArrayList<PostRowModel> postRows = new ArrayList<>();

    public androidx.activity.result.d_2 activityResultLauncher;
    public boolean canJump;

    public boolean isMusicServiceBound = false;

    public boolean previewShown = false;

}
