/*
 * Base swipe callback for a RecyclerView that lets rows move only leftwards and paints a red strip
 * with a delete icon in the gap a swiped row leaves. Subclasses still supply onSwiped, the
 * remaining abstract method, to act on a finished swipe. The paints, the icon and its size are set
 * up once in the constructor and reused on every frame.
 */
package app.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import io.landavo.waautoreply.R;

public abstract class SwipeDeleteDecoration extends ItemTouchHelper.Callback {
    public Paint clearPaint;
    public ColorDrawable background;
    public int backgroundColor = Color.parseColor("#b80f0a");
    public Drawable deleteIcon;
    public int iconWidth, iconHeight;

    public SwipeDeleteDecoration(Context context) {
        background = new ColorDrawable();
        clearPaint = new Paint();
        // CLEAR mode erases pixels, wiping leftover strip drawing once a row is back at rest.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete);
        iconWidth = deleteIcon.getIntrinsicWidth();
        iconHeight = deleteIcon.getIntrinsicHeight();
    }

    /** Rows only swipe, to the left; they are never dragged. */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View view = viewHolder.itemView;
        int top = view.getTop();
        int height = view.getHeight();
        // Draw while the row is offset or still held. dX is negative for a left swipe, so dX =
        // -200 gives a strip from right-200 to right.
        if ((dX != 0 || isCurrentlyActive)) {
            background.setColor(backgroundColor);
            background.setBounds(view.getRight() + (int) dX, view.getTop(), view.getRight(), view.getBottom());
            background.draw(c);

            // The icon is centred vertically with a right margin equal to its top gap: a height of
            // 120 and an icon of 48 give a margin of 36, with the icon from right-84 to right-36.
            int iconTop = top + (height - iconHeight) / 2;
            int iconMargin = (height - iconHeight) / 2;
            deleteIcon.setBounds(view.getRight() - iconMargin - iconWidth, iconTop, view.getRight() - iconMargin, iconTop + iconHeight);
            deleteIcon.draw(c);
        } else {
            c.drawRect(view.getRight() + dX, view.getTop(), view.getRight(), view.getBottom(), clearPaint);
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

    }
}
