package app.download

/** One request RequestGate serialises: its id (1 without data, 3 with), url, data and flag. */
class RequestData(val requestId: Int, val url: String, val data: String?, val flag: Boolean)
