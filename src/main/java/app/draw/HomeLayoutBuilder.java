/*
 * Builds the launcher home screen as one RelativeLayout tree, sizing every piece from
 * Launcher.instance's screen width, height and margin. buildLayout adds the views to the root in a
 * fixed order, and that child order sets drawing order: the background dot grid, then battery,
 * frame, forecast, analog clock with its rotating dial, tile strip, date with a clock label, time,
 * a square holding four app icons, an arc widget, a dock strip inserted at index 1 with four more
 * icons, and finally the shared music player, whose child views are resized and repositioned. Most
 * widgets go into Launcher.instance.viewRegistry as they are made, either through register or into
 * a dedicated field or list. createIconConfig turns a size, an offset, alignment rules and a font
 * percentage into the IconConfig that AppUtils.createAppIconView consumes. The constructor writes
 * preference values into settings before any layout is built.
 */
package app.draw;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lw.innovativelauncher.Launcher;
import com.lw.innovativelauncher.R;
import com.lw.innovativelauncher.customkeyboard.CustomKeyboardView1;
import com.lw.innovativelauncher.customkeyboard.CustomKeyboardView2;

import java.util.ArrayList;
import java.util.List;

import app.widget.AnalogClockView;
import app.widget.ArcIconView;
import app.widget.BatteryWidget;
import app.widget.DateView;
import app.widget.DotGridView;
import app.widget.ForecastView;
import app.widget.FrameView;
import app.widget.PathIconView;
import app.widget.RotatingDialView;
import app.widget.TimeView;

import app.touch.ClockLabelView;
import app.touch.TouchWidgetHandler;

import app.music.MusicPlayerHolder;
import app.music.MusicPlayerView;
import app.util.PaintUtils;

import x7.AppSettings2;
import app.core.AppUtils;
import app.core.IconConfig;
import app.core.LauncherRegistry;

/**
 * Holds the two layouts produced by buildLayout plus fixed styling values; rootLayout and
 * bottomLayout are replaced with new instances on every buildLayout call.
 */
public final class HomeLayoutBuilder {

    //screen
    public RelativeLayout rootLayout;
    /**
     * Set by buildLayout to the square that holds the four app icons at list indexes 5 to 8 (420 x
     * 420 on a 1080-wide screen with margin 20).
     */
    public RelativeLayout bottomLayout;
    //music
    public MusicPlayerHolder musicHolder;


    /**
     * The Launcher passed in as app; every view created in buildLayout is built with it.
     */
    public final Context context;
    /**
     * Written by the constructor, read by buildLayout for the animation flag and handed whole to
     * ForecastView.
     */
    public final AppSettings2 settings;
    /**
     * Base spacing of 20 px; itemGap and itemMargin are each three times it, 60.
     */
    public final int padding = 20;
    public final int smallHeight = 100;
    public final int largeHeight = 100;
    public final int itemGap = padding * 3;
    public final int itemMargin = padding * 3;
    public final int itemMinSize = 100;
    public final int defaultRows = -1;
    public final int defaultSpan = -1;
    public final int gridColumns = -1;
    public final int borderWidth = 3;
    public final int textSize = 16;
    public final int titleTextSize = 44;
    public final int lineColor = Color.WHITE;
    public final int itemSize = 33;
    public final float alphaRatio = 0.10f;
    public final int sideMode = 1;
    /**
     * Colours here are six-digit hex strings without a leading '#', the same form given to
     * settings.setColor in the constructor.
     */
    public final String accentColor = "00FF00";
    public final String secondaryColor = "00FF00";
    public final String fontPath = "fonts/Alata-Regular.ttf";
    /**
     * Field initialisers run before the constructor body, so Launcher.instance must already be set
     * when a builder is created, or construction throws a NullPointerException.
     */
    public final String themeName = Launcher.instance.getThemeName();
    public final String themeAppListType = "THEME_APP_LIST_TYPE_SIDE";
    public final String textColor = "FFFFFF";
    public final int sideCount = 2;



    /**
     * app is the Context for all views built here and supplies the app_name string that is written
     * into settings.
     */
    public HomeLayoutBuilder(Launcher app, Launcher launcher, AppSettings2 settings) {
        this.context = app;
        this.settings = settings;

        //initialize pref settings
        // Every construction writes these preference values again, so the icon-pack name and icon
        // colours go back to these defaults each time a builder is made.
        settings.setString(R.string.pref_key__app_name, app.getString(R.string.app_name));
        settings.setString(R.string.pref_key__iconpack_xml_name, "");
        settings.setBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        settings.setColor(R.string.pref_key__white_icon_color, "ffffff");
        settings.setBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        settings.setColor(R.string.pref_key__line_icon_color, "ffffff");

    }

    /**
     * Expects musicHolder to be set beforehand and its player field to hold a MusicPlayerView.
     * Otherwise the music section near the end throws a NullPointerException after most widgets
     * are already attached. Worked numbers below assume a 1080 x 2340 screen
     * and margin 20.
     */
    public final RelativeLayout buildLayout() {

        // A fresh root is created on each call and replaces the rootLayout field; nothing from an
        // earlier call is reused except the music player, which is moved into this root further
        // down.
        rootLayout = new RelativeLayout(context);

        // Width is the exact screen width in pixels (1080 in the worked example), while the height
        // fills whatever parent the root is added to.
        RelativeLayout.LayoutParams rootParam = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParam);


        // setColor is called on the keyboard classes themselves, so the theme colour applies to
        // them class-wide, not only to views built here.
        CustomKeyboardView1.setColor(Launcher.instance.getThemeColor());
        CustomKeyboardView2.setColor(Launcher.instance.getThemeColor());



