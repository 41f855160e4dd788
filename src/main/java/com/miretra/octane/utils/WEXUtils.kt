/*
 * Static helpers for an Android app's UI and formatting: dates and money turned into strings,
 * screen size and soft keyboard, map-marker bitmaps, intents for directions and phone calls, and
 * package and device info. Everything sits in the companion object, so callers use WEXUtils.name
 * without an instance, and no state is kept between calls. The five marker builders share one
 * pipeline: inflate a marker layout with no parent, style it by selection state, fill in icon and
 * text, measure and lay it out at its natural size, then draw it into a new ARGB_8888 bitmap. Date
 * formatting goes through getSimpleDateFormat, which asks getBestFitPattern whether to localize
 * the pattern first.
 */
package com.miretra.octane.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.telephony.PhoneNumberUtils
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.Patterns
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat

import com.tbruyelle.rxpermissions2.RxPermissions
import com.miretra.octane.R
import com.miretra.octane.app.WEXConnectApplication

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The class holds no members of its own; every helper is reached through the companion object
 * below.
 */
class WEXUtils {

    companion object {

        /**
         * On API 24 and above the configuration holds a list of locales and the first, most
         * preferred one is taken; older releases expose only the single deprecated locale field.
         */
        private fun getCurrentLocale(): Locale {
            val context = WEXConnectApplication.getContext()

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale
            }
        }

        /**
         * Recomputed on every read rather than cached, so after a rotation it gives the new height
         * in pixels.
         */
        val windowHeight: Int
            get() {
                val wm: WindowManager = WEXConnectApplication.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display: Display = wm.defaultDisplay
                val size = Point()
                display.getSize(size)
                return size.y
            }

        /**
         * Same lookup as windowHeight but returns the x extent, so in portrait it is the shorter
         * side.
         */
        val windowWidth: Int
            get() {
                val wm: WindowManager = WEXConnectApplication.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display: Display = wm.defaultDisplay
                val size = Point()
                display.getSize(size)
                return size.x
            }

