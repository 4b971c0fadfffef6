/*
 * Draws one lyric line as a horizontal row of characters and marks the characters that carry a
 * chord note. All state is fixed by the constructor: the line, whether it is the line being played
 * or the one after it, and the current note index. On the played line, each note character shows
 * its note name over a colored background, and only the current note blinks. On the following
 * line, a small colored indicator previews the coming notes. Other lines show plain characters
 * only.
 */
package com.daltafen.guitar_android.adapter_plus;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.databinding.ItemCharacterBinding;
import com.daltafen.guitar_android.model.SongDetail;
import com.daltafen.guitar_android.utils.Constant;

import java.util.List;

public class CharacterAdapter extends RecyclerView.Adapter<CharacterAdapter.CharacterViewHolder> {
    private SongDetail.Content line;
    private boolean isCurrentLine;
    private boolean isNextLine;
    /**
     * This indexes the line's notes list, not its characters. It is -1 when this is not the played
     * line, so no note blinks.
     */
    private int currentNoteIndex; // 当前音符索引

    public CharacterAdapter(SongDetail.Content line, boolean isCurrentLine, boolean isNextLine, int currentNoteIndex) {
        this.line = line;
        this.isCurrentLine = isCurrentLine;
        this.isNextLine = isNextLine;
        this.currentNoteIndex = currentNoteIndex;
    }

    @NonNull
    @Override
    public CharacterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCharacterBinding binding = ItemCharacterBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new CharacterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CharacterViewHolder holder, int position) {
        String character = line.getCharacters().get(position);
        holder.binding.tvCharacter.setText(character);

        // 默认状态
        holder.binding.tvNote.setVisibility(View.INVISIBLE);
        holder.binding.indicator.setVisibility(View.INVISIBLE);
        holder.binding.blinkBackground.setVisibility(View.GONE);
        holder.binding.blinkBackground.stopBlinking();
        holder.binding.tvCharacter.setBackground(null);

        if (isCurrentLine) {
            // 当前行处理
            List<Integer> notePositions = line.getNotePositions();
            // getNotePositions holds the character indices that carry a note, in parallel with
            // getNotes, and indexOf maps a character back to its note. For example, with positions
            // [0, 4] and notes ["C", "G"], character 4 gets noteIndex 1 and shows "G". If a
            // position appears twice, the first match is used.
            if (notePositions.contains(position)) {
                int noteIndex = notePositions.indexOf(position);
                holder.binding.tvNote.setVisibility(View.VISIBLE);

                String noteName = line.getNotes().get(noteIndex);
                holder.binding.tvNote.setText(noteName);
                holder.binding.tvCharacter.setTextColor(Color.BLACK);

                // 设置闪烁背景
                int backgroundColor = getNoteColor(noteName);
                holder.binding.blinkBackground.setBackgroundColor(backgroundColor);
                holder.binding.blinkBackground.setCornerRadius(12f);
                holder.binding.blinkBackground.setVisibility(View.VISIBLE);

                // 如果当前音符索引等于该音符索引，开始闪烁
                if (noteIndex == currentNoteIndex) {
                    holder.binding.blinkBackground.startBlinking();
                } else {
                    holder.binding.blinkBackground.stopBlinking();
                }
            } else {
                // Characters without a note on the played line are shown in white with no
                // background.
                holder.binding.tvCharacter.setTextColor(Color.WHITE);
                holder.binding.blinkBackground.setVisibility(View.INVISIBLE);
                holder.binding.blinkBackground.stopBlinking();
            }
        } else if (isNextLine) {
            // 下一行处理
            List<Integer> notePositions = line.getNotePositions();
            // The next line shows only the colored indicator, not the note name, as a preview of
            // what comes after the current line.
            if (line.getNotePositions().contains(position)) {
                int noteIndex = notePositions.indexOf(position);
                holder.binding.indicator.setVisibility(View.VISIBLE);

                // 设置指示器颜色
                String noteName = line.getNotes().get(noteIndex);
                int backgroundColor = getNoteColor(noteName);

                // A new drawable is built on each bind so that each indicator keeps its own color.
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setCornerRadius(4f);
                shape.setColor(backgroundColor);
                holder.binding.indicator.setBackground(shape);
            } else {
                holder.binding.indicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 根据音符获取颜色
    private int getNoteColor(String note) {
        // Note names not found in the color map fall back to gray.
        return Constant.CHORD_COLOR_MAP.getOrDefault(note, Color.GRAY);
    }

    @Override
    public int getItemCount() {
        // There is one item per character of the line, including characters that have no note.
        return line.getCharacters().size();
    }

    static class CharacterViewHolder extends RecyclerView.ViewHolder {
        ItemCharacterBinding binding;

        public CharacterViewHolder(@NonNull ItemCharacterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
