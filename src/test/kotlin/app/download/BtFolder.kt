package app.download

import java.io.File
import java.security.MessageDigest

/**
 * Writes a multi-file torrent's content into the SDK stand-in's BitTorrent folder [btDir], with
 * its `<infohash>.torrent`; returns the .torrent and its infohash. The files are [files] (name and
 * bytes), or `partN.bin` of the given [sizes].
 */
fun seedTorrent(btDir: File, name: String, sizes: List<Int> = emptyList(),
                files: List<Pair<String, ByteArray>> = sizes.mapIndexed { i, size -> "part$i.bin" to ByteArray(size) { (it * 7 + i).toByte() } }): Pair<File, String> {
    val content = File(btDir, name).apply { mkdirs() }
    files.forEach { (fileName, bytes) -> File(content, fileName).writeBytes(bytes) }
    val info = "d5:filesl" + files.joinToString("") { (fileName, bytes) ->
        "d6:lengthi${bytes.size}e4:pathl${fileName.length}:${fileName}ee"
    } + "e4:name${name.length}:${name}12:piece lengthi16384e6:pieces0:e"
    val hash = MessageDigest.getInstance("SHA-1").digest(info.toByteArray()).joinToString("") { "%02x".format(it) }
    val torrent = File(btDir, "$hash.torrent")
    torrent.writeText("d4:info${info}e")
    return torrent to hash
}
