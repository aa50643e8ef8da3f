/*
 * Lets the user drag a LinearLayout by touch, keeping the gesture's reference point in CopyText's
 * startX and startY fields.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.daltarix.fbstatuscaption.CopyText;

public final class LinearDragListener implements View.OnTouchListener {
   public final CopyText copyText;
   public final LinearLayout layout;

   public LinearDragListener(CopyText copyText, LinearLayout layout) {
      this.copyText = copyText;
      this.layout = layout;
   }

   public boolean onTouch(View view, MotionEvent event) {
      int action = event.getActionMasked();
      if(action != MotionEvent.ACTION_DOWN) {
         if(action == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            float y = event.getY();
            float deltaX = x - this.copyText.startX;
            float deltaY = y - this.copyText.startY;
            // getX is measured relative to the moving view, so shifting the view by the delta
            // keeps the finger on the same point: a touch at 10 that moves to 15 shifts the layout
            // 5 right, and the finger then reads 10 again.
            this.layout.setX(this.layout.getX() + deltaX);
            this.layout.setY(this.layout.getY() + deltaY);
         }
      } else {
         // The touch point is recorded only on ACTION_DOWN, in the view's own coordinates.
         this.copyText.startX = event.getX();
         this.copyText.startY = event.getY();
      }

      // Returning true consumes the down event, so the move events that follow keep coming here.
      return true;
   }
}
