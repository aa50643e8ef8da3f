/*
 * Drags a RelativeLayout by touch in the same way as LinearDragListener. On each move it also
 * saves that step's offset under distanceX and distanceY through CopyText's shared prefsEditor.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.daltarix.fbstatuscaption.CopyText;

public final class RelativeDragListener implements View.OnTouchListener {
   public final CopyText copyText;
   public final RelativeLayout layout;

   public RelativeDragListener(CopyText copyText, RelativeLayout layout) {
      this.copyText = copyText;
      this.layout = layout;
   }

   // Drags the layout and stores the last move offset
   public boolean onTouch(View view, MotionEvent event) {
      // Masked actions other than ACTION_DOWN and ACTION_MOVE are ignored.
      int action = event.getActionMasked();
      if(action != MotionEvent.ACTION_DOWN) {
         if(action == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            float y = event.getY();
            float deltaX = x - this.copyText.startX;
            float deltaY = y - this.copyText.startY;
            this.layout.setX(this.layout.getX() + deltaX);
            this.layout.setY(this.layout.getY() + deltaY);
            // These hold only the latest step, not the total: a drag of 3 then 4 pixels right
            // leaves distanceX at 4.
            CopyText.prefsEditor.putFloat("distanceX", deltaX);
            CopyText.prefsEditor.putFloat("distanceY", deltaY);
            // apply writes to disk asynchronously, so calling it on every move does not block the
            // touch thread.
            CopyText.prefsEditor.apply();
         }
      } else {
         // The start point is in the layout's own coordinates, so moving the layout by each delta
         // keeps it under the finger.
         this.copyText.startX = event.getX();
         this.copyText.startY = event.getY();
      }

      return true;
   }
}
