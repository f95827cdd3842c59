/*
 * Stand-alone one-line helpers, exposed to Java under the class name TextHelper: parcel readers
 * for binder interfaces, string and builder concatenation, small arithmetic, and map, list, PDF
 * dictionary and print helpers. None of them keeps state. The helpers that take a StringBuilder
 * append to the caller's builder and return its whole contents, so the builder stays changed
 * afterwards.
 */
@file:JvmName("TextHelper")

package app.text

import android.net.Uri
import android.os.Parcel
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdsException
import app.ads.ParcelChecker
import app.common.MediaHelper
import app.expression.ExpressionBuilder
import app.measurement.CommandType
import com.google.android.gms.dynamic.IObjectWrapper
import com.lowagie.text.pdf.PdfDictionary
import com.lowagie.text.pdf.PdfName
import com.lowagie.text.pdf.PdfNumber
import java.io.PrintStream
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

// ──────────────────── Parcel helpers ────────────────────

fun readInterface(parcel: Parcel): IObjectWrapper? {
    // The parcel is recycled right after the read, so the caller must not use it again.
    val result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    parcel.recycle()
    return result
}

/**
 * Unlike readInterface, the parcel is not recycled here, and reply is passed to ParcelChecker
 * after the binder is read.
 */
fun readInterfaceChecked(parcel: Parcel, reply: Parcel): IObjectWrapper? {
    val result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    ParcelChecker.checkParcel(reply)
    return result
}

// ──────────────────── Exception helpers ────────────────────

fun createException(prefix: String, value: Long, suffix: String, cause: Throwable): AdsException {
    // The message is plain concatenation, e.g. "id " + 42L + " missing" gives "id 42 missing".
    return AdsException.create(prefix + value + suffix, cause)
}

// ──────────────────── Map and list helpers ────────────────────

fun putTwoEntries(map: HashMap<Int, String>, key1: Int, val1: String, key2: Int, val2: String): Int {
    // If key1 equals key2, the second write replaces val1 and leaves one entry; key2 is returned
    // either way.
    map[key1] = val1
    map[key2] = val2
    return key2
}

/**
 * MediaHelper.checkMedia runs first with the type's name, the index and the list. The element
 * returned is the one at expectedSize, which throws IndexOutOfBoundsException unless 0 <=
 * expectedSize < list.size.
 */
fun getListItem(type: CommandType, index: Int, list: List<Any?>, expectedSize: Int): Any? {
    MediaHelper.checkMedia(type.name, index, list)
    return list[expectedSize]
}

// ──────────────────── RecyclerView helpers ────────────────────

fun appendViewName(view: RecyclerView, builder: StringBuilder): String {
    // Adds a leading space, then the view, its adapter, layout manager and context, each through
    // toString(), so a missing adapter or layout manager prints as "null".
    builder.append(" $view, adapter:${view.adapter}, layout:${view.layoutManager}, context:${view.context}")
    return builder.toString()
}

// ──────────────────── Math helpers ────────────────────

fun scaleAndOffset(value: Float, offset: Float, divisor: Float, baseOffset: Float): Float {
    // Example: value 10, offset 2, divisor 3, baseOffset 1 gives (10 - 2) * 3 + 1 = 25, because
    // divisor is used as a multiplier here.
    return (value - offset) * divisor + baseOffset
}

fun divideAndOffset(value: Float, offset: Float, divisor: Float, baseOffset: Float): Float {
    // Float division: a divisor of 0 yields Infinity or NaN rather than an exception. Example: (10
    // - 2) / 4 + 1 = 3.
    return (value - offset) / divisor + baseOffset
}

// ──────────────────── StringBuilder string helpers ────────────────────

fun concatStringInt(prefix: String, number: Int): String {
    // The number is written in decimal, e.g. "page " + 3 gives "page 3".
    return prefix + number
}

fun concatStringIntString(prefix: String, number: Int, suffix: String): String {
    return prefix + number + suffix
}