        //-----DotGridView-----
        String gridColor = Launcher.instance.getThemeColor();
        int gridWidth = Launcher.instance.screenWidth;
        int gridHeight = Launcher.instance.screenHeight;
        final DotGridView dotGridView = new DotGridView(context);
        dotGridView.attached = false;
        dotGridView.label = gridColor;
        // Geometry is computed only when at least one screen dimension is non-zero; if both are
        // zero, the path, paint and bounds stay unset. For 1080 x 2340: originX 360, topY 585,
        // rowSpacing 780, offsetY 93, dotSpacing 212.
        if (gridWidth != 0 || gridHeight != 0) {
            dotGridView.width = gridWidth;
            dotGridView.originX = gridWidth / 3;
            int quarterWidth = gridWidth / 4;
            int fifthHeight = gridHeight / 5;
            dotGridView.topY = gridHeight / 4;
            dotGridView.rowSpacing = gridHeight / 3;
            dotGridView.offsetY = gridHeight / 25;
            dotGridView.dotSpacing = gridHeight / 11;
            // unit is 1080 / 35 = 30 after integer truncation, giving leftX 15, largeRadius 5,
            // smallRadius 2, and stepX1 to stepX6 of 60, 120, 180, 240, 300 and 360.
            int unit = gridWidth / 35;
            dotGridView.leftX = unit / 2;
            dotGridView.largeRadius = unit / 6;
            dotGridView.smallRadius = unit / 12;
            dotGridView.stepX1 = unit * 2;
            dotGridView.stepX2 = unit * 4;
            dotGridView.stepX3 = unit * 6;
            dotGridView.stepX4 = unit * 8;
            dotGridView.stepX5 = unit * 10;
            dotGridView.stepX6 = unit * 12;
            // notch is 1080 / 30 = 36 and sets the depth of every diagonal cut in the outline.
            int notch = gridWidth / 30;

            // frame outline with notched corners
            dotGridView.path = new Path();
            dotGridView.path.reset();
            Path path = dotGridView.path;
            int inset = dotGridView.leftX;
            int twoUnits = dotGridView.stepX1;
            // lowerY = 2340 - 780 + 30 = 1590, where the lower pair of side notches begins.
            int lowerY = gridHeight - dotGridView.rowSpacing + unit;
            // The outline starts at (15, 15) and runs across the top with an inward notch between
            // x 285 and 795. It goes down the right edge, stepping in to x 1029 between y 528 and
            // 1626, along the bottom at y 2340, then up the left edge with the mirrored steps at x
            // 51, so both sides are symmetric about the screen centre.
            path.moveTo(inset, inset);
            path.lineTo(quarterWidth + inset, inset);
            path.lineTo(quarterWidth + inset + notch, inset + notch);
            path.lineTo(gridWidth - (quarterWidth + inset + notch), inset + notch);
            path.lineTo(gridWidth - (quarterWidth + inset), inset);
            path.lineTo(gridWidth - inset, inset);
            path.lineTo(gridWidth - inset, twoUnits + fifthHeight);
            path.lineTo(gridWidth - (inset + notch), twoUnits + fifthHeight + notch);
            path.lineTo(gridWidth - (inset + notch), lowerY);
            path.lineTo(gridWidth - inset, lowerY + notch);
            path.lineTo(gridWidth - inset, gridHeight);
            path.lineTo(inset, gridHeight);
            path.lineTo(inset, lowerY + notch);
            path.lineTo(inset + notch, lowerY);
            path.lineTo(inset + notch, twoUnits + fifthHeight + notch);
            path.lineTo(inset, fifthHeight + twoUnits);
            path.lineTo(inset, inset);
            path.close();

            dotGridView.arcBounds = new RectF();
            dotGridView.arcBounds.set(gridWidth, gridHeight, gridWidth - inset, gridHeight - unit);
            dotGridView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Stroke width reuses largeRadius, 5 px in the example.
            dotGridView.paint.setStrokeWidth(dotGridView.largeRadius);
            PaintUtils.applyColor("#", gridColor, dotGridView.paint);
        }

        // MATCH_PARENT in both directions lets the grid cover the whole root, and as the first
        // child it is drawn beneath every later view.
        dotGridView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        dotGridView.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(dotGridView);

        Launcher.instance.viewRegistry.register(dotGridView);


