/*
 * Shows search results in a RecyclerView as one list: posts first, then categories, both drawn
 * with the same inflated item layout and styled from AppConfig strings, AppText labels and
 * FontLoader typefaces. Positions below posts.size() are posts; later positions map to categories
 * by subtracting posts.size(). Binding sets the optional views of the row, highlights the query in
 * the title, and attaches SearchResultClickAction or SearchCategoryClickAction, which reach back
 * through the holder's outer field to read listener. The public fields are read on every count and
 * bind, so they must be set before the list is shown.
 */
package app.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.activities.bindings.IntegratedPostItemBinding;

import helpers.CornerRadiusHelper;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SubscribeOrderItem;

import java.util.List;

public final class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		/**
		 * getItemViewType only ever returns one of these two values; any other type reaching
		 * onCreateViewHolder throws.
		 */
		private static final int POST = 2;
		private static final int CATEGORY = 3;

		/* --------------------------- Click listener (optional) -------------------------- */
		public ItemClickListener listener;
		/**
		 * Passed unchanged to the AppUtil color, background, image and price calls below.
		 */
		public boolean rtl;
		@NonNull public AppConfig config;
		@NonNull public AppText text;
		@NonNull public FontLoader fontProvider;
		@NonNull public Context context;
		/**
		 * Posts fill adapter positions 0 to posts.size() - 1, and categories take every position
		 * after them.
		 */
		@NonNull public List<Post> posts;
		@NonNull public List<CategoriesItem> categories;
		/**
		 * Searched for in each title; when the whole query is not found, it is split on single
		 * spaces and its words are highlighted one by one.
		 */
		@NonNull public String query;
		/**
		 * Compared by AppUtil.isSubscribed against a post's subscribe ids to choose between the
		 * available and the locked PRO tag style.
		 */
		@NonNull public List<SubscribeOrderItem> subscribeOrders;

		/**
		 * Declares no methods; the click actions cast it to a concrete listener type before using
		 * it.
		 */
		public interface ItemClickListener {
			}

		@Override public int getItemCount() {
			// Example: 3 posts and 2 categories give 5 rows.
			return posts.size() + categories.size();
			}

		@Override public int getItemViewType(int position) {
			// With 3 posts, positions 0 to 2 are POST and positions 3 and 4 are CATEGORY.
			return position < posts.size() ? POST : CATEGORY;
			}

		@NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			// Both view types inflate the same IntegratedPostItemBinding layout. The type only decides
			// which holder class wraps it, so every view in the layout exists in both.
			IntegratedPostItemBinding binding = IntegratedPostItemBinding.inflate(inflater,parent);
			switch (viewType) {
				case POST: return new PostViewHolder(binding);
				case CATEGORY: return new CategoryViewHolder(binding);
				}
			// Reached only for a view type other than POST or CATEGORY.
			throw new RuntimeException(
							"there is no type that matches the type " + viewType + " + make sure your using types correctly"
			);
			}

		/**
		 * Chooses the branch by holder class. In both branches the divider shows only when the
		 * config flag is "1" and the row is not the last adapter position, so the last post still
		 * gets a divider when categories follow it.
		 */
		@Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof PostViewHolder postViewHolder) {

			/* ---------- PRO Tag ---------- */
				boolean showProTag = AppUtil.hasSubscribeIds(posts.get(position).getSubscribeIds());
				if (showProTag) {
					postViewHolder.binding.proTagBackground.setVisibility(View.VISIBLE);
					postViewHolder.binding.proTagIcon.setVisibility(View.VISIBLE);

					// If the user holds a matching subscription, the tag uses the "available"
					// config colors and the icon falls back to "pho-check-circle-fill"; otherwise
					// it uses the plain PRO tag icon and colors.
					boolean hasAccess = AppUtil.isSubscribed(posts.get(position).getSubscribeIds(),
								subscribeOrders
					);
					if (hasAccess) {
						postViewHolder.binding.proTagIcon.setIcon(
										AppUtil.getIconOrDefault(config.getInlistProTagAvailableIconCode(), "pho-check-circle-fill")
						);
						postViewHolder.binding.proTagIcon.setColorFilter(
										AppUtil.parseColor(config.getInlistProTagAvailableIconColor()),
										PorterDuff.Mode.SRC_IN
						);
						// A new drawable is made on each bind, so holders never share a
						// background, and its radius comes from the shared CornerRadiusHelper
						// value.
						GradientDrawable drawable = new GradientDrawable();
						drawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(config));
						drawable.setColor(AppUtil.parseColor(config.getInlistProTagAvailableBackgroundColor()));
						postViewHolder.binding.proTagBackground.setBackground(drawable);
						}
					else {
						postViewHolder.binding.proTagIcon.setIcon(AppUtil.getIcon(config.getInlistProTagIconCode()));
						postViewHolder.binding.proTagIcon.setColorFilter(
										AppUtil.parseColor(config.getInlistProTagIconColor()),
										PorterDuff.Mode.SRC_IN
						);
						GradientDrawable drawable = new GradientDrawable();
						drawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(config));
						drawable.setColor(AppUtil.parseColor(config.getInlistProTagBackgroundColor()));
						postViewHolder.binding.proTagBackground.setBackground(drawable);
						}
					}
				else {
					// Only the background is hidden here; the icon's visibility is left as it was.
					postViewHolder.binding.proTagBackground.setVisibility(View.GONE);
					}


			/*---------- Arrow Icon ---------*/
				postViewHolder.binding.arrowIcon.setVisibility(View.GONE);


			/* ---------- Label ---------- */
				GradientDrawable drawable = new GradientDrawable();
				drawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(config));
				// The label uses the search-screen label colors, unlike the category label further
				// down.
				drawable.setColor(AppUtil.resolveBackgroundColor(config, context, rtl, config.getSearchLabelBgColor(), 1));
				postViewHolder.binding.label.setBackground(drawable);
				postViewHolder.binding.label.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(), false));
				postViewHolder.binding.label.setTextColor(
								AppUtil.resolveColor(
												context, config.getSearchLabelTxtColor(), rtl, 4
								)
				);
				// Label rules in order: intentOpenerOnly == 1 wins; otherwise singleBuy 0 means
				// page when catId is -1 and post for any other id; singleBuy 1 means digital
				// product; any other singleBuy reads ppType, where "object" is product, "duty" is
				// service, and anything else is virtual. Example: singleBuy 2 with ppType "duty"
				// shows the service label. ppType is only dereferenced in that last case, where a
				// null value would throw.
				Post post = posts.get(position);
				int intentOpenerOnly = post.getIntentOpenerOnly();
				int singleBuy = post.getSingleBuy();
				int catId=post.getCatId();
				String ppType = post.getPpType();
				if (intentOpenerOnly == 1) postViewHolder.binding.label.setText(text.getLabelIntentOpener());
				else if (singleBuy == 0) {
					if (catId == -1)
						postViewHolder.binding.label.setText(text.getLabelPage());
					else
						postViewHolder.binding.label.setText(text.getLabelPost());
					}
				else if (singleBuy == 1) postViewHolder.binding.label.setText(text.getLabelProductDigital());
				else if (ppType.equals("object")) postViewHolder.binding.label.setText(text.getLabelProduct());
				else if (ppType.equals("duty")) postViewHolder.binding.label.setText(text.getLabelProductService());
				else postViewHolder.binding.label.setText(text.getLabelProductVirtual());


			/*--------- General Design setup -----------*/
				postViewHolder.binding.card.setCardBackgroundColor(AppUtil.resolveBackgroundColor(config, context, rtl,config.getInlistBoxBackgroundColor(), 5));
				// The first argument of parseIntOrDefault is the fallback, so both card radii
				// default to 10 dp.
				postViewHolder.binding.card.setRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, config.getSearchActivityBoxCornerRadius())));
				postViewHolder.binding.cardImg.setRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, config.getSearchActivityImgCornerRadius())));


			/*--------- price setup ----------*/
				if (config.getSearchActivityShowPrice().equals("1"))
					AppUtil.bindPrices(
									context,
									posts.get(position),
									fontProvider,
									config,
									text,
									postViewHolder.binding.pricesRow,
									postViewHolder.binding.price,
									postViewHolder.binding.priceOld,
									postViewHolder.binding.outOfStock,
									postViewHolder.binding.discount,
									postViewHolder.binding.currencySymbol,
									rtl, ""
					);
				else postViewHolder.binding.pricesRow.setVisibility(View.GONE);


			/*---------- View and Likes and Date setup --------*/
				if (config.getShowDateOfPost().equals("0") &&
								config.getShowLikesOfPost().equals("0") &&
								config.getShowViewsOfPost().equals("0"))
					postViewHolder.binding.viewsLikesDateRow.setVisibility(View.GONE);
				// Either set of three "0" flags hides the whole row; the toggles below show an
				// item only when its global flag and its search-screen flag are both "1".
				if (config.getSearchActivityShowDates().equals("0") &&
								config.getSearchActivityShowLikes().equals("0") &&
								config.getSearchActivityShowPostViews().equals("0"))
					postViewHolder.binding.viewsLikesDateRow.setVisibility(View.GONE);

				// Example: global date flag "1" but search date flag "0" hides the date.
				if (config.getShowDateOfPost().equals("1") && config.getSearchActivityShowDates().equals("1")) {
					postViewHolder.binding.dateText.setVisibility(View.VISIBLE);
					postViewHolder.binding.dateText.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(), false));
					postViewHolder.binding.dateText.setTextColor(
									AppUtil.resolveColor(context, config.getInlistDateColor(), rtl, 3)
					);
					postViewHolder.binding.dateText.setText(AppUtil.formatDate(config, posts.get(position).getDate()));
					}
				else postViewHolder.binding.dateText.setVisibility(View.GONE);
				// Likes use the same two-flag rule as the date, showing or hiding the icon and the
				// count together.
				if (config.getShowLikesOfPost().equals("1") && config.getSearchActivityShowLikes().equals("1")) {
					postViewHolder.binding.likesIcon.setVisibility(View.VISIBLE);
					postViewHolder.binding.likesText.setVisibility(View.VISIBLE);
					postViewHolder.binding.likesIcon.setColorFilter(
									AppUtil.resolveColor(
													context, config.getLikeCounterIconColor(), rtl, 2
									), PorterDuff.Mode.SRC_IN
					);
					postViewHolder.binding.likesText.setTextColor(
									AppUtil.resolveColor(
													context, config.getInlistLikeCounterColor(), rtl, 3
									)
					);
					postViewHolder.binding.likesText.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(), false));
					postViewHolder.binding.likesText.setText(AppUtil.formatNumber(config, posts.get(position).getLikeCounter()));
					}
				else {
					postViewHolder.binding.likesIcon.setVisibility(View.GONE);
					postViewHolder.binding.likesText.setVisibility(View.GONE);
					}
				// Views follow the same two-flag rule, with their own icon and counter colors.
				if (config.getShowViewsOfPost().equals("1") && config.getSearchActivityShowPostViews().equals("1")) {
					postViewHolder.binding.viewsIcon.setVisibility(View.VISIBLE);
					postViewHolder.binding.viewsText.setVisibility(View.VISIBLE);
					postViewHolder.binding.viewsIcon.setColorFilter(
									AppUtil.resolveColor(
													context, config.getViewCounterIconColor(), rtl, 2
									), PorterDuff.Mode.SRC_IN
					);
					postViewHolder.binding.viewsText.setTextColor(
									AppUtil.resolveColor(
													context, config.getInlistViewCounterColor(), rtl, 3
									)
					);
					postViewHolder.binding.viewsText.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(), false));
					postViewHolder.binding.viewsText.setText(AppUtil.formatNumber(config, posts.get(position).getViewCounter()));
					}
				else {
					postViewHolder.binding.viewsIcon.setVisibility(View.GONE);
					postViewHolder.binding.viewsText.setVisibility(View.GONE);
					}


			/*---------- image setup -------------*/
				String image = posts.get(position).getImage();
				// A value shorter than two characters, including the empty string, counts as no
				// image, and the image view is hidden.
				if (image.length() < 2) postViewHolder.binding.img.setVisibility(View.GONE);
				else {
					postViewHolder.binding.img.setVisibility(View.VISIBLE);
					AppUtil.loadImage(context, image, postViewHolder.binding.img, config, rtl);
					}
				// The cast needs cardImg's parent to be a LinearLayout, or it throws
				// ClassCastException.
				LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) postViewHolder.binding.cardImg.getLayoutParams();
				// The same margin is used for start, top and bottom; the margin falls back to 10
				// dp and the height to 60 dp.
				int imgMargin = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, config.getSearchActivityImgMargin()));
				imgParams.setMarginStart(imgMargin);
				imgParams.topMargin = imgMargin;
				imgParams.bottomMargin = imgMargin;
				imgParams.height = AppUtil.dpToPx(AppUtil.parseIntOrDefault(60, config.getSearchActivityListImgHeight()));
				postViewHolder.binding.cardImg.setLayoutParams(imgParams);


			/*---------- box margin setup ------------*/
				if (AppUtil.toInt(config.getSearchActivityBoxMargin()) > 1) {
					// Applied only when the configured value is above 1; example: 8 gives 8 dp of
					// horizontal padding and 4 dp at the top and bottom, converted to pixels.
					int margin = AppUtil.dpToPx(AppUtil.toInt(config.getSearchActivityBoxMargin()));
					int half = margin / 2;
					postViewHolder.binding.rootView.setPadding(margin, half, margin, half);
					}


			/*-----------Texts setup---------*/
				String title = posts.get(position).getTitle();
				postViewHolder.binding.title.setText(title);
				postViewHolder.binding.title.setTextColor(
								AppUtil.resolveColor(context, config.getInlistTitleTextColor(), rtl, 5)
				);
				postViewHolder.binding.title.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(), true));
				// Title line count falls back to 1.
				postViewHolder.binding.title.setMaxLines(AppUtil.parseIntOrDefault(1, config.getInlistTitleMaxLines()));


				//---------- Highlight query in title text -----------//
				if (title.contains(query))
					AppUtil.highlightText(config.getSearchActivityHighlightColor(), postViewHolder.binding.title, query);
				else if (query.contains(" ")) {
					// Reached only when the full query is not in the title and the query contains
					// a space. Words of one character, and the empty strings that split produces
					// for double spaces, are skipped. Example: query "red car" on the title "car
					// is red" highlights "red" and "car" separately. Matching is case-sensitive
					// because String.contains is.
					String[] parts = query.split(" ");
					for(int r = 0;r<parts.length;r++)
						if(parts[r].length()>1)
							AppUtil.highlightText(config.getSearchActivityHighlightColor(),postViewHolder.binding.title,parts[r]);
					}


				String description = posts.get(position).getSummary();
				// As with images, a summary shorter than two characters hides the description
				// view.
				if (description.length() < 2) postViewHolder.binding.description.setVisibility(View.GONE);
				else {
					postViewHolder.binding.description.setVisibility(View.VISIBLE);
					postViewHolder.binding.description.setText(description);
					postViewHolder.binding.description.setTextColor(
									AppUtil.resolveColor(context, config.getInlistDescTextColor(), rtl, 3)
					);
					postViewHolder.binding.description.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(), false));
					postViewHolder.binding.description.setMaxLines(AppUtil.parseIntOrDefault(1, config.getInlistDescriptionMaxLine()));
					}


			/*---------- vertical divider setup ------------*/
				if (config.getListsAndGridsDivider().equals("1") && (position + 1) < getItemCount())
					postViewHolder.binding.dividerVertical.setVisibility(View.VISIBLE);


			/*-------------- clicking on this item -----------*/
				postViewHolder.binding.card.setOnClickListener(
								new SearchResultClickAction(postViewHolder, position)
				);
				}

			else if (holder instanceof CategoryViewHolder categoryViewHolder) {
				// Turns the adapter position into a category index; example: with 3 posts,
				// position 4 maps to categories.get(1). The click action receives this index, not
				// the adapter position.
				int pos = position - posts.size();
				// Categories carry no subscription data, so the PRO tag is always hidden for them.
				categoryViewHolder.binding.proTagBackground.setVisibility(View.GONE);


			/*--------- design setup --------------*/
				categoryViewHolder.binding.card.setCardBackgroundColor(
								AppUtil.resolveBackgroundColor(config, context, rtl, config.getInlistBoxBackgroundColor(), 5)
				);
				categoryViewHolder.binding.card.setRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, config.getSearchActivityBoxCornerRadius())));
				categoryViewHolder.binding.cardImg.setRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, config.getSearchActivityImgCornerRadius())));
				// Category rows have no price, counters or date, so those views, which the shared
				// layout also contains, are hidden.
				categoryViewHolder.binding.pricesRow.setVisibility(View.GONE);
				categoryViewHolder.binding.viewsIcon.setVisibility(View.GONE);
				categoryViewHolder.binding.viewsText.setVisibility(View.GONE);
				categoryViewHolder.binding.likesIcon.setVisibility(View.GONE);
				categoryViewHolder.binding.likesText.setVisibility(View.GONE);
				categoryViewHolder.binding.dateText.setVisibility(View.GONE);


			/*-------- arrow setup ----------*/
				if (config.getInlistCategoryArrowActive().equals("1")) {
					// The arrow is shown only when the config flag is "1", with its icon and color
					// from config.
					categoryViewHolder.binding.arrowIcon.setVisibility(View.VISIBLE);
					categoryViewHolder.binding.arrowIcon.setIcon(
									AppUtil.getIcon(config.getInlistCategoryArrowIconCode())
					);
					categoryViewHolder.binding.arrowIcon.setColorFilter(
									AppUtil.resolveColor(context, config.getInlistCategoryArrowColor(), rtl, 4),
									PorterDuff.Mode.SRC_IN
					);
					}
				else categoryViewHolder.binding.arrowIcon.setVisibility(View.GONE);


			/*------- Label setup --------*/
				GradientDrawable drawable = new GradientDrawable();
				drawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(config));
				// The label background passes the literal "#eeeeee" as its color value, where post
				// rows use the configured search label background.
				drawable.setColor(AppUtil.resolveBackgroundColor(config, context, rtl, "#eeeeee", 1));
				categoryViewHolder.binding.label.setBackground(drawable);
				categoryViewHolder.binding.label.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(), false));
				categoryViewHolder.binding.label.setTextColor(
								AppUtil.resolveColor(
												context, config.getInlistDescTextColor(), rtl, 4
								)
				);
				// Every category row gets the same label text from AppText.
				categoryViewHolder.binding.label.setText(text.getCategory());


			/*----------- image setup -----------*/
				String image = categories.get(pos).getImage();
				if (image.length() < 2) categoryViewHolder.binding.img.setVisibility(View.GONE);
				else {
					categoryViewHolder.binding.img.setVisibility(View.VISIBLE);
					AppUtil.loadImage(context, image, categoryViewHolder.binding.img, config, rtl);
					}
				LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) categoryViewHolder.binding.cardImg.getLayoutParams();
				// Uses AppUtil.toInt instead of parseIntOrDefault, so the post branch's 10 dp
				// fallback does not apply here.
				int imgMargin = AppUtil.dpToPx(AppUtil.toInt(config.getSearchActivityImgMargin()));
				imgParams.setMarginStart(imgMargin);
				imgParams.topMargin = imgMargin;
				imgParams.bottomMargin = imgMargin;
				imgParams.height = AppUtil.dpToPx(AppUtil.parseIntOrDefault(60, config.getSearchActivityListImgHeight()));
				categoryViewHolder.binding.cardImg.setLayoutParams(imgParams);


			/*---------- box margin setup ------------*/
				if (AppUtil.toInt(config.getSearchActivityBoxMargin()) > 1) {
					// Same padding rule as for posts: horizontal margin, half of it at the top and
					// bottom.
					int margin = AppUtil.dpToPx(AppUtil.toInt(config.getSearchActivityBoxMargin()));
					int half = margin / 2;
					categoryViewHolder.binding.rootView.setPadding(margin, half, margin, half);
					}


			/*---------- Texts setup -----------*/
				String title = categories.get(pos).getTitle();
				categoryViewHolder.binding.title.setText(title);
				categoryViewHolder.binding.title.setTextColor(
								AppUtil.resolveColor(context, config.getInlistTitleTextColor(), rtl, 5)
				);
				categoryViewHolder.binding.title.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(), true));
				categoryViewHolder.binding.title.setMaxLines(AppUtil.parseIntOrDefault(1, config.getInlistTitleMaxLines()));


				//---------- Highlight query in title text -----------//
				if (title.contains(query))
					AppUtil.highlightText(config.getSearchActivityHighlightColor(), categoryViewHolder.binding.title, query);
				else if (query.contains(" ")) {
					String[] parts = query.split(" ");
					for(int r = 0;r<parts.length;r++)
						if(parts[r].length()>1)
							AppUtil.highlightText(config.getSearchActivityHighlightColor(),categoryViewHolder.binding.title,parts[r]);
					}


				// The summary is read again for each use; shorter than two characters hides the
				// description.
				if (categories.get(pos).getSummary().length() < 2)
					categoryViewHolder.binding.description.setVisibility(View.GONE);
				else {
					categoryViewHolder.binding.description.setVisibility(View.VISIBLE);
					categoryViewHolder.binding.description.setText(categories.get(pos).getSummary());
					categoryViewHolder.binding.description.setTextColor(
									AppUtil.resolveColor(context, config.getInlistDescTextColor(), rtl, 3)
					);
					categoryViewHolder.binding.description.setTypeface(fontProvider.getTypeface(config.getFontOfAppEnvironment(), false));
					categoryViewHolder.binding.description.setMaxLines(AppUtil.parseIntOrDefault(1, config.getInlistDescriptionMaxLine()));
					}


			/*---------- vertical divider setup ------------*/
				if (config.getListsAndGridsDivider().equals("1") && (position + 1) < getItemCount())
					categoryViewHolder.binding.dividerVertical.setVisibility(View.VISIBLE);


			/*-------------- clicking on this item -----------*/
				categoryViewHolder.binding.card.setOnClickListener(
								new SearchCategoryClickAction(categoryViewHolder, pos)
				);
				}
			}

		/* ---------------------------------------------------------------------
   ViewHolders
   --------------------------------------------------------------------- */
		public final class PostViewHolder extends RecyclerView.ViewHolder {
			/**
			 * Holds the inflated item layout; onBindViewHolder reaches every view through it.
			 */
			public final IntegratedPostItemBinding binding;
			// Lets click actions reach the adapter that created this holder
			public final SearchResultsAdapter outer = SearchResultsAdapter.this;

			public PostViewHolder(IntegratedPostItemBinding binding) {
				// The layout root becomes the holder's itemView, which RecyclerView attaches and
				// recycles.
				super(binding.rootView);
				this.binding = binding;
				}
			}

		public final class CategoryViewHolder extends RecyclerView.ViewHolder {
			/**
			 * Same layout type as PostViewHolder; only the holder class tells the bind step which
			 * branch to run.
			 */
			public final IntegratedPostItemBinding binding;
			// Lets click actions reach the adapter that created this holder
			public final SearchResultsAdapter outer = SearchResultsAdapter.this;

			public CategoryViewHolder(IntegratedPostItemBinding binding) {
				super(binding.rootView);
				this.binding = binding;
				}
			}
		}
