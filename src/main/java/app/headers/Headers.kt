/*
 * Builds and caches the photo album list. getRecentAlbums queries the device's images and groups
 * their paths by bucket id into Album objects. It sorts them by name and returns them with the
 * "Recent" album first and any "camera" album second. loadRecentAsync runs that query on
 * AppUtils.primaryConfig and stores the result in pairs of the shared instance, under the same
 * class lock that getInstance uses.
 */
package app.headers

import android.content.ContextWrapper
import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils
import android.util.LongSparseArray
import app.util.AppUtils
import com.dorrelin.photoeditor.R
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

class Headers{
    companion object{
        @Volatile
        private var instance: Headers? = null

        @JvmStatic
        fun getInstance():Headers{
            // Double-checked locking: the volatile field lets later calls skip the lock, and the
            // inner check stops two racing threads from each creating an instance. pairs starts
            // empty so it can be read before any load.
            if(instance == null){
                synchronized(Headers::class.java){
                    if(instance == null){
                        val created = Headers()
                        created.pairs=ArrayList()
                        instance = created
                    }
                }
            }
            return instance !!
        }

        @JvmStatic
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
                // Only image rows with a positive size come back, newest DATE_TAKEN first, so
                // every album's photos list keeps that order.
                cursor = wrapper.contentResolver.query(queryUri, projection, (MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND _size>0"), arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()), orderBy)
                if(cursor!=null&&cursor.moveToFirst()){
                    do{
                        val new_name=cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME))
                        val new_taken_sec=cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN))
                        val path=cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                        val new_bucket=cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID))
                        val old_bucket=sparseArray[new_bucket]
                        // Rows whose bucket name is exactly "iSticker" are left out of both their
                        // bucket and the Recent album.
                        if("iSticker" != new_name){
                            // The first row of a bucket id creates its Album, named from that row;
                            // later rows with that id only append paths.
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
                // Failures are printed and swallowed, and rows read before the failure stay in the
                // albums, so a partial list can be returned.
                e.printStackTrace()
            }finally{
                cursor?.close()
            }
            for(i in 0 until sparseArray.size())
                map.add(sparseArray.valueAt(i))
            // By name; a bucket without a name makes the sort throw and leaves the order as found.
            try {
                Collections.sort(map) { a, b -> a.name.compareTo(b.name) }
            }catch(e:Exception){
            }
            var foolCamera:Album?=null
            for(album in map){
                // If several albums are named camera in any letter case, the last one after
                // sorting is chosen.
                if(!TextUtils.isEmpty(album.name)&&album.name.equals("camera",ignoreCase = true)){
                    foolCamera=album
                }
            }
            if(foolCamera!=null){
                map.remove(foolCamera)
                map.add(0,foolCamera)
            }
            // With buckets Screenshots, Camera and Downloads, the result is Recent, Camera,
            // Downloads, Screenshots.
            map.add(0,all)
            return map
        }
    }

    fun loadRecentAsync(
        wrapper: ContextWrapper,
        isLoadRecent:Boolean,
    ){
        // Without isLoadRecent, the load is skipped once pairs holds more than the Recent album.
        // An empty list, or one with only Recent, still loads.
        if(!isLoadRecent)
            if(pairs.size>1)
                return
        // The method returns before pairs is replaced, so readers see the previous list until the
        // background query finishes.
        AppUtils.primaryConfig!!.execute {
            val albums = getRecentAlbums(wrapper)
            synchronized(Headers::class.java) {
                pairs = albums
            }
        }
        return
    }


    /**
     * The albums last loaded by loadRecentAsync, "Recent" first.
     */
    lateinit var pairs:ArrayList<Album>

    constructor()
}
