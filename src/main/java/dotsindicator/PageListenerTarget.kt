package dotsindicator

/** The target of DotsPageListener's (Int, Int, PageListenerTarget) form; nothing in the app builds that form. */
class PageListenerTarget
