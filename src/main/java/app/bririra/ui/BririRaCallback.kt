package app.bririra.ui

/** The split screen's callback: the app picker (SplitActivity) that SplitAppAdapter reports to. */
interface BririRaCallback