fun concatStringIntStringInt(prefix: String, num1: Int, separator: String, num2: Int): String {
    return prefix + num1 + separator + num2
}

fun concatStringLong(prefix: String, number: Long): String {
    return prefix + number
}

fun concatStringLongString(prefix: String, number: Long, suffix: String): String {
    return prefix + number + suffix
}

fun concatStringUri(prefix: String, uri: Uri): String {
    return prefix + uri
}

fun concatStringFragmentString(prefix: String, fragment: Fragment, suffix: String): String {
    return prefix + fragment + suffix
}

fun concatTwoStrings(a: String, b: String): String {
    return a + b
}

fun concatThreeStrings(a: String, b: String, c: String): String {
    return a + b + c
}

fun appendIntAndString(builder: StringBuilder, number: Int, str: String): String {
    builder.append(number)
    builder.append(str)
    return builder.toString()
}

fun scaleIntRatio(value: Int, scale: Int, div: Int, baseOffset: Int): Int {
    // Integer arithmetic, with the multiplication done before the division: 7 * 3 / 2 + 1 = 11,
    // since 21 / 2 truncates to 10. A div of 0 throws ArithmeticException, and a large product can
    // overflow.
    return value * scale / div + baseOffset
}

fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun appendPositionDescription(parser: XmlPullParser, builder: StringBuilder, suffix: String): String {
    // positionDescription is the parser's own text describing where it currently is in the input.
    builder.append(parser.positionDescription)
    builder.append(suffix)
    return builder.toString()
}

fun newBuilderWith(text: String): StringBuilder = StringBuilder().append(text)

fun newBuilderWithIntAndString(prefix: String, number: Int, suffix: String): StringBuilder {
    return StringBuilder().append(prefix).append(number).append(suffix)
}

fun newBuilderWithTwoInts(prefix: String, num1: Int, sep: String, num2: Int, suffix: String): StringBuilder {
    return StringBuilder().append(prefix).append(num1).append(sep).append(num2).append(suffix)
}

fun newBuilderWithTwoStrings(first: String, second: String): StringBuilder {
    return StringBuilder().append(first).append(second)
}

fun newBuilderWithFiveStrings(a: String, b: String, c: String, d: String, e: String): StringBuilder {
    return StringBuilder().append(a).append(b).append(c).append(d).append(e)
}

// ──────────────────── Ref.ObjectRef helpers ────────────────────

fun newRefHolder(value: Any?): Ref.ObjectRef<Any?> {
    Result.success(value).getOrThrow()
    return Ref.ObjectRef()
}

// ──────────────────── Map operations ────────────────────

fun putCharMappings(
    value1: Char, map: HashMap<String, Char>,
    key1: String, value2: Char, key2: String,
    value3: Char, key3: String, value4: Char, key4: String
) {
    // Later writes win, so if two keys are equal the map keeps the later value.
    map[key1] = value1
    map[key2] = value2
    map[key3] = value3
    map[key4] = value4
}

fun hashTimes(key: String, hashCode: Int, seed: Int): Int {
    // Int arithmetic wraps on overflow. Example: "a" has hashCode 97, so hashTimes("a", 3, 2) =
    // (97 + 3) * 2 = 200.
    return (key.hashCode() + hashCode) * seed
}

// ──────────────────── List and dictionary helpers ────────────────────

fun addCharToList(char: Char, list: LinkedList<ExpressionBuilder.Operand>) {
    // Wraps the char in an Operand and adds it at the tail, which keeps insertion order.
    list.addLast(ExpressionBuilder.Operand(char))
}

fun putNumber(number: Int, dict: PdfDictionary, key: PdfName) {
    // The int is wrapped in a PdfNumber before it is stored under key.
    dict.put(key, PdfNumber(number))
}

// ──────────────────── Print helpers ────────────────────

fun printBuilder(builder: StringBuilder, number: Int, out: PrintStream) {
    // The number is appended to the caller's builder before printing, so the builder keeps it
    // afterwards.
    builder.append(number)
    out.println(builder.toString())
}
