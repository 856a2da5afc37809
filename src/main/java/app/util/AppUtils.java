/*
 * Collects the app's shared static helpers for its screens. They launch invite, share and
 * image-pick intents and play activity transitions, format and compare numeric scores, and check
 * password and email fields with toast feedback. They also resolve theme attributes and tints for
 * Material views, set up the line chart, and turn model lists into JSON request bodies. The class
 * keeps no instance state. Its shared state is the "hsi_cache" preferences, where each alarm
 * method first stores its computed trigger time and then reads it back to decide whether to set
 * the alarm. Form checks run through isEmpty, getTrimmedText and showToast, and theme lookups
 * through resolveThemeValue.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.ColorUtils;

import com.pritavex.hsi.R;
import com.pritavex.hsi.linechart.LineChart;
import com.pritavex.hsi.model.ShareFriendWithItems;
import com.pritavex.hsi.model.ShareHelpItems;
import com.pritavex.hsi.model.buytemplates.Templates;
import com.pritavex.hsi.notification.DailyReceiver;
import com.pritavex.hsi.notification.WeeklyAlarmReceiver;
import com.pritavex.hsi.relevanceandimportancepicker.ImportanceController;
import com.pritavex.hsi.relevanceandimportancepicker.RelevanceController;

import base.support.ui.window.DialogWindowHelper;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.Legend.LegendForm;
import app.common.enums.FormatType;
import app.common.enums.ViewMode;
import app.hsi.util.HsiCacheStore;
import com.github.mikephil.charting.components.MarkerView;
import app.marker.CustomMarkerView;
import app.net.NetworkUtils;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.MaterialShapeUtils;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.firebase.components.Component;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.protobuf.ByteString;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract and made only of static members, so it is used as a namespace and never instantiated.
 */
public abstract class AppUtils {

    public static String[] sharedStrings;

    ///////////// Common Controller Methods /////////////
    public static String[] buildFocusMessages(Context context) {
        // Returns four slots: fixed headings at 0 and 2, the cached focus areas at 1 (empty text
        // when context is null), and a randomly chosen quote at 3.
        final String[] builtMessage = new String[4];
        builtMessage[0] = "Your Areas of Focus:";
        builtMessage[1] = context != null ? HsiCacheStore.getString2(context, "AREAFOCUS") : "";
        builtMessage[2] = "Today's Inspirational Message";
        // The quote list is rebuilt on every call, so adding a quote only needs another add line
        // here.
        final List loneMessagesList;
        (loneMessagesList = new ArrayList()).add("\"To live is the rarest thing in the world. Most people exist thatis all.\" - Oscar Wilde");
        loneMessagesList.add("\"The most beautiful things in the world cannot be touched, they must be felt with the heart.\" - Helen Keller");
        loneMessagesList.add("\"Nothing can dim the light that shines from within.\" - Maya Angelou");
        loneMessagesList.add("\"Live in the moment.\" - Unknown");
        loneMessagesList.add("\"Fortune favors focused behavior.\" - Brian Williams");
        loneMessagesList.add("\"Difficult roads often lead to beautiful destinations.\" - Unknown");
        loneMessagesList.add("\"Life is your biggest treasure. Enjoy it. If you forget to, it will soon be gone, never to return.\" - Unknown");
        loneMessagesList.add("\"A smart person knows what to say. A wise person knows whether or not to say it.\" - Unknown");
        loneMessagesList.add("\"A beautiful life begins with a beautiful mind.\" - Unknown");
        loneMessagesList.add("\"Life is beautiful. Live every moment and be happy.\" - Unknown");
        loneMessagesList.add("\"Good, better best. Never let it rest. Til your good is better, and your better is best.\" - St Jerome");
        loneMessagesList.add("\"Beautiful things happen when you distance yourself from the negative.\" - Unknown");
        loneMessagesList.add("\"The biggest adventure you can take is to live the life of your dreams\" - Oprah Winfrey\n");
        loneMessagesList.add("\"The beautiful journey of today can only begin when we learn to let go of yesterday\" - Dr Steve Maraboli");

        final Random random = new Random();
        // nextInt(size) yields 0 to size - 1, so each of the fourteen quotes is equally likely and
        // the index is always valid.
        builtMessage[3] = (String) loneMessagesList.get(random.nextInt(loneMessagesList.size()));
        return builtMessage;

    }

    /**
     * Opens a fixed web address in whatever app handles VIEW for it; a null context does nothing.
     */
    public static void openWebsite(Context context) {
        if (context != null) {
            final Intent intentWeb = new Intent("android.intent.action.VIEW");
            intentWeb.setData(Uri.parse("https://vendor.example/"));
            context.startActivity(intentWeb);
        }
    }

    public static void sendSms(Context context) {
        if (context != null) {
            final Intent intentSMS = new Intent("android.intent.action.VIEW");
            // The sms scheme with an empty number opens the messaging app with the body filled in
            // and leaves the recipient for the user to choose.
            intentSMS.setData(Uri.fromParts("sms", "", null));
            intentSMS.putExtra("sms_body", "Health Science Index :\nhttps://play.google.com/apps/testing/com.pritavex.hsi");
            context.startActivity(intentSMS);
        }
    }

    public static void sendEmailInvite(Context context) {
        if (context != null) {
            Intent intentEmail = new Intent("android.intent.action.SEND");
            // The message/rfc822 type narrows the chooser to apps that handle email, and
            // createChooser shows the picker on every call rather than a remembered default.
            intentEmail.setType("message/rfc822");
            intentEmail.putExtra("android.intent.extra.SUBJECT", "Health Science Index");
            intentEmail.putExtra("android.intent.extra.TEXT", "Hello,\n\n\nYou have been invited by [email] to be part of a mobile wellness solution. Specifically, they are asking you to support them in their effort to improve their lifestyle choices.  If you accept, please download a copy of the app they are using, called the Health Science Index.  By using the following link and installing the app, you will be able to view their progress and if you like, take an assessment for yourself.\n\nhttps://play.google.com/apps/testing/com.pritavex.hsi\n\nJordan Avery,\nCEO\nThe Health Science Index");
            context.startActivity(Intent.createChooser(intentEmail, "Send email"));
        }
    }

