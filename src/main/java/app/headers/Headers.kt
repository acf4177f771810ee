package app.headers

import android.content.ContextWrapper
import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils
import android.util.LongSparseArray
import app.async.IndexedTask
import app.sticker.client.HeaderList
import app.util.AppUtils
import text.StringUtils
import com.dorrelin.photoeditor.R
import sorting.IndexedComparator
import registry.FactoryEntry
import loader.LoaderFactory
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

class Headers{
    companion object{
        @Volatile
        var instance: Headers? = null

        fun getInstance():Headers{
            if(instance == null){
                // The instance field is volatile, so the double-checked lock publishes the fully
                // set up object.
                synchronized(Headers::class.java){
                    if(instance == null){
                        val created = Headers()
                        // The no-arg constructor leaves the lateinit pairs unset, so it is
                        // assigned before publishing. Reading it first would throw.
                        created.pairs=ArrayList()
                        instance = created
                    }
                }
            }
            return instance !!
        }

        /**
         * Result order is the recent album holding every image, then a camera album if one exists,
         * then the sorted remaining albums.
         */
        fun getRecentAlbums(wrapper: ContextWrapper):ArrayList<Album>{
            val map=ArrayList<Album>()
            val all=Album(wrapper.getString(R.string.recent))
            val sparseArray=LongSparseArray<Album>()
            val projection = arrayOf(
                MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_TAKEN)
            val queryUri = MediaStore.Files.getContentUri("external")
            var cursor: Cursor? = null
            val orderBy = MediaStore.MediaColumns.DATE_TAKEN + " DESC"
            try {
                // Only images with a size above zero, newest first, so each album's photos keep
                // descending DATE_TAKEN order.
                cursor = wrapper.contentResolver.query(queryUri, projection, (MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND _size>0"), arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()), orderBy)
                if(cursor!=null&&cursor.moveToFirst()){
                    do{
                        val new_name=cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME))
                        val new_taken_sec=cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN))
                        val path=cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                        val new_bucket=cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID))
                        // Albums are keyed by BUCKET_ID. An album's name comes from the first row
                        // seen for that bucket.
                        val old_bucket=sparseArray[new_bucket]
                        // Rows from this bucket are left out of both their own album and the
                        // recent album.
                        if("iSticker" != new_name){
                            if(null==old_bucket){
                                val bring=Album(new_name)
                                val date=Date(new_taken_sec)
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
                                bring.photos.add(path)
                                sparseArray.put(new_bucket,bring)
                            }else{
                                old_bucket.photos.add(path)
                            }
                            all.photos.add(path)
                        }
                    }while (cursor.moveToNext())
                }
            }catch(e:Exception){
                e.printStackTrace()
            }finally{
                // Albums collected before any failure are still returned.
                cursor?.close()
            }
            for(i in 0 until sparseArray.size())
                map.add(sparseArray.valueAt(i))
            try {
                Collections.sort(map,IndexedComparator(1))
            }catch(e:Exception){
            }
            var foolCamera:Album?=null
            for(album in map){
                // If several albums match, the last one in sorted order goes first.
                if(!TextUtils.isEmpty(album.name)&&album.name.equals("camera",ignoreCase = true)){
                    foolCamera=album
                }
            }
            if(foolCamera!=null){
                map.remove(foolCamera)
                map.add(0,foolCamera)
            }
            map.add(0,all)
            return map
        }
    }

    fun loadRecentAsync(
        wrapper: ContextWrapper,
        isLoadRecent:Boolean,
    ){
        // Unless loading is forced, the task is skipped once pairs holds more than one element.
        if(!isLoadRecent)
            if(pairs.size>1)
                return
        AppUtils.getPrimaryConfig().execute(IndexedTask(24,this,wrapper));
        return
    }


    /**
     * Flat list alternating name and value, with names at even indexes.
     */
    lateinit var pairs:ArrayList<String>

    constructor()

    constructor(n: Int) {
        when (n){
            2 -> pairs=ArrayList(20)
            else->pairs=ArrayList()
        }
    }

    fun add(name: String, value: String) {
        StringUtils.checkName(name)
        StringUtils.checkValue(value, name)
        addPair(name, value)
    }

    fun addLine(line: String) {
        // The search starts at 1 so a leading colon is not taken as the separator. "a: b" gives
        // ("a","b"), and ":x" gives ("","x"). The line must be non-empty.
        val index = line.indexOf(':', 1)
        if (index != -1) {
            var position = index
            val substring = line.substring(0, position)
            position = index + 1
            val substring2 = line.substring(position)
            addPair(substring, substring2)
        } else if (line[0] == ':') {
            val value = line.substring(1)
            addPair("", value)
        } else {
            addPair("", line)
        }
    }

    fun addPair(name: String, value: String) {
        pairs.add(name)
        // Only the value is trimmed. The name is stored as given.
        pairs.add(value.trim())
    }

    fun build(): HeaderList {
        val array = pairs.toTypedArray()
        return HeaderList(array)
    }

    fun get(name: String): String? {
        // Scanning backwards makes the last value added for a name win. Matching ignores case.
        for (j in pairs.size - 2 downTo 0 step 2) {
            if (name.equals(pairs[j], ignoreCase=true)) {
                return pairs[j + 1]
            }
        }
        return null
    }

    @Synchronized
    fun findFactory(c: Class<*>): LoaderFactory? {
        for (i in pairs.indices) {
            val fpc = (pairs as ArrayList<*>)[i] as FactoryEntry
            if (fpc.type.isAssignableFrom(c)) {
                return fpc.factory
            }
        }
        return null
    }


    fun removeAll(name: String) {
        var i = 0
        while (i < pairs.size) {
            if (name.equals(pairs[i], ignoreCase=true)) {
                pairs.removeAt(i)
                pairs.removeAt(i)
                // Stepping back cancels the += 2, so the same index, now holding the next pair, is
                // checked again.
                i -= 2
            }
            i += 2
        }
    }


}
