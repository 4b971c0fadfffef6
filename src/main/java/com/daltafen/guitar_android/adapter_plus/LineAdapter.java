/*
 * Lists the song's lines and drives playback one note at a time. currentLine and currentNoteIndex
 * form the play cursor. nextNote advances it through each line's notes, moves to the next line
 * when one is finished, and returns the note name. When the last line is finished, it resets the
 * note index and calls OnNoteCompleteListener. Every cursor change calls notifyDataSetChanged, so
 * every line rebinds with a new CharacterAdapter whose flags come from the cursor.
 * nextNoteWithScroll advances the cursor and then scrolls both the line list and that line's
 * character row to the new note.
 */
package com.daltafen.guitar_android.adapter_plus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.databinding.ItemLineBinding;
import com.daltafen.guitar_android.model.SongDetail;

import java.util.List;

public class LineAdapter extends RecyclerView.Adapter<LineAdapter.LineViewHolder> {
    private List<SongDetail.Content> lines;
    private int currentLine = 0; // 当前弹奏行
    /**
     * This indexes the current line's notes list. -1 means the cursor is before the line's first
     * note.
     */
    private int currentNoteIndex = 0; // 当前音符索引
    private OnNoteCompleteListener noteCompleteListener; // 一轮结束监听器

    public LineAdapter(List<SongDetail.Content> lines) {
        this.lines = lines;
    }

    public void setOnNoteCompleteListener(OnNoteCompleteListener listener) {
        this.noteCompleteListener = listener;
    }

    @NonNull
    @Override
    public LineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLineBinding binding = ItemLineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LineViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull LineViewHolder holder, int position) {
        SongDetail.Content line = lines.get(position);

        // 判断该行是否为当前弹奏行或下一行
        boolean isCurrentLine = (position == currentLine);
        // The line right after the played one is flagged so it shows preview indicators.
        boolean isNextLine = (position == currentLine + 1);

        // 设置RecyclerView的LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                holder.itemView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false
        );
        holder.binding.rvCharacters.setLayoutManager(layoutManager);

        // 为每行创建字符适配器
        CharacterAdapter adapter = new CharacterAdapter(line, isCurrentLine, isNextLine, isCurrentLine ? currentNoteIndex : -1);
        holder.binding.rvCharacters.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return lines != null ? lines.size() : 0;
    }

    // 开始弹奏指定行
    public String setCurrentLine(int line) {
        // A line index outside the list returns null and leaves the cursor unchanged.
        if (line >= 0 && line < lines.size()) {
            currentLine = line;
            // -1 makes nextNote's increment land on note 0, so that line's first note is returned
            // right away.
            currentNoteIndex = -1;
            return nextNote();
        }
        return null;
    }

    // 获取当前行号
    public int getCurrentLine() {
        return currentLine;
    }

    // 获取下一个音符和弦
    public String nextNote() {
        if (lines == null || lines.isEmpty()) {
            return null;
        }

        SongDetail.Content currentLineObj = lines.get(currentLine);
        List<Integer> notePositions = currentLineObj.getNotePositions();

        // 判断当前行是否还有音符没有弹奏
        if (currentNoteIndex < notePositions.size() - 1) {
            currentNoteIndex++;
            notifyDataSetChanged(); // 刷新高亮
            String note = currentLineObj.getNotes().get(currentNoteIndex);
            return note;
        }

        // 当前行已经弹完，跳转到下一行
        if (currentLine < lines.size() - 1) {
            currentLine++;
            SongDetail.Content nextLineObj = lines.get(currentLine);
            List<Integer> nextLineNotePositions = nextLineObj.getNotePositions();

            // A line with an empty note list is passed over by calling nextNote again, which moves
            // on one more line. If every remaining line is empty, the calls end in completion.
            if (nextLineNotePositions == null || nextLineNotePositions.isEmpty()) {
                return nextNote();
            }

            // The index is set to 0 directly because the new line's first note is returned now.
            currentNoteIndex = 0;
            notifyDataSetChanged(); // 刷新
            String note = nextLineObj.getNotes().get(currentNoteIndex);
            return note;
        }

        // 最后一行已经弹完
        notifyNoteComplete();
        return null;
    }

    // 弹奏一轮结束
     private void notifyNoteComplete() {
        // No note index equals -1 after the rebind, so every blink stops.
        currentNoteIndex = -1;
        notifyDataSetChanged();
        if (noteCompleteListener != null) {
            noteCompleteListener.onNoteComplete();
        }
    }

    // 播放下一个音符并滚动到相关位置
    public String nextNoteWithScroll(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        // The cursor is advanced first, so the scroll targets below are read from its new state.
        String chord = nextNote(); // 调用无滚动的

        if (chord == null) {
            return null;
        }
        // The cursor is copied into final locals because the posted tasks run later, and the
        // fields may change before then.
        final int scrollLine = currentLine;
        final int scrollNoteIndex = currentNoteIndex;

        // 滚动到当前行
        if (layoutManager != null && recyclerView != null) {
            // The scroll is posted so it runs after the rebind caused by nextNote. Its offset puts
            // the line's top at half the list height minus 100px, so a height of 1200 gives 500px.
            recyclerView.post(() -> {
                layoutManager.scrollToPositionWithOffset(scrollLine, recyclerView.getHeight() / 2 - 100);
            });
        }

        // 滚动到当前音符位置
        if (recyclerView != null) {
            // This task is queued after the line scroll. If the line has no laid-out holder yet,
            // findViewHolderForAdapterPosition returns null and the character scroll is skipped.
            recyclerView.post(() -> {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(scrollLine);
                if (viewHolder instanceof LineAdapter.LineViewHolder) {
                    LineAdapter.LineViewHolder lineViewHolder = (LineAdapter.LineViewHolder) viewHolder;
                    RecyclerView rvCharacters = lineViewHolder.binding.rvCharacters;

                    LinearLayoutManager characterLayoutManager =
                            (LinearLayoutManager) rvCharacters.getLayoutManager();

                    if (characterLayoutManager != null) {
                        SongDetail.Content currentLineObj = lines.get(scrollLine);
                        List<Integer> notePositions = currentLineObj.getNotePositions();
                        // The note index is turned into the character position that carries that
                        // note.
                        int targetPosition = notePositions.get(scrollNoteIndex);

                        // The task is posted again so the inner list has laid out its new adapter
                        // before its visible range is read.
                        rvCharacters.post(() -> {
                            int firstVisible = characterLayoutManager.findFirstVisibleItemPosition();
                            int lastVisible = characterLayoutManager.findLastVisibleItemPosition();

                            // The row only scrolls when the note is off screen. The offset assumes
                            // every item is as wide as the first child and centers the target: a
                            // row 1000 wide with 80-wide items gives an offset of 460, so the
                            // item's middle sits at 500.
                            if (targetPosition < firstVisible || targetPosition > lastVisible) {
                                int itemWidth = 0;
                                View firstItem = rvCharacters.getChildAt(0);
                                if (firstItem != null) {
                                    itemWidth = firstItem.getWidth();
                                }
                                int offset = (rvCharacters.getWidth() - itemWidth) / 2;
                                characterLayoutManager.scrollToPositionWithOffset(targetPosition, offset);
                            }
                        });
                    }
                }
            });
        }

        return chord;
    }

    static class LineViewHolder extends RecyclerView.ViewHolder {
        ItemLineBinding binding;
        public LineViewHolder(@NonNull ItemLineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Called when nextNote runs past the last line's final note.
     */
    public interface OnNoteCompleteListener {
        void onNoteComplete();
    }
}