    /**
     * The context must really be an Activity, or the cast throws ClassCastException; the override
     * only affects the transition started or finished just before this call.
     */
    public static void slideLeftTransition(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
    }

    public static void slideUpTransition(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.slide_up_enter, R.anim.slide_up_exit);
    }

    public static void slideDownTransition(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.slide_down_enter, R.anim.slide_down_exit);
    }

    ///////////// Common Methods /////////////
    public static Uri getPickImageUri(Context context) {
        // Every capture targets the same file name in the external cache directory, so a new photo
        // overwrites the previous one; the result is null when that directory is unavailable.
        File getImageFromCamera = context.getExternalCacheDir();
        Uri selectedImageUri;
        selectedImageUri = getImageFromCamera != null ? Uri.fromFile(new File(getImageFromCamera.getPath(), "pickImageResult.jpeg")) : null;
        return selectedImageUri;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 20 makes the JPEG heavily compressed, which keeps the Base64 text short at the
        // cost of detail.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, stream);
        // Base64.DEFAULT inserts line breaks into long output, so receivers must tolerate embedded
        // newlines.
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    ///////////// Controller Methods /////////////

    public static String escapeBytes(ByteString input) {
        // Capacity starts at the byte count, the smallest possible output, because each byte
        // produces at least one character.
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            // byteAt returns a signed byte, so values from 0x80 up arrive negative and take the
            // non-printable branch below.
            int b = input.byteAt(i);
            // Control bytes with a short C-style escape, plus double quote, apostrophe and
            // backslash, become two-character escapes; everything else is either copied as is or
            // written in octal.
            switch (b) {
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
                default:
                    if (b < 32 || b > 126) {
                        // Non-printable bytes are written as three-digit octal escapes
                        builder.append('\\');
                        // The masks keep only the low eight bits, so a negative byte still prints
                        // correctly: byte 0xFF, read as -1, gives digits 3, 7, 7 and the text
                        // \377, while 127 gives \177.
                        builder.append((char) ((b >>> 6 & 3) + 48));
                        builder.append((char) ((b >>> 3 & 7) + 48));
                        builder.append((char) ((b & 7) + 48));
                    } else {
                        builder.append((char) b);
                    }
                    break;
            }
        }
        return builder.toString();
    }

    public static void playAnimatorsTogether(AnimatorSet animatorSet, List<Animator> list) {
        // Finds the latest end time over all animators, for example a delay of 100 with duration
        // 300 and a delay of 0 with duration 250 give 400.
        int size = list.size();
        long breakdura = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = list.get(i);
            breakdura = Math.max(breakdura, animator.getStartDelay() + animator.getDuration());
        }
        // A no-op animator from 0 to 0 that lasts exactly that longest span, so the set has a
        // member covering its whole run; an empty list gives one of zero length.
        Animator animator = ValueAnimator.ofInt(0, 0);
        animator.setDuration(breakdura);
        // The caller's list is changed in place and gains this animator at the front, so it must
        // be a mutable list.
        list.add(0, animator);
        animatorSet.playTogether(list);
    }

    public static Component<?> createVersionComponent(String name, String version) {
        // Wraps the Firebase component factory that publishes a fixed library name and version
        // string.
        return LibraryVersionComponent.create(name, version);
    }

    public static Component<?> createContextVersionComponent(String name, LibraryVersionComponent.VersionExtractor<Context> versionExtractor) {
        // Like the fixed variant, but the version string comes from the extractor applied to the
        // Context when the component is resolved.
        return LibraryVersionComponent.fromContext(name, versionExtractor);
    }

    ///////////// Common Body Methods /////////////
    public static int sumIntArray(int[] vars, int counter) {
        // Sums from index counter to the end, with one recursive call per remaining element; pass
        // 0 for the whole array, and a counter at or past the length gives 0, so {2, 3, 5} from 1
        // gives 8.
        return vars.length <= counter ? 0 : vars[counter] + sumIntArray(vars, counter + 1);
    }

    public static double sumDoubleArray(double[] vars, int counter) {
        return vars.length <= counter ? 0.0 : vars[counter] + sumDoubleArray(vars, counter + 1);
    }

    public static double average(double t, int arrCount) {
        // Plain double division with no guard: a count of 0 gives Infinity, or NaN when t is also
        // 0.
        return t / (double) arrCount;
    }

    public static double computeWeightedDelta(double endDayHealthScore, double beginDayHealthScore) {
        // Equal to begin times (10 - end) / 10, so begin 8 and end 6 give (80 - 48) / 10 = 3.2, an
        // end of 10 gives 0 and an end of 0 returns begin unchanged.
        return ((beginDayHealthScore * 10.0D) - (beginDayHealthScore * endDayHealthScore)) / 10.0D;
    }

    public static final double percentChange(double latest, double oldest) {
        double change;
        // The change is measured against the midpoint of the two values, not the oldest, so latest
        // 60 and oldest 40 give 20 / 50 * 100 = 40.
        double average = (latest + oldest) / 2.0D;
        change = (latest - oldest) / average * 100.0D;
        // Both values 0 give 0/0, which is NaN, and latest equal to minus oldest gives a zero
        // midpoint and an infinite result; both cases report 0.
        if (Double.isNaN(change) || Double.isInfinite(change)) {
            change = 0.0D;
        }
        // The result is clamped to the range -100 to 100, so latest 10 and oldest 0 (midpoint 5,
        // raw 200) report 100.
        if (change >= 100.0D) {
            change = 100.0D;
        }
        if (change <= -100.0D) {
            change = -100.0D;
        }
        return change;
    }

    public static final String getTrend(double latest, double oldest) {
        // Equal values count as "Up", so only a strict drop reports "Down".
        return latest < oldest ? "Down" : "Up";
    }

    public static String formatValue(double value) {
        // The pattern keeps at most one fractional digit, and whole numbers come out with no
        // decimal point at all.
        String valueFormatted = new DecimalFormat("###.#").format(value);
        if (!valueFormatted.equals("")) {
            // A whole-number result of up to three characters, minus sign included, gets ".0"
            // added: 42 becomes "42.0" and -5 becomes "-5.0", while 1234 and -100 have four
            // characters and stay as they are; 42.26 gives "42.3" and needs nothing.
            if ((valueFormatted.length() == 1 || valueFormatted.length() == 2 || valueFormatted.length() == 3)
                    && valueFormatted.matches("-?\\d+")) {
                valueFormatted = DialogWindowHelper.concat(valueFormatted, ".0");
            }
        } else {
            valueFormatted = String.valueOf(value);
        }
        return valueFormatted;
    }

    public static String formatOneDecimal(double value) {
        String valueFormatted = new DecimalFormat("#.#").format(value);
        if (!valueFormatted.equals("")) {
            // Unlike formatValue, only a one-character result is padded, so 7 gives "7.0" but 12
            // stays "12", and 3.14 gives "3.1".
            if (valueFormatted.length() == 1) {
                valueFormatted = DialogWindowHelper.concat(valueFormatted, ".0");
            }
        } else {
            valueFormatted = String.valueOf(value);
        }
        return valueFormatted;
    }

    // 2xx and 4xx codes map to 0, everything else to 1
    public static int classifyStatusCode(int statusCode) {
        // Redirects such as 302, server errors such as 503, 1xx codes and negative values all give
        // 1, while 404 gives 0 just as 200 does.
        if (statusCode >= 200 && statusCode <= 299) {
            return 0;
        }
        if (statusCode >= 300 && statusCode <= 399) {
            return 1;
        }
        if (statusCode >= 400 && statusCode <= 499) {
            return 0;
        }
        return 1;
    }

    ///////////// Extra Body Methods /////////////
    public static void applyWindowInsets(final View view, final ViewUtils.OnApplyWindowInsetsListener listener) {
        // Delegates to the Material components library's ViewUtils helper, which calls the
        // listener with the view's insets and its initial padding.
        ViewUtils.doOnApplyWindowInsets(view, listener);
    }

    public static int getViewThemeValue(View view, int themeAttributes) {
        // Uses the view's class name in the error text, so a theme missing the attribute fails
        // with an IllegalArgumentException that names the view needing it.
        return resolveThemeAttrOrThrow(view.getContext(), themeAttributes, view.getClass().getCanonicalName());
    }

    public static void setMaterialElevation(View view, float elevation) {
        // Sets the elevation on the view's Material shape background, which the library applies
        // only when the background is a MaterialShapeDrawable.
        MaterialShapeUtils.setElevation(view, elevation);
    }

    public static void updateParentElevation(View view, MaterialShapeDrawable materialShapeDrawable) {
        // Gives the drawable the elevation contributed by the view's ancestors, which the library
        // uses when it tints elevation overlays.
        MaterialShapeUtils.setParentAbsoluteElevation(view, materialShapeDrawable);
    }

    public static int resolveThemeAttrOrThrow(Context context, int attr, String errorMessageComponent) {
        // Lookups follow references, so value.data holds the final color int, dimension bits or
        // other raw value, not a resource id.
        TypedValue value = resolveThemeValue(context, attr);
        if (value != null) {
            return value.data;
        }
        // Builds the error text from the caller's component name and the attribute's resource
        // name.
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{errorMessageComponent, context.getResources().getResourceName(attr)}));
    }

    ///////////// Get Set Of Some Block (Extra)
    public static CornerTreatment createDelegate(int materialStyle) {
        // Only 1 selects the cut corner. 0 and every other value give the rounded one.
        switch (materialStyle) {
            case 1:
                // Each call returns a new treatment instance.
                return new CutCornerTreatment();
            case 0:
                // Falls through
            default:
                return new RoundedCornerTreatment();
        }
    }

    public static Bitmap decodeSampledBitmap(Resources resId, int res, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass: with inJustDecodeBounds set, the decoder only fills outWidth and outHeight
        // and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resId, res, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int inSampleSize = 1;
        // Sampling starts only when the source exceeds the request in at least one dimension;
        // otherwise the image is decoded at full size.
        if (outHeight > reqHeight || outWidth > reqWidth) {
            int halfHeight = outHeight / 2;
            // Doubles the sample while half the source, divided by it, still reaches the request
            // on both axes, so the result never falls below the request. For 2000x1500 with a
            // request of 400x300, the halves are 1000 and 750: the sample goes 1 to 2 to 4, stops
            // because 750 / 4 is 187, and the decode is 500x375.
            for (int halfWidth = outWidth / 2; halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth; ) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        // Second pass with the chosen power-of-two sample reads the real pixels.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resId, res, options);
    }

    public static LineChart setupLineChart(Context mContext, View chartView, int chartId, ViewMode viewMode) {
        // Returns null instead of a chart when context, root view or id is missing; otherwise the
        // id must name a LineChart inside chartView, or the cast or the calls that follow throw.
        if (mContext == null)
            return null;
        if (chartView == null)
            return null;
        LineChart lineChart;
        if (chartId == 0)
            return null;
        lineChart = (LineChart) chartView.findViewById(chartId);
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setBorderWidth(0f);
        //Rectangle Border visibility off
        lineChart.setDrawBorders(false);
        lineChart.setBorderColor(Color.TRANSPARENT);
        lineChart.setTouchEnabled(true);
        lineChart.setGridBackgroundColor(Color.TRANSPARENT);
        // The marker uses the custom layout and must know its chart so the popup can position
        // itself against it.
        MarkerView marker = new CustomMarkerView(mContext, R.layout.custom_marker_view);
        marker.setChartView(lineChart);
        lineChart.setMarker(marker);
        lineChart.setDrawMarkers(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(true);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.enableGridDashedLine(0f, 0f, 0f);
        xAxis.setPosition(XAxisPosition.BOTTOM);
        // The x range is fixed at 0 to 1 with granularity 1, so only positions 0 and 1 get labels
        // and entries outside that range stay off screen unless the caller changes these bounds
        // afterwards.
        xAxis.setAxisMaximum(1f);
        xAxis.setAxisMinimum(0f);
        // Color 0 is a fully transparent ARGB value, so grid lines stay invisible even though they
        // remain enabled.
        xAxis.setGridColor(0);
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(Color.GRAY);
        xAxis.setGranularity(1f);
        YAxis chartXAxisLeft = lineChart.getAxisLeft();
        // Only the left axis is shown, so all data sets are scaled against it.
        lineChart.getAxisRight().setEnabled(false);
        chartXAxisLeft.enableGridDashedLine(0f, 0f, 0f);
        // Dashboard mode scales the left axis from 0 to 100, and every other mode from 0 to 15.
        chartXAxisLeft.setAxisMaximum((viewMode == ViewMode.DASHBOARDMODE ? 100f : 15f));
        chartXAxisLeft.setAxisMinimum(0f);
        chartXAxisLeft.setGridColor(0);
        chartXAxisLeft.setAxisLineWidth(1f);
        chartXAxisLeft.setGranularity(1f);
        chartXAxisLeft.setAxisLineColor(Color.GRAY);
        // The 1500 ms reveal starts here, on whatever data the chart holds at this moment.
        lineChart.animateX(1500);
        // Legend form NONE draws no color swatch next to the legend labels.
        lineChart.getLegend().setForm(LegendForm.NONE);
        return lineChart;
    }

    public static ColorStateList getTintColorStateList(Context context, TintTypedArray attributes, int index) {
        // Prefers the color state list referenced by resource id and falls back to the value
        // stored in the attribute array.
        return MaterialResources.getColorStateList(context, attributes, index);
    }

    ///////////// View Related Method /////////////
    public static boolean validatePasswordFormat(EditText mPwd, Context context) {
        // Specifying the patterns representing the password format.
        Pattern special = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
        Pattern upper = Pattern.compile("[A-Z]");
        Pattern lower = Pattern.compile("[a-z ]");
        Pattern number = Pattern.compile("[0-9]");
        boolean isFlag = true;
        // isEmpty reads mPwd directly, so mPwd must not be null here even though getTrimmedText
        // tolerates null.
        if (isEmpty(mPwd)) {
            String message = "Please enter your password";
            showToast(message, context);
            isFlag = false;
        } else {
            // All rules are checked separately and each failure shows its own toast, so "abcdefgh"
            // fails the symbol, capital and digit checks and queues three identical messages,
            // while "Abcdef1!" passes all five. Length counts the trimmed text, so outer spaces do
            // not help reach eight.
            if (getTrimmedText(mPwd).length() < 8) {
                String message = "Incorrect Password Format. Please use 8+ characters, use at least one capital, a number, and a symbol.";
                showToast(message, context);
                isFlag = false;
            }
            if (!special.matcher(getTrimmedText(mPwd)).find()) {
                String message = "Incorrect Password Format. Please use 8+ characters, use at least one capital, a number, and a symbol.";
                showToast(message, context);
                isFlag = false;
            }
            if (!upper.matcher(getTrimmedText(mPwd)).find()) {
                String message = "Incorrect Password Format. Please use 8+ characters, use at least one capital, a number, and a symbol.";
                showToast(message, context);
                isFlag = false;
            }
            if (!lower.matcher(getTrimmedText(mPwd)).find()) {
                String message = "Incorrect Password Format. Please use 8+ characters, use at least one capital, a number, and a symbol.";
                showToast(message, context);
                isFlag = false;
            }
            if (!number.matcher(getTrimmedText(mPwd)).find()) {
                String message = "Incorrect Password Format. Please use 8+ characters, use at least one capital, a number, and a symbol.";
                showToast(message, context);
                isFlag = false;
            }
        }
        return isFlag;
    }

    public static boolean validatePasswordConfirmation(EditText editValue1, EditText editValue2, Context context) {
        boolean isFlag = true;
        // Stops at the first problem, so at most one toast appears; the comparison is
        // case-sensitive and uses trimmed text from both fields.
        if (isEmpty(editValue1)) {
            isFlag = false;
            showToast("Please enter your password", context);
        } else if (isEmpty(editValue2)) {
            isFlag = false;
            showToast("Please confirm your password", context);
        } else if (!getTrimmedText(editValue1).trim().equals(getTrimmedText(editValue2))) {
            isFlag = false;
            showToast("Confirmation password must match the first password", context);
        }
        return isFlag;
    }

    public static boolean validateEmail(EditText email, Context context) {
        boolean isFlag = true;
        if (isEmpty(email)) {
            isFlag = false;
            showToast("Please enter your email address", context);
        } else if (!getTrimmedText(email).matches("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")) {
            isFlag = false;
            showToast("Please enter a valid email address", context);
        }
        return isFlag;
    }

    public static void setArrowIcon(ImageView view, int componentType) {
        int id;
        // 0 shows the up arrow, 1 the down arrow and 2 the friends icon; any other value returns
        // early and leaves the current image in place.
        switch (componentType) {
            case 2:
                id = R.drawable.ic_friends_grey;
                break;
            case 0:
                id = R.drawable.ic_long_arrow_up_grey_black;
                break;
            case 1:
                id = R.drawable.ic_long_arrow_down_grey_black;
                break;
            default:
                return;

        }
        view.setImageResource(id);
    }

    public static TypedValue resolveThemeValue(Context context, int attr) {
        TypedValue value = new TypedValue();
        // resolveRefs is true, so an attribute pointing at another resource is followed to its
        // final value; null means the theme does not define the attribute.
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value;
        }
        return null;
    }

    public static boolean getThemeBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = resolveThemeValue(context, attr);
        // Only a value typed as boolean counts; a missing attribute or one of any other type, such
        // as an integer, yields defaultValue.
        if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    public static void showAlertDialog(Context context, String message) {
        // The context must be able to host a window, such as an Activity, and the call belongs on
        // the UI thread; the single Ok button just cancels the dialog.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setMessage(message);
        builder1.setPositiveButton(
                "Ok",
                (dialog, which) -> dialog.cancel());
        android.app.AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    public static String getTrimmedText(EditText val_1) {
        // A null field reads as empty text instead of throwing.
        return val_1 != null ? val_1.getText().toString().trim() : "";
    }

    public static void showToast(String message, Context context) {
        if (context != null) {
            // Concatenating with "" turns a null message into the text null instead of failing; a
            // null context silently shows nothing.
            Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This method tells boolean value about EditText that is empty or not
     */

    public static boolean isEmpty(EditText etText) {
        // Whitespace-only text counts as empty, and a null field throws NullPointerException.
        return etText.getText().toString().trim().equals("");
    }

    public static boolean isConnected(final Context context) {
        // A null context reports no connection instead of failing.
        if (context != null) {
            return NetworkUtils.isNetworkAvailable(context);
        } else {
            return false;
        }
    }

    public static void startImageChooser(Activity activity) {
        final String chooserTitle = activity.getString(R.string.image_intent_chooser_title);
        // Gathers one explicit intent per capable app: camera apps first, then gallery apps.
        List<Intent> allIntents = new ArrayList();
        PackageManager packageManager = activity.getPackageManager();
        // Camera choices are offered unless the app declares the camera permission and it is not
        // yet granted.
        if (!needsCameraPermission(activity)) {
            List<Intent> listCam = new ArrayList();
            Uri outputFileUri = getPickImageUri(activity);
            Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            for (ResolveInfo res : packageManager.queryIntentActivities(captureIntent, 0)) {
                Intent intent = new Intent(captureIntent);
                // Pinning component and package makes each intent open exactly one app, so each
                // appears as its own chooser entry.
                ComponentName componentName = new ComponentName(res.activityInfo.packageName, res.activityInfo.name);
                intent.setComponent(componentName);
                intent.setPackage(res.activityInfo.packageName);
                if (outputFileUri != null) {
                    // The output extra tells the camera app to write the full image to the shared
                    // cache file from getPickImageUri.
                    intent.putExtra("output", outputFileUri);
                }
                listCam.add(intent);
            }
            allIntents.addAll(listCam);
        }
        List<Intent> mainIntent = queryImageIntents(packageManager, "android.intent.action.GET_CONTENT", false);
        // Falls back to PICK when no app answers GET_CONTENT.
        if (mainIntent.size() == 0) {
            mainIntent = queryImageIntents(packageManager, "android.intent.action.PICK", false);
        }
        allIntents.addAll(mainIntent);
        // The last collected intent becomes the chooser's main target, which is a gallery app
        // whenever one exists; with two camera and three gallery apps, the fifth becomes the
        // target and the other four go into the extra list. With no apps at all an empty Intent is
        // used.
        Intent target = allIntents.isEmpty() ? new Intent() : (Intent) allIntents.get(allIntents.size() - 1);
        // Removing the target keeps it from appearing twice in the chooser.
        allIntents.remove(target);
        Intent chooserIntent = Intent.createChooser(target, chooserTitle);
        Parcelable[] parcelableArr = new Parcelable[allIntents.size()];
        int i = 0;
        for (Intent parcelableExtra : allIntents) {
            parcelableArr[i] = parcelableExtra;
            i++;
        }
        // INITIAL_INTENTS lists the remaining explicit intents as extra choices ahead of the
        // target's resolved apps.
        chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", parcelableArr);
        // The result comes back to the activity's onActivityResult with request code 200, which
        // callers must match.
        activity.startActivityForResult(chooserIntent, 200);
    }

    public static List<Intent> queryImageIntents(PackageManager packageManager, String action, boolean includeDocumentsUi) {
        List arrayList = new ArrayList();
        Intent queryIntent = action == "android.intent.action.GET_CONTENT" ? new Intent(action) : new Intent(action,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        queryIntent.setType("image/*");
        // Builds one explicit copy of the query intent for every activity that can handle it.
        for (ResolveInfo res : packageManager.queryIntentActivities(queryIntent, 0)) {
            Intent intent = new Intent(queryIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            arrayList.add(intent);
        }
        // When the documents UI is not wanted, at most one entry, the first whose class is the
        // system documents activity, is dropped.
        if (!includeDocumentsUi) {
            Intent toRemove = null;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Intent next = (Intent) it.next();
                if (next.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                    toRemove = next;
                    break;
                }
            }
            if (toRemove != null) {
                arrayList.remove(toRemove);
            }
        }
        return arrayList;
    }

    public static boolean needsCameraPermission(Context context) {
        // Below API 23 permissions are granted at install, so the answer is always false there.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean hasCamera = false;
            String packageName = context.getPackageName();
            try {
                // Requests the package info with requestedPermissions filled in, which is the
                // manifest's declared list; a failed lookup leaves hasCamera false.
                String[] permissions = context.getPackageManager().getPackageInfo(packageName, 4096).requestedPermissions;
                if (permissions != null && permissions.length > 0) {
                    for (String permission : permissions) {
                        if (permission.equalsIgnoreCase("android.permission.CAMERA")) {
                            hasCamera = true;
                            break;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A result of 0 means granted, so true only when the manifest declares the camera
            // permission and it has not been granted.
            if (hasCamera && context.checkSelfPermission("android.permission.CAMERA") != 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUriUnreadable(Context context, Uri selectedImage) {
        // Only probes when storage read permission is missing on API 23 and later; otherwise the
        // URI is reported readable without opening it.
        if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            boolean unreadable = true;
            try {
                // Opening and immediately closing the stream tests access, and any exception
                // leaves unreadable true.
                InputStream stream = context.getContentResolver().openInputStream(selectedImage);
                if (stream != null) {
                    stream.close();
                }
                unreadable = false;
            } catch (Exception e) {
            }
            if (unreadable) {
                return true;
            }
        }
        return false;
    }

    public static int blendColor(int color1, int color2, float ratio) {
        // Scales color2's alpha by ratio and composites it over color1: opaque black over opaque
        // white at 0.25 gets alpha 64 and gives channels of about 191, ratio 0 returns color1, and
        // ratio 1 draws color2 at its own alpha.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(color2, Math.round(((float) Color.alpha(color2)) * ratio)), color1);
    }

    public static ColorStateList getColorStateListFromArray(Context context, TypedArray arr, int index) {
        // A resource reference goes through AppCompatResources, which handles themed color lists;
        // an inline color has resource id 0 and falls through to the array's own value.
        if (arr.hasValue(index)) {
            int colorRes = arr.getResourceId(index, 0);
            if (colorRes != 0) {
                ColorStateList stateList = AppCompatResources.getColorStateList(context, colorRes);
                if (stateList != null) {
                    return stateList;
                }
            }
        }
        return arr.getColorStateList(index);
    }

    public static Drawable getDrawableFromArray(Context context, TypedArray arr, int index) {
        // Resource ids are loaded with AppCompatResources so vector drawables work; an inline
        // value, or a failed load, falls back to the array's drawable.
        if (arr.hasValue(index)) {
            int drawableRes = arr.getResourceId(index, 0);
            if (drawableRes != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return arr.getDrawable(index);
    }

    public static int getThemeAttrOrDefault(Context context, int attr, int errorMessageComponent) {
        TypedValue value = resolveThemeValue(context, attr);
        if (value != null) {
            return value.data;
        }
        // When the theme lacks the attribute, the third argument is returned unchanged as the
        // fallback.
        return errorMessageComponent;
    }

    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
        // Returns null when either the tint or the mode is missing, so callers can use null to
        // mean no tint.
        if (tint == null || tintMode == null) {
            return null;
        }
        // Picks the tint color for the drawable's current state, or transparent 0 when no state
        // matches and the list has no default.
        return new PorterDuffColorFilter(tint.getColorForState(drawable.getState(), 0), tintMode);
    }

    public static PorterDuff.Mode toPorterDuffMode(int mode, PorterDuff.Mode defaultMode) {
        // The integers are the values of the tintMode XML attribute, for example 5 gives SRC_IN;
        // any other value returns defaultMode.
        switch (mode) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }

    public static void slideInFromLeft(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /////////// Data And Time related Method(s) ////////////
    public static void scheduleDailyAlarm(Context context, int hour, int minute) {
        try {
            Log.d("Response", "Hour" + hour + "Minute" + minute);
            // Targets today at the given hour and minute; no rollover to tomorrow happens.
            Calendar curDateIs2 = Calendar.getInstance();
            curDateIs2.set(Calendar.HOUR_OF_DAY, hour);
            curDateIs2.set(Calendar.MINUTE, minute);
            curDateIs2.set(Calendar.SECOND, 0);
            SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
            String strDate = sdfDate.format(curDateIs2.getTime());
            // The format and parse round trip drops the milliseconds that Calendar.getInstance
            // carried over from the current time, leaving a whole-second trigger.
            Date oldDate = sdfDate.parse(strDate);
            if (oldDate != null) {
                long pickerTimeInMillis = oldDate.getTime();
                if (context != null) {
                    // commit writes synchronously, so the read just below sees the new value; a
                    // null context skips the write, and the next line that needs the context
                    // throws a NullPointerException, which is caught, so no alarm is set.
                    context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE).edit().putLong("TIMEINMILLSECODSAVEFORDAILY", pickerTimeInMillis).commit();
                }
            }
            Intent intent = new Intent(context, DailyReceiver.class);
            // Request code 100 identifies this PendingIntent, so a later call replaces the
            // existing daily alarm instead of adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, 0);
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Only a future time is set: at 09:30, hour 8 sets nothing, while hour 21 sets an
            // alarm for 21:00 today. The alarm fires once.
            if ((System.currentTimeMillis() < context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE).getLong("TIMEINMILLSECODSAVEFORDAILY", 0))) {
                // Picks the most exact call each API level offers; the API 23 and later variant
                // also fires while the device is in doze.
                if (Build.VERSION.SDK_INT < 19) {
                    manager.set(AlarmManager.RTC_WAKEUP, context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE).getLong("TIMEINMILLSECODSAVEFORDAILY", 0), pendingIntent);
                } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 23) {
                    manager.setExact(AlarmManager.RTC_WAKEUP, context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE).getLong("TIMEINMILLSECODSAVEFORDAILY", 0), pendingIntent);
                } else if (Build.VERSION.SDK_INT >= 23) {
                    manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE).getLong("TIMEINMILLSECODSAVEFORDAILY", 0), pendingIntent);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void scheduleWeeklyAlarm(Context context, int day) {
        try {
            Calendar calendarDateIs = Calendar.getInstance();
            // day uses Calendar.DAY_OF_WEEK numbering, 1 for Sunday to 7 for Saturday, and the
            // date stays in the current week, whose first day depends on the default locale.
            calendarDateIs.set(Calendar.DAY_OF_WEEK, day);
            // The weekly reminder is fixed at 08:00:00; the format and parse round trip drops the
            // milliseconds as in the daily version.
            calendarDateIs.set(Calendar.HOUR_OF_DAY, 8);
            calendarDateIs.set(Calendar.MINUTE, 0);
            calendarDateIs.set(Calendar.SECOND, 00);
            SimpleDateFormat curDateIs1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
            String currentTime = curDateIs1.format(calendarDateIs.getTime());
            Date oldTime = curDateIs1.parse(currentTime);
            if (oldTime != null) {
                long pickerTimeInMillis = oldTime.getTime();
                if (context != null) {
                    context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE).edit().putLong("TIMEMILLSECONDSAVEFORWEEKLY", pickerTimeInMillis).commit();
                }
            }
            Intent intent = new Intent(context, WeeklyAlarmReceiver.class);
            // Request code 200 and its own preference key keep this alarm separate from the daily
            // one.
            PendingIntent pendingIntentWeekly = PendingIntent.getBroadcast(context, 200, intent, 0);
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // If that weekday's 08:00 has already passed this week, nothing is scheduled.
            if ((System.currentTimeMillis() < context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE).getLong("TIMEMILLSECONDSAVEFORWEEKLY", 0))) {
                if (Build.VERSION.SDK_INT < 19) {
                    manager.set(AlarmManager.RTC_WAKEUP, context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE).getLong("TIMEMILLSECONDSAVEFORWEEKLY", 0), pendingIntentWeekly);
                } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 23) {
                    manager.setExact(AlarmManager.RTC_WAKEUP, context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE).getLong("TIMEMILLSECONDSAVEFORWEEKLY", 0), pendingIntentWeekly);
                } else if (Build.VERSION.SDK_INT >= 23) {
                    manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE).getLong("TIMEMILLSECONDSAVEFORWEEKLY", 0), pendingIntentWeekly);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public static String formatDate(String date, FormatType formatType) throws ParseException {
        // The input has no zone, and both formats use the default time zone and locale, so the
        // clock time is not shifted and names are localized.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputDateFormat;
        // FORMATE1 gives the weekday, day, month name, year and 12-hour time with a marker,
        // FORMATE2 gives year-month-day, and any other type gives day, month name and year.
        if (formatType == FormatType.FORMATE1) {
            outputDateFormat = new SimpleDateFormat("EEE, d MMM yyyy hh:mm aaa");
        } else if (formatType == FormatType.FORMATE2) {
            outputDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        } else {
            outputDateFormat = new SimpleDateFormat("d MMM yyyy");
        }
        // parse reads from the start and ignores trailing text such as fractional seconds; input
        // that does not fit throws ParseException to the caller.
        Date outputDate = inputDateFormat.parse(date);
        return outputDateFormat.format(outputDate);
    }

    /////////// Model / Json (Construtor) related Method(s)//////////////
    public static final JSONArray shareHelpItemsToJson(List<ShareHelpItems> shareHelpItems) {
        try {
            JSONArray setFriendData = new JSONArray();
            // A null list returns null rather than an empty array; an empty list gives an empty
            // array.
            if (shareHelpItems != null) {
                for (int i1 = 0; i1 < shareHelpItems.size(); i1++) {
                    ShareHelpItems sharedObjects = shareHelpItems.get(i1);
                    JSONObject friendDataItems = new JSONObject();
                    // Each item becomes one object keyed FriendId, ItemId and IsHelp.
                    friendDataItems.put("FriendId", sharedObjects.FriendId);
                    friendDataItems.put("ItemId", sharedObjects.ItemId);
                    friendDataItems.put("IsHelp", sharedObjects.IsHelp);
                    setFriendData.put(friendDataItems);
                }
                return setFriendData;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final JSONArray shareFriendItemsToJson(List<ShareFriendWithItems> shareFriendWithItems) {
        try {
            JSONArray friendsSetData = new JSONArray();
            // Same contract as shareHelpItemsToJson, with IsShare in place of IsHelp: null for a
            // null list or on any caught failure.
            if (shareFriendWithItems != null) {
                for (int i = 0; i < shareFriendWithItems.size(); i++) {
                    ShareFriendWithItems sharedFriendObj = shareFriendWithItems.get(i);
                    JSONObject friendsDataitems = new JSONObject();
                    friendsDataitems.put("FriendId", sharedFriendObj.FriendId);
                    friendsDataitems.put("ItemId", sharedFriendObj.ItemId);
                    friendsDataitems.put("IsShare", sharedFriendObj.IsShare);
                    friendsSetData.put(friendsDataitems);
                }
                return friendsSetData;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONArray templatesToJson(List<Templates> templates) {
        try {
            JSONArray jsonArray = new JSONArray();
            // A null list or any caught failure gives null; each template becomes an object with
            // TemplateId and templatePrice.
            if (templates != null) {
                for (int i = 0; i < templates.size(); i++) {
                    JSONObject jsonObject;
                    jsonObject = new JSONObject();
                    jsonObject.put("TemplateId", (templates.get(i)).TemplateId);
                    jsonObject.put("templatePrice", (templates.get(i)).templatePrice);
                    jsonArray.put(jsonObject);
                }
                return jsonArray;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final JSONObject buildShareJson(String userId, List<ShareHelpItems> shareHelpItemsObj) {
        JSONObject jsonShareData = new JSONObject();
        try {
            jsonShareData.put("UserId", userId);
            // IsActive is always true here.
            jsonShareData.put("IsActive", true);
            // org.json drops a key whose value is null, so a null item list leaves friendData out
            // entirely.
            jsonShareData.put("friendData", AppUtils.shareHelpItemsToJson(shareHelpItemsObj));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonShareData;
    }

    public static JSONObject buildPurchaseJson(String userId, String todayDate, List<Templates> templates, boolean isFree, String price, String txnId, boolean isInAppPurchase) {
        JSONObject buyItemsObject;
        buyItemsObject = new JSONObject();
        try {
            buyItemsObject.put("UserId", userId);
            buyItemsObject.put("CreatedDate", todayDate);
            buyItemsObject.put("IsActive", true);
            // As with friendData, a null templates list omits the templates key.
            buyItemsObject.put("templates", templatesToJson(templates));
            buyItemsObject.put("IsFree", isFree);
            // IsPurchase is always true and NonceToken is an empty string; the price is sent as
            // text.
            buyItemsObject.put("NonceToken", "");
            buyItemsObject.put("templatePrice", price);
            buyItemsObject.put("IsPurchase", true);
            buyItemsObject.put("IsInAppPurchase", isInAppPurchase);
            buyItemsObject.put("TransactionId", txnId);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return buyItemsObject;
    }

    public static final JSONObject buildFriendRoleJson(String userId, String friendId, int roleid) {
        JSONObject roleRelatedObject = new JSONObject();
        try {
            // JSON keys are case-sensitive, so the lower-case spellings here must stay exactly as
            // written.
            roleRelatedObject.put("userId", userId);
            roleRelatedObject.put("friendid", friendId);
            roleRelatedObject.put("roleid", roleid);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return roleRelatedObject;
    }

    public static final JSONObject buildUserIdJson(String userId) {
        JSONObject userObj = new JSONObject();
        try {
            userObj.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userObj;
    }

    public static final JSONObject buildImageUploadJson(String userId, String base64) {
        JSONObject userImageIdObj = new JSONObject();
        try {
            userImageIdObj.put("UserId", userId);
            // Prefixes the Base64 payload with a data URI header so the value reads as a complete
            // image string.
            userImageIdObj.put("Base64", "data:image/png;base64," + base64);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userImageIdObj;
    }

    public static final JSONObject buildDeviceTokenJson(String token, String todayDate) {
        JSONObject tokenObj = new JSONObject();
        try {
            // Putting null removes the key, so the sent object has no userid at all.
            tokenObj.put("userid", null);
            tokenObj.put("deviceTokenId", token);
            tokenObj.put("devicePlatform", "Android");
            // Platform, model and version are fixed texts, and createdOn and updatedOn always
            // share the same value.
            tokenObj.put("deviceModel", "Mode");
            tokenObj.put("deviceVersion", "1.0");
            tokenObj.put("createdOn", todayDate);
            tokenObj.put("updatedOn", todayDate);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return tokenObj;
    }

    public static double indexToImportanceValue(int position) {
        double importance;
        // Picker positions 0 to 4 map to weights whose gaps double (0.5, 1, 2, 4); any other
        // position gives 5.5, the Medium weight.
        switch (position) {
            case 0:
                importance = 4.0D;
                break;
            case 1:
                importance = 4.5D;
                break;
            case 2:
                importance = 5.5D;
                break;
            case 3:
                importance = 7.5D;
                break;
            case 4:
                importance = 11.5D;
                break;
            default:
                importance = 5.5D;
                break;
        }
        return importance;
    }

    public static int importanceToIndex(double importance) {
        int position;
        // Exact double comparison works because each weight is a literal that binary floating
        // point stores exactly; any other value maps to position 2.
        if (importance == 4.0D) {
            position = 0;
        } else if (importance == 4.5D) {
            position = 1;
        } else if (importance == 5.5D) {
            position = 2;
        } else if (importance == 7.5D) {
            position = 3;
        } else if (importance == 11.5D) {
            position = 4;
        } else {
            position = 2;
        }
        return position;
    }

    public static String getImportanceLabel(double importance) {
        String label;
        // Uses the same weight set as importanceToIndex; an unrecognized weight gets an empty
        // label.
        if (importance == 4.0D) {
            label = "Very Low";
        } else if (importance == 4.5D) {
            label = "Low";
        } else if (importance == 5.5D) {
            label = "Medium";
        } else if (importance == 7.5D) {
            label = "High";
        } else if (importance == 11.5D) {
            label = "Very High";
        } else {
            label = "";
        }
        return label;
    }

    public static List<ImportanceController.Item> getImportanceOptions() {
        List<ImportanceController.Item> options = new ArrayList();
        // Order must match indexToImportanceValue, since a list position is the index passed
        // there.
        options.add(new ImportanceController.TextItem("Very Low"));
        options.add(new ImportanceController.TextItem("Low"));
        options.add(new ImportanceController.TextItem("Medium"));
        options.add(new ImportanceController.TextItem("High"));
        options.add(new ImportanceController.TextItem("Very High"));
        return options;
    }

    public static List<RelevanceController.Item> getRelevanceOptions() {
        // Position i shows the text for i + 1, giving ten choices from "1" to "10".
        List<RelevanceController.Item> data = new ArrayList();
        data.add(new RelevanceController.TextItem("1"));
        data.add(new RelevanceController.TextItem("2"));
        data.add(new RelevanceController.TextItem("3"));
        data.add(new RelevanceController.TextItem("4"));
        data.add(new RelevanceController.TextItem("5"));
        data.add(new RelevanceController.TextItem("6"));
        data.add(new RelevanceController.TextItem("7"));
        data.add(new RelevanceController.TextItem("8"));
        data.add(new RelevanceController.TextItem("9"));
        data.add(new RelevanceController.TextItem("10"));
        return data;
    }

    ///////////// Extra /////////////

    public static <T> T checkNotNull(T object, String message) {
        // Returns its argument so the check can be used inline, and fails with the given message.
        if (object != null) {
            return object;
        }
        throw new NullPointerException(message);
    }

    public static void checkArgument(boolean expression) {
        // Throws with no message, so the stack trace alone shows which check failed.
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> List<T> removeDuplicates(List<T> list) {
        // Builds a new list and leaves the input unchanged; equality uses equals, and the first
        // occurrence wins, so [3, 1, 3, 2, 1] gives [3, 1, 2].
        List<T> list1 = new ArrayList();
        // contains scans the growing result for every element, so the cost grows with the square
        // of the list size.
        for (T t : list) {
            if (!list1.contains(t)) {
                list1.add(t);
            }
        }
        return list1;
    }

    public static final String toSnakeCase(String text) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            // An underscore goes before every capital, including the first character and each
            // letter of a run, so "userId" gives "user_id" and "UserID" gives "_user_i_d".
            if (Character.isUpperCase(c)) {
                builder.append("_");
            }
            builder.append(Character.toLowerCase(c));
            i++;
        }
        return builder.toString();
    }
}
