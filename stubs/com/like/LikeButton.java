// Stand-in for the LikeButton library (not served here): a two-state toggle, a filled circle in
// pink when liked and grey when not, that tells its OnLikeListener on each tap.
package com.like;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LikeButton extends ImageView {
    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A tap flips the state with no animation; the library's button plays one when liked.
        setOnClickListener(v -> {
            setLiked(!liked);
            if (listener != null) {
                if (liked) listener.liked(this);
                else listener.unLiked(this);
            }
        });
        setLiked(false);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(liked ? 0xFFE91E63 : 0xFFBDBDBD);
        setImageDrawable(circle);
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }
}
