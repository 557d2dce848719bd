/*
 * Receives the result of a comment-list request for a CommentsActivity and updates that activity's
 * views and dialogs. Both callbacks do nothing once the activity's context is destroyed, and both
 * first hide the loading view. Error code 26404 shows the nothing-found view with the server's
 * message and, when login is required, opens the send-comment dialog or a login prompt; any other
 * error goes to a message dialog. On success, comments are reordered so each top-level comment is
 * followed by its replies, and that order goes to a new CommentAdapter and a CommentReplyListener.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.CommentAdapter;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.SimpleError;

import java.util.ArrayList;
import java.util.List;

public final class CommentsLoadCallback implements OnlineDAO.CommentListListener {

    public final CommentsActivity commentsActivity;
    /**
     * When true, a 26404 error also opens the send-comment dialog or a login prompt; when false,
     * only the nothing-found view is shown.
     */
    public final boolean loginRequired;
    public CommentsLoadCallback(CommentsActivity commentsActivity, boolean loginRequired) {
        this.commentsActivity = commentsActivity;
        this.loginRequired = loginRequired;
    }

    @Override
    public void onError(final SimpleError simpleError) {
        // Checking for a destroyed context keeps a late response from touching views or opening
        // dialogs for an activity that has gone.
        if (!this.commentsActivity.context.isDestroyed()) {
            this.commentsActivity.bindings.loading.setVisibility(View.GONE);
            this.commentsActivity.bindings.recyclerView.setVisibility(View.GONE);
            if (simpleError.getErrorCode() == 26404) {
                boolean z = this.loginRequired;
                if (z) {
                    // A logged-in user, or a guest when the config's guest flag equals "1", goes
                    // straight to the send-comment dialog.
                    if (this.commentsActivity.sessionManager.isLoggedIn()) {
                        CommentsActivity.showSendCommentDialog(this.commentsActivity, false, "", 0);
                    } else if (this.commentsActivity.appConfig.getCommentAllowedForGuest().equals("1")) {
                        CommentsActivity.showSendCommentDialog(this.commentsActivity, false, "", 0);
                    } else {
                        // Otherwise the user is asked to log in: confirm launches intent type
                        // "105" with empty data, cancel finishes the whole activity, and dismiss
                        // does nothing.
                        new DialogHelper(
                                this.commentsActivity.bindings.rootLayout,
                                this.commentsActivity.context,
                                this.commentsActivity.sessionManager,
                                this.commentsActivity.rootConfig
                        ).show(false, this.commentsActivity.appText.getError(), this.commentsActivity.appText.getYouNeedLoginToAccessThis(), this.commentsActivity.appText.getLogin(), this.commentsActivity.appText.getCancel(), "", new DialogHelper.DialogCallback() {
                            @Override
                            public final void onDismiss() {}
                            @Override
                            public final void onConfirm() {
                                new IntentLauncher(
                                        commentsActivity.bindings.rootLayout,
                                        commentsActivity.context,
                                        commentsActivity.sessionManager,
                                        commentsActivity.rootConfig
                                ).launch("105", "");
                            }
                            @Override
                            public final void onCancel() {
                                commentsActivity.finish();
                            }
                        });
                    }
                }
                // This runs for every 26404 error, whatever loginRequired is.
                this.commentsActivity.bindings.nothingFoundView.setVisibility(View.VISIBLE);
                this.commentsActivity.bindings.nothingFoundText.setText(simpleError.getErrorMessage());
                this.commentsActivity.bindings.nothingFoundIcon.setVisibility(View.VISIBLE);
            }else{
                // Any other error code only shows its message in a dialog, and both the recycler
                // and the loading view stay hidden.
                new DialogHelper(
                        this.commentsActivity.bindings.rootLayout,
                        this.commentsActivity.context,
                        this.commentsActivity.sessionManager,
                        this.commentsActivity.rootConfig
                ).showMessageDialog(
                        this.commentsActivity.appText.getError(),
                        simpleError.getErrorMessage(),
                        false
                );
            }
        }
    }

    @Override
    public void onSuccess(List<Comment> list) {
        if (!this.commentsActivity.context.isDestroyed()) {
            this.commentsActivity.bindings.loading.setVisibility(View.GONE);
            this.commentsActivity.bindings.recyclerView.setVisibility(View.VISIBLE);
            int i2 = 0;
            // An empty list shows the nothing-found view but leaves the recycler visible with
            // whatever adapter it already had.
            if (list.size() <= 0) {
                this.commentsActivity.bindings.nothingFoundView.setVisibility(View.VISIBLE);
            }else{
                this.commentsActivity.bindings.nothingFoundView.setVisibility(View.GONE);
                ArrayList<Comment> commentsNoReply = new ArrayList<>();
                ArrayList<Comment> commentsReply= new ArrayList<>();
                // A reply-of id of 0 marks a top-level comment, and any other value is the id of
                // the comment being replied to. Each group keeps the order of the server's list.
                while (i2 < list.size()) {
                    if (list.get(i2).getReplyOfCommentId().intValue() == 0) {
                        commentsNoReply.add(list.get(i2));
                    } else {
                        commentsReply.add(list.get(i2));
                    }
                    i2++;
                }

                this.commentsActivity.bindings.recyclerView.setVisibility(View.VISIBLE);

                // Each successful load installs a new vertical, non-reversed layout manager and
                // adapter, replacing any earlier ones.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.commentsActivity.context, LinearLayoutManager.VERTICAL, false);
                this.commentsActivity.bindings.recyclerView.setLayoutManager(layoutManager);
                this.commentsActivity.bindings.recyclerView.setItemAnimator(new DefaultItemAnimator());
                // The adapter is set up through its public fields before it is attached.
                CommentAdapter commentAdapter = new CommentAdapter();
                commentAdapter.config = this.commentsActivity.rootConfig.getAppConfig();
                commentAdapter.text = this.commentsActivity.rootConfig.getAppText();
                commentAdapter.fonts = this.commentsActivity.fontLoader;
                commentAdapter.activity = this.commentsActivity.context;
                commentAdapter.darkMode = this.commentsActivity.isDarkTheme;
                commentAdapter.comments = new ArrayList<>();
                // Each top-level comment is followed by its replies
                for (int j2 = 0; j2 < commentsNoReply.size(); ++j2) {
                    commentAdapter.comments.add(commentsNoReply.get(j2));
                    for (int k2 = 0; k2 < commentsReply.size(); ++k2) {
                        // intValue() unboxes both ids, so a null id or reply-of id throws here.
                        if (commentsNoReply.get(j2).getId().intValue() == commentsReply.get(k2).getReplyOfCommentId().intValue()) {
                            commentAdapter.comments.add(commentsReply.get(k2));
                        }
                    }
                }
                this.commentsActivity.bindings.recyclerView.setAdapter(commentAdapter);


                // Builds a second list in the same parent-then-replies order, which the reply
                // listener receives; the listener is assigned only after the adapter has been
                // attached.
                ArrayList<Comment> arrayList2 = new ArrayList<>();
                for (int i3 = 0; i3 < commentsNoReply.size(); i3++) {
                    arrayList2.add(commentsNoReply.get(i3));
                    for (int i4 = 0; i4 < commentsReply.size(); i4++) {
                        if (commentsNoReply.get(i3).getId().intValue() == commentsReply.get(i4).getReplyOfCommentId().intValue()) {
                            arrayList2.add(commentsReply.get(i4));
                        }
                    }
                }

                commentAdapter.listener = new CommentReplyListener(this.commentsActivity, arrayList2);
            }
        }
    }
}
