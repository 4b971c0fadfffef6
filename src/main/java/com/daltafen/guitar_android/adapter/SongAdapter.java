/*
 * Shows a song list followed by at most one footer row at index items.size(): a loading row while
 * loading is true, otherwise an end row while endVisible is true. setItems and setList replace the
 * songs, and appendItems and addList extend them. setLoading, setLoadingMore, setEndVisible and
 * setNoMoreData drive the footer, each reporting the footer change through notifyFooter so
 * RecyclerView sees an insert, removal or change of that single slot. Row and heart clicks are
 * wired in SongViewHolder to SongItemClickListener instances, built with the holder and the flag 0
 * for the row or 1 for the heart.
 */
package com.daltafen.guitar_android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ItemEndBinding;
import com.daltafen.guitar_android.databinding.ItemSongPlusBinding;
import com.daltafen.guitar_android.model.song.Song;
import com.daltafen.guitar_android.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲列表适配器
 */
public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Song rows only; the footer is not stored here, so song positions run from 0 to items.size()
     * - 1.
     */
    public final ArrayList<Song> items = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onSongClick(Song song);
        void onSongIdClick(String songId);
    }

    public void appendItems(List<Song> newItems) {
        // New rows go in before the footer slot, which moves down by newItems.size(). newItems
        // must not be null here, unlike setItems, which treats null as an empty list.
        int startPosition = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(startPosition, newItems.size());
    }
    
    public void addList(List<Song> newItems) {
        appendItems(newItems);
    }

    public void setItems(List<Song> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void setList(List<Song> newItems) {
        setItems(newItems);
    }

    /**
     * The footer exists when either flag is true, and loading wins over endVisible when its view
     * type is chosen.
     */
    public boolean endVisible = false;
    public boolean loading = false;

    public void setEndVisible(boolean show) {
        if (endVisible != show) {
            // The footer state is taken before the flag changes so notifyFooter can compare before
            // and after.
            boolean hadFooter = loading || endVisible;
            endVisible = show;
            notifyFooter(hadFooter); // 更新到最后一个位置
        }
    }

    private void notifyFooter(boolean hadFooter) {
        boolean hasFooter = loading || endVisible;
        // Footer both before and after is a change, such as the loading row turning into the end
        // row when loading is switched off with endVisible set. Footer only after is an insert,
        // only before is a removal, and neither sends nothing. With 20 songs, turning loading off
        // while endVisible is false removes position 20.
        if (hadFooter && hasFooter) {
            notifyItemChanged(items.size());
        } else if (hasFooter) {
            notifyItemInserted(items.size());
        } else if (hadFooter) {
            notifyItemRemoved(items.size());
        }
    }

    /** True shows the end footer, so no further page is requested. */
    public void setNoMoreData(boolean noMoreData) {
        setEndVisible(noMoreData);
    }

    public void setLoadingMore(boolean show) {
        setLoading(show);
    }

    public void setLoading(boolean show) {
        if (loading != show) {
            boolean hadFooter = loading || endVisible;
            loading = show;
            // Turning loading on or off adds, removes or changes the footer slot at items.size().
            notifyFooter(hadFooter);
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (loading || endVisible ? 1 : 0); // +1 for footer
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than song or loading inflates the end layout.
        if (viewType == VIEW_TYPE_SONG) {
            ItemSongPlusBinding binding = ItemSongPlusBinding.inflate(inflater, parent, false);
            return new SongViewHolder(binding);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = inflater.inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        } else {
            ItemEndBinding binding = ItemEndBinding.inflate(inflater, parent, false);
            return new EndViewHolder(binding);
        }
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are told apart by class; a loading holder binds nothing.
        if (holder instanceof SongViewHolder) {
            SongViewHolder songHolder = (SongViewHolder) holder;
            Song item = items.get(position);

            int iconRes;
            // The heart is set from isLike on every bind, so a recycled row never keeps the
            // previous song's state.
            iconRes = item.isLike() ? R.mipmap.ic_song_heart_check : R.mipmap.ic_song_heart_gray_uncheck;
            ItemSongPlusBinding binding = songHolder.binding;
            binding.ivLike.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(),iconRes));
            // 设置歌曲名称和歌手
            String[] nameParts = FileUtils.parseFileName(item.getFileName());
            // The first two parsed parts give song name and singer, with an empty singer falling
            // back to unknown_singer. With fewer parts the file name minus a trailing ".json" is
            // the title.
            if (nameParts.length >= 2) {
                binding.tvSongName.setText(nameParts[0]);
                String singer = nameParts[1].isEmpty() ? binding.getRoot().getContext().getString(R.string.unknown_singer) : nameParts[1];
                binding.tvSinger.setText(singer);
            } else {
                binding.tvSongName.setText(item.getFileName().replaceAll("\\.json$", ""));
                binding.tvSinger.setText(binding.getRoot().getContext().getString(R.string.unknown_singer));
            }

        } else if(holder instanceof EndViewHolder){
            EndViewHolder endViewHolder = (EndViewHolder) holder;
            // The end row always shows the no_more_data string.
            endViewHolder.binding.textView.setText(R.string.no_more_data);
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        // Positions past the songs can only be the single footer slot, since getItemCount adds at
        // most one.
        if (position < items.size()) {
            return VIEW_TYPE_SONG;
        } else {
            // 如果正在加载，显示加载状态视图；否则显示结束视图
            return loading ? VIEW_TYPE_LOADING : VIEW_TYPE_END;
        }
    }

    // 视图类型常量
    private static final int VIEW_TYPE_SONG = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private static final int VIEW_TYPE_END = 2;

    // 歌曲视图持有者
    public class SongViewHolder extends RecyclerView.ViewHolder {
        public final ItemSongPlusBinding binding;
        /**
         * Lets code that receives only the holder, such as the click listeners built below, reach
         * the owning adapter; this needs the class to be an inner, non-static one.
         */
        public final SongAdapter songAdapter = SongAdapter.this;

        public SongViewHolder(ItemSongPlusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The row reports its song, the heart only the song's file id. Positions are read at
            // click time, so a row reports its current item after inserts.
            binding.getRoot().setOnClickListener(new SongItemClickListener(this, 0));
            binding.ivLike.setOnClickListener(new SongItemClickListener(this, 1));
        }
    }

    // 加载状态视图持有者
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    // 结束视图持有者
    public static class EndViewHolder extends RecyclerView.ViewHolder {
        public final ItemEndBinding binding;
        public EndViewHolder(ItemEndBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
