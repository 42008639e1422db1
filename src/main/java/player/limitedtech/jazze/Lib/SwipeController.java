/*
 * Turns ItemTouchHelper swipes into an open/closed Delete button instead of dismissing rows.
 * onChildDraw tracks which row is dragged and whether it has passed the button width, and
 * clearView then pins that row open. A touch listener added on first swipe closes the open row on
 * the next tap and reports a hit on the button. The state fields link these paths: currentItem and
 * buttonState come from onChildDraw, open from clearView, and the button hit area from onDraw,
 * which the host must call for taps to register.
 */
package player.limitedtech.jazze.Lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

// Swiping a row left or right opens a Delete button beside it; a tap on the button reports the row, any other tap closes it.
public class SwipeController extends ItemTouchHelper.Callback {

    /**
     * LEFT_VISIBLE means the row was dragged right (positive dX), exposing the button on its left;
     * RIGHT_VISIBLE is the reverse.
     */
    private static final int GONE = 0, LEFT_VISIBLE = 1, RIGHT_VISIBLE = 2;

    private final SwipeControllerActions actions;
    private final Activity activity;
    private final RelativeLayout instructionLayout;
    /**
     * 90 dp in pixels; the row must be dragged past this to open.
     */
    private final float buttonWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int buttonState = GONE;
    private boolean open = false;
    private RectF button;
    private RecyclerView.ViewHolder currentItem;
    private RecyclerView attachedView;

    public SwipeController(SwipeControllerActions actions, Activity activity, RelativeLayout instructionLayout) {
        this.actions = actions;
        this.activity = activity;
        this.instructionLayout = instructionLayout;
        this.buttonWidth = 90 * activity.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // While a row is open no row can be swiped; the next tap closes it first.
        return open ? 0 : makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // An unreachable threshold and escape velocity mean onSwiped never fires, so rows are
        // never dismissed, only held open or released.
        return Float.MAX_VALUE;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return Float.MAX_VALUE;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The RecyclerView is first known here, so the touch listener is attached lazily on
            // the first swipe.
            attach(recyclerView);
            if (isCurrentlyActive) {
                currentItem = viewHolder;
                // With density 2.0 the button width is 180 px: dX 200 gives LEFT_VISIBLE, dX -200
                // RIGHT_VISIBLE and dX 100 GONE.
                buttonState = dX > buttonWidth ? LEFT_VISIBLE : dX < -buttonWidth ? RIGHT_VISIBLE : GONE;
            } else if (viewHolder == currentItem && buttonState == LEFT_VISIBLE) {
                // After release, the return animation's dX is clamped so the row stops at the
                // button width instead of sliding back to 0.
                dX = Math.max(dX, buttonWidth);
            } else if (viewHolder == currentItem && buttonState == RIGHT_VISIBLE) {
                dX = Math.min(dX, -buttonWidth);
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder == currentItem && buttonState != GONE) {
            // super.clearView resets the translation, so the open offset is set again afterwards.
            viewHolder.itemView.setTranslationX(buttonState == LEFT_VISIBLE ? buttonWidth : -buttonWidth);
            open = true;
            hideInstruction();
        }
    }

    private void attach(RecyclerView recyclerView) {
        // Attaching once per RecyclerView avoids stacking duplicate listeners across swipes.
        if (attachedView == recyclerView) {
            return;
        }
        attachedView = recyclerView;
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Claiming ACTION_DOWN while open routes the rest of that touch to onTouchEvent
                // below, so the tap cannot reach the rows.
                return open && e.getAction() == MotionEvent.ACTION_DOWN;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Copied first because close clears currentItem and buttonState.
                    RecyclerView.ViewHolder item = currentItem;
                    int state = buttonState;
                    // A cancelled touch never counts as a button press, and any tap outside the
                    // button only closes the row.
                    boolean onButton = e.getAction() == MotionEvent.ACTION_UP && button != null && button.contains(e.getX(), e.getY());
                    close(rv);
                    // A row removed meanwhile gives NO_POSITION, and no action is reported.
                    int position = item == null ? RecyclerView.NO_POSITION : item.getAdapterPosition();
                    if (onButton && position != RecyclerView.NO_POSITION) {
                        if (state == LEFT_VISIBLE) {
                            actions.onLeftClicked(position);
                        } else {
                            actions.onRightClicked(position);
                        }
                    }
                }
            }
        });
    }

    private void close(RecyclerView recyclerView) {
        if (currentItem != null) {
            currentItem.itemView.setTranslationX(0);
        }
        currentItem = null;
        buttonState = GONE;
        open = false;
        button = null;
        recyclerView.invalidate();
    }

    private void hideInstruction() {
        if (instructionLayout != null) {
            instructionLayout.setVisibility(View.GONE);
        }
        // Records that the swipe hint was used, so other code reading this preference can keep the
        // hint hidden.
        activity.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).edit()
                .putBoolean("watchLaterScrollInstruction", false).apply();
    }

    /**
     * Must be called from the host's drawing code; it also recomputes the button hit area, which
     * stays null, so no tap hits, when nothing is open.
     */
    public void onDraw(Canvas c) {
        button = null;
        if (currentItem == null || buttonState == GONE) {
            return;
        }
        View itemView = currentItem.itemView;
        if (buttonState == LEFT_VISIBLE) {
            // Uses the row's layout bounds, which ignore translation, so the button fills the gap
            // left by the shifted row.
            button = new RectF(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + buttonWidth, itemView.getBottom());
        } else {
            button = new RectF(itemView.getRight() - buttonWidth, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        }
        float corner = buttonWidth / 8;
        paint.setColor(Color.RED);
        c.drawRoundRect(button, corner, corner, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, activity.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent plus ascent moves the baseline so the text is vertically
        // centred in the button.
        c.drawText("Delete", button.centerX(), button.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
