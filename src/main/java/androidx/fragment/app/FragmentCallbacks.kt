package androidx.fragment.app

/** The fragment's enter shared-element callback (package-private in Fragment). */
val Fragment.enterTransitionCallback: androidx.core.app.SharedElementCallback?
    get() = getEnterTransitionCallback()
