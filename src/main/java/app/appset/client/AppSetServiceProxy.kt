package app.appset.client

import android.os.IBinder

/** The app-set-id service as seen through its binder. */
class AppSetServiceProxy(val remote: IBinder)