        /**
         * Formats in UTC with a literal 'Z' suffix. In SimpleDateFormat, S counts milliseconds, so
         * six S letters pad them to six digits: 45 ms prints as 000045.
         */
        fun getISO8601FromDate(date: Date): String {
            val tz = TimeZone.getTimeZone("UTC")
            // Locale.US keeps the pattern as given and its digits ASCII, whatever the device's locale.
            val df = getSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US)
            df.timeZone = tz
            return df.format(date)
        }


        /**
         * Null or US locales keep the pattern unchanged. Any other locale treats the pattern as a
         * skeleton and gets back the platform's best ordering for that locale, so "MM/dd" can come
         * back as "dd/MM".
         */
        private fun getBestFitPattern(pattern: String, currentLocale: Locale?): String {
            var finalPattern = pattern

            if (currentLocale != null && currentLocale != Locale.US) {
                finalPattern = DateFormat.getBestDateTimePattern(currentLocale, pattern)
            }
            return finalPattern
        }

        /**
         * The same locale both picks the pattern and formats month names and digits, so pattern
         * and output always agree.
         */
        private fun getSimpleDateFormat(pattern: String, locale: Locale): SimpleDateFormat {
            return SimpleDateFormat(getBestFitPattern(pattern, locale), locale)
        }


        /**
         * Null prints "N/A". HALF_UP rounds 2.345 to 2.35, while DOWN truncates it to 2.34. With
         * stripTrailingZeros true, two decimals are always shown (5 gives "$5.00"). With false,
         * two are shown only when the value has a nonzero fraction (5.5 gives "$5.50"), otherwise
         * none (5 gives "$5", 0 gives "$0"). DecimalFormat() uses the default locale's grouping,
         * so 1234.5 gives "$1,234.50" under US settings.
         */
        fun getCurrencyWithUnit(
            decimal: BigDecimal?,
            round: Boolean = true,
            stripTrailingZeros: Boolean = true
        ): String {
            val price = decimal ?: return "N/A"
            val formatter = DecimalFormat()
            formatter.roundingMode = if (round) RoundingMode.HALF_UP else RoundingMode.DOWN
            // Comparing with compareTo rather than equals makes 0.00 and 0 both count as zero,
            // whatever their scale.
            formatter.minimumFractionDigits =
                if (stripTrailingZeros ||
                    price.compareTo(BigDecimal.ZERO) != 0 && price.stripTrailingZeros().scale() > 0
                ) 2 else 0
            formatter.maximumFractionDigits = 2
            return "$${formatter.format(price)}"
        }


        /**
         * Null input gives an empty string. The instant is moved to the device's default zone
         * before formatting: 12:00Z with pattern "HH:mm" on a UTC-5 device prints "07:00". A
         * malformed pattern makes ofPattern throw IllegalArgumentException.
         */
        fun getZoneDateTimeStringWithFormatterPatter(dateTime: ZonedDateTime?, pattern:String): String{

            var formattedString: String = ""
            dateTime?.let {

                val dateFormatter = DateTimeFormatter.ofPattern(pattern)
                formattedString = dateTime.withZoneSameInstant(ZoneId.systemDefault()).format(dateFormatter)
            }
            return formattedString
        }

        /**
         * 160 dpi is the baseline where one dp is one pixel. At 480 dpi the factor is 3, so 10 dp
         * becomes 30 px. The result is not rounded.
         */
        fun convertDpToPixel(dp: Float, context: Context): Float {
            val resources = context.resources
            val metrics = resources.displayMetrics
            return dp * (metrics.densityDpi / 160f)
        }

        /**
         * From API 23 the call goes through ContextCompat; older releases fall back to the
         * deprecated Resources.getColor, which ignores theme.
         */
        fun getColor(context: Context, id: Int): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ContextCompat.getColor(context, id)
            } else {
                @Suppress("DEPRECATION")
                context.resources.getColor(id)
            }
        }

        /**
         * Flags 0 hides the keyboard whatever way it was opened. The view's window token picks the
         * window whose input is closed.
         */
        fun hideSoftKeyboard(view: View) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * SHOW_IMPLICIT marks the request as not coming directly from the user, so the system may
         * decline to show the keyboard.
         */
        fun showKeyboard(view: View) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        fun calculateDaysAgoFromTimestamp(timeInMs: Long): String {
            // The clock is read once, so every branch measures against the same instant. A future
            // timestamp gives a negative difference that lands in the first branch: 90 seconds
            // ahead prints "-1min ago", since Long division truncates toward zero.
            val systemTime = System.currentTimeMillis()
            return when {
                // Thresholds are one hour and one day. Integer division truncates, so 90 minutes
                // gives "1hr ago" and 47 hours gives "1d ago".
                systemTime - timeInMs < DateUtils.HOUR_IN_MILLIS -> "${(systemTime - timeInMs)/ (60 * 1000) }min ago"
                systemTime - timeInMs < DateUtils.DAY_IN_MILLIS -> "${(systemTime - timeInMs)/ (60 * 60 * 1000) }hr ago"
                else -> "${(systemTime - timeInMs) / (24 * 60 * 60 * 1000)}d ago"
            }
        }

        /**
         * The caller's drawable and text fill the pin. isSelected swaps both the body and the
         * triangle tail between the blue-stroked and gray-stroked backgrounds.
         */
        fun getMarkerBitmapFromView(context: Context,
                                    drawable: Drawable,
                                    text: String,
                                    isSelected: Boolean): Bitmap {

            val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflating with a null parent means the root's layout_ size attributes have no parent
            // to apply to; measurement alone fixes the size.
            val markerView: View = inflater.inflate(R.layout.custom_marker_view_new, null)

            val linearLayout = markerView.findViewById<LinearLayout>(R.id.layout_custom_marker_view)
            val relativeLayout = markerView.findViewById<RelativeLayout>(R.id.relativelayout_triangle)

            if (isSelected) {
                linearLayout.background = context.getDrawable(R.drawable.marker_background_selected)
                relativeLayout.background = context.getDrawable(R.drawable.triangle_with_blue_stroke)
            } else {
                linearLayout.background = context.getDrawable(R.drawable.marker_background)
                relativeLayout.background = context.getDrawable(R.drawable.triangle_with_gray_stroke)
            }

            val markerImage: ImageView = markerView.findViewById(R.id.imageview_map_marker_icon)
            val markerText: TextView = markerView.findViewById(R.id.textview_map_marker_text)
            markerImage.setImageDrawable(drawable)
            markerText.text = text

            // UNSPECIFIED in both directions lets the view take its natural content size. This
            // measure and layout must run before the bitmap is created, because measuredWidth and
            // measuredHeight are 0 until then, and createBitmap rejects a zero dimension.
            markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
            markerView.buildDrawingCache()

            val returnedBitmap: Bitmap = Bitmap.createBitmap(markerView.measuredWidth, markerView.measuredHeight, Bitmap.Config.ARGB_8888)


            val canvas: Canvas = Canvas(returnedBitmap)
            // SRC_IN keeps colour only where the destination already has alpha. On the freshly
            // allocated, fully transparent bitmap, the white leaves it transparent, so only the
            // drawn view shows.
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
            val bgDrawable: Drawable? = markerView.background
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            }
            // Draws the whole laid-out hierarchy, including text and image, at the origin of the
            // bitmap.
            markerView.draw(canvas)

            return returnedBitmap
        }





        /**
         * Same pipeline as getMarkerBitmapFromView with the edge layout. The extra label always
         * gets the R.string.edge text. The selected state uses red-stroked shapes.
         */
        fun getEdgeMarkerBitmapFromView(context: Context,
                                    drawable: Drawable,
                                    text: String,
                                    isSelected: Boolean): Bitmap {

            val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val markerView: View = inflater.inflate(R.layout.custom_edge_marker_view_new, null)
            val mTextView = markerView.findViewById<TextView>(R.id.textview_edge_marker)
            val linearLayout = markerView.findViewById<LinearLayout>(R.id.layout_custom_marker_view)
            val relativeLayout = markerView.findViewById<RelativeLayout>(R.id.relativelayout_triangle)

            if (isSelected) {

                mTextView.background = context.getDrawable(R.drawable.marker_edge_textiew_background_selected)
                linearLayout.background = context.getDrawable(R.drawable.marker_edge_background_selected)
                relativeLayout.background = context.getDrawable(R.drawable.triangle_with_red_stroke)
            } else {
                linearLayout.background = context.getDrawable(R.drawable.marker_background)
                relativeLayout.background = context.getDrawable(R.drawable.triangle_with_gray_stroke)
            }

            val markerImage: ImageView = markerView.findViewById(R.id.imageview_map_marker_icon)
            val markerText: TextView = markerView.findViewById(R.id.textview_map_marker_text)

            mTextView.setText(R.string.edge)
            markerImage.setImageDrawable(drawable)
            markerText.text = text

            markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
            markerView.buildDrawingCache()

            val returnedBitmap: Bitmap = Bitmap.createBitmap(markerView.measuredWidth, markerView.measuredHeight, Bitmap.Config.ARGB_8888)


            val canvas: Canvas = Canvas(returnedBitmap)
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
            val bgDrawable: Drawable? = markerView.background
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            }
            markerView.draw(canvas)

            return returnedBitmap
        }

        /**
         * Icon-only marker: no text is set. A null drawable leaves the image view as the layout
         * defines it, and CENTER_INSIDE shrinks a large icon to fit without cropping, while never
         * enlarging a small one.
         */
        fun getServiceMapMarkerFromView(context: Context,
                                        drawable: Drawable?,
                                        isSelected: Boolean): Bitmap {

            val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val markerView: View = inflater.inflate(R.layout.custom_service_site_marker_view, null)

            val linearLayout = markerView.findViewById<LinearLayout>(R.id.layout_custom_marker_view)
            val relativeLayout = markerView.findViewById<RelativeLayout>(R.id.relativelayout_triangle)

            if (isSelected) {
                linearLayout.background = context.getDrawable(R.drawable.marker_background_selected)
                relativeLayout.background = context.getDrawable(R.drawable.triangle_with_blue_stroke)
            } else {
                linearLayout.background = context.getDrawable(R.drawable.marker_background)
                relativeLayout.background = context.getDrawable(R.drawable.triangle_with_gray_stroke)
            }

            val markerImage: ImageView = markerView.findViewById(R.id.imageview_map_marker_icon)

            markerImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
            drawable?.let {
                markerImage.setImageDrawable(it)
            }

            markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
            markerView.buildDrawingCache()

            val returnedBitmap: Bitmap = Bitmap.createBitmap(markerView.measuredWidth, markerView.measuredHeight, Bitmap.Config.ARGB_8888)


            val canvas: Canvas = Canvas(returnedBitmap)
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
            val bgDrawable: Drawable? = markerView.background
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            }
            markerView.draw(canvas)

            return returnedBitmap
        }

        /**
         * Reuses the service-site layout. A one-pixel padding on the image separates the icon from
         * its background.
         */
        fun getChargeMapMarkerFromView(context: Context,
                                        drawable: Drawable?,
                                        isSelected: Boolean, isRoamingSite: Boolean): Bitmap {

            val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val markerView: View = inflater.inflate(R.layout.custom_service_site_marker_view, null)
            val linearLayout = markerView.findViewById<LinearLayout>(R.id.layout_custom_marker_view)
            val relativeLayout = markerView.findViewById<RelativeLayout>(R.id.relativelayout_triangle)

            if (isSelected) {
                linearLayout.background = context.getDrawable(R.drawable.marker_background_selected)
                relativeLayout.background = context.getDrawable(R.drawable.triangle_with_blue_stroke)
            } else {
                linearLayout.background = context.getDrawable(R.drawable.marker_background)
                relativeLayout.background = context.getDrawable(R.drawable.triangle_with_gray_stroke)
            }

            val markerImage: ImageView = markerView.findViewById(R.id.imageview_map_marker_icon)
            markerImage.setPadding(1, 1, 1, 1)

            // Background choice happens only when a drawable is given; with null, neither the
            // roaming background nor the transparent one is applied.
            drawable?.let {
                markerImage.setImageDrawable(drawable)
                if (isRoamingSite) {
                    markerImage.setBackgroundResource(R.drawable.ic_chargepoint_background)
                    // Changes the layout params before measure so that measuring picks up the new
                    // width; a change made after measure would not affect this bitmap.
                    markerImage.layoutParams.width = markerImage.maxHeight
                } else markerImage.setBackgroundColor(context.resources.getColor(R.color.transparent))
            }



            markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
            markerView.buildDrawingCache()

            val returnedBitmap: Bitmap = Bitmap.createBitmap(markerView.measuredWidth, markerView.measuredHeight, Bitmap.Config.ARGB_8888)


            val canvas: Canvas = Canvas(returnedBitmap)
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
            val bgDrawable: Drawable? = markerView.background
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            }
            markerView.draw(canvas)

            return returnedBitmap
        }


        /**
         * Same as getServiceMapMarkerFromView but with the carwash layout and no scale type
         * override.
         */
        fun getCarwashMapMarkerFromView(context: Context,
                                        drawable: Drawable?,
                                        isSelected: Boolean): Bitmap {

            val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val markerView: View = inflater.inflate(R.layout.custom_carwash_site_marker_view, null)

            val linearLayout = markerView.findViewById<LinearLayout>(R.id.layout_custom_marker_view)
            val relativeLayout = markerView.findViewById<RelativeLayout>(R.id.relativelayout_triangle)

            if (isSelected) {
                linearLayout.background = context.getDrawable(R.drawable.marker_background_selected)
                relativeLayout.background = context.getDrawable(R.drawable.triangle_with_blue_stroke)
            } else {
                linearLayout.background = context.getDrawable(R.drawable.marker_background)
                relativeLayout.background = context.getDrawable(R.drawable.triangle_with_gray_stroke)
            }

            val markerImage: ImageView = markerView.findViewById(R.id.imageview_map_marker_icon)

            drawable?.let {
                markerImage.setImageDrawable(drawable)
            }


            markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
            markerView.buildDrawingCache()

            val returnedBitmap: Bitmap = Bitmap.createBitmap(markerView.measuredWidth, markerView.measuredHeight, Bitmap.Config.ARGB_8888)


            val canvas: Canvas = Canvas(returnedBitmap)
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
            val bgDrawable: Drawable? = markerView.background
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            }
            markerView.draw(canvas)

            return returnedBitmap
        }


        /**
         * The !! turns a null result from getDrawable into a NullPointerException instead of
         * returning null.
         */
        fun getCarwashMapMarkerDrawable(context: Context, brand: String?): Drawable {
                return context.getDrawable(BrandUtils.getCarwashIconByBrand(brand))!!
        }


        /**
         * A null icon id from BrandUtils falls back to the spark plug drawable, so a non-null
         * Drawable is always returned unless getDrawable itself yields null.
         */
        fun getMapMarkerDrawable(context: Context, brand: String?): Drawable {
            val icon: Drawable
            val defaultBrandIcon = BrandUtils.getServiceIconByBrand(brand)
            if (defaultBrandIcon != null)
                icon = context.getDrawable(defaultBrandIcon)!!
            else
                icon = context.getDrawable(R.drawable.ic_spark_plug)!!

            return icon
        }


        fun handleGetDirections(activity: Activity, lat: Double?, lng: Double?){
            // %s on a Double uses its toString, so the decimal point does not depend on locale:
            // 40.5 and -74.0 give "daddr=40.5,-74.0". A null coordinate prints as the word "null".
            val url: String = String.format(
                "http://maps.google.com/maps?daddr=%s,%s",
                lat,
                lng
            )
            val getDirectionIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    url
                )
            )
            // If no installed app handles the VIEW intent, startActivity throws
            // ActivityNotFoundException.
            activity.startActivity(getDirectionIntent)
        }

        fun formatPhoneNumber(phoneNumberStr: String?): String {
            // Formats using US conventions whatever the device region.
            return PhoneNumberUtils.formatNumber(phoneNumberStr, "US")
        }

        /**
         * Runs asynchronously: the call starts only after the runtime permission result arrives,
         * and a denial does nothing.
         */
        fun callPhoneNumber(activity: Activity, phone: String){
            val rxPermissions = RxPermissions(activity)

            rxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe { granted ->
                    if (granted) {
                        // The trim predicate drops leading and trailing spaces and control
                        // characters, meaning every char at or below ' '. ACTION_CALL dials at
                        // once, with no dialer confirmation step.
                        val uri: String = "tel:" + phone.trim { it <= ' ' }
                        val intent = Intent(Intent.ACTION_CALL, Uri.parse(uri))
                        activity.startActivity(intent)
                    }
                }
        }


        /**
         * Empty title plus home-as-up shows only the back arrow; clicks still reach the activity's
         * options item handling.
         */
        fun setupToolbar(actionBar: ActionBar){
            actionBar.title = ""
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }

        /**
         * Reads the int versionCode of the app's own package; if the lookup throws, 0 is returned.
         */
        fun getVersionCode(context: Context): Int {
            var versionCode = 0
            try {
                val	pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                versionCode = pInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return versionCode
        }

        /**
         * Same lookup as getVersionCode; on failure the empty string is returned.
         */
        fun getVersionName(context: Context): String {
            var versionName = ""
            try {
                val	pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                versionName = pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return versionName
        }

        fun getDeviceModel(): String {
            return Build.MODEL
        }

        fun getSDKVersion() = Build.VERSION.SDK_INT.toString()

        /**
         * Always returns true.
         */
        fun isReleaseBuild(): Boolean{
            return true
        }

        /**
         * matches() requires the whole sequence to fit the platform email pattern, so an address
         * embedded in other text fails.
         */
        fun isEmailValid(email: CharSequence): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        /**
         * Null or empty input gives "". "NEW york-city" becomes "New York-City". An apostrophe
         * does not start a new word, so "o'neil" becomes "O'neil".
         */
        fun toTitleCase(stationText: String?): String {
            val stationText = stationText?.takeIf { it.isNotEmpty() } ?: return ""

            val sb = StringBuilder()
            // Index 0 is handled before the loop because it has no previous character to check.
            sb.append("" + Character.toUpperCase(stationText[0]))
            val sbLength = stationText.length
            var i = 1
            // Capitalize the first letter and every letter after a space or hyphen, lower-case the rest
            while (i <= sbLength - 1) {
                val mainChar = stationText[i]
                val helpChar = stationText[i - 1]
                if (helpChar == ' ') {
                    sb.append(Character.toUpperCase(mainChar))
                } else if (helpChar == '-') {
                    sb.append(Character.toUpperCase(mainChar))
                } else {
                    sb.append(Character.toLowerCase(mainChar))
                }
                i++
            }

            return sb.toString()
        }

    }
}
