/*
 * Holds one of several unrelated roles, selected by the constructor and recorded in kind, and
 * reuses the same three fields payload, offset and state differently in each role. In the span
 * role, addSpan appends sized nodes and findNode, checkIndex and the key-window constructor read
 * them back. In the key-window role, getItem and measure answer lookups. The pointer role forwards
 * touch events to a view handler through onPointerEvent. The database role answers onCreate,
 * onOpen and onUpgrade, and the status-line role only formats toString.
 */
package app.download

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.MotionEvent
import com.quavotec.data.db.JiquDatabase_Impl
import java.io.File
import java.util.TreeMap

/**
 * The meaning of payload, offset and state depends on kind: 0 holds a ValueSource, 2 is a key
 * window, 3 is a pointer bridge, 4 is a database callback, 6 is an HTTP status line, and any other
 * value comes from the marker constructor.
 */
class DbHelper : Sizer {
    var kind: Int
    var payload: Any? = null
    var offset: Int = 0
    var state: Any? = null

    /**
     * Status-line role: toString prints protocol, code and message, so HTTP_1_0, 404 and "Not
     * Found" give "HTTP/1.0 404 Not Found".
     */
    constructor(protocol: HttpProtocol, code: Int, message: String){
        kind = 6
        payload = protocol
        offset = code
        state = message
    }

    /**
     * Database role: payload carries the migration config that onUpgrade reads, and state carries
     * the holder whose value onCreate, onOpen and onUpgrade cast to the database implementation.
     */
    constructor(config: DbConfig, holder: MultiHolder){
        kind = 4
        kind = 4
        offset = 5
        payload = config
        state = holder
    }

    /**
     * Pointer role: state is read back as the handler holder in onPointerEvent, and payload must
     * be set to layout coordinates before any event arrives.
     */
    constructor(handlerHolder: PointerHandlerHolder){
        kind = 3
        state = handlerHolder
        offset = 1
    }

    /**
     * Snapshots the item keys for range, clipped to the span list's total size. For example, range
     * 3..10 over a total size of 8 clips to 3..7, giving a 5-slot array with offset 3. Each
     * overlapping node supplies keys from its entry's key function at the node-local index, or a
     * Placeholder when no key is produced.
     */
    constructor(range: IndexRange, composables: DownloadComposables){
        kind = 2
        val intervals = composables.getFontCache()
        val start = range.first
        if (start >= 0) {
            // The upper bound is clipped to the last valid index, offset - 1 of the span list. If
            // the range then lies wholly past the end, the else branch below builds an empty
            // window.
            val min = Math.min(range.last, intervals.offset - 1)
            if (min >= start) {
                state = arrayOfNulls<Any>(min - start + 1)
                offset = start
                val keyMap = ObjectIndexMap(min - start + 1)
                intervals.checkIndex(start)
                intervals.checkIndex(min)
                if (min >= start) {
                    val nodes = intervals.payload as NodeVector<SpanNode>
                    var nodeIndex = SpanSearch.findIndex(start, nodes)
                    var nodeStart = nodes.items[nodeIndex].start
                    while (nodeStart <= min) {
                        val node = nodes.items[nodeIndex]
                        val key = node.entry.getKey()
                        val base = node.start
                        // Walks only the part of this node that lies inside the window. For a node
                        // at start 0 with size 5 and window 3..7, this visits indices 3 and 4,
                        // passing local indices 3 and 4 to the key function.
                        var max = Math.max(start, base)
                        val last = Math.min(min, node.size + base - 1)
                        if (max <= last) {
                            while (true) {
                                var itemKey: Any? = null
                                if (key != null) {
                                    itemKey = key.invoke(max - base)
                                }
                                if (itemKey == null) {
                                    itemKey = Placeholder(max)
                                }
                                // Each key is stored in two places: in keyMap so measure can map
                                // key to index, and in the array so getItem can map index to key.
                                keyMap.put(max, itemKey)
                                (state as Array<Any?>?)!![max - offset] = itemKey
                                if (max == last) {
                                    break
                                }
                                max++
                            }
                        }
                        // Node starts are contiguous because addSpan places each node at the
                        // running total, so adding the size gives the next node's start.
                        nodeStart += node.size
                        nodeIndex++
                    }
                    payload = keyMap
                    return
                }
                val message = "toIndex (" + min + ") should be not smaller than fromIndex (" + start + ")"
                throw IllegalArgumentException(message)
            }
            // An empty range or one starting past the end leaves an empty window, so getItem
            // returns null and measure returns -1 for every input.
            payload = EmptyObjectIntMap.instance
            state = arrayOfNulls<Any>(0)
            offset = 0
            return
        }
        throw IllegalStateException("negative nearestRange.first")
    }

