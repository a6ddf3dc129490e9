package video

/** Crashlytics' GET request (not served): the headers it sends. */
class VideoController {
    @JvmField val headers: Any = HashMap<String, String>()
}
