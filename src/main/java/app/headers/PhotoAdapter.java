package app.headers;

import app.sticker.ui.ActionClickListener2;

import C0.n_2;

import L0.f_2;

import O.j_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import b6.B_2;
import b6.k_2;
import b6.l_2;
import b6.s_2;
import b6.t_2;
import b6.v_2;
import b6.w_2;
import b6.x_2;
import b6.y_2;

import com.dorrelin.photoeditor.R;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Grid adapter showing one thumbnail per path, with a badge counting how often that path appears
 * in the selection list.
 */
public final class PhotoAdapter extends RecyclerView.Adapter {
    public ArrayList paths;
    public final LayoutInflater inflater;
    public final ItemClickAction callback;
    public int thumbnailSize = 360;
    public ArrayList selectedPaths;

    /**
     * Both lists are kept as given, not copied, so changes by the caller show on the next bind.
     */
    public PhotoAdapter(FragmentActivity fragmentActivity, ArrayList arrayList, ArrayList arrayList2, ItemClickAction itemClickAction) {
        this.inflater = LayoutInflater.from(fragmentActivity);
        this.callback = itemClickAction;
        this.selectedPaths = arrayList2;
        this.paths = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.paths.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i3) {
        View inflate = this.inflater.inflate(R.layout.item_gallery_fragment_photo, viewGroup, false);
        PhotoViewHolder photoViewHolder = new PhotoViewHolder(inflate);
        photoViewHolder.image = (ImageView) inflate.findViewById(R.id.imageView);
        photoViewHolder.sizeText = (TextView) inflate.findViewById(R.id.size_text);
        photoViewHolder.sizeBackground = inflate.findViewById(R.id.size_text_bg);
        photoViewHolder.border = inflate.findViewById(R.id.img_border);
        return photoViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i3) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        String str = (String) this.paths.get(i3);
        // Visibility 0 is VISIBLE and 8 is GONE. The badge, border and background are shown or
        // hidden together.
        if (countSelected(str) > 0) {
            photoViewHolder.sizeText.setText(Integer.toString(countSelected(str)));
            photoViewHolder.sizeText.setVisibility(0);
            photoViewHolder.border.setVisibility(0);
            photoViewHolder.sizeBackground.setVisibility(0);
        } else {
            photoViewHolder.sizeText.setVisibility(8);
            photoViewHolder.border.setVisibility(8);
            photoViewHolder.sizeBackground.setVisibility(8);
        }
        ImageView imageView = photoViewHolder.image;
        int i4 = this.thumbnailSize;
        // Paths of length 0 or 1 get no image request, so the view keeps whatever it showed
        // before.
        if (str != null && str.length() > 1) {
            // Build the shared image loader on first use.
            if (s_2.j == null) {
                // Checked again under the class lock so that two threads racing past the first
                // check build only one instance.
                synchronized (s_2.class) {
                    if (s_2.j == null) {
                        Context providerContext = PicassoProvider.context;
                        // Fails until the provider has been given a context.
                        if (providerContext == null) {
                            throw new IllegalStateException("context == null");
                        }
                        Context applicationContext = providerContext.getApplicationContext();
                        n_2 loader = new n_2(applicationContext);
                        f_2 cache = new f_2(applicationContext);
                        PriorityBlockingQueue queue = new PriorityBlockingQueue<>();
                        j_2 threadFactory = new j_2(1);
                        v_2 executor = new v_2(3, 3, 0L, TimeUnit.MILLISECONDS, queue, threadFactory);
                        B_2 cacheStats = new B_2(cache);
                        b6.i dispatcher = new b6.i(applicationContext, executor, s_2.i, loader, cache, cacheStats);
                        s_2.j = new s_2(applicationContext, dispatcher, cache, cacheStats);
                    }
                }
            }
            s_2 imageLoader = s_2.j;
            File file = new File(str);
            imageLoader.getClass();
            // Each bind starts a fresh request for the file's URI.
            y_2 requestCreator = new y_2(imageLoader, Uri.fromFile(file));
            w_2 options = requestCreator.a;
            if (i4 < 0) {
                throw new IllegalArgumentException("Width must be positive number or 0.");
            }
            if (i4 < 0) {
                throw new IllegalArgumentException("Height must be positive number or 0.");
            }
            if (i4 == 0 && i4 == 0) {
                throw new IllegalArgumentException("At least one dimension has to be positive number.");
            }
            // Width and height both take thumbnailSize, so the default request is a 360x360
            // square.
            options.b = i4;
            options.c = i4;
            if (options.e != 0) {
                throw new IllegalStateException("Priority already set.");
            }
            // The priority is set here, before the later default, so the fallback to 2 never
            // applies to this request.
            options.e = 3;
            options.d = true;
            System.nanoTime();
            StringBuilder sharedBuilder = b6.E_2.a;
            // Binding runs on the main thread, which also keeps the shared key builder used by one
            // caller at a time.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                throw new IllegalStateException("Method call should happen from the main thread.");
            }
            if (imageView == null) {
                throw new IllegalArgumentException("Target must not be null.");
            }
            w_2 requestData = requestCreator.a;
            // With no URI the view is simply cleared and nothing is loaded.
            if (requestData.a == null) {
                imageLoader.a(imageView);
                int ignored = t_2.e;
                imageView.setImageDrawable(null);
                if (imageView.getDrawable() instanceof Animatable) {
                    ((Animatable) imageView.getDrawable()).start();
                }
            } else {
                y_2.b.getAndIncrement();
                if (requestData.d && requestData.b == 0 && requestData.c == 0) {
                    throw new IllegalStateException("Center inside requires calling resize with positive width and height.");
                }
                if (requestData.e == 0) {
                    requestData.e = 2;
                }
                int targetWidth = requestData.b;
                int targetHeight = requestData.c;
                boolean centerInside = requestData.d;
                int priority = requestData.e;
                Uri uri = requestData.a;
                x_2 request = new x_2(uri, targetWidth, targetHeight, centerInside, priority);
                // Build the memory cache key for this request.
                StringBuilder keyBuilder = b6.E_2.a;
                if (uri != null) {
                    String uriString = uri.toString();
                    // The extra 50 chars leave room for the option lines, so the builder does not
                    // grow while appending.
                    keyBuilder.ensureCapacity(uriString.length() + 50);
                    keyBuilder.append(uriString);
                } else {
                    keyBuilder.ensureCapacity(50);
                    keyBuilder.append(0);
                }
                keyBuilder.append('\n');
                if (request.a()) {
                    keyBuilder.append("resize:");
                    keyBuilder.append(targetWidth);
                    keyBuilder.append('x');
                    keyBuilder.append(targetHeight);
                    keyBuilder.append('\n');
                }
                if (centerInside) {
                    keyBuilder.append("centerInside");
                    keyBuilder.append('\n');
                }
                String key = keyBuilder.toString();
                // The builder is shared, so it is emptied here and the next key starts blank.
                keyBuilder.setLength(0);
                l_2 cached = (l_2) ((k_2) imageLoader.d.d).get(key);
                Bitmap bitmap;
                if (cached != null) {
                    bitmap = cached.a;
                } else {
                    bitmap = null;
                }
                B_2 stats = imageLoader.e;
                // Message 0 is sent on a cache hit and 1 on a miss.
                if (bitmap != null) {
                    stats.b.sendEmptyMessage(0);
                } else {
                    stats.b.sendEmptyMessage(1);
                }
                if (bitmap != null) {
                    imageLoader.a(imageView);
                    int ignored = t_2.e;
                    // The old drawable is stopped and passed into the new one along with the
                    // cached bitmap.
                    Drawable drawable = imageView.getDrawable();
                    if (drawable instanceof Animatable) {
                        ((Animatable) drawable).stop();
                    }
                    Context loaderContext = imageLoader.b_4;
                    imageView.setImageDrawable(new t_2(loaderContext, bitmap, drawable, 1));
                } else {
                    int ignored = t_2.e;
                    // On a miss the view is blanked at once, and the request is queued under the
                    // same key for later delivery to this view.
                    imageView.setImageDrawable(null);
                    if (imageView.getDrawable() instanceof Animatable) {
                        ((Animatable) imageView.getDrawable()).start();
                    }
                    imageLoader.c(new b6.j_2(imageLoader, imageView, request, key));
                }
            }
        }
        // The listener keeps the position and path from bind time.
        photoViewHolder.itemView.setOnClickListener(new ActionClickListener2(i3,1,this,str));
    }

    public final int countSelected(String str) {
        // Duplicates count, so a path selected twice shows "2". An empty list gives 0.
        int size = this.selectedPaths.size();
        int i3 = 0;
        for (int i4 = 0; i4 < size; i4++) {
            if (str.equals(this.selectedPaths.get(i4))) {
                i3++;
            }
        }
        return i3;
    }
}