    /**
     * Span role when kindValue is not 5: starts with an empty node vector backed by 16 slots, and
     * offset serves as the running total size. The marker argument is not read.
     */
    constructor(marker: Byte, kindValue: Int){
        kind = kindValue
        if (kindValue != 5) {
            payload = NodeVector(arrayOfNulls<SpanNode>(16))
        }
    }

    constructor(source: ValueSource){
        kind = 0
        payload = source
    }

    /**
     * Returns the absolute index stored for key in the key window, or -1 when the map reports the
     * key as absent.
     */
    override fun measure(key: Any?): Int {
        val keyMap = payload as ObjectIndexMap
        val keyIndex: Int = keyMap.indexOf(key)
        return if (keyIndex >= 0) keyMap.values[keyIndex] else -1
    }

    /**
     * Appends a node that starts at the current total and then grows the total. For example, sizes
     * 3 then 2 give nodes starting at 0 and 3 and a total of 5. A size of zero adds nothing, and a
     * negative size throws.
     */
    fun addSpan(size: Int, entry: SpanEntry) {
        if (size < 0) {
            val message = "size should be >=0, but was $size"
            throw IllegalArgumentException(message)
        } else if (size == 0) {
        } else {
            val node = SpanNode(offset, size, entry)
            offset += size
            (payload as NodeVector<SpanNode>).add(node)
        }
    }

    /**
     * Valid indices are 0 until the total span size kept in offset.
     */
    fun checkIndex(index: Int) {
        if (index < 0 || index >= offset) {
            throw IndexOutOfBoundsException("Index $index, size $offset")
        }
    }

    /**
     * Forwards the event to the view handler only when no change in it is consumed; the do-while
     * scans the changes and falls into the dispatch branch once i reaches size, which happens
     * immediately for an empty list. If any change is consumed and the handler had accepted the
     * gesture, the handler receives a cancel instead. Either way the gesture ends in state 3.
     */
    fun onPointerEvent(pointerEvent: PointerEventData) {
        val changes = pointerEvent.changes
        val size = changes.size
        var i = 0
        var handlerHolder: PointerHandlerHolder
        do {
            // 2: events are dispatched to the view, 3: they are not
            val notDispatching = 3
            handlerHolder = state as PointerHandlerHolder
            if (i >= size) {
                val coords = payload as LayoutNodeCoords?
                if (coords != null) {
                    // The event is shifted into this node's local coordinates for the handler and
                    // shifted back afterwards, and its action is restored, so later receivers see
                    // it unchanged.
                    val position = coords.rootOffset(0L)
                    val event: MotionEvent? = pointerEvent.nativeEvent()
                    if (event != null) {
                        val action = event.action
                        event.offsetLocation(-PointOffset.xOf(position), -PointOffset.yOf(position))
                        // Only a down action decides whether the gesture is taken. Later events go
                        // to the handler regardless, and its result is ignored.
                        if (event.actionMasked == 0) {
                            kind = if ((handlerHolder.handler() as ViewTouchHandler).invoke(event) as Boolean) 2 else notDispatching
                        } else {
                            (handlerHolder.handler() as ViewTouchHandler).invoke(event)
                        }
                        event.offsetLocation(PointOffset.xOf(position), PointOffset.yOf(position))
                        event.setAction(action)
                        // Once the view owns the gesture, every change is reset, and the event is
                        // marked consumed only while the holder is not pressed.
                        if (kind == 2) {
                            val changeCount: Int = changes.size
                            var index = 0
                            while (index < changeCount) {
                                changes[index].reset()
                                index++
                            }
                            val consumption = pointerEvent.consumption
                            if (consumption != null) {
                                consumption.consumed = !handlerHolder.pressed
                            }
                        }
                        return
                    }
                    throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
                }
                throw IllegalStateException("layoutCoordinates not set")
            }
        } while (!changes[i++].isConsumed())
        if (kind == 2) {
            val coords: LayoutNodeCoords = payload as LayoutNodeCoords?
                ?: throw IllegalStateException("layoutCoordinates not set")
            val position = coords.rootOffset(0L)
            val event: MotionEvent? = pointerEvent.nativeEvent()
            if (event != null) {
                val action = event.action
                // Action 3 is MotionEvent's cancel action, and it tells the handler that the
                // gesture it accepted has been taken elsewhere.
                event.setAction(3)
                event.offsetLocation(-PointOffset.xOf(position), -PointOffset.yOf(position))
                (handlerHolder.handler() as ViewTouchHandler).invoke(event)
                event.offsetLocation(PointOffset.xOf(position), PointOffset.yOf(position))
                event.setAction(action)
            } else {
                throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
            }
        }
        kind = 3
    }

