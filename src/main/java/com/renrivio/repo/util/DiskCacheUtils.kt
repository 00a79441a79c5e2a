/*
 * Stores strings on disk in a 2 MB DiskLruCache under a named folder of the app cache directory,
 * with two string slots per entry. Keys pass through EncryptUtils.md5 in put, get and remove
 * alike, so callers use the raw key everywhere. Objects go in as JSON through putObject and come
 * back from slot 0 through getRxFromJson.
 */
package com.renrivio.repo.util

import android.content.Context
import android.content.pm.PackageInfo
import com.google.gson.reflect.TypeToken
import com.jakewharton.disklrucache.DiskLruCache
import com.renrivio.basic.extensions.logError
import com.renrivio.basic.util.EncryptUtils
import com.renrivio.basic.util.JsonUtils
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.io.IOException
import java.io.OutputStreamWriter

class DiskCacheUtils(context: Context, uniqueCacheDirName: String?) {

    var valueCount: Int = 1
    private var diskLruCache: DiskLruCache? = null


    /**
     * The versionCode is used as the cache version, so after an app update DiskLruCache drops
     * entries written by the older version. If open fails, diskLruCache stays null, and every
     * later call then does nothing or returns null.
     */
    init {
        val cacheDir = context.cacheDir
        val path = File(cacheDir, uniqueCacheDirName)
        if (!path.exists())
            path.mkdirs()
        path.absolutePath
        valueCount = 2
        try {
            val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(context.packageName, 0)

            diskLruCache = DiskLruCache.open(path, packageInfo?.versionCode ?: 0, valueCount, (2 * 1024 * 1024).toLong())

        } catch (e: IOException) {
            logError(this, e)
        }

    }

    /**
     * Commits the whole entry at once: lower slots keep their committed text and higher slots are
     * cleared. Example: with ["a", "x"] stored, put(1, k, "b") commits ["a", "b"], but put(0, k,
     * "c") commits ["c", ""]. A keyIndex of valueCount or more writes nothing.
     */
    fun put(keyIndex: Int, key: String, value: String) {

        try {

            var editor: DiskLruCache.Editor? = null
            var outputStreamWriter: OutputStreamWriter? = null
            editor = diskLruCache?.edit(EncryptUtils.md5(key))
            if (editor != null && keyIndex < valueCount) {
                try {
                    outputStreamWriter = OutputStreamWriter(editor.newOutputStream(keyIndex), Charsets.UTF_8)
                    outputStreamWriter.write(value)
                } finally {
                    outputStreamWriter?.close()
                }

                // Earlier values keep their committed text, or are written empty for a new entry
                for (i in 0 until keyIndex) {
                    val previous = editor.getString(i) ?: ""
                    try {
                        outputStreamWriter = OutputStreamWriter(editor.newOutputStream(i), Charsets.UTF_8)
                        outputStreamWriter.write(previous)
                    } finally {
                        outputStreamWriter?.close()
                    }
                }

                // The remaining values of the entry are written empty
                for (i in keyIndex + 1 until valueCount) {
                    try {
                        outputStreamWriter = OutputStreamWriter(editor.newOutputStream(i), Charsets.UTF_8)
                        outputStreamWriter.write("")
                    } finally {
                        outputStreamWriter?.close()
                    }
                }
                editor.commit()
            }

            // Flushes the journal after every put, locking on the cache instance.
            if (null != diskLruCache) {
                synchronized(diskLruCache!!) {
                    diskLruCache?.let {

                        it.flush()
                    }
                }
            }
        } catch (e: Exception) {

        }

    }

    /**
     * The snapshot is closed by use. A missing entry or an out-of-range keyIndex makes the result
     * null.
     */
    operator fun get(keyIndex: Int, key: String): String? {
        try {
            var snapShot: DiskLruCache.Snapshot? = null
            snapShot = diskLruCache?.get(EncryptUtils.md5(key))
            if (snapShot != null) {
                snapShot.use {
                    return it.getString(keyIndex)
                }
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    fun putObject(obj: Any, key: String, keyIndex: Int) {
        var json: String? = null
        json = JsonUtils.toJson(obj)
        put(keyIndex, key, json)
    }

    fun put(obj: Any, key: String, keyIndex: Int = 0) {
        putObject(obj, key, keyIndex)
    }

    /**
     * Emits the object stored as JSON under key, or completes empty when there is none.
     */
    inline fun <reified T : Any> getRxFromJson(key: String): Observable<T> {
        // The reified TypeToken keeps generic arguments, such as a List element type, so Gson can
        // rebuild them.
        val type = object : TypeToken<T>() {}.type
        // Reads and parses again on each subscription. A slot cleared to an empty string parses to
        // null, so it completes empty just like a missing key.
        return Observable.defer {
            val value = get(0, key)?.let { JsonUtils.gson.fromJson<T>(it, type) }
            if (value == null) Observable.empty() else Observable.just(value)
        }
    }

    fun remove(key: String) {
        try {
            diskLruCache?.remove(EncryptUtils.md5(key))
        } catch (e: Exception) {

        }

    }
}
