/*
 * Carries a comments screen and a list of comments into CommentAdapter's action callbacks, keeping
 * both exactly as they were passed in.
 */
package ir.almelix.mpapp.activities;

import app.adapters.CommentAdapter;

import java.util.List;

/**
 * The comment list's listener: the adapter's reply click reads the screen and the comments (in
 * the adapter's order) from it.
 */
public final class CommentReplyListener implements CommentAdapter.CommentActionListener {
    public final CommentsActivity activity;
    public final List comments;

    public CommentReplyListener(CommentsActivity activity, List comments) {
        this.activity = activity;
        this.comments = comments;
    }
}
