// Stand-in for QBadgeView (q.rorbin.badgeview): a badge layer bound over a target view, placed by a gravity offset.
package q.rorbin.badgeview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View {

    /**
     * The offsets are only stored: this stub draws no badge, unlike QBadgeView, which draws its
     * badge at these offsets.
     */
    private float gravityOffsetX;
    private float gravityOffsetY;

    public QBadgeView(Context context) {
        super(context);
    }

    /**
     * Puts the target and this badge into a FrameLayout that takes the target's place and layout
     * params in its parent, so the badge is drawn over the target. The target must have a parent.
     */
    public QBadgeView bindTarget(View target) {
        // A target without a parent fails here with NullPointerException, where QBadgeView throws
        // IllegalStateException; binding again nests a new container instead of reusing the first.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /**
     * Takes no room of its own, so the container is the target's size; the FrameLayout then
     * stretches this match_parent badge over the target.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    /**
     * Offsets of the badge from its gravity corner, in dp when isDpValue, else in px.
     */
    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        gravityOffsetX = isDpValue ? dpToPx(offsetX) : offsetX;
        gravityOffsetY = isDpValue ? dpToPx(offsetY) : offsetY;
        invalidate();
        return this;
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
