/*
 * Paints a decorative one-color frame over the view's area, with the color supplied as hex digits
 * through setText. The Context constructor builds variant 1, which draws corner brackets, side
 * rails and discs on black. The Launcher constructor builds variant 0, which draws a notched
 * outline with tabs and hatching on a tinted background. Both constructors derive unit from the
 * width passed in, and onDraw places every shape at multiples of unit or fractions of the stored
 * width and height, not the laid-out size. onDraw reuses one Paint and one Path, so each shape
 * sets the style and color it needs and resets the path before tracing.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lw.innovativelauncher.Launcher;

import theme.TextTarget;

public final class LogoView extends RelativeLayout implements TextTarget {
    public Paint paint;
    public Path path;

    public final int width;
    public final int height;

    public int unit;

    /**
     * Hex digits without '#', parsed on every draw as "#", "#4D" and "#30" plus text. It must be
     * exactly six hex digits: with eight, the alpha-prefixed string has ten digits and
     * Color.parseColor throws, and null becomes "#null", which also throws.
     */
    public String text;

    // 0: frame drawn for the launcher, 1: frame with corner brackets
    public final int variant;


    /**
     * Has no effect, because text is used only as a color and no glyphs are drawn.
     */
    @Override
    public final void setTypeface(Typeface tf) {

    }

    @Override
    public final void release() {

    }

    /**
     * When both sizes are 0, unit keeps its field default of 0, the same result as any width under
     * 60.
     */
    public LogoView(int width, int height, Context context, String text) {
        super(context);
        variant = 1;
        this.width = width;
        this.height = height;
        this.text = text;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        if (width != 0 || height != 0) {
            // Integer division, so a 600-wide view gives unit 10, and any width under 60 gives
            // unit 0, collapsing every shape to a point.
            unit = width / 60;
        }
    }

    public LogoView(Launcher launcher, int width, int height, String text) {
        super(launcher);
        variant = 0;

        this.width = width;
        this.height = height;
        this.text = text;

        // Variant 0 lays its shapes out on a 40-unit grid, so a 400-wide view gives unit 10, and
        // the x positions up to unit * 39 stay inside the width. A view under 40 wide gets unit 1,
        // so that the loops in onDraw still advance.
        unit = Math.max(1, width / 40);

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Either variant stores the new color and calls invalidate so that onDraw repaints with it.
     * The string is parsed only at draw time, so a bad value fails in onDraw, not here.
     */
    @Override
    public final void setText(String text) {
        switch (variant) {
            case 0: {
                this.text = text;
                invalidate();
                break;
            }
            default:
            this.text = text;
            invalidate();
        }

    }

    @Override
    public final void onDraw (Canvas canvas) {
        switch (variant) {
            case 1: {
                super.onDraw(canvas);
                canvas.drawColor(Color.BLACK);
                // Integer division gives a 2-pixel stroke at unit 10; any unit under 4 gives 0,
                // which Paint draws as a hairline.
                paint.setStrokeWidth(unit / 4);
                paint.setStyle(Paint.Style.STROKE);


                paint.setColor(Color.parseColor("#"+this.text));

                // Top-left bracket. At width 600 and unit 10 it runs (2,2), (175,2), (165,17),
                // (35,17), (15,42), (15,165), (2,175), then back to (2,2).
                path.reset();
                path.moveTo(unit / 4, unit / 4);
                path.lineTo(width / 4 + unit * 5 / 2, unit / 4);
                path.lineTo(width / 4 + unit * 3 / 2, unit * 3 / 2 + unit / 4);
                path.lineTo(unit * 2 + unit * 3 / 2, unit * 3 / 2 + unit / 4);
                path.lineTo(unit * 3 / 2, unit * 4 + unit / 4);
                path.lineTo(unit * 3 / 2, unit * 3 / 2 + width / 4);
                path.lineTo(unit / 4, unit * 5 / 2 + width / 4);
                path.lineTo(unit / 4, unit / 4);
                canvas.drawPath(path, paint);

                // The same path is refilled with alpha 4D, so the interior is tinted translucent
                // and the stroke beneath stays visible.
                paint.setStyle(Paint.Style.FILL);

                paint.setColor(Color.parseColor("#4D"+this.text));
                canvas.drawPath(path, paint);

                // The fill changed style and color, so both are restored before each bracket's
                // outline.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#"+this.text));

                // Top-right bracket, the top-left one mirrored with x replaced by width - x.
                path.reset();
                path.moveTo(width - unit / 4, unit / 4);
                path.lineTo(width - (width / 4 + unit * 5 / 2), unit / 4);
                path.lineTo(width - (width / 4 + unit * 3 / 2), unit * 3 / 2 + unit / 4);
                path.lineTo(width - (unit * 2 + unit * 3 / 2), unit * 3 / 2 + unit / 4);
                path.lineTo(width - unit * 3 / 2, unit * 4 + unit / 4);
                path.lineTo(width - unit * 3 / 2, width / 4 + unit * 3 / 2);
                path.lineTo(width - unit / 4, unit * 5 / 2 + width / 4);
                path.lineTo(width - unit / 4, unit / 4);
                canvas.drawPath(path, paint);

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#4D"+this.text));
                canvas.drawPath(path, paint);

                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#"+this.text));

                // Bottom-left bracket, mirrored with y replaced by height - y. The vertical arm
                // still uses width / 4, so arm length follows the width on both edges.
                path.reset();
                path.moveTo(unit / 4, height - unit / 4);
                path.lineTo(width / 4 + unit * 5 / 2, height - unit / 4);
                path.lineTo(width / 4 + unit * 3 / 2, height - (unit * 3 / 2 + unit / 4));
                path.lineTo(unit * 2 + unit * 3 / 2, height - (unit * 3 / 2 + unit / 4));
                path.lineTo(unit * 3 / 2, height - (unit * 4 + unit / 4));
                path.lineTo(unit * 3 / 2, height - (width / 4 + unit * 3 / 2));
                path.lineTo(unit / 4, height - (unit * 5 / 2 + width / 4));
                path.lineTo(unit / 4, height - unit / 4);
                canvas.drawPath(path, paint);

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#4D"+this.text));
                canvas.drawPath(path, paint);

                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#"+this.text));

                // Bottom-right bracket, mirrored on both axes.
                path.reset();
                path.moveTo(width - unit / 4, height - unit / 4);
                path.lineTo(width - (width / 4 + unit * 5 / 2), height - unit / 4);
                path.lineTo(width - (width / 4 + unit * 3 / 2), height - (unit * 3 / 2 + unit / 4));
                path.lineTo(width - (unit * 2 + unit * 3 / 2), height - (unit * 3 / 2 + unit / 4));
                path.lineTo(width - unit * 3 / 2, height - (unit * 4 + unit / 4));
                path.lineTo(width - unit * 3 / 2, height - (width / 4 + unit * 3 / 2));
                path.lineTo(width - unit / 4, height - (unit * 5 / 2 + width / 4));
                path.lineTo(width - unit / 4, height - unit / 4);
                canvas.drawPath(path, paint);

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#4D"+this.text));
                canvas.drawPath(path, paint);
                // Style is still FILL from the last bracket, so the circles are solid. Each has
                // radius 1.5 unit and is centered 1.5 unit in, so it touches the side edge; at
                // unit 10 that is center (15, height / 2), radius 15.
                paint.setColor(Color.parseColor("#"+this.text));
                canvas.drawCircle(unit * 3 / 2, height / 2, unit * 3 / 2, paint);
                canvas.drawCircle(width - unit * 3 / 2 , height / 2, unit * 3 / 2, paint);

                // Open left rail from the foot of the top-left bracket to the head of the
                // bottom-left one, notched inward around the disc. At width 600, height 1000 and
                // unit 10 it runs from y 175 to 450, steps in to (15,460), down to 540, back out
                // to (2,550) and down to 825.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#"+this.text));
                path.reset();
                path.moveTo(unit / 4, unit * 5 / 2 + width / 4);
                path.lineTo(unit / 4, height / 2 - unit * 5);
                path.lineTo(unit * 3 / 2, height / 2 - unit * 4);
                path.lineTo(unit * 3 / 2, height / 2 + unit * 4);
                path.lineTo(unit / 4, height / 2 + unit * 5);
                path.lineTo(unit / 4, height - (unit * 5 / 2 + width / 4));
                canvas.drawPath(path, paint);

                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#"+this.text));
                path.reset();
                // Right rail, the left rail mirrored with x replaced by width - x.
                path.moveTo(width - unit / 4, unit * 5 / 2 + width / 4);
                path.lineTo(width - unit / 4, height / 2 - unit * 5);
                path.lineTo(width - (unit * 3 / 2), height / 2 - unit * 4);
                path.lineTo(width - (unit * 3 / 2), height / 2 + unit * 4);
                path.lineTo(width - unit / 4, height / 2 + unit * 5);
                path.lineTo(width - unit / 4, height - (unit * 5 / 2 + width / 4));
                canvas.drawPath(path, paint);
                break;
            }
            case 0: {
                // Black is painted first because the "#30" overlay is translucent and needs an
                // opaque base to tint.
                super.onDraw(canvas);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                canvas.drawRect(0, 0, width, height, paint);
                paint.setColor(Color.parseColor("#30"+this.text));
                canvas.drawRect(0, 0, width, height, paint);
                paint.setColor(Color.parseColor("#"+this.text));
                paint.setStyle(Paint.Style.STROKE);
                // Integer division gives 1 pixel at unit 10; any unit under 6 gives a hairline.
                paint.setStrokeWidth(unit / 6);

                // Starts at (2u, 4u), where the left-side path further down ends, so the separate
                // open paths join into one outline. The forms with 2f stay fractional (unit 1
                // gives 1.5), while unit / 2 is integer and gives 0 at unit 1.
                path.reset();
                path.moveTo(unit * 2, unit * 4);
                path.lineTo(unit * 5, unit / 2);
                path.lineTo(unit * 15, unit / 2);
                path.lineTo(unit * 16, unit * 3 / 2f);
                canvas.drawPath(path, paint);

                path.reset();
                path.moveTo(unit * 12, unit / 2);
                path.lineTo(unit * 11, unit * 3 / 2f);
                path.lineTo(unit * 4, unit * 3 / 2f);
                canvas.drawPath(path, paint);

                // Draws exactly four outlined parallelograms at 16u, 18u, 20u and 22u; at unit 10
                // they start at x 160, 180, 200 and 220 and slant from y 5 to y 15.
                for (int i = unit * 16; i <= unit * 22 + unit / 4; i += unit * 2) {
                    path.reset();
                    path.moveTo(i, unit / 2);
                    path.lineTo(i + unit, unit / 2);
                    path.lineTo(i + unit * 2, unit * 3 / 2f);
                    path.lineTo(i + unit, unit * 3 / 2f);
                    path.close();
                    canvas.drawPath(path, paint);
                }

                // Top-right run with a notch from 24u to 29u. At width 400 and unit 10 it reaches
                // x 390, then doubles back along the lower row from 380 to 340 and rises to
                // (330,5).
                path.reset();
                path.moveTo(unit * 24, unit / 2);
                path.lineTo(unit * 25, unit * 3 / 2f);
                path.lineTo(unit * 28, unit * 3 / 2f);
                path.lineTo(unit * 29, unit / 2);
                path.lineTo(width - unit, unit / 2);

                path.lineTo(width - unit * 2, unit * 3 / 2f);
                path.lineTo(unit * 34, unit * 3 / 2f);
                path.lineTo(unit * 33, unit / 2);
                canvas.drawPath(path, paint);

                // Right edge and the right half of the bottom, starting from a short bevel near
                // the top. At width 400, height 1000 and unit 10 it steps inward from x 395 to 390
                // between y 600 and 610, then turns left along the bottom with notches and ends at
                // x 230.
                path.reset();
                path.moveTo(width - unit / 2, unit * 19 / 2f);
                path.lineTo(width - unit * 3 / 2f, unit * 15 / 2f);
                path.lineTo(width - unit * 3 / 2f, unit * 3 / 2f + unit / 4);
                path.lineTo(width - unit / 2, unit / 2 + unit / 4);
                path.lineTo(width - unit / 2, height * 60 / 100);
                path.lineTo(width - unit, height * 60 / 100 + unit);
                path.lineTo(width - unit, height - unit * 3 / 2f);
                path.lineTo(unit * 35, height - unit * 3 / 2f);
                path.lineTo(unit * 34, height - unit / 2);
                path.lineTo(unit * 29, height - unit / 2);
                path.lineTo(unit * 28, height - unit * 3 / 2f);
                path.lineTo(unit * 24, height - unit * 3 / 2f);
                path.lineTo(unit * 23, height - unit / 2);
                canvas.drawPath(path, paint);

                // Continues the bottom edge left to 2u and rises to (2u, 4u), closing the outline
                // where the first top path began.
                path.reset();
                path.moveTo(unit * 23, height - unit * 3 / 2f);
                path.lineTo(unit * 22, height - unit / 2);
                path.lineTo(unit * 16, height - unit / 2);
                path.lineTo(unit * 15, height - unit * 3 / 2f);
                path.lineTo(unit * 8, height - unit * 3 / 2f);
                path.lineTo(unit * 7, height - unit / 2);
                path.lineTo(unit * 2, height - unit / 2);
                path.lineTo(unit * 2, unit * 4);
                canvas.drawPath(path, paint);

                // Short lower-left bracket; at height 1000 and unit 10 it runs (20,995), (10,995),
                // (10,750), (20,740).
                path.reset();
                path.moveTo(unit * 2, height - unit / 2);
                path.lineTo(unit, height - unit / 2);
                path.lineTo(unit, height * 75 / 100);
                path.lineTo(unit * 2, height * 75 / 100 - unit);
                canvas.drawPath(path, paint);

                // Small stroked right triangles with legs of 2u, one inset at each bottom corner
                // and mirrored on the left.
                path.reset();
                path.moveTo(width - unit * 2, height - unit * 2);
                path.lineTo(width - unit * 2, height - unit * 4);
                path.lineTo(width - unit * 4, height - unit * 2);
                path.close();
                canvas.drawPath(path, paint);

                path.reset();
                path.moveTo(unit * 3, height - unit * 2);
                path.lineTo(unit * 3, height - unit * 4);
                path.lineTo(unit * 5, height - unit * 2);
                path.close();
                canvas.drawPath(path, paint);

                // The remaining shapes are solid in the full-opacity color.
                paint.setStyle(Paint.Style.FILL);
                // Four tabs at 35u through 38u. At unit 10 they start at x 350, 360, 370 and 380
                // and rise from height - 5 to height - 10.
                for (int i = 35 * unit; i <= 38 * unit; i += unit) {
                    path.reset();
                    path.moveTo(i, height - unit / 2);
                    path.lineTo(i + unit * 30 / 100f, height - unit);
                    path.lineTo(i + unit * 8 / 10f, height - unit);
                    path.lineTo(i + unit / 2f, height - unit / 2);
                    path.close();
                    canvas.drawPath(path, paint);
                }
                // The count depends on rounding in the step of unit + unit / 4. At unit 10 the
                // step is 12, giving 220, 208, 196, 184 and 172, which is five tabs; at unit 1 the
                // step is 1, giving six tabs from 22 down to 17.
                for (int i = 22 * unit; i >= 17 * unit; i -= unit + unit / 4) {
                    path.reset();
                    path.moveTo(i, height - unit * 2);
                    path.lineTo(i - unit * 6 / 10f, height - unit);
                    path.lineTo(i - unit * 11 / 10f, height - unit);
                    path.lineTo(i - unit / 2f, height - unit * 2);
                    path.close();
                    canvas.drawPath(path, paint);
                }

                // Solid bar in the bottom notch between 8u and 15u, tapered by half a unit at each
                // end.
                path.reset();
                path.moveTo(unit * 15, height - unit / 2);
                path.lineTo(unit * 8, height - unit / 2);
                path.lineTo(unit * 85 / 10f, height - unit);
                path.lineTo(unit * 145 / 10f, height - unit);
                path.close();
                canvas.drawPath(path, paint);

                // Left-edge bar from half height to 73 percent; at height 1000 and unit 10 it is
                // (10,730), (10,500), (15,510), (15,720).
                path.reset();
                path.moveTo(unit, height * 73 / 100);
                path.lineTo(unit, height / 2);
                path.lineTo(unit + unit / 2, height / 2 + unit);
                path.lineTo(unit + unit / 2, height * 73 / 100 - unit);
                path.close();
                canvas.drawPath(path, paint);

                // This width applies to the drawLine calls below, which always stroke; the FILL
                // paths ignore it.
                paint.setStrokeWidth(unit / 2);

                // Hatch marks. At height 1000 and unit 10, ch runs 355, 365 and on up to 505,
                // drawing 16 diagonals from (20, ch) to (10, ch - 10).
                for (int ch = height * 35 / 100 + unit / 2; ch <= height / 2 + unit; ch += unit) {
                    canvas.drawLine(unit * 2, ch, unit, ch - unit, paint);
                }

                // Upper left bar, running from just below the top bevel down to one unit above
                // where the hatching starts; at height 1000 and unit 10 it is (10,340), (10,40),
                // (15,50), (15,330).
                path.reset();
                path.moveTo(unit, height * 35 / 100 - unit);
                path.lineTo(unit, unit * 4);
                path.lineTo(unit + unit / 2, unit * 5);
                path.lineTo(unit + unit / 2, height * 35 / 100 - unit * 2);
                path.close();
                canvas.drawPath(path, paint);
                break;
            }
        }
    }


}
