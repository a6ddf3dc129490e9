package app.ads

/** The banner ad-event listener type that ListenerRegistry.addBannerListener collects. */
interface BannerAdListener
