package model

/**
 * A line of the connection report: icon, label and value. The server line puts the server name in
 * title, its flag code in the value slot and its city/group in subtitle; the other rows carry a
 * label (a string resource id written as digits) and the value text.
 */
class ReportItem(val icon: Int, val title: String?, val value: String?, val subtitle: String?) {
    /** The server line's flag code, which sits in the value slot. */
    val flag: String? get() = value
}