    /**
     * Returns the node containing index, first trying the node cached in state by the previous
     * call so that repeated lookups in one node skip the search.
     */
    fun findNode(index: Int): SpanNode {
        checkIndex(index)
        var node = state as SpanNode?
        if (node != null) {
            val size = node.size
            val start = node.start
            if (index < size + start && start <= index) {
                return node
            }
        }
        val nodes = payload as NodeVector<SpanNode>
        val nodeIndex = SpanSearch.findIndex(index, nodes)
        node = nodes.items[nodeIndex]
        state = node
        return node
    }

    /**
     * Maps an absolute index to the snapshot key, returning null for indices outside the window
     * held in the key-window role.
     */
    fun getItem(index: Int): Any? {
        val relative = index - offset
        if (relative >= 0) {
            val items = state as Array<Any?>?
            if (relative <= items!!.size - 1) {
                return items[relative]
            }
        }
        return null
    }

    fun onPreMigrate(db: SupportDatabase) {}

    /**
     * Counts schema objects other than android_metadata. A non-empty database is treated as
     * pre-packaged and must pass schema validation after the table-creation step. The identity
     * hash row with id 42 is then written so that onOpen accepts the file.
     */
    fun onCreate(db: SupportDatabase) {
        val emptyDatabase: Int
        val cursor = db.query("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'")
        try {
            val moveToFirst = cursor.moveToFirst()
            if (moveToFirst && cursor.getInt(0) == 0) {
                emptyDatabase = 1
            } else {
                emptyDatabase = 0
            }
        } catch (e: Throwable) {
            // The cursor is closed on both paths, with the failure passed along when the query
            // fails, and the exception is rethrown.
            PluginUiUtils.closeQuietly(cursor, e)
            throw e
        }
        PluginUiUtils.closeQuietly(cursor, null)
        val holder = state as MultiHolder?
        MultiHolder.createDownloadTasksTable(db)
        if (emptyDatabase == 0) {
            val result = MultiHolder.validateDownloadTasksSchema(db)
            if (!result.enabled) {
                throw IllegalStateException("Pre-packaged database has an invalid schema: " + result.label)
            }
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af75c0759b747cccd0c1f76f66109c2f')")
        val callbacks = (holder!!.value as JiquDatabase_Impl).callbacks
        if (callbacks != null) {
            val iterator: Iterator<*> = callbacks.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                throw ClassCastException()
            }
        }
    }

