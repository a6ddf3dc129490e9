package imageurl

/** Rewrites divkit-asset:// image urls to the app's assets. */
class AssetUrlTransformer
