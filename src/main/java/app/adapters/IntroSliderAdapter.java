/*
 * Builds the pages of an intro slider, one page per IntroItemsItem, with a background color, an
 * optional title and description, an image and, on the last page only, an enter button.
 * onCreateViewHolder inflates the page layout and wraps its required children in an
 * IntroItemBinding. onBindViewHolder then styles that binding from the item plus the shared
 * config, text and fonts, which each holder reaches through its adapter reference. The public
 * fields are read directly, so they must be assigned before the RecyclerView asks for items.
 */
package app.adapters;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import views.ViewFinder;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import app.activities.bindings.IntroItemBinding;
import helpers.CornerRadiusHelper;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import images.GlideRequests;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.IntroItemsItem;

import java.util.List;

public final class IntroSliderAdapter extends RecyclerView.Adapter {

  public AppCompatActivity activity;
  /**
   * Page data in display order; its size decides which position is last and so carries the enter
   * button.
   */
  public List<IntroItemsItem> intros;
  public ViewGroup parent;
  public AppConfig config;
  public AppText text;
  public FontLoader fontProvider;

  @Override
  public int getItemCount() {
    return intros.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    IntroViewHolder h = (IntroViewHolder) holder;
    IntroItemsItem item = intros.get(position);

    h.binding.rootView.setBackgroundColor(AppUtil.parseColor(item.getBackgroundColor()));

    // Text shorter than two characters counts as absent, so an empty title or a single character
    // such as "A" hides the view. Visibility is set in both branches because a recycled holder
    // keeps the state of the page it showed before.
    if (item.getText().length() < 2) {
      h.binding.title.setVisibility(android.view.View.GONE);
    } else {
      h.binding.title.setVisibility(android.view.View.VISIBLE);
      h.binding.title.setTypeface(h.adapter.fontProvider.getTypeface(h.adapter.config.getFontOfAppEnvironment(), true));
      h.binding.title.setText(item.getText());
      h.binding.title.setTextColor(AppUtil.parseColor(item.getTextColor()));
    }

    if (item.getDescription().length() < 2) {
      h.binding.description.setVisibility(android.view.View.GONE);
    } else {
      h.binding.description.setVisibility(android.view.View.VISIBLE);
      h.binding.description.setTypeface(h.adapter.fontProvider.getTypeface(h.adapter.config.getFontOfAppEnvironment(), false));
      h.binding.description.setText(item.getDescription());
      h.binding.description.setTextColor(AppUtil.parseColor(item.getTextColor()));
    }

    // The indicator takes the item's text color and is made visible before each load, so a
    // recycled page starts in the loading state; the listener handed to Glide receives this
    // holder.
    h.binding.loading.setIndicator(h.adapter.config.getLoadingModel());
    h.binding.loading.setIndicatorColor(AppUtil.parseColor(item.getTextColor()));
    h.binding.loading.setVisibility(android.view.View.VISIBLE);

    // A config value of "1", ignoring surrounding spaces, loads into the full-page image view; any
    // other value uses the regular image view. Both branches first apply the configured caching
    // options as Glide's default request options.
    if (h.adapter.config.getAppIntroFullscreenImage().trim().equals("1")) {
      GlideRequests requests = (GlideRequests) Glide.with(h.adapter.activity);
      requests.setDefaultRequestOptions(AppUtil.getImageRequestOptions(h.adapter.activity, h.adapter.config.getImageCaching()));
      requests
          .load(item.getImg())
          .listener(new IntroFullImageListener(h))
          .into(h.binding.imageFull);
    } else {
      GlideRequests requests = (GlideRequests) Glide.with(h.adapter.activity);
      requests.setDefaultRequestOptions(AppUtil.getImageRequestOptions(h.adapter.activity, h.adapter.config.getImageCaching()));
      requests
          .load(item.getImg())
          .listener(new IntroImageListener(h))
          .into(h.binding.image);
    }

    // Hidden on every bind so a recycled holder that once showed the last page does not keep the
    // button. It reappears only when the flag is "1" and this is the final position, e.g. position
    // 3 of four pages.
    h.binding.enterButton.setVisibility(android.view.View.GONE);
    if (h.adapter.config.getAppIntroActiveEnterBtnOnEnd().trim().equals("1")) {
      if (position == h.adapter.intros.size() - 1) {
        h.binding.enterButton.setVisibility(android.view.View.VISIBLE);
        h.binding.enterButton.setTypeface(h.adapter.fontProvider.getTypeface(h.adapter.config.getFontOfAppEnvironment(), true));
        h.binding.enterButton.setText(h.adapter.text.getEnterToApp());
        h.binding.enterButton.setTextColor(AppUtil.parseColor(h.adapter.config.getAppOnButtonTextColor()));
        GradientDrawable gradient = new GradientDrawable();
        gradient.setCornerRadius(CornerRadiusHelper.getCornerRadius(h.adapter.config));
        gradient.setColor(AppUtil.parseColor(h.adapter.config.getAppIntroEnterBtnColor()));
        h.binding.enterButton.setBackground(gradient);
        h.binding.enterButton.setOnClickListener(new IntroEnterClickListener(h));
      }
    }
  }

  /**
   * Keeps the adapter reference so bind code and listeners can read config, text and fonts through
   * the holder.
   */
  public final class IntroViewHolder extends RecyclerView.ViewHolder {

    public final IntroItemBinding binding;
    final IntroSliderAdapter adapter;

    public IntroViewHolder(IntroItemBinding binding) {
      super(binding.root);
      adapter = IntroSliderAdapter.this;
      this.binding = binding;
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.activity_intro_slider_item, parent, false);
    // Each required child is looked up in turn, and id always holds the one just searched. When a
    // lookup returns null, the nested checks fall through with id naming the missing view.
    int id = R.id.desc;
    TextView description = (TextView) ViewFinder.findChildViewById(id, view);
    if (description != null) {
      id = R.id.enter_btn;
      TextView enterButton = (TextView) ViewFinder.findChildViewById(id, view);
      if (enterButton != null) {
        id = R.id.img;
        ImageView image = (ImageView) ViewFinder.findChildViewById(id, view);
        if (image != null) {
          id = R.id.img_full;
          ImageView imageFull = (ImageView) ViewFinder.findChildViewById(id, view);
          if (imageFull != null) {
            id = R.id.loading;
            AVLoadingIndicatorView loading =
                (AVLoadingIndicatorView) ViewFinder.findChildViewById(id, view);
            if (loading != null) {
              LinearLayout rootView = (LinearLayout) view;
              id = R.id.title;
              TextView title = (TextView) ViewFinder.findChildViewById(id, view);
              if (title != null) {
                IntroItemBinding binding =
                    new IntroItemBinding(
                        rootView, description, enterButton, image, imageFull, loading, rootView, title);
                return new IntroViewHolder(binding);
              }
            }
          }
        }
      }
    }
    // Reached only when a required child is missing; the resource name of the id searched last
    // goes into the exception message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
