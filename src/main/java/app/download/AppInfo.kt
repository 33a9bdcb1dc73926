package app.download

/** The installed version as the package reports it; the settings screen seeds its version states from it. */
class AppInfo(@JvmField val versionCode: Int, @JvmField val versionName: String)
