/*
 * Wraps one Post for a mixed list; the reference is final, and getType always returns 1.
 */
package ir.almelix.mpapp.models.mixedcatposts;

import ir.almelix.mpapp.models.Post;

/**
 * A post row of a mixed list (view type 1).
 */
public class PostItemWrapper implements MixedItem {

    private final Post post;

    public PostItemWrapper(Post post) {
        this.post = post;
    }

    @Override
    public int getType() { return 1; }

	public Post getPost() { return post; }
}