    /**
     * An existing master table must hold one of the two accepted identity hashes. A database
     * without one must pass schema validation, after which the table is created and stamped. The
     * database then gets this connection, and the invalidation tracker is set up once under its
     * lock, so a second open only logs.
     */
    fun onOpen(db: SupportDatabase) {
        val hasMasterTable: Int
        val cursor = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'")
        try {
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                hasMasterTable = 1
            } else {
                hasMasterTable = 0
            }
        } catch (e: Throwable) {
            PluginUiUtils.closeQuietly(cursor, e)
            throw e
        }
        PluginUiUtils.closeQuietly(cursor, null)
        if (hasMasterTable != 0) {
            val hashCursor = db.query(SimpleQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1"))
            var identityHash: String? = null
            try {
                if (hashCursor.moveToFirst()) {
                    identityHash = hashCursor.getString(0)
                }
            } catch (e: Throwable) {
                PluginUiUtils.closeQuietly(hashCursor, e)
                throw e
            }
            PluginUiUtils.closeQuietly(hashCursor, null)
            val expectedHash = "af75c0759b747cccd0c1f76f66109c2f"
            if (expectedHash != identityHash) {
                val alternateHash = "e4174b5f2063885f60dbacfa208980d2"
                if (alternateHash != identityHash) {
                    throw IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: $expectedHash, found: $identityHash")
                }
            }
        } else {
            val result = MultiHolder.validateDownloadTasksSchema(db)
            if (!result.enabled) {
                throw IllegalStateException("Pre-packaged database has an invalid schema: " + result.label)
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af75c0759b747cccd0c1f76f66109c2f')")
        }
        val holder = state as MultiHolder?
        val database = holder!!.value as JiquDatabase_Impl
        database.db = db
        val tracker = database.invalidationTracker
        synchronized(tracker.lock) {
            if (tracker.initialized) {
                Log.e("ROOM", "Invalidation tracker is initialized twice :/.")
            } else {
                db.execSQL("PRAGMA temp_store = MEMORY;")
                db.execSQL("PRAGMA recursive_triggers='ON';")
                // The temporary log table and the compiled cleanup statement belong to this
                // connection, so they are created together with marking the tracker initialized.
                db.execSQL("CREATE TEMP TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
                tracker.internalInit(db)
                tracker.cleanupStatement =
                    db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
                tracker.initialized = true
            }
        }
        val callbacks = (holder.value as JiquDatabase_Impl).callbacks
        if (callbacks != null) {
            val iterator: Iterator<*> = callbacks.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                throw ClassCastException()
            }
        }
        // Dropping the config means a later onUpgrade on this instance finds no config and ends in
        // the missing-migration exception.
        payload = null
    }

    /**
     * Looks for a chain of migrations from fromVersion to toVersion. If one exists, it drops the
     * FTS sync triggers, runs each step, validates the schema and restamps the hash. Otherwise,
     * when the config allows it, it drops and recreates download_tasks. In every remaining case it
     * throws.
     */
    fun onUpgrade(db: SupportDatabase, fromVersion: Int, toVersion: Int) {
        var list: List<SchemaMigration>?
        val config = payload as DbConfig?
        val holder = state as MultiHolder?
        if (config != null) {
            val migrationTable = config.migrations
            if (fromVersion != toVersion) {
                val ascending = toVersion > fromVersion
                val path = ArrayList<SchemaMigration>()
                list = path
                var current = fromVersion
                search@ while (if (ascending) current < toVersion else current > toVersion) {
                    val map = migrationTable.byVersion[current] as TreeMap<Int, SchemaMigration>?
                    if (map != null) {
                        // Going up, keys are scanned from highest to lowest so that each step
                        // jumps as far as possible. Going down, they are scanned from lowest to
                        // highest. For example, from 1 to 3 with steps 1→2, 1→3 and 2→3, the path
                        // is just 1→3.
                        val keySet: MutableSet<Int> = if (ascending) map.descendingKeySet() else map.keys
                        val iterator = keySet.iterator()
                        var found = false
                        while (iterator.hasNext()) {
                            val targetVersion = iterator.next()
                            // Accepts a target in (current, toVersion] when ascending, or in
                            // [toVersion, current) when descending. The empty branch skips targets
                            // outside that interval.
                            if ((!ascending || current + 1 > targetVersion || targetVersion > toVersion) && (ascending || toVersion > targetVersion || targetVersion >= current)) {
                            } else {
                                val migration = map[targetVersion]!!
                                path.add(migration)
                                current = targetVersion
                                found = true
                                break
                            }
                        }
                        if (!found) {
                            // A null list means no complete chain exists, which sends control to
                            // the destructive fallback below.
                            list = null
                            break@search
                        }
                    } else {
                        list = null
                        break@search
                    }
                }
            } else {
                list =
                    emptyList()
            }
            if (list != null) {
                val triggerNames = ArrayList<String>(10)
                val cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")
                try {
                    while (cursor.moveToNext()) {
                        triggerNames.add(cursor.getString(0))
                    }
                } catch (e: Throwable) {
                    PluginUiUtils.closeQuietly(cursor, e)
                    throw e
                }
                PluginUiUtils.closeQuietly(cursor, null)
                // Only triggers whose names start with room_fts_content_sync_ are dropped before
                // the migration statements run.
                for (triggerName in triggerNames.toList()) {
                    if (triggerName.startsWith("room_fts_content_sync_", false)) {
                        db.execSQL("DROP TRIGGER IF EXISTS ".plus(triggerName))
                    }
                }
                for (migration in list) {
                    // Each step is chosen by its version value: 0 adds the pause and error columns
                    // plus three indexes, and any other value adds the two time indexes.
                    when (migration.version) {
                        0 -> {
                            db.execSQL("ALTER TABLE download_tasks ADD COLUMN pauseReason INTEGER NOT NULL DEFAULT 0")
                            db.execSQL("ALTER TABLE download_tasks ADD COLUMN errorMessage TEXT NOT NULL DEFAULT ''")
                            db.execSQL("CREATE INDEX IF NOT EXISTS index_download_tasks_status ON download_tasks(status)")
                            db.execSQL("CREATE INDEX IF NOT EXISTS index_download_tasks_magnetUri ON download_tasks(magnetUri)")
                            db.execSQL("CREATE INDEX IF NOT EXISTS index_download_tasks_torrentPath ON download_tasks(torrentPath)")
                        }
                        else -> {
                            db.execSQL("CREATE INDEX IF NOT EXISTS index_download_tasks_addedTime ON download_tasks(addedTime)")
                            db.execSQL("CREATE INDEX IF NOT EXISTS index_download_tasks_completedTime ON download_tasks(completedTime)")
                        }
                    }
                }
                val result = MultiHolder.validateDownloadTasksSchema(db)
                if (!result.enabled) {
                    throw IllegalStateException("Migration didn't properly handle: " + result.label)
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af75c0759b747cccd0c1f76f66109c2f')")
                return
            }
        }
        val fallbackConfig = payload as DbConfig?
        if (fallbackConfig != null) {
            val migrationRequired: Boolean
            // The destructive path is taken when fromVersion is greater than toVersion, or when
            // fromVersion is in downgradeVersions.
            migrationRequired = if (fromVersion <= toVersion) !fallbackConfig.downgradeVersions.contains(fromVersion) else false
            if (!migrationRequired) {
                db.execSQL("DROP TABLE IF EXISTS `download_tasks`")
                val callbacks = (holder!!.value as JiquDatabase_Impl).callbacks
                if (callbacks != null) {
                    val iterator: Iterator<*> = callbacks.iterator()
                    if (iterator.hasNext()) {
                        iterator.next()
                        throw ClassCastException()
                    }
                }
                MultiHolder.createDownloadTasksTable(db)
                return
            }
        }
        throw IllegalStateException("A migration from $fromVersion to $toVersion was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods.")
    }

    companion object {
        @JvmStatic
        fun deleteDatabaseFile(path: String) {
            // The in-memory name, in any letter case, has no file to remove.
            if (!path.equals(other = ":memory:", ignoreCase = true)) {
                // skip paths that are blank after trimming
                var firstIndex = 0
                var lastIndex = path.length - 1
                var fromEnd = false
                // Trims characters at or below the space character from both ends, so a path such
                // as "  " leaves nothing and the method returns without deleting.
                while (firstIndex <= lastIndex) {
                    val index = if (fromEnd) lastIndex else firstIndex
                    val match = path[index] <= ' '
                    if (fromEnd) {
                        if (!match) {
                            break
                        }
                        lastIndex--
                    } else {
                        if (!match) {
                            fromEnd = true
                        } else {
                            firstIndex++
                        }
                    }
                }
                if (path.subSequence(firstIndex, lastIndex + 1).toString().length == 0) {
                    return
                }
                Log.w("SupportSQLite", "deleting the database file: ".plus(path))
                // A failed delete is only logged and never reaches the caller.
                try {
                    SQLiteDatabase.deleteDatabase(File(path))
                } catch (e: Exception) {
                    Log.w("SupportSQLite", "delete failed: ", e)
                }
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            6 -> {
                val sb = StringBuilder()
                // Any protocol other than HTTP_1_0 is printed as HTTP/1.1.
                if (payload === HttpProtocol.HTTP_1_0) {
                    sb.append("HTTP/1.0")
                } else {
                    sb.append("HTTP/1.1")
                }
                sb.append(' ').append(offset).append(' ').append(state as String?).toString()
            }
            else -> super.toString()
        }
    }
}
