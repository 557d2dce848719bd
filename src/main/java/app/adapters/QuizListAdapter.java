/*
 * Displays quiz questions as rows, each with a number card, an optional divider, an answered
 * marker and a title. onCreateViewHolder inflates a row and collects its required children into a
 * QuizItemBinding. onBindViewHolder styles each row from AppConfig and labels from AppText, and
 * marks answered questions by matching their number against the key list. Row clicks go through
 * QuestionClickListener to the optional itemClickListener, which callers assign after
 * construction.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;

import app.activities.bindings.QuizItemBinding;
import views.ViewFinder;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.QuizQuestionModel;

import java.util.List;

public final class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.QuizItemViewHolder> {
    public final boolean darkMode;
    /**
     * When true, answered questions get no marker even when a key exists for them.
     */
    public final boolean hideAnswered;
    /**
     * May be null; in that case no row shows the answered marker.
     */
    public final List<QuizKeyModel> keys;
    public final List<QuizQuestionModel> questions;
    public final Context context;
    public final AppConfig config;
    public final AppText text;
    public final FontLoader fontLoader;
    /**
     * Null until a caller sets it; QuestionClickListener checks it on every click.
     */
    public OnItemClickListener itemClickListener;


    public QuizListAdapter(List<QuizQuestionModel> questionList,
                           List<QuizKeyModel> keyList,
                           final FragmentActivity context,
                           AppText text,
                           AppConfig config,
                           FontLoader fontLoader,
                           boolean darkMode,
                           boolean hideAnswered) {

        this.questions = questionList;
        this.keys = keyList;
        this.context = context;
        this.darkMode = darkMode;
        this.config = config;
        this.text = text;
        this.fontLoader = fontLoader;
        this.hideAnswered = hideAnswered;

    }



    public final class QuizItemViewHolder extends RecyclerView.ViewHolder {
        public final QuizItemBinding binding;
        // Gives the top-level click listener access to the owning adapter
        public final QuizListAdapter adapter = QuizListAdapter.this;

        public QuizItemViewHolder(QuizItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    @Override
    public QuizListAdapter.QuizItemViewHolder onCreateViewHolder(ViewGroup parent, int vt) {

        // Each required child is looked up in turn, and viewId tracks the last one tried, so the
        // exception below names the view that was missing.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_list_item, parent, false);
        int viewId = R.id.answered_icon;
        IconicsImageView answeredIcon = (IconicsImageView) ViewFinder.findChildViewById(viewId, itemView);
        if (answeredIcon != null) {
            viewId = R.id.divider;
            View divider = ViewFinder.findChildViewById(viewId, itemView);
            if (divider != null) {
                viewId = R.id.num;
                TextView num = (TextView) ViewFinder.findChildViewById(viewId, itemView);
                if (num != null) {
                    viewId = R.id.num_card;
                    CardView numCard = (CardView) ViewFinder.findChildViewById(viewId, itemView);
                    if (numCard != null) {
                        // The root must be a LinearLayout; it is passed to the binding both as the
                        // root view and as rootLayout.
                        LinearLayout rootView = (LinearLayout) itemView;
                        viewId = R.id.title;
                        TextView title = (TextView) ViewFinder.findChildViewById(viewId, itemView);
                        if (title != null) {
                            QuizItemBinding binding = new QuizItemBinding(rootView, answeredIcon, divider, num, numCard, rootView, title);

                            return new QuizItemViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; viewId then holds that view's id.
        String resourceName = itemView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public void onBindViewHolder(QuizItemViewHolder holder, int rowIndex) {


        holder.binding.numCard.setCardBackgroundColor(AppUtil.parseColor(this.config.getQuizQuestionsListNumberBackground()));


        // The configured card radius, with 10 passed as the fallback, is converted from dp to
        // pixels.
        float cardRadius = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, this.config.getAppEnvironmentCardRadius()));
        holder.binding.numCard.setRadius(cardRadius);

        Typeface tf2 = this.fontLoader.getTypeface(this.config.getFontOfAppEnvironment(), true);
        holder.binding.num.setTypeface(tf2);
        holder.binding.num.setTextColor(AppUtil.resolveColor(this.context, this.config.getInlistTitleTextColor(), this.darkMode, 5));
        

        holder.binding.num.setText(AppUtil.formatNumber(this.config, this.questions.get(rowIndex).getQNum()));

        // The divider is shown only when the trimmed value is exactly "1"; any other value hides
        // it.
        if (this.config.getQuizQuestionsListDivider().trim().equals("1")) {
            holder.binding.divider.setVisibility(View.VISIBLE);
        } else {
            holder.binding.divider.setVisibility(View.GONE);
        }

        holder.binding.answeredIcon.setColorFilter(AppUtil.resolveColor(this.context, this.config.getInlistTitleTextColor(), this.darkMode, 5), android.graphics.PorterDuff.Mode.SRC_IN);
        // Reset to hidden first, so a recycled row never keeps the marker from a previous
        // question.
        holder.binding.answeredIcon.setVisibility(View.GONE);
        // The marker appears only when keys is non-null, AppUtil reports the question number as
        // answered, and hideAnswered is false.
        if (this.keys != null && AppUtil.isQuestionAnswered(this.questions.get(rowIndex).getQNum(), this.keys)) {
            if (this.hideAnswered) {
                holder.binding.answeredIcon.setVisibility(View.GONE);
            } else {
                holder.binding.answeredIcon.setVisibility(View.VISIBLE);
            }
        }


        // Media labels are placed before the question. For example, a question with an image and
        // no voice shows the image label, a space, and then the question text.
        String text = "";

        if (!this.questions.get(rowIndex).getImg().trim().equals("")) {
            text = text + this.text.getImage() + " ";
        }

        if (!this.questions.get(rowIndex).getVoice().trim().equals("")) {
            text = text + this.text.getAudio() + " ";
        }

        text = text + this.questions.get(rowIndex).getQuestion();
        holder.binding.title.setText(text);
        holder.binding.title.setTextColor(AppUtil.resolveColor(this.context, this.config.getInlistTitleTextColor(), this.darkMode, 5));
        holder.binding.title.setTypeface(this.fontLoader.getTypeface(this.config.getFontOfAppEnvironment(), false));


        // A new listener is created on each bind and captures this rowIndex, so the reported
        // position is the one at bind time.
        QuestionClickListener listener = new QuestionClickListener(holder, rowIndex);
        holder.binding.rootLayout.setOnClickListener(listener);


    }

    @Override
    public int getItemCount() {
        // Only questions sets the row count; keys does not need to have the same size.
        return this.questions.size();
    }

    public interface OnItemClickListener {
        void onItemClick(final int position);
    }



}
