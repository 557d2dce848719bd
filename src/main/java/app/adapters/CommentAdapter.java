/*
 * Renders a list of Comment objects in a RecyclerView. Each row is inflated into a
 * CommentItemBinding and styled from the AppConfig, AppText, FontLoader and dark-mode flag held in
 * the adapter's public fields. onBindViewHolder looks up, for a reply, the display name of the
 * comment it answers and passes it to CommentViewHolder.bindComment, which sets fonts, colors,
 * texts and the reply button. A tap on reply goes through the adapter's listener, which must be a
 * CommentReplyListener, and opens either the send-comment dialog or a login prompt. The public
 * fields must be assigned before the RecyclerView asks for items.
 */
package app.adapters;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.CommentReplyListener;
import ir.almelix.mpapp.activities.CommentsActivity;
import ir.almelix.mpapp.activities.LoginRequiredCallback;
import ir.almelix.mpapp.activities.TypefaceUtil;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Comment;

import helpers.CornerRadiusHelper;
import views.ViewFinder;
import listeners.ClickAction;
import databinding.CommentItemBinding;

import java.util.ArrayList;
import java.util.List;

public final class CommentAdapter extends RecyclerView.Adapter {

    public AppCompatActivity activity;
    public AppConfig config;
    /**
     * The reply lookup in onBindViewHolder searches only this list, so a replied-to comment's name
     * is found only if that comment is present here too.
     */
    public ArrayList<Comment> comments;
    public AppText text;
    public boolean darkMode;
    public FontLoader fonts;
    /**
     * While this is null, tapping reply does nothing. Once set it must be a CommentReplyListener,
     * because the click handler casts to that type.
     */
    public CommentActionListener listener;

