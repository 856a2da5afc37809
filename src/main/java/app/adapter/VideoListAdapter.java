/*
 * Backs a list of Video entries. Each row shows the video's title and an image decoded from
 * video.image. A VideoViewHolder is stored in the row's tag so recycled rows skip view lookups.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.Video;

import base.support.ui.window.DialogWindowHelper;
import app.util.AppUtils;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<Video> videos;

    public VideoListAdapter(Context context, ArrayList<Video> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        VideoViewHolder videoViewHolder;

        // A new row is inflated only when there is no recycled view; otherwise the holder comes
        // back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.article_video, viewGroup, false);
            videoViewHolder = new VideoViewHolder(this, view);
            view.setTag(videoViewHolder);
        } else
            videoViewHolder = (VideoViewHolder) view.getTag();

        Video video = videos.get(position);
        if (video != null) {
            DialogWindowHelper.appendAndSetText(DialogWindowHelper.newBuilder(""), video.Title, videoViewHolder.title);

            // The image is decoded again on each call, at a requested size of 200 by 200.
            videoViewHolder.image.setImageBitmap(AppUtils.decodeSampledBitmap(context.getResources(), video.image, 200, 200));
        }

        return view;
    }

}
