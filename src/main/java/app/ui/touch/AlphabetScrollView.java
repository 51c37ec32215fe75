/*
 * A side strip that lists section letters and lets the user drag over it to jump the app list.
 * onDraw lays the letters out as a vertically centered column in the rightmost rightPadding pixels
 * and records startY and letterHeight. onTouch uses those same values to map a touch to a letter
 * index, so hit testing is only correct after a draw. When the touched letter changes, the view
 * shows a bubble with that letter and scrolls the list's layout manager to the matching position.
 * The constructor creates no paints, rects or path, so they must be assigned before the first
 * draw.
 */
package app.ui.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import allapps.AllAppsController;
import com.lw.innovativelauncher.Launcher;
import com.lw.innovativelauncher.utils.WrapContentGridLayoutManager;

import java.util.HashMap;
import java.util.List;

import app.util.DrawHelpers;
import support.SupportHelpers;

/**
 * A view that displays an alphabet scroller.
 */
public final class AlphabetScrollView extends View implements View.OnTouchListener {
    /**
     * Each entry is a map whose SECTION_ALPHABET value is the letter drawn. Its index is also the
     * list position scrolled to.
     */
    public List alphabetList;
    public AllAppsAlphabetListener onAlphabetListener;

    public Rect drawArea, letterBounds;

    /**
     * Walks down the cells during the draw loop. startY below is the top of the first cell and is
     * recomputed on every draw.
     */
    public int currentY;

    public int startY;

    public int letterHeight;

    public int rightPadding;

    public Paint strokePaint;

    public TextPaint letterPaint, selectedLetterPaint;

    public float downX, downY;

    /**
     * selectedLetter holds the last letter that triggered a scroll, so further moves within the
     * same cell do nothing. ACTION_UP resets it to an empty string.
     */
    public String selectedLetter, bubbleText;

    public boolean bubbleVisible;

    public int bubbleCenterY;

    public Path bubblePath;

    public RectF bubbleBounds;

    public AlphabetScrollView(final Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);

        // The strip covers the right rightPadding pixels over the full height.
        drawArea.set(getWidth() - rightPadding, 0, getWidth(), getHeight());

