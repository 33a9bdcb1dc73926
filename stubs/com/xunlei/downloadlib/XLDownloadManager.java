/*
 * Keeps every task it creates in the shared TASKS map keyed by id, where the lookup, start and
 * status calls find it; stopTask and startDownload remove an entry as well as stopping its task. A
 * started Task copies from its source file or URL connection into its target on a daemon thread,
 * writing volatile progress fields that snapshot() reads into an XLTaskInfo from any thread.
 * getTorrentInfo runs the Bencode reader over the whole file, then hashes the byte range the
 * reader recorded for the top-level info value, and numbers the files in list order. createBtTask
 * uses that number to pick a file and contentFile to find its data. getLocalUrl creates the single
 * LocalServer on first use and registers the file under a fresh key.
 */
package com.xunlei.downloadlib;

import android.content.Context;

import com.xunlei.downloadlib.parameter.TorrentFileInfo;
import com.xunlei.downloadlib.parameter.TorrentInfo;
import com.xunlei.downloadlib.parameter.XLTaskInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Xunlei download SDK's XLDownloadManager (com.xunlei.downloadlib, a native
 * library no registry serves): only the static calls the app makes, doing real work.
 * <ul>
 * <li>.torrent files are bencode-parsed into {@link TorrentInfo}; the infohash is the SHA-1 of the
 * bencoded info dictionary.</li>
 * <li>http(s)/ftp URLs are downloaded on background threads with progress and speed; a partial
 * file is resumed with a Range request.</li>
 * <li>The BitTorrent network is stood for by a folder named by the system property
 * {@code xunlei.bt.dir}: it holds {@code <infohash>.torrent} files and the content laid out as a
 * BT client saves it ({@code <folder>/<name>} for one file, {@code <folder>/<name>/<path>} for
 * several). Magnet metadata and BT file data are copied from there, with progress.</li>
 * <li>The system property {@code xunlei.rate} (bytes per second; unset or 0 is unlimited) slows
 * every transfer, so progress, pause and queueing can be watched.</li>
 * <li>{@link #getLocalUrl} serves a file over http on 127.0.0.1.</li>
 * </ul>
 * Task status: 0 waiting, 1 running, 2 finished, 3 failed (error code set), 4 stopped. A BT task
 * downloads one file of its torrent, saved under the save path by its file name.
 */
public final class XLDownloadManager {
    /** Ids this class makes start high, away from the app's own task ids that startDownload uses. */
    private static final AtomicLong NEXT_ID = new AtomicLong(1L << 32);
    static final Map<Long, Task> TASKS = new ConcurrentHashMap<>();
    private static volatile Context context;

    private XLDownloadManager() {
    }

    static long newId() {
        return NEXT_ID.getAndIncrement();
    }

    public static void setContext(Context c) {
        context = c;
    }

    /** Creates and starts a BT task for one file of a .torrent path or magnet; -1 when neither resolves. */
    public static long createBtTask(String torrentOrMagnet, String savePath, int fileIndex) {
        File torrent = torrentOrMagnet.startsWith("magnet:") ? findMagnetTorrent(torrentOrMagnet) : new File(torrentOrMagnet);
        TorrentInfo info = torrent == null ? null : getTorrentInfo(torrent.getAbsolutePath());
        if (info == null) return -1L;
        TorrentFileInfo file = null;
        for (TorrentFileInfo f : info.mSubFileInfo) if (f.mFileIndex == fileIndex) file = f;
        if (file == null) return -1L;
        File content = contentFile(info, file);
        Task task = new Task(NEXT_ID.getAndIncrement(), null, content, new File(savePath, file.mFileName));
        task.fileIndex = fileIndex;
        task.total = file.mFileSize;
        TASKS.put(task.id, task);
        task.start();
        return task.id;
    }

    /** The preview path's name for {@link #createBtTask}. */
    public static long addTorrentTask(String torrentPath, String savePath, int fileIndex) {
        return createBtTask(torrentPath, savePath, fileIndex);
    }

    /** Creates a URL task, started by {@link #startTask}; 0 when the URL is empty. */
    public static long createTask(String url, String savePath, String fileName) {
        if (url == null || url.trim().isEmpty()) return 0L;
        Task task = new Task(NEXT_ID.getAndIncrement(), url.trim(), null, new File(savePath, fileName));
        TASKS.put(task.id, task);
        return task.id;
    }

    public static int startTask(long id) {
        Task task = TASKS.get(id);
        if (task == null) return -1;
        task.start();
        return 0;
    }

    /**
     * Downloads a URL under the caller's task id, named after the URL's last path segment.
     * Returns 1 (running) once the download thread is started.
     */
    public static int startDownload(String url, String savePath, long taskId) {
        Task old = TASKS.remove(taskId);
        if (old != null) old.stop();
        String clean = url.split("[?#]")[0];
        String name = clean.substring(clean.lastIndexOf('/') + 1);
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (Exception ignored) {
        }
        if (name.isEmpty()) name = "download_" + taskId;
        Task task = new Task(taskId, url.trim(), null, new File(savePath, name));
        TASKS.put(taskId, task);
        task.start();
        return 1;
    }

    public static void stopTask(long id) {
        Task task = TASKS.remove(id);
        if (task != null) task.stop();
    }

    public static XLTaskInfo getTaskInfo(long id) {
        Task task = TASKS.get(id);
        return task == null ? null : task.snapshot();
    }

    public static int getTaskStatus(long id, int fileIndex) {
        Task task = TASKS.get(id);
        return task == null ? 0 : task.status;
    }

    /** Parses a .torrent file; null when it can't be read or isn't one. */
    public static TorrentInfo getTorrentInfo(String path) {
        try {
            byte[] data = Files.readAllBytes(new File(path).toPath());
            Bencode reader = new Bencode(data);
            Map<String, Object> root = reader.dict();
            Map<String, Object> infoDict = (Map<String, Object>) root.get("info");
            TorrentInfo info = new TorrentInfo();
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(data, reader.infoStart, reader.infoEnd - reader.infoStart);
            StringBuilder hex = new StringBuilder();
            for (byte b : sha1.digest()) hex.append(String.format(Locale.ROOT, "%02x", b));
            info.mInfoHash = hex.toString();
            String name = text(infoDict.get("name"));
            List<TorrentFileInfo> files = new ArrayList<>();
            List<Object> list = (List<Object>) infoDict.get("files");
            if (list == null) {
                TorrentFileInfo f = new TorrentFileInfo();
                f.mFileName = name;
                f.mSubPath = "";
                f.mFileSize = (Long) infoDict.get("length");
                files.add(f);
            } else {
                info.mIsMultiFiles = true;
                info.mMultiFileBaseFolder = name;
                for (Object o : list) {
                    Map<String, Object> entry = (Map<String, Object>) o;
                    List<Object> parts = (List<Object>) entry.get("path");
                    StringBuilder sub = new StringBuilder();
                    for (int i = 0; i < parts.size() - 1; i++) sub.append(sub.length() > 0 ? "/" : "").append(text(parts.get(i)));
                    TorrentFileInfo f = new TorrentFileInfo();
                    f.mFileName = text(parts.get(parts.size() - 1));
                    f.mSubPath = sub.toString();
                    f.mFileSize = (Long) entry.get("length");
                    files.add(f);
                }
            }
            for (int i = 0; i < files.size(); i++) files.get(i).mFileIndex = i;
            info.mSubFileInfo = files.toArray(new TorrentFileInfo[0]);
            info.mFileCount = files.size();
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    /** An http URL on 127.0.0.1 that serves the file (Range requests included). */
    public static String getLocalUrl(String path) {
        File file = new File(path);
        if (!file.isFile()) return "";
        return LocalServer.get().register(file);
    }

    /** The {@code <infohash>.torrent} in the stand-in BT folder for a magnet's btih, or null. */
    static File findMagnetTorrent(String magnet) {
        String dir = System.getProperty("xunlei.bt.dir");
        int at = magnet.toLowerCase(Locale.ROOT).indexOf("xt=urn:btih:");
        if (dir == null || at < 0) return null;
        String hash = magnet.substring(at + 12).split("&")[0].toLowerCase(Locale.ROOT);
        File torrent = new File(dir, hash + ".torrent");
        return torrent.isFile() ? torrent : null;
    }

    /** Where a torrent's file lies in the stand-in BT folder. */
    private static File contentFile(TorrentInfo info, TorrentFileInfo file) {
        File root = new File(System.getProperty("xunlei.bt.dir", ""));
        if (!info.mIsMultiFiles) return new File(root, file.mFileName);
        File dir = new File(root, info.mMultiFileBaseFolder);
        if (!file.mSubPath.isEmpty()) dir = new File(dir, file.mSubPath);
        return new File(dir, file.mFileName);
    }

    private static String text(Object bytes) {
        return new String((byte[]) bytes, StandardCharsets.UTF_8);
    }

    /** One transfer: a URL or a file of the stand-in BT folder into a target file, on its own thread. */
    static final class Task {
        final long id;
        final String url;
        final File source;
        final File target;
        int fileIndex;
        volatile int status;
        volatile long total;
        volatile long done;
        volatile long speed;
        volatile int errorCode;
        volatile boolean stopped;
        private long windowStart;
        private long windowDone;

        Task(long id, String url, File source, File target) {
            this.id = id;
            this.url = url;
            this.source = source;
            this.target = target;
        }

        synchronized void start() {
            if (status == 1 || status == 2) return;
            stopped = false;
            status = 1;
            Thread thread = new Thread(this::run, "xl-task-" + id);
            thread.setDaemon(true);
            thread.start();
        }

        void stop() {
            stopped = true;
            if (status == 1 || status == 0) status = 4;
        }

        XLTaskInfo snapshot() {
            XLTaskInfo info = new XLTaskInfo();
            info.mTaskId = id;
            info.mTaskStatus = status;
            info.mFileSize = total;
            info.mDownloadSize = done;
            info.mDownloadSpeed = status == 1 ? speed : 0L;
            info.mErrorCode = errorCode;
            return info;
        }

        private void run() {
            try {
                File parent = target.getParentFile();
                if (parent != null) parent.mkdirs();
                long offset = target.isFile() ? target.length() : 0L;
                InputStream in;
                if (source != null) {
                    if (!source.isFile()) {
                        fail(404);
                        return;
                    }
                    total = source.length();
                    if (offset > total) offset = 0L;
                    in = new FileInputStream(source);
                    in.skip(offset);
                } else {
                    URLConnection conn = new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    if (offset > 0) conn.setRequestProperty("Range", "bytes=" + offset + "-");
                    if (conn instanceof HttpURLConnection) {
                        int code = ((HttpURLConnection) conn).getResponseCode();
                        if (code >= 400) {
                            fail(code);
                            return;
                        }
                        if (code != 206) offset = 0L;
                    }
                    long length = conn.getContentLengthLong();
                    total = length < 0 ? -1L : length + offset;
                    in = conn.getInputStream();
                }
                done = offset;
                windowStart = System.currentTimeMillis();
                windowDone = done;
                long rate = Long.getLong("xunlei.rate", 0L);
                long began = windowStart;
                long startDone = done;
                try (InputStream input = in; RandomAccessFile out = new RandomAccessFile(target, "rw")) {
                    out.setLength(offset);
                    out.seek(offset);
                    byte[] buf = new byte[16 * 1024];
                    int n;
                    while (!stopped && (n = input.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - windowStart >= 500) {
                            speed = (done - windowDone) * 1000L / (now - windowStart);
                            windowStart = now;
                            windowDone = done;
                        }
                        if (rate > 0) {
                            long due = began + (done - startDone) * 1000L / rate;
                            if (due > now) Thread.sleep(due - now);
                        }
                    }
                }
                if (stopped) return;
                if (total < 0) total = done;
                speed = 0L;
                status = done >= total ? 2 : 3;
                if (status == 3) errorCode = 1;
            } catch (Exception e) {
                if (!stopped) fail(2);
            }
        }

        private void fail(int code) {
            errorCode = code;
            speed = 0L;
            status = 3;
        }
    }

    /** A bencode reader that notes where the top-level "info" value starts and ends. */
    static final class Bencode {
        private final byte[] data;
        private int pos;
        int infoStart;
        int infoEnd;

        Bencode(byte[] data) {
            this.data = data;
        }

        Map<String, Object> dict() throws IOException {
            return (Map<String, Object>) value(0);
        }

        private Object value(int depth) throws IOException {
            byte c = data[pos];
            if (c == 'i') {
                int end = indexOf('e', pos);
                long v = Long.parseLong(new String(data, pos + 1, end - pos - 1, StandardCharsets.US_ASCII));
                pos = end + 1;
                return v;
            }
            if (c == 'l') {
                pos++;
                List<Object> list = new ArrayList<>();
                while (data[pos] != 'e') list.add(value(depth + 1));
                pos++;
                return list;
            }
            if (c == 'd') {
                pos++;
                Map<String, Object> map = new LinkedHashMap<>();
                while (data[pos] != 'e') {
                    String key = new String((byte[]) value(depth + 1), StandardCharsets.UTF_8);
                    int start = pos;
                    map.put(key, value(depth + 1));
                    if (depth == 0 && key.equals("info")) {
                        infoStart = start;
                        infoEnd = pos;
                    }
                }
                pos++;
                return map;
            }
            if (c >= '0' && c <= '9') {
                int colon = indexOf(':', pos);
                int len = Integer.parseInt(new String(data, pos, colon - pos, StandardCharsets.US_ASCII));
                byte[] bytes = new byte[len];
                System.arraycopy(data, colon + 1, bytes, 0, len);
                pos = colon + 1 + len;
                return bytes;
            }
            throw new IOException("bad bencode at " + pos);
        }

        private int indexOf(char ch, int from) throws IOException {
            for (int i = from; i < data.length; i++) if (data[i] == ch) return i;
            throw new IOException("truncated bencode");
        }
    }

    /** Serves registered files on 127.0.0.1 at /file/<n>/<name>, with Range support. */
    static final class LocalServer {
        private static LocalServer instance;
        private final ServerSocket socket;
        private final Map<String, File> files = new ConcurrentHashMap<>();
        private final AtomicLong nextKey = new AtomicLong(1);

        private LocalServer() throws IOException {
            socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            Thread accept = new Thread(this::acceptLoop, "xl-local-server");
            accept.setDaemon(true);
            accept.start();
        }

        static synchronized LocalServer get() {
            if (instance == null) {
                try {
                    instance = new LocalServer();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            return instance;
        }

        String register(File file) {
            String key = Long.toString(nextKey.getAndIncrement());
            files.put(key, file);
            return "http://127.0.0.1:" + socket.getLocalPort() + "/file/" + key + "/" + file.getName().replace(" ", "%20");
        }

        private void acceptLoop() {
            while (true) {
                try {
                    Socket client = socket.accept();
                    Thread t = new Thread(() -> serve(client), "xl-local-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }

        private void serve(Socket client) {
            try (Socket s = client) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                String[] request = reader.readLine().split(" ");
                String range = null;
                for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("range:")) range = line.substring(6).trim();
                }
                String[] parts = request[1].split("/");
                File file = parts.length > 2 ? files.get(parts[2]) : null;
                OutputStream out = s.getOutputStream();
                if (file == null || !file.isFile()) {
                    out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    return;
                }
                long length = file.length();
                long from = 0;
                long to = length - 1;
                if (range != null && range.startsWith("bytes=")) {
                    String[] r = range.substring(6).split("-", -1);
                    if (!r[0].isEmpty()) from = Long.parseLong(r[0]);
                    if (r.length > 1 && !r[1].isEmpty()) to = Math.min(Long.parseLong(r[1]), length - 1);
                }
                String type = URLConnection.guessContentTypeFromName(file.getName());
                ByteArrayOutputStream head = new ByteArrayOutputStream();
                String status = range != null ? "206 Partial Content" : "200 OK";
                head.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + (type == null ? "application/octet-stream" : type)
                        + "\r\nAccept-Ranges: bytes\r\nContent-Length: " + (to - from + 1)
                        + (range != null ? "\r\nContent-Range: bytes " + from + "-" + to + "/" + length : "")
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(head.toByteArray());
                if (!"HEAD".equals(request[0])) {
                    try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                        raf.seek(from);
                        byte[] buf = new byte[16 * 1024];
                        long left = to - from + 1;
                        while (left > 0) {
                            int n = raf.read(buf, 0, (int) Math.min(buf.length, left));
                            if (n < 0) break;
                            out.write(buf, 0, n);
                            left -= n;
                        }
                    }
                }
                out.flush();
            } catch (Exception ignored) {
            }
        }
    }
}
