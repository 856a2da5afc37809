/*
 * Caches the image and title views of one video row for VideoListAdapter. The adapter argument is
 * not kept, and a null view leaves both fields null.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritavex.hsi.R;

public class VideoViewHolder {

    public ImageView image;
    public TextView title;

    public VideoViewHolder(VideoListAdapter videoListAdapter, View view) {
        if (view != null) {
            image = view.findViewById(R.id.imgprofile);
            title = view.findViewById(R.id.txttitle);
        }
    }
}
