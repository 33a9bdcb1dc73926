package app.download;

/** One of ContentHolder's three parts, only passed through (no member is used). */
public interface AV {
}