    @Override
    public final int getItemCount() {
        // Throws NullPointerException if comments has not been assigned before the RecyclerView
        // asks for the count.
        return this.comments.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder cvh = (CommentViewHolder) holder;
        String replyToStr = "";
        // getReplyOfCommentId is unboxed for this comparison, so a null value would throw
        // NullPointerException. A value of 0 marks a top-level comment.
        if (this.comments.get(position).getReplyOfCommentId() != 0) {
            // Find the name of the author of the comment this one replies to.
            for (int i = 0; i < this.comments.size(); i++) {
                // Comparing intValue() avoids reference equality on boxed Integers, which can be
                // false for equal numbers outside the cached range. Each bound reply costs up to
                // one pass over the list, and if no id matches, replyToStr stays empty.
                if (this.comments.get(i).getId().intValue() == this.comments.get(position).getReplyOfCommentId().intValue()) {
                    replyToStr = this.comments.get(i).getShowName();
                    break;
                }
            }
            // Example: if the list holds ids 3 and 7 and comment 7 has replyOfCommentId 3, binding
            // comment 7 passes comment 3's show name.
            cvh.bindComment(replyToStr, this.comments.get(position), position);
            return;
        }
        cvh.bindComment("", this.comments.get(position), position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // so that item_comment's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        // id1 always holds the id of the view just looked up, so when a lookup returns null, the
        // exception below names exactly that view.
        int id1 = R.id.arthur;
        TextView arthur = (TextView) ViewFinder.findChildViewById(id1, view);
        if (arthur != null) {
            id1 = R.id.card;
            CardView card = (CardView) ViewFinder.findChildViewById(id1, view);
            if (card != null) {
                id1 = R.id.comment_text;
                TextView commentText = (TextView) ViewFinder.findChildViewById(id1, view);
                if (commentText != null) {
                    id1 = R.id.date;
                    TextView date = (TextView) ViewFinder.findChildViewById(id1, view);
                    if (date != null) {
                        id1 = R.id.icon;
                        IconicsImageView icon = (IconicsImageView) ViewFinder.findChildViewById(id1, view);
                        if (icon != null) {
                            id1 = R.id.reply;
                            TextView reply = (TextView) ViewFinder.findChildViewById(id1, view);
                            if (reply != null) {
                                id1 = R.id.reply_of;
                                TextView replyOf = (TextView) ViewFinder.findChildViewById(id1, view);
                                if (replyOf != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    // The root LinearLayout is passed twice, as root and as
                                    // rootLayout. The holder uses the first as its item view and
                                    // bindComment pads the second.
                                    CommentItemBinding binding = new CommentItemBinding(root, arthur, card, commentText, date, icon, reply, replyOf, root);
                                    return new CommentViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent. For example, a layout without R.id.date
        // leaves id1 at R.id.date, and the message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id1)));
    }

    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        public final CommentItemBinding binding;

        public CommentViewHolder(CommentItemBinding binding) {
            // The binding root becomes itemView, so the whole LinearLayout is recycled together
            // with this holder.
            super((LinearLayout) binding.root);
            this.binding = binding;
        }

        /**
         * Every property is set on each call, because a recycled holder may still carry the
         * previous comment's text, colors or visibility. replyToName is shown only for replies,
         * and position is captured by the reply click handler.
         */
        public final void bindComment(String replyToName, Comment comment, final int position) {
            TextView date = (TextView) this.binding.date;
            TextView commentText = (TextView) this.binding.commentText;
            TextView arthur = (TextView) this.binding.arthur;
            TextView reply = (TextView) this.binding.reply;
            TextView replyOf = (TextView) this.binding.replyOf;
            CardView card = (CardView) this.binding.card;
            IconicsImageView icon = (IconicsImageView) this.binding.icon;
            TypefaceUtil.applyTypeface(CommentAdapter.this.config, CommentAdapter.this.fonts, false, date);
            TypefaceUtil.applyTypeface(CommentAdapter.this.config, CommentAdapter.this.fonts, false, commentText);
            // Only the author name gets true for the boolean, so it alone is styled differently
            // from the other texts.
            TypefaceUtil.applyTypeface(CommentAdapter.this.config, CommentAdapter.this.fonts, true, arthur);
            TypefaceUtil.applyTypeface(CommentAdapter.this.config, CommentAdapter.this.fonts, false, reply);
            TypefaceUtil.applyTypeface(CommentAdapter.this.config, CommentAdapter.this.fonts, false, replyOf);
            date.setTextColor(AppUtil.resolveColor(CommentAdapter.this.activity, CommentAdapter.this.config.getAppEnvironmentTransparentTextColor(), CommentAdapter.this.darkMode, 2));
            commentText.setTextColor(AppUtil.resolveColor(CommentAdapter.this.activity, CommentAdapter.this.config.getAppEnvironmentTextColor(), CommentAdapter.this.darkMode, 5));
            arthur.setTextColor(AppUtil.resolveColor(CommentAdapter.this.activity, CommentAdapter.this.config.getAppEnvironmentTextColor(), CommentAdapter.this.darkMode, 5));
            reply.setTextColor(AppUtil.resolveColor(CommentAdapter.this.activity, CommentAdapter.this.config.getAppEnvironmentClickableTextsColor(), CommentAdapter.this.darkMode, 5));
            replyOf.setTextColor(AppUtil.resolveColor(CommentAdapter.this.activity, CommentAdapter.this.config.getAppEnvironmentTextColor(), CommentAdapter.this.darkMode, 3));
            // SRC_IN paints the resolved color only where the icon is opaque, keeping the icon's
            // shape.
            icon.setColorFilter(AppUtil.resolveColor(CommentAdapter.this.activity, CommentAdapter.this.config.getMainAppElementsColor(), CommentAdapter.this.darkMode, 1), PorterDuff.Mode.SRC_IN);
            icon.setIcon(AppUtil.getIcon(CommentAdapter.this.config.getCommentIconCode()));
            arthur.setText(comment.getShowName());
            commentText.setText(comment.getCommentText());
            date.setText(AppUtil.formatDate(CommentAdapter.this.config, comment.getDate()));
            reply.setText(CommentAdapter.this.text.getReply());
            card.setCardBackgroundColor(AppUtil.resolveBackgroundColor(CommentAdapter.this.config, CommentAdapter.this.activity, CommentAdapter.this.darkMode, CommentAdapter.this.config.getAppEnvironmentCommentBoxesBackgroundColor(), 5));
            card.setRadius(CornerRadiusHelper.getCornerRadius(CommentAdapter.this.config));
            // A new listener is attached on every bind, so the captured position matches the
            // comment now shown in this recycled holder.
            reply.setOnClickListener(new ClickAction() {
                @Override
                public final void onClick() {
                    CommentActionListener actionListener = CommentAdapter.this.listener;
                    if (actionListener != null) {
                        // The comments list read here is the listener's, not this adapter's, and
                        // it is indexed by the same position, so both lists must keep the same
                        // order.
                        CommentReplyListener replyListener = (CommentReplyListener) actionListener;
                        CommentsActivity commentsActivity = replyListener.activity;
                        boolean loggedIn = commentsActivity.sessionManager.isLoggedIn();
                        List replyComments = replyListener.comments;
                        // A reply is allowed when the user is logged in, or when guest comments
                        // are enabled with the value "1". Both branches open the same dialog with
                        // the target comment's show name and id.
                        if (loggedIn) {
                            CommentsActivity.showSendCommentDialog(commentsActivity, true, ((Comment) replyComments.get(position)).getShowName(),
                                    ((Comment) replyComments.get(position)).getId());
                        } else if (commentsActivity.appConfig.getCommentAllowedForGuest().equals("1")) {
                            CommentsActivity.showSendCommentDialog(commentsActivity, true, ((Comment) replyComments.get(position)).getShowName(),
                                    ((Comment) replyComments.get(position)).getId());
                        } else {
                            // Guests may not comment here: ask the user to log in.
                            new DialogHelper(commentsActivity.bindings.rootLayout, commentsActivity.hostActivity, commentsActivity.sessionManager, commentsActivity.rootConfig)
                                    .show(false, commentsActivity.appText.getError(), commentsActivity.appText.getYouNeedLoginToAccessThis(),
                                            commentsActivity.appText.getLogin(), commentsActivity.appText.getCancel(), "",
                                            new LoginRequiredCallback(replyListener));
                        }
                    }
                }
            });
            // Only top-level comments get a reply button. Replies show the in-reply label instead,
            // so a reply cannot itself be answered from its row.
            if (comment.getReplyOfCommentId() == 0) {
                ((LinearLayout) this.binding.rootLayout).setPadding(0, 0, 0, 0);
                replyOf.setVisibility(View.GONE);
                reply.setVisibility(View.VISIBLE);
            } else {
                replyOf.setVisibility(View.VISIBLE);
                // Example: an in-reply text "In reply to" and a name "A" give "In reply to A".
                // With no matched parent, the label ends in the separating space.
                replyOf.setText(CommentAdapter.this.text.getInReply() + " " + replyToName);
                reply.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empty marker type. The reply handler accepts it only as a CommentReplyListener.
     */
    public interface CommentActionListener {
    }
}
