/*
 * Sets whether starting another animator on the same target and properties cancels this one.
 */
package app.ui;

import android.animation.ObjectAnimator;

public class AnimatorUtils {

    public static void setAnimatorAutoCancel(final ObjectAnimator animator, final boolean autoCancel) {
        animator.setAutoCancel(autoCancel);
    }
}