        letterPaint.setTypeface(Launcher.instance.getAppTypeface());
        letterPaint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));

        selectedLetterPaint.setTypeface(Launcher.instance.getAppTypeface());

        if (alphabetList != null) {
            // The cell height is the text height plus a quarter of it: ascent -30 and descent 10
            // give 40 + 10 = 50.
            letterHeight = (int) ((letterPaint.descent() - letterPaint.ascent()) + (letterPaint.descent() - letterPaint.ascent()) / 4);
            // Centers the column. With height 1000, cell height 50 and 10 letters, startY = 500 -
            // 250 = 250.
            currentY = startY = (getHeight() / 2) - (letterHeight * alphabetList.size() / 2);

            for (int i = 0; i < alphabetList.size(); i++) {
                letterBounds.set(drawArea.left, currentY, drawArea.right, currentY + letterHeight);
                String character = String.valueOf(((HashMap) alphabetList.get(i)).get("SECTION_ALPHABET"));
                // x is 40% of the way across the strip. The baseline offset puts the text's
                // vertical midpoint on the cell's middle line.
                canvas.drawText(character, drawArea.left + drawArea.width() * 40 / 100, currentY + letterHeight / 2 + (letterPaint.descent() - letterPaint.ascent()) / 2 - letterPaint.descent(), letterPaint);
                currentY += letterHeight;
            }
        }

        if (bubbleVisible) {
            strokePaint.setStyle(Paint.Style.STROKE);
            // The bubble radius is 37% of the width left of the strip. Width 200 and strip 40 give
            // 160 * 37 / 100 = 59 in integer math.
            int offset = (getWidth() - drawArea.width()) * 37 / 100;

            strokePaint.setColor(Color.parseColor(SupportHelpers.withStyle(strokePaint, Paint.Style.FILL_AND_STROKE, "#").append(Launcher.instance.getThemeColor()).toString()));

            // The circle spans x from 0 to twice the radius and is centered vertically on the
            // touched cell.
            bubbleBounds.set(offset - offset, bubbleCenterY - offset, offset + offset, bubbleCenterY + offset);

            bubblePath.reset();
            // Angles start at the 3 o'clock position and run clockwise, so the arc from 40 through
            // 320 degrees leaves an 80-degree gap on the side facing the strip.
            bubblePath.arcTo(bubbleBounds, 40F, 280F);
            canvas.drawPath(bubblePath, strokePaint);

            double radius = offset;
            float x1 = (float) DrawHelpers.sinOffset(2.2689280275926285D, radius, radius);
            float y1 = (float) SupportHelpers.cosOffset(2.2689280275926285D, radius, bubbleCenterY);
            float x2 = (float) (Math.sin(0.8726646259971648D) * radius + radius);
            float y2 = (float) SupportHelpers.cosOffset(0.8726646259971648D, radius, bubbleCenterY);

            bubblePath.reset();
            // The triangle's tip sits on the center line at two and a half radii, so offset 59
            // gives 29 + 118 = 147.
            bubblePath.moveTo(offset / 2 + (offset + offset), bubbleCenterY);
            bubblePath.lineTo(x1, y1);
            bubblePath.lineTo(x2, y2);
            bubblePath.close();
            canvas.drawPath(bubblePath, strokePaint);

            // The letter is drawn at x = offset, the circle's center, with the same baseline
            // centering as the strip letters.
            canvas.drawText(bubbleText, offset, bubbleCenterY + (selectedLetterPaint.descent() - selectedLetterPaint.ascent()) / 2 - selectedLetterPaint.descent(), selectedLetterPaint);
        }
    }

    /**
     * The redraw this requests also recomputes startY and letterHeight, which touch handling
     * depends on.
     */
    public void setAlphabetList(final List<HashMap<String, Object>> list) {
        alphabetList = list;
        invalidate();
    }

    public void setOnAllAppsAlphabetListener(final AllAppsAlphabetListener listener) {
        onAlphabetListener = listener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Lifting the finger hides the bubble and clears the selection, so the same letter can
        // trigger a scroll on the next touch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectedLetter = "";
            bubbleVisible = false;
            invalidate();
        } else {
            downX = event.getX();
            downY = event.getY();

            // A touch outside the strip horizontally, including exactly on an edge, hides the
            // bubble and returns false so the event is not consumed.
            if (!(downX > drawArea.left && downX < drawArea.right)) {
                bubbleVisible = false;
                invalidate();

                return false;
            }

            if (alphabetList != null) {
                int position = 0;
                // Steps through the cells from startY by letterHeight while counting positions.
                // The bounds are exclusive, so a touch exactly on a cell border matches no cell.
                for (int y = startY; y < startY + alphabetList.size() * letterHeight; y += letterHeight) {
                    if ((downY > y && downY < y + letterHeight)) {
                        bubbleText = (position >= 0 && position < alphabetList.size())
                                ? String.valueOf(((HashMap) alphabetList.get(position)).get("SECTION_ALPHABET"))
                                : null;

                        if (bubbleText != null && !selectedLetter.equals(bubbleText)) {
                            // Simplifies to y + letterHeight / 2, the middle of the cell.
                            bubbleCenterY = y + (y + letterHeight - y) / 2;
                            bubbleVisible = true;
                            invalidate();

                            selectedLetter = bubbleText;

                            // Scroll the app list so the selected section is at the top
                            WrapContentGridLayoutManager layoutManager = ((AllAppsController) ((AppClickListener) onAlphabetListener).owner).layoutManager;
                            // LinearLayoutManager.scrollToPositionWithOffset sets the pending
                            // position with offset 0 and requests a layout. A pending saved state has
                            // its anchor cleared so it cannot override the jump.
                            layoutManager.scrollToPositionWithOffset(position, 0);

                            // Returns as soon as a new letter is handled. A touch on the letter
                            // already selected falls through the loop and still returns true.
                            return true;
                        }
                    }
                    position++;
                }
            }
        }

        return true;
    }
}