        //---battery
        RelativeLayout.LayoutParams battery_pram = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth / 2,
                Launcher.instance.screenHeight / 4 + Launcher.instance.screenHeight / 60
        );

        // The same 540 x 624 size (half the width; 585 + 39 of the height) goes to the constructor
        // and to the layout params, so the widget's drawing size and its box agree.
        BatteryWidget battery = new BatteryWidget(
                Launcher.instance.screenWidth / 2,
                Launcher.instance.screenHeight / 4 + Launcher.instance.screenHeight / 60,
                context,
                Launcher.instance.getThemeTypeface(),
                Launcher.instance.getThemeColor()
        );

        battery.setLayoutParams(battery_pram);
        // setY translates from the top edge: 1170 - 117 = 1053 for a 2340-high screen.
        battery.setY(Launcher.instance.screenHeight / 2 - Launcher.instance.screenHeight / 20 );
        battery.setBackgroundColor(Color.TRANSPARENT);


        // The battery is kept in its own registry field rather than passed to register.
        Launcher.instance.viewRegistry.batteryView = battery;
        rootLayout.addView(battery);



        //---frame
        int frameWidth = Launcher.instance.screenWidth;
        // The frame is 1080 x 390 and gets no position rule or translation, so it sits at the
        // root's top-left.
        int frameHeight = Launcher.instance.screenHeight / 6;
        String frameColor = Launcher.instance.getThemeColor();
        Typeface frameTypeface = Launcher.instance.getThemeTypeface();
        FrameView frameView = new FrameView(context);
        frameView.attached = false;
        frameView.colorHex = frameColor;
        // Same non-zero guard as the grid. For the example: sideInset 270, topY 390 / 4 = 97, unit
        // 30 stored halved as 15, innerInset 60.
        if (frameWidth != 0 || frameHeight != 0) {
            frameView.width = frameWidth;
            frameView.height = frameHeight;
            frameView.typeface = frameTypeface;
            frameView.sideInset = frameWidth / 4;
            frameView.topY = frameHeight / 4;
            int unit = frameWidth / 35;
            frameView.unit = unit / 2;
            frameView.innerInset = unit * 2;
            frameView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            // Division by 6.0 is in floating point, so the stroke is 30 / 6.0 = 5.0 with no
            // truncation.
            frameView.textPaint.setStrokeWidth(unit / 6.0f);
            frameView.textPaint.setTypeface(frameTypeface);
            frameView.textPaint.setTextAlign(Paint.Align.CENTER);
            frameView.path = new Path();
        }

        RelativeLayout.LayoutParams frame_pram = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth,
                Launcher.instance.screenHeight / 6
        );

        frameView.setLayoutParams(frame_pram);
        frameView.setBackgroundColor(Color.TRANSPARENT);


        Launcher.instance.viewRegistry.register(frameView);
        rootLayout.addView(frameView);

        //---forecast
        ForecastView forecastView = new ForecastView(context, Launcher.instance.screenWidth / 2,
                Launcher.instance.screenHeight / 6,
                Launcher.instance.getThemeColor(),
                Launcher.instance.getThemeTypeface(),
                settings
        );

        // The forecast view draws at 540 x 390 as passed to its constructor, but its layout box is
        // 540 x 1170, half the screen height.
        RelativeLayout.LayoutParams forecast_pram = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth / 2,
                Launcher.instance.screenHeight / 2
        );

        forecastView.setLayoutParams(forecast_pram);
        // The rule is added after setLayoutParams; it still applies because the view holds this
        // same params object and has not been laid out yet.
        forecast_pram.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Right-aligned in the root and moved down 390 px, the frame's height.
        forecastView.setY(Launcher.instance.screenHeight / 6);
        forecastView.setBackgroundColor(Color.TRANSPARENT);

        LauncherRegistry registry = Launcher.instance.viewRegistry;
        // The list is created on first use, and each buildLayout call appends another
        // ForecastView; nothing here removes entries from earlier calls.
        if (registry.forecastViews == null) {
            registry.forecastViews = new ArrayList<>();
        }
        registry.forecastViews.add(forecastView);
        rootLayout.addView(forecastView);

        //---clock
        int size = Launcher.instance.screenHeight * 22 / 100;
        // size = 2340 * 22 / 100 = 514; multiplying first keeps the 22 / 100 ratio from truncating
        // to zero in integer arithmetic.
        final AnalogClockView clockView = new AnalogClockView(size, size, context, Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams layoutParamsClock = new RelativeLayout.LayoutParams(size, size);

        clockView.setLayoutParams(layoutParamsClock);
        layoutParamsClock.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Centred in the root, then lifted by setY. Unary minus applies before division, and
        // integer division truncates toward zero, so -2340 / 40 gives -58.
        clockView.setY(-Launcher.instance.screenHeight / 40);
        clockView.setBackgroundColor(Color.TRANSPARENT);

        Launcher.instance.viewRegistry.register(clockView);

        // The default of true means a missing preference leaves the dial animated.
        boolean animationEnabled = settings.getBoolean(R.string.pref_key__animation_status, true);
        RotatingDialView rotatingDialView = new RotatingDialView(context, Launcher.instance.getThemeColor(), size, size,
                animationEnabled);
        // The dial is given the clock's 514 x 514 size.
        rotatingDialView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        layoutParamsClock.addRule(RelativeLayout.CENTER_IN_PARENT);
        rotatingDialView.setBackgroundColor(Color.TRANSPARENT);



        // The dial becomes a child of the clock view, so it is positioned inside the clock rather
        // than in the root.
        clockView.addView(rotatingDialView);

        Launcher.instance.viewRegistry.register(rotatingDialView);

        // Like forecastViews, rotatingViews is created on first use and grows by one entry per
        // call.
        LauncherRegistry dialRegistry = Launcher.instance.viewRegistry;
        if (dialRegistry.rotatingViews == null) {
            dialRegistry.rotatingViews = new ArrayList<>();
        }
        dialRegistry.rotatingViews.add(rotatingDialView);


        final int DURATION = 30000;
        // size / 2 is integer division done before widening to float, so an odd size loses the
        // half pixel: 514 gives 257, and 515 also gives 257.
        float centerX = size/2;
        float centerY = size/2;
        // One 0-to-360 turn every 30 000 ms at constant speed, pivoting on (257, 257) for size
        // 514, repeating without end.
        Animation rotateAnimation = new RotateAnimation(0, 360, centerX, centerY);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(DURATION);

        // The clock is added to the root only after its dial child is attached.
        rootLayout.addView(clockView);


        //---tile
        int tileSpacing = Launcher.instance.screenHeight / 60;
        // Constructor size 1080 x 507 (468 + tileSpacing 39) matches the layout params. The third
        // argument is 1 here and 0 for the dock strip below.
        PathIconView pathIconView = new PathIconView(
                Launcher.instance.screenWidth,
                Launcher.instance.screenHeight / 5 + tileSpacing, 1,
                context, Launcher.instance.getThemeColor());

        RelativeLayout.LayoutParams tile_pram = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth,
                Launcher.instance.screenHeight / 5 + tileSpacing
        );

        pathIconView.setLayoutParams(tile_pram);
        tile_pram.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Centred in the root, then moved down by 780 - 117 = 663 px.
        pathIconView.setY(Launcher.instance.screenHeight / 3 - Launcher.instance.screenHeight / 20);
        pathIconView.setBackgroundColor(Color.TRANSPARENT);


        Launcher.instance.viewRegistry.register(pathIconView);
        rootLayout.addView(pathIconView);



        //---date
        int dateWidth = Launcher.instance.screenWidth;
        int dateHeight = Launcher.instance.screenHeight / 6;
        String dateColor = Launcher.instance.getThemeColor();
        Typeface dateTypeface = Launcher.instance.getThemeTypeface();
        DateView dateView = new DateView(context);
        dateView.attached = false;
        dateView.colorHex = dateColor;
        dateView.typeface = dateTypeface;
        // For 1080 x 2340: leftEdge 270, topY 195, unit 30, leftPadding 15, dayTextSize 90, baseY
        // 120, monthTextSize 90 / 2 = 45.
        if (dateWidth != 0 || dateHeight != 0) {
            dateView.width = dateWidth;
            dateView.leftEdge = dateWidth / 4;
            dateView.topY = dateHeight / 2;
            int unit = dateWidth / 35;
            dateView.unit = unit;
            dateView.leftPadding = unit / 2;
            int threeUnits = unit * 3;
            dateView.dayTextSize = threeUnits;
            dateView.baseY = unit * 4;
            dateView.monthTextSize = threeUnits / 2;
            dateView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            // dateView.unit / 6 is integer division, 30 / 6 = 5, widened to float only afterwards.
            dateView.textPaint.setStrokeWidth(dateView.unit / 6);
            dateView.textPaint.setTypeface(dateTypeface);
            dateView.textPaint.setTextAlign(Paint.Align.CENTER);
            dateView.textPath = new Path();
            // The four text fields start as empty strings, so none is null when the date view
            // first reads them.
            dateView.weekdayText = "";
            dateView.dayText = "";
            dateView.monthText = "";
            dateView.yearText = "";
        }


        // The handler receives the date height 390 before the width 1080, with a last argument of
        // 3; the arc's handler below passes 1.
        dateView.setOnTouchListener(new TouchWidgetHandler(
                dateView, context,
                dateHeight,
                dateWidth,
                3)
        );

        RelativeLayout.LayoutParams date_param = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth,
                Launcher.instance.screenHeight / 6
        );

        dateView.setLayoutParams(date_param);
        dateView.setBackgroundColor(Color.TRANSPARENT);



        // Stored in the registry's dateView field. The date view joins the root only after its
        // clock-label child is added.
        Launcher.instance.viewRegistry.dateView = dateView;


        // 540 - 120 = 420 for margin 20, and the height is half of that, 210.
        int clockLabelWidth = Launcher.instance.screenWidth / 2 - Launcher.instance.margin*6;
        int clockLabelHeight = clockLabelWidth / 2;
        ClockLabelView clockLabelView = new ClockLabelView(context,
                clockLabelWidth,
                clockLabelHeight,
                Launcher.instance.getThemeColor()
        );

        RelativeLayout.LayoutParams clocklabel_param = new RelativeLayout.LayoutParams(
                clockLabelWidth,
                clockLabelHeight
        );

        clockLabelView.setLayoutParams(clocklabel_param);
        // Centred horizontally inside the date view, then translated 20 px right and 100 px down.
        clocklabel_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        clockLabelView.setX(Launcher.instance.margin);
        clockLabelView.setY(Launcher.instance.margin*5);
        clockLabelView.setBackgroundColor(Color.TRANSPARENT);

        Launcher.instance.viewRegistry.register(clockLabelView);
        // The label is a child of the date view, not the root, so it moves with the date view.
        dateView.addView(clockLabelView);

        rootLayout.addView(dateView);


        //---time
        TimeView timeView = new TimeView(
                Launcher.instance.screenWidth,
                Launcher.instance.screenHeight / 6,
                context,
                Launcher.instance.getThemeTypeface(),
                Launcher.instance.getThemeColor());

        // Params are 324 x 260 (three tenths of the width, a ninth of the height), smaller than
        // the 1080 x 390 passed to the constructor. With no rules, the view sits at the root's
        // top-left.
        RelativeLayout.LayoutParams time_param = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth * 3 / 10,
                Launcher.instance.screenHeight / 9
        );


        timeView.setLayoutParams(time_param);
        timeView.setBackgroundColor(Color.TRANSPARENT);

        // Kept in the registry's timeView field instead of through register.
        Launcher.instance.viewRegistry.timeView = timeView;
        rootLayout.addView(timeView);



        // size2 = 60 + 360 = 420; the square is placed at x 120 and y 390 by the translations
        // below.
        int size2 = Launcher.instance.margin*3 + Launcher.instance.screenWidth / 3;
        bottomLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                size2,
                size2);

        bottomLayout.setLayoutParams(layoutParams);
        bottomLayout.setX(Launcher.instance.margin*6);
        bottomLayout.setY(Launcher.instance.screenHeight / 6f);
        bottomLayout.setBackgroundColor(Color.TRANSPARENT);
        // The square is added to the root now, and the four icons are added into it after their
        // configs are built.
        rootLayout.addView(bottomLayout);


        //---arc
        int size3 = Launcher.instance.screenHeight / 11;
        // size3 = 2340 / 11 = 212 serves as the arc's box side, both centre coordinates and its
        // radius; strokeWidth is 212 / 35 = 6.
        String arcColor = Launcher.instance.getThemeColor();
        final ArcIconView arcIconView = new ArcIconView(context);
        arcIconView.attached = false;
        arcIconView.label = arcColor;
        if (size3 != 0 && size3 != 0) {
            arcIconView.centerX = size3;
            arcIconView.centerY = size3;
            arcIconView.strokeWidth = size3 / 35;
            arcIconView.radius = size3;
            arcIconView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            arcIconView.arcBounds = new RectF();
        }

        arcIconView.setOnTouchListener(new TouchWidgetHandler(
                arcIconView,
                context,
                size3,
                size3,
                1)
        );

        RelativeLayout.LayoutParams arc_pram = new RelativeLayout.LayoutParams(
                Launcher.instance.screenHeight / 11,
                Launcher.instance.screenHeight / 11
        );

        arcIconView.setLayoutParams(arc_pram);
        arc_pram.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Aligned to the bottom, then x = 1080 - 212 - 20 = 848 leaves 20 px to the right edge,
        // and y = -20 / 2 = -10 lifts it 10 px above the bottom.
        arcIconView.setX(Launcher.instance.screenWidth - Launcher.instance.screenHeight / 11 - Launcher.instance.margin);
        arcIconView.setY(-Launcher.instance.margin /2);
        arcIconView.setBackgroundColor(Color.TRANSPARENT);

        rootLayout.addView(arcIconView);

        Launcher.instance.viewRegistry.register(arcIconView);

        //load
        List apps = Launcher.instance.appList;
        // iconAreaSize equals size2 (420). iconSize = 140 + 20 = 160, quarterIcon 40, iconStep 160
        // / 18 = 8, negativeIcon -160.
        int iconAreaSize = Launcher.instance.margin*3 + Launcher.instance.screenWidth / 3;
        // One rules array is shared by the four configs below, and IconConfig stores the
        // reference, so changing the array later would move all four icons.
        int[] centerRule = {RelativeLayout.CENTER_IN_PARENT};
        int iconSize = iconAreaSize / 3 + Launcher.instance.margin;
        int quarterIcon = iconSize / 4;
        int iconStep = iconSize / 18;
        int negativeIcon = -iconSize;


        // Offsets from the centre of the 420 square: x = -160 * 3 / 4 = -120, y = 80 + 40 - 8 =
        // 112.
        IconConfig config41 = createIconConfig(
                iconSize,
                iconSize,
                negativeIcon * 3 / 4,
                iconSize / 2 + quarterIcon - iconStep,
                centerRule,
                60
        );



        // App list index 5. The four cluster icons pass 2 as the last argument, and the dock icons
        // pass 1.
        View item5 = AppUtils.createAppIconView(apps, 5, config41, 2);
        bottomLayout.addView(item5);



        // x 0, y 40.
        IconConfig config7 = createIconConfig(
                iconSize,
                iconSize,
                0,
                quarterIcon,
                centerRule,
                60
        );

        View item6 = AppUtils.createAppIconView(apps, 6, config7, 2);
        bottomLayout.addView(item6);



        // y = 20 - 160 + 40 = -100, the opposite sign to the icon at index 6.
        IconConfig config5 = createIconConfig(
                iconSize,
                iconSize,
                0,
                iconSize / 8 + negativeIcon + quarterIcon,
                centerRule,
                60
        );

        View item7 = AppUtils.createAppIconView(apps, 7, config5, 2);
        bottomLayout.addView(item7);



        // iconStepQuarter = 8 / 4 = 2, so x = 120 + 2 = 122 and y = -80 + 40 + 8 + 2 = -30.
        int iconStepQuarter = iconStep / 4;
        IconConfig config6 = createIconConfig(
                iconSize,
                iconSize,
                iconSize * 3 / 4 + iconStepQuarter,
                negativeIcon / 2 + quarterIcon + iconStep + iconStepQuarter,
                centerRule,
                60
        );


        View item8 = AppUtils.createAppIconView(apps, 8, config6, 2);
        bottomLayout.addView(item8);

        //dock
        int[] verticalRule = {RelativeLayout.CENTER_VERTICAL};
        // A full-width strip, 1080 x 195, aligned to the root's bottom; it is also the parent of
        // the four dock icons.
        PathIconView pathIconView2 = new PathIconView(
                Launcher.instance.screenWidth,
                Launcher.instance.screenHeight / 12,
                0,
                context, Launcher.instance.getThemeColor()
        );

        RelativeLayout.LayoutParams tile_pram2 = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth,
                Launcher.instance.screenHeight / 12
        );

        pathIconView2.setLayoutParams(tile_pram2);
        tile_pram2.setMargins(0,0,0,0);

        tile_pram2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pathIconView2.setBackgroundColor(Color.TRANSPARENT);

        Launcher.instance.viewRegistry.register(pathIconView2);

        // dockIconSize = 2340 * 7 / 100 = 163; dockSlot = 10 + 1080 / 7 = 10 + 154 = 164; dockGap
        // 40.
        int dockIconSize = Launcher.instance.screenHeight * 7 / 100;
        int dockSlot = Launcher.instance.margin / 2 + Launcher.instance.screenWidth / 7;
        int dockGap = Launcher.instance.margin * 2;


        //---0
        IconConfig config0 = createIconConfig(
                dockIconSize,
                dockIconSize,
                dockSlot - dockGap,
                0,
                verticalRule,
                70
        );

        // x = 164 - 40 = 124. The next three icons sit at 328, 532 and 80 + 656 = 736, each 204 px
        // apart, all centred vertically.
        View item0 = AppUtils.createAppIconView(apps, 0, config0, 1);
        pathIconView2.addView(item0);



        //---1
        IconConfig config1 = createIconConfig(
                dockIconSize,
                dockIconSize,
                dockSlot * 2,
                0,
                verticalRule,
                70
        );

        View item1 = AppUtils.createAppIconView(apps, 1, config1, 1);
        pathIconView2.addView(item1);


        //---2
        IconConfig config2 = createIconConfig(
                dockIconSize,
                dockIconSize,
                dockSlot * 3 + dockGap,
                0,
                verticalRule,
                70
        );

        View item2 = AppUtils.createAppIconView(apps, 2, config2, 1);
        pathIconView2.addView(item2);



        //---3
        IconConfig config3 = createIconConfig(
                dockIconSize,
                dockIconSize,
                Launcher.instance.margin * 4 + dockSlot * 4,
                0,
                verticalRule,
                70
        );

        View item3 = AppUtils.createAppIconView(apps, 3, config3, 1);
        pathIconView2.addView(item3);


        // Inserted at child index 1, just after the dot grid, so by child order the dock draws
        // above the grid but below every other widget added earlier.
        rootLayout.addView(pathIconView2, 1);


        //--------------------MUSIC PLAYER--------------------
        MusicPlayerView musicPlayerView = musicHolder.player;

        // Full screen width and the parent's height, centred in the root.
        RelativeLayout.LayoutParams params_musicPlayerView = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params_musicPlayerView.addRule(RelativeLayout.CENTER_IN_PARENT);

        musicPlayerView.setLayoutParams(params_musicPlayerView);
        musicPlayerView.setTag("music");
        musicPlayerView.setBackgroundColor(Color.TRANSPARENT);
        // A view can have only one parent, and addView throws if it already has one, so the shared
        // player is detached from wherever an earlier build placed it before joining this root.
        if (musicPlayerView.getParent() != null) {
                ((ViewGroup)musicPlayerView.getParent()).removeView(musicPlayerView);
        }
        rootLayout.addView(musicPlayerView);

        // The base view and song-list view only receive centred MATCH_PARENT params here; this
        // method does not add them to any parent.
        View relativeLayout_musicPlayer = musicPlayerView.getMusicBaseView();

        RelativeLayout.LayoutParams params_relativeLayout_musicPlayer = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params_relativeLayout_musicPlayer.addRule(RelativeLayout.CENTER_IN_PARENT);

        relativeLayout_musicPlayer.setLayoutParams(params_relativeLayout_musicPlayer);
        relativeLayout_musicPlayer.setBackgroundColor(Color.TRANSPARENT);

        View relativeLayout_songs_list_view = musicPlayerView.getMusicSongListBackView();
        RelativeLayout.LayoutParams params_relativeLayout_songs_list_view = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params_relativeLayout_songs_list_view.addRule(RelativeLayout.CENTER_IN_PARENT);

        relativeLayout_songs_list_view.setLayoutParams(params_relativeLayout_songs_list_view);


        // Local copies of the screen metrics for the music layout: 1080, 2340 and 20 in the worked
        // example.
        final int width = Launcher.instance.screenWidth;
        final int height = Launcher.instance.screenHeight;
        final int margin = Launcher.instance.margin;

        // album_layout_width 540, album_layout_height 216 (the album button is a square of this
        // side), album_layout_margin_top 2340 * 30 / 100 = 702.
        int album_layout_width = width/2;
        int album_layout_height = width/5;
        int album_layout_margin_top = height*30/100;


        //------------------**( Album View Initialize )----------------------//
        musicPlayerView.getAlbumButtonView().removeAllViews();

        // The album button's children are cleared just before this, so repeated builds do not
        // stack a second container and image. It is a 216 px square at the left edge with an 80 px
        // left margin, vertically centred, then moved down 702 px by setY.
        RelativeLayout.LayoutParams layoutParams_album = new RelativeLayout.LayoutParams(album_layout_height, album_layout_height);
        musicPlayerView.getAlbumButtonView().setLayoutParams(layoutParams_album);
        layoutParams_album.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams_album.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams_album.setMargins(margin*4, 0, 0, 0);
        musicPlayerView.getAlbumButtonView().setY(album_layout_margin_top);

        // A full-size container inside the album button holds the image, which is cropped to fill
        // it.
        RelativeLayout album_layout_blur = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams_acrylic = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        album_layout_blur.setLayoutParams(layoutParams_acrylic);
        layoutParams_acrylic.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicPlayerView.getAlbumButtonView().addView(album_layout_blur);

        ImageView img_album = new ImageView(context);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        img_album.setLayoutParams(params);

        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        img_album.setImageResource(R.drawable.music_node);
        img_album.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img_album.setAdjustViewBounds(true);
        album_layout_blur.addView(img_album);





            //---**( SONG NAME TEXT VIEW )---//
        int song_text_width = width/2;
        int singer_text_width = width/2;
        // 2340 * 27 / 100 = 631 after truncation; the song and singer boxes are each 540 x 54.
        int album_layout_margin_y_song = height*27/100;

        musicPlayerView.getSongNameView().setLayoutParams(new RelativeLayout.LayoutParams(song_text_width, song_text_width/10));
        // Reading the params back returns the object just set, so the margins and rule below land
        // on it.
        RelativeLayout.LayoutParams params_song_name = (RelativeLayout.LayoutParams)
                musicPlayerView.getSongNameView().getLayoutParams();
        params_song_name.setMargins(margin,0,margin,0);
        params_song_name.addRule(RelativeLayout.CENTER_VERTICAL);
        musicPlayerView.getSongNameView().setTextColor(Color.WHITE);
        musicPlayerView.getSongNameView().setTypeface(Launcher.instance.getThemeTypeface());

        // Left padding is 20 + 20 * 1 / 5 = 24. Evaluation runs left to right, so 20 * 1 is
        // divided by 5, rather than 1 / 5 truncating to 0.
        musicPlayerView.getSongNameView().setPadding(margin+margin*1/5,0,margin,0);
        musicPlayerView.getSongNameView().setY(album_layout_margin_y_song);
        // x = 540 - 270 = 270, so the 540-wide box spans the middle half of the screen.
        musicPlayerView.getSongNameView().setX((width/2)-(width/4));

            //---**( SINGER NAME TEXT VIEW )---//

        musicPlayerView.getSingerNameView().setLayoutParams(new RelativeLayout.LayoutParams(singer_text_width, singer_text_width/10));
        RelativeLayout.LayoutParams params_singer_name = (RelativeLayout.LayoutParams)
                musicPlayerView.getSingerNameView().getLayoutParams();
        params_singer_name.setMargins(margin,0,margin,0);
        params_singer_name.addRule(RelativeLayout.CENTER_VERTICAL);
        musicPlayerView.getSingerNameView().setTextColor(Color.WHITE);
        musicPlayerView.getSingerNameView().setTypeface(Launcher.instance.getThemeTypeface());

        musicPlayerView.getSingerNameView().setPadding(margin+margin*1/5,0,margin,0);
        musicPlayerView.getSingerNameView().setX((width/2)-(width/4));
        // The singer line reuses the album's y of 702, 71 px below the song line at 631.
        musicPlayerView.getSingerNameView().setY(album_layout_margin_top);

            //---**( Button View Initialize )----------------------//




        int play_height = width/12;
        // play_height 90. x = 360 + 540 = 900 and y = 2340 * 28 / 100 = 655 place the 90 x 90
        // song-list button near the right edge.
        int play_margin_left = (width/3)+(width/2);
        int play_margin_top = height*28/100;


            //--------------**( SONGS LIST VIEW )----------------------

        musicPlayerView.getSongsListButtonView().removeAllViews();
        // The button was cleared just above, for the same reason as the album button, before its
        // fresh playlist image is added.
        RelativeLayout.LayoutParams layoutParams_play = new RelativeLayout.LayoutParams(play_height, play_height);
        musicPlayerView.getSongsListButtonView().setLayoutParams(layoutParams_play);
        layoutParams_play.addRule(RelativeLayout.CENTER_VERTICAL);
        musicPlayerView.getSongsListButtonView().setX(play_margin_left);
        musicPlayerView.getSongsListButtonView().setY(play_margin_top);


        // margin / 10 = 2 px of padding around the playlist icon.
        int play_center_dimple = margin/10;

        ImageView playlist = new ImageView(context);
        final RelativeLayout.LayoutParams params_playlist = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        playlist.setLayoutParams(params_playlist);
        playlist.setImageResource(R.drawable.playlist);
            playlist.setPadding(play_center_dimple,play_center_dimple,play_center_dimple,play_center_dimple);
        musicPlayerView.getSongsListButtonView().addView(playlist);


        // Button side 135, starting offset -135, y = 2340 * 35 / 100 = 819. Each icon has 40 px
        // padding per side, leaving a 55 px image inside each 135 px button.
        int play_button_width = width/8;
        int play_button_left_margin = -width/8;
        int play_button_top_margin = height*35/100;
        int icon_pramd = margin*2;

            //---------**( PREVIOUS VIEW )----------------------------

        musicPlayerView.getPreviousButtonView().removeAllViews();

        RelativeLayout.LayoutParams layoutParams_previous = new RelativeLayout.LayoutParams(play_button_width, play_button_width);
        musicPlayerView.getPreviousButtonView().setLayoutParams(layoutParams_previous);
        layoutParams_previous.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The centred buttons are offset along x by -95, 40 and 175. Each step is exactly one
        // button width, so previous, play and next sit edge to edge.
        musicPlayerView.getPreviousButtonView().setX(play_button_left_margin+icon_pramd);
        musicPlayerView.getPreviousButtonView().setY(play_button_top_margin);

        ImageView imageView_prev = new ImageView(context);
        final RelativeLayout.LayoutParams params_prev = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView_prev.setLayoutParams(params_prev);
        params_prev.addRule(RelativeLayout.CENTER_IN_PARENT);

        imageView_prev.setImageResource(R.drawable.previous);
        imageView_prev.setPadding(icon_pramd,icon_pramd,icon_pramd,icon_pramd);

        // Index 0 puts the image first among the button's children, beneath any other child in
        // drawing order.
        musicPlayerView.getPreviousButtonView().addView(imageView_prev, 0);

        //---------**( PLAYING VIEW )--------------------------------
        musicPlayerView.getPlayButtonView().removeAllViews();

        RelativeLayout.LayoutParams layoutParams_play_playing = new RelativeLayout.LayoutParams(play_button_width, play_button_width);
        musicPlayerView.getPlayButtonView().setLayoutParams(layoutParams_play_playing);
        layoutParams_play_playing.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicPlayerView.getPlayButtonView().setX(icon_pramd);
        musicPlayerView.getPlayButtonView().setY(play_button_top_margin);


        // The play button gets an extra full-size container between itself and its image, also at
        // index 0.
        RelativeLayout playingDimples = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_play_center = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        playingDimples.setLayoutParams(params_play_center);
        params_play_center.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicPlayerView.getPlayButtonView().addView(playingDimples, 0);

        ImageView imageView_playButton = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams_play_view = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView_playButton.setLayoutParams(layoutParams_play_view);
        layoutParams_play_view.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView_playButton.setImageResource(R.drawable.play);
        imageView_playButton.setPadding(icon_pramd,icon_pramd,icon_pramd,icon_pramd);


        playingDimples.addView(imageView_playButton, 0);

        //----------**( NEXT VIEW )--------------------------------------------

        musicPlayerView.getNextButtonView().removeAllViews();

        RelativeLayout.LayoutParams layoutParams_next = new RelativeLayout.LayoutParams(play_button_width, play_button_width);
        musicPlayerView.getNextButtonView().setLayoutParams(layoutParams_next);
        layoutParams_next.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicPlayerView.getNextButtonView().setX(play_button_width+icon_pramd);
        musicPlayerView.getNextButtonView().setY(play_button_top_margin);


        ImageView imageView_next = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams_next_view = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView_next.setLayoutParams(layoutParams_next_view);
        layoutParams_next_view.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView_next.setImageResource(R.drawable.next);

        imageView_next.setPadding(icon_pramd,icon_pramd,icon_pramd,icon_pramd);
        musicPlayerView.getNextButtonView().addView(imageView_next, 0);


        //------**( SEEK BAR VIEW )----------------------------------------
        int seek_width = album_layout_width + play_button_width;
        // seek_width = 540 + 135 = 675. song_seek = 2340 * 22 / 100 = 514 is the y shared by the
        // seek bar and both time labels; top_seek is 180.
        int song_seek = height*22/100;
        int top_seek = width/6;
        // seek_bar_width = 675 - 225 = 450, and bottom_seek = 337 - 225 = 112 centres that bar
        // within the 675 span.
        int seek_bar_width = seek_width - seek_width/3;
        int bottom_seek = seek_width/2 - seek_bar_width/2;

        RelativeLayout.LayoutParams layoutParamsSeekBar = new RelativeLayout.LayoutParams(seek_bar_width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        musicPlayerView.getSeekBarView().setLayoutParams(layoutParamsSeekBar);
        layoutParamsSeekBar.addRule(RelativeLayout.CENTER_IN_PARENT);

        musicPlayerView.getSeekBarView().setY(song_seek);
        // Centred, then translated to x = 112 - 20 = 92 and y = 514.
        musicPlayerView.getSeekBarView().setX(bottom_seek-margin);



        //----------**(SONG START TIME VIEW)--------------------------
        int song_start_time_width = seek_width/5;
        // Time labels are 675 / 5 = 135 wide and a fixed 100 px tall, whatever the screen size.
        int song_start_time_height = 100;

        // x = -180 from the centred position puts the start label left of centre.
        int song_start_left_marrgin = -top_seek;
        int song_start_top_margin = song_seek;
        RelativeLayout.LayoutParams layoutParams_start_time = new RelativeLayout.LayoutParams(song_start_time_width, song_start_time_height);
        musicPlayerView.getSongStartTimeView().setLayoutParams(layoutParams_start_time);
        layoutParams_start_time.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicPlayerView.getSongStartTimeView().setGravity(Gravity.CENTER);
        musicPlayerView.getSongStartTimeView().setText("00:00");
        musicPlayerView.getSongStartTimeView().setTextColor(Color.WHITE);
        musicPlayerView.getSongStartTimeView().setMaxLines(1);
        // One line only, cut with a trailing ellipsis if the text outgrows 135 px; the text starts
        // as 00:00.
        musicPlayerView.getSongStartTimeView().setEllipsize(TextUtils.TruncateAt.END);
        musicPlayerView.getSongStartTimeView().setX(song_start_left_marrgin);
        musicPlayerView.getSongStartTimeView().setY(song_start_top_margin);

        musicPlayerView.getSongStartTimeView().setTypeface(Launcher.instance.getThemeTypeface());

        //----------**(SONG_END_TIME_VIEW)--------------------------

        int song_end_time_width = seek_width/5;
        int song_end_time_height = 100;
        // computeOffset receives 20, 7, 2 and 180 + 112 = 292 for the worked screen; its result
        // becomes the end label's x translation.
        float song_end_left_marrgin = PaintUtils.computeOffset(margin, 7, 2, top_seek + bottom_seek);
        int song_end_top_margin = song_seek;
        RelativeLayout.LayoutParams layoutParams_end_time = new RelativeLayout.LayoutParams(song_end_time_width, song_end_time_height);
        musicPlayerView.getSongEndTimeView().setLayoutParams(layoutParams_end_time);
            layoutParams_end_time.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicPlayerView.getSongEndTimeView().setGravity(Gravity.CENTER);
        musicPlayerView.getSongEndTimeView().setText("00:00");
        musicPlayerView.getSongEndTimeView().setTextColor(Color.WHITE);
        musicPlayerView.getSongEndTimeView().setMaxLines(1);
        musicPlayerView.getSongEndTimeView().setEllipsize(TextUtils.TruncateAt.END);
        musicPlayerView.getSongEndTimeView().setX(song_end_left_marrgin);
        musicPlayerView.getSongEndTimeView().setY(song_end_top_margin);

        musicPlayerView.getSongEndTimeView().setTypeface(Launcher.instance.getThemeTypeface());

        // The returned root is the same object now held in rootLayout.
        return rootLayout;
    }

    /**
     * Packs a size, offsets, alignment rules and a font percentage into a new IconConfig. Fixed
     * values are 95 percent width and height, an 80 percent icon, a white overlay with the
     * launcher's overlay alpha, theme-coloured text, the title not shown as text, and both click
     * and long-click enabled.
     */
    public final IconConfig createIconConfig(int width, int height, int x, int y, int[] alignRules, int fontSizePercentage) {
        IconConfig config = new IconConfig();
        config.width = width;
        config.height = height;
        Launcher launcher = Launcher.instance;
        // edgeSize follows the launcher margin, 20 in the worked example.
        config.edgeSize = launcher.margin;
        config.widthPercent = 95;
        config.heightPercent = 95;
        // One percentage drives both title size and title scale: 60 for the four-icon cluster, 70
        // for the dock.
        config.titleSizePercent = fontSizePercentage;
        config.titleScalePercent = fontSizePercentage;
        config.overlayAlpha = launcher.getIconOverlayAlpha();
        config.overlayColor = "FFFFFF";
        config.typeface = Launcher.instance.getThemeTypeface();
        config.textColor = Launcher.instance.getThemeColor();
        config.showTitleAsText = false;
        config.offsetX = x;
        config.offsetY = y;
        config.iconPercent = 80;
        // The array is stored by reference, not copied, so configs built from the same array share
        // it.
        config.rules = alignRules;
        config.clickable = true;
        config.longClickable = true;
        return config;
    }
}
